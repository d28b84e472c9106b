/*
 * Holds the static state of one card-game session and routes input, updates, drawing and file
 * calls to the single Game_Gostop kept in curGame. A session is set up by PrepareGamePlay or
 * InitSetting, which create the game object once through LoadClass and reset the counters;
 * LoadResource then loads images, characters and music, and FreeResource undoes this and saves
 * preferences. Each frame the caller runs Update, which advances scripts, characters, counters and
 * the game before UpdateGameState, and Paint draws the game plus any fade or popup for gameState.
 * State changes go through ChangeGameState directly, or through PushGameState, which delays the
 * change by a few ticks. Stage-clear rewards, saves and leaderboard reports are applied per play
 * mode.
 */
package com.ellator.game.gostopjc.game;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.GameInterface;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.NewListIncident;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.prefs;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.game.gostop.GamePlayer;
import com.ellator.game.gostopjc.game.gostop.Game_Gostop;
import com.ellator.game.gostopjc.lib.AniContainer;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.myImage;

public class GameMain 
{
        public static final int	GAME_STATE_READY 			= (0);
		public static final int	GAME_STATE_RUN 				= (1);
		public static final int	GAME_STATE_PAUSE 			= (2);
		public static final int	GAME_STATE_NORMAL 			= (2);
		public static final int	GAME_STATE_END 				= (3);
		public static final int	GAME_STATE_CLEAR 			= (4);
		public static final int	GAME_STATE_ALLIN 			= (5);
		public static final int GAME_STATE_MAXNUM 			= GAME_STATE_ALLIN + 1;
		public static final int	TABLE_BET_HAS_MONEY_PER 	= (10);
		public static final int	BET_CHIP_MAXNUM 			= (6);
		public static final int	TIP_MAXNUM 					= (3);

		public static int	gameState, gameState_tick;
		/**
		 * runState reuses the game state constants as a transition phase rather than a game state:
		 * RUN marks a state change that is still settling for six ticks, PAUSE marks a change
		 * queued in pushGameState that Update applies once runState_tick passes 5, and READY marks
		 * a settled state that accepts key input.
		 */
		public static int runState, runState_tick, pushGameState;
		public static int runStartTick;
		/**
		 * press_key is -1 when no key is held; press_tick counts down by one per Update after
		 * SetPressKey sets it.
		 */
		public static int press_key, press_tick;

		public static int	board_draw_y;
		public static GameInterface curGame;
		public static Game_Gostop gameGostop;

		//Fun coin의 움직임 변수
		public static int	chipAniCnt;
		/**
		 * Each Update on an even Applet.tick adds the Inc value to its Gap, moving the Gap toward
		 * zero; the Gap and Inc are both cleared once the Gap crosses or reaches zero, e.g. gap
		 * 100 with inc -30 goes 70, 40, 10, then -20, which is clamped to 0.
		 */
		public static long	comChipInc;		//로직 업데이트용, 액면의 증가되는 코인의 크기
		public static long	myChipInc;
		public static long	comChipGap;		//컴퓨터의 쌓인돈 Update로직용 변수
		public static long	myChipGap;
		/**
		 * Both change ticks count down by one per Update and stop at zero.
		 */
		public static int	comChipChange_tick;
		public static int	myChipChange_tick;

		//공유이미지
		public static final int TEMP_IMG_MAXNUM 	= 5;
		/**
		 * Shared image slots freed by TempImageDeleteAll on every ChangeGameState and by
		 * FreeResource, so anything kept here lasts only until the next state change; the payout
		 * table draws slots 0 and 1.
		 */
		public static myImage 	imgTemp[] 					= new myImage[TEMP_IMG_MAXNUM];
		public static AniContainer		aniTemp;

		public static myImage	imgEffSpot;

		public static int		gameKind;
		public static final int		RESULT_RILL_CNT 			= (100);	//결과창 팝업 후 자동 종료까지의 틱 수

		public static int		stepStore;
		public static int		stepLevel;

		/**
		 * A negative board offset such as this one climbs by one each Update, because scoreBoardY
		 * and countBoardY are incremented while nonzero, and stops once it reaches zero.
		 */
		public static final int SCORE_BOARD_OFF_Y = -1000;
		public static int 						scoreBoardY, countBoardY;
		public static int						ui_draw_y;
		/**
		 * Set to 80 by the one-argument SetErrorLineString and lowered by one per Update;
		 * DrawErrorLine picks its fade-in, steady and fade-out phases from this value.
		 */
		public static int						tick_errorLineView;
		public static int						missionGageChangeTick;
		public static String					errorStr;

        public static void init()
        {
        }

		/**
		 * Rebuilds the touch targets for gameState; the error position is passed to the game only
		 * while running, and the other states clear all buttons first.
		 */
		public static void SetTouch(int errorX, int errorY)
		{
			if(curGame==null)	return;

			if(gameState == GAME_STATE_RUN)
			{
				// While running, the game itself lays out its touch targets.
				curGame.TouchSetting(errorX, errorY);
			}
			else if (gameState == GAME_STATE_PAUSE)
			{
				TouchScreen.initTouch();
				// Pause popup: button 16 on the left and button 17 on the right, which InputKey
				// treats as end and resume.
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, (Graph.lcd_cw - 150), (Graph.lcd_ch+200), 280, 120, 1, 1, 0, 0);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, (Graph.lcd_cw + 150), (Graph.lcd_ch+200), 280, 120, 1, 1, 0, 0);
			}
			else
			{
				TouchScreen.initTouch();
				// Any other state gets one full-screen button 16, so a touch anywhere counts as
				// button 16.
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
			}
		}
		
		/**
		 * All file and button calls below return 0 or false when no game has been created by
		 * LoadClass yet.
		 */
		public static int CheckButton(int index, int ret)
		{
			if(curGame==null)	return 0;
			return curGame.CheckButton(index, ret);
		}

		public static boolean SaveFile(int kind, int index, int step) {
			if (curGame == null)
				return false;
			return curGame.SaveFile(kind, index, step);
		}

		public static boolean LoadFile(int kind, int index, int step) {
			if (curGame == null)
				return false;
			return curGame.LoadFile(kind, index, step);
		}

		public static boolean DeleteFile(int kind, int index, int step) {
			if (curGame == null)
				return false;
			return curGame.DeleteFile(kind, index, step);
		}

		public static void GameInitialize() {
			if (curGame == null)
				return;
			curGame.InitSetting(0);
		}        

        /**
         * The game object is created on the first call only and reused afterwards; gameKind is
         * replaced on every call and is later used as the image frame for the payout table.
         */
        public static void LoadClass(int input_Kind)
        {
        	gameKind = input_Kind;
        	
        	if(curGame==null)
        	{
        		curGame = gameGostop = new Game_Gostop();
        	}
        }
        
       	/**
       	 * Must run before Update or Paint, since it creates curGame through LoadClass; it resets
       	 * counters and effects and finishes in the READY state with board_draw_y at 900.
       	 */
       	public static void InitSetting(int input_Kind)
        {
        	LoadClass(input_Kind);//데이터들을 세팅한다.

        	missionGageChangeTick 	= 0;
    		press_tick 				= 0;
    		press_key 				= -1;

    		stepStore				= 0;

    		chipAniCnt				= 0;
    		scoreBoardY				= 0;
    		countBoardY 			= 0;
    		// READY slides the board up by 20 per Update, so 900 takes 45 updates to reach zero,
    		// and the following update switches to RUN.
    		board_draw_y			= 900;

    		comChipInc 				= 0;
    		myChipInc 				= 0;
    		comChipGap 				= 0;
    		myChipGap 				= 0;
    		comChipChange_tick 		= 0;
    		myChipChange_tick 		= 0;

    		Applet.moveApplyEffect.init();
    		Applet.gameEvent.init();

    		// Both characters shown in the match, the current NPC and the default hero, are reset
    		// for the new session.
    		def.character[def.curNpcKind].charControl.Init(def.curNpcKind, 7);
    		def.character[def.defaultHeroIndex].charControl.Init(def.defaultHeroIndex, 8);

    		ChangeGameState(GAME_STATE_READY);
        }

        /** 캐릭터와 배경이미지를 Load 한다. */
		public static boolean LoadResource(int input_Index)
        {
			// Relies on curGame existing, so PrepareGamePlay or InitSetting must have run first.
			Applet.bPlaying = true; 

			Applet.MakeBackImage(1, def.curNpcKind, 0);

			if(imgEffSpot==null)	imgEffSpot 			= ClbLoader.CreateImage(1603, 255, 0);

			curGame.LoadResource(0);
			LoadCharacter();

			gameGostop.initData();
			gameGostop.GOSTOP_SetBoardStyle();

			// A play that has already started reloads preferences and enters process state 1;
			// otherwise the game begins from process state 2.
			if(Applet.bGostopPlayStarted)
			{
				prefs.Load();
				gameGostop.ChangeProcessState(1);
			}
			else
			{
				gameGostop.ChangeProcessState(2);
			}

			// Music 54 is started on channel 16 only when it is not already playing there, so
			// reloading does not restart the track.
			if(Sound.getCurPlayingIndex(16)!=54)Sound.play(54, 0, true, 16);
			ClbUtil.SystemGC();
			return true;
        }
        
        //게임이 종료될때도 메모리를 nullSet시켜야한다.
        public static boolean FreeResource(int input_Index)
        {
        	// Clearing both flags first means a later LoadResource starts the game from process
        	// state 2 unless the caller sets bGostopPlayStarted again.
        	Applet.bPlaying = false;
        	Applet.bGostopPlayStarted = false;

			prefs.Save();

        	if(curGame!=null)
        	{
        		curGame.FreeResource(0);
        	}
			cons.SAFE_DELETE_IMAGE(imgEffSpot); imgEffSpot = null;

			TempImageDeleteAll();
			def.FreeDataAllCharacter();

			// Swaps channel 16 to track 55, again only when it is not already playing.
			if(Sound.getCurPlayingIndex(16)!=55)Sound.play(55, 0, true, 16);

			ClbUtil.SystemGC();
			return true;
        }

		public static boolean LoadCharacter()
		{
			def.LoadEnemyResource();
			return true;
		}
        /** 게임내에서의 모든 Resource를 Load 한다. (캐릭터 포함) */
        public static boolean PrepareGamePlay(boolean input_bLoad, int input_Index)
        {
        	// Order matters: InitSetting creates the game object, and initData and
        	// GOSTOP_SetBoardStyle need it; LoadResource runs them a second time when input_bLoad
        	// is true.
        	InitSetting(0);

        	gameGostop.initData();
			gameGostop.GOSTOP_SetBoardStyle();

			if(input_bLoad) LoadResource(input_Index);
            return true;
        }

        /** 게임의 시작을 알린다. */
        public static void StartGamePlay()
        {
			gameGostop.ChangeProcessState(1);
        }

        /** 게임의 종료를 알린다. */
        public static void EndGamePlay()
        {
        	// Setting the process index to -1 leaves the game with no current process.
        	gameGostop.m_CurrentPro = -1;
        }
        
        public static void TempImageDeleteAll()
        {
        	for (int i = 0; i < TEMP_IMG_MAXNUM; i++) 
        	{
        		cons.SAFE_DELETE_IMAGE(imgTemp[i]);
        		imgTemp[i] = null;
			}
        	cons.SAFE_DELETE_ANICONTAINER(aniTemp);
        	aniTemp = null;
        }

        /**
         * index must lie in 0..TEMP_IMG_MAXNUM-1, otherwise the array access throws.
         */
        public static void TempImageDelete(int index)
        {
        	cons.SAFE_DELETE_IMAGE(imgTemp[index]);
        	imgTemp[index] = null;
        }
        
        /**
         * Returns true when the key was used here or by the game, false when there was no key or
         * input is locked.
         */
        public static boolean InputKey(int key)
        {
        	if (Applet.keyInput == 0)
        		return false;

			//이두 모드일 때는 InputKey를 하지 않는다
			if(runState==GAME_STATE_PAUSE || runState==GAME_STATE_RUN) return false;

			if(gameState==GAME_STATE_END||gameState==GAME_STATE_READY||gameState==GAME_STATE_CLEAR)
			{
				// Stray presses are cleared in these states so they do not fire once the next
				// state begins.
				Applet.KeyPressReset(); return false;
			}

			if(gameState==GAME_STATE_PAUSE)
			{
				//스페셜 제어
				if(Applet.KeyPressCheck(17))
				{
					Applet.ChangeMoveTick(-5, 17);
					PushGameState(GameMain.GAME_STATE_RUN);
					// PushGameState has just set runState_tick to 0; -10 makes Update wait until
					// the tick passes 5, i.e. 16 updates instead of 6, before the new state
					// applies.
					runState_tick=-10;
				}
				else if(Applet.KeyPressCheck(16))
				{
					Applet.ChangeMoveTick(-5, 16);
					PushGameState(GameMain.GAME_STATE_END);
					runState_tick=-10;
				}
				return true;
			}
			else if(gameState==GAME_STATE_ALLIN)
			{
				//스페셜 제어
				Applet.ChangeMoveTick(-5, 16);
				PushGameState(GameMain.GAME_STATE_END);
				return true;
			}
			else return curGame.InputProcess(Applet.keyInput);
        }

		public static boolean TouchDrag(int input_x, int input_y){ return curGame.TouchDrag(input_x,input_y); }
		public static boolean TouchClick(int input_x, int input_y){ return curGame.TouchClick(input_x,input_y); }
		public static boolean TouchRelease(int input_x, int input_y){ return curGame.TouchRelease(input_x,input_y); }
        
        //새로운 confirm 창을 켜야할때 사용한다.(임시정지,팝업창 등)
        public static void PushGameState(int input_GameState)
        {
        	pushGameState = input_GameState;
        	ChangeRunState(GAME_STATE_PAUSE);
        }

        public static void ChangeRunState(int input_GameState)
        {
        	runState = input_GameState;
        	runState_tick = 0;
        }

        /**
         * Entering any state resets its tick, starts a six-tick input lock through runState RUN,
         * frees the shared temp images and rebuilds touch buttons at the end.
         */
        public static void ChangeGameState(int input_State)
		{
			gameState = input_State;
			gameState_tick = 0;
			ChangeRunState(GAME_STATE_RUN);

			TempImageDeleteAll();

			switch(gameState)
			{
			case GAME_STATE_END:
			case GAME_STATE_CLEAR:
				Applet.netManager.adControl.HideBannerAd();//광고 삭제
				break;
			case GAME_STATE_PAUSE:
				def.ChangeCloth(0, 3, 1);
				def.ChangeFace(0, 1, 1);

				// The pause message is word-wrapped into text slot 1, which Paint draws, and slot
				// 0 is restored so other text is not affected.
				ClbTextData.SetTextIndex(1);
				Applet.tempString = Game_Popup.warnString[1];
				if(Applet.playMode==1)
					Applet.tempString += "\n게임을 종료하게되면 미션 성공없이 나가게 됩니다";
				ClbTextData.WordWrapingPage(Applet.tempString, 400, 200, cons.TEXT_GAP_NORMAL, 1);
				ClbTextData.SetTextIndex(0);
				break;
			default:break;
			}

			// Touch targets are rebuilt after the state switch because SetTouch chooses its layout
			// from the new gameState.
			SetTouch(0, 0);
		}

        /** 게임내에 상태변환시 필요한 판단을 한다. */
        public static int UpdateGameState()
        {
			++gameState_tick;
			++runState_tick;

			if(runState==GAME_STATE_PAUSE) return 0;

			switch(gameState)
			{
			case GAME_STATE_READY:
				//슬라이드 업 효과
				if(board_draw_y > 0)
				{
					board_draw_y-=20;
					if(board_draw_y<=0)
						board_draw_y=0;
				}
				else
				{
					ChangeGameState(GAME_STATE_RUN);
					return 0;
				}
				break;
			case GAME_STATE_END:
				if(gameState_tick<5){ return 0; }
				return 2;
			case GAME_STATE_CLEAR:
				// CLEAR holds for RESULT_RILL_CNT ticks, then queues END on every update after
				// that; the queued change takes effect about six ticks later through Update.
				if(gameState_tick==3||gameState_tick<=RESULT_RILL_CNT)break;
				PushGameState(GAME_STATE_END);	//게임을 강제 종료한다
				break;
			case GAME_STATE_ALLIN:
			case GAME_STATE_PAUSE:
				// Plays effect 2 once, on the first tick of the all-in or pause state.
				if(gameState_tick==1){ Sound.SetEf(2, 0); }
				break;
			case GAME_STATE_RUN:
				break;
			}
			return 0;
		}

		/**
		 * Returns 0 while a script runs, in which case characters, counters, events and the game
		 * are all frozen for that frame; otherwise returns the UpdateGameState result.
		 */
		public static int Update()
		{
			if(UpdateScript()) return 0;

			//캐릭터들의 상태를 Update한다.
			def.character[def.curNpcKind].charControl.CharControl(def.curNpcKind);
			def.character[def.defaultHeroIndex].charControl.CharControl(def.defaultHeroIndex);
 
			//*****변동 GameState*************************
			switch(runState)
			{
			// After six ticks the just-entered state is marked settled, which unlocks key input.
			case GAME_STATE_RUN:		if(runState_tick>5)runState	= GAME_STATE_READY; break;
			// A queued change is applied here, which also resets runState to RUN through
			// ChangeGameState.
			case GAME_STATE_PAUSE:	if(runState_tick>5)ChangeGameState(pushGameState); break;
			}

			if(myChipChange_tick>0) myChipChange_tick--;
			if(comChipChange_tick>0) comChipChange_tick--;

			//Fun coin 이동로직
			if(myChipGap != 0 && Applet.tick % 2 == 0)
			{
				if(myChipGap>0)
				{
					myChipGap += myChipInc;
					if(myChipGap<=0) { myChipInc = 0; myChipGap = 0; }
				}
				else 
				{ 
					myChipGap += myChipInc;
					if(myChipGap>=0) { myChipInc = myChipGap = 0; }
				}
			}

			if(comChipGap != 0 && Applet.tick % 2 == 0)
			{
				if(comChipGap>0)
				{
					comChipGap += comChipInc;
					if(comChipGap<=0) { comChipInc = comChipGap = 0; }
				}
				else
				{
					comChipGap += comChipInc;
					if(comChipGap>=0) { comChipInc = 0; comChipGap = 0; }
				}
			}

			if(press_tick > 0) press_tick--;
			if(tick_errorLineView > 0) tick_errorLineView--;
			if(chipAniCnt > 0) chipAniCnt--;
			if(missionGageChangeTick > 0) missionGageChangeTick--;

			// Only a nonzero board offset moves; zero means the board is in place.
			if(scoreBoardY!=0)				scoreBoardY++;
			if(countBoardY!=0)				countBoardY++;

			//ProcEvent를 Update시킨다.
			if(Applet.gameEvent.eventCnt>0) EVE_Control();

			//이동시 이펙트
			Applet.moveApplyEffect.UpdateMoveApplyEffect();

			// The game updates before UpdateGameState so a state change requested by the game in
			// this frame is checked in the same frame.
			curGame.Update();
			return UpdateGameState();
		}

		/**
		 * Draw order is background copy, move effects, game, game effects, error banner, then the
		 * state overlay on top.
		 */
		public static void Paint()
		{
        	Graph.CopyImageFrameBuffer(Graph.lcd_cw, Graph.lcd_ch, 1, 1, 0);

            Applet.moveApplyEffect.DrawMoveApplyEffect();
            //배경과 모든 결과를 그린다.
            curGame.Paint();

            curGame.DrawEffect();       	
        	
        	if(tick_errorLineView>0)DrawErrorLine(Graph.lcd_cw, Graph.lcd_h-270);
			switch(gameState)	
			{
			case GAME_STATE_END:
			case GAME_STATE_CLEAR:
				// END and CLEAR darken the screen with an alpha of 50 per tick, e.g. 250 when END
				// reaches tick 5 and UpdateGameState returns 2.
				PixelOp.set(Applet.gPixelOp, 1, (gameState_tick*50), (-16777216L));
				Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
				break;
			case GAME_STATE_PAUSE:
			case GAME_STATE_ALLIN:
				// The popup slides in horizontally; while a change is pending it is drawn from
				// runState_tick+10 in mode 2, otherwise from runState_tick in mode 1.
				int x = Graph.lcd_cw+(runState==GAME_STATE_PAUSE?Applet.PopupMoveTick(75,15, (runState_tick+10), 2):Applet.PopupMoveTick(75,15, (runState_tick), 1));
				int y = Graph.lcd_ch;

				ClbTextData.SetTextIndex(1);

				Applet.DrawPopupWarn(x, y, 600, 260, 1, 1, 10, 8, 220, LanguageGlobal.STR_SRC_ETC[7]);
				def.Draw_direct(0, 1, x-220, y+132);

				Graph.SetColor(-12770294);
				// Draws the pause text that ChangeGameState wrapped into text slot 1.
				ClbTextData.DrawCurPageText(x+60, y-30, 1, 1, cons.TEXT_GAP_NORMAL, -1);

				ClbTextData.SetTextIndex(0);
				break;
			}
		}
		public static void DrawCharacter(){}

		public static void DrawGameBack()
		{
			gameGostop.BC_DrawBack(Graph.lcd_cw, Graph.lcd_ch);
		}

        public static void GameTimerStart() {
        }

        public static void GameTimerResume() {
        }

        public static void GameTimerStop() {
        }
        
        public static void GameTimerPause() {
        }
        
        public static boolean GameTouchEnable() {
			return true;
		}

        public static void SetBaseTouch() {
        }

        public static void SetGameEffect(int kind, long value, long value2) {
        }

		/**
		 * Needs errorStr of at least two characters; the banner grows for ticks 80 to 76, holds
		 * from 75 to 5, and shrinks below 5.
		 */
		public static void DrawErrorLine(int x, int y)
		{
			if(errorStr == null || errorStr.length() < 2) return;
			Applet.gPixelOp.kind = 0;

			int gapX		= 100;
			int gapY;

			if		(tick_errorLineView<5)		
			{ 
				// Fade-out example: tick 3 gives alpha 150 and a height of 60.
				PixelOp.set(Applet.gPixelOp, 1, (tick_errorLineView*50), (-16777216L));
				gapY =  (tick_errorLineView*20); 	
			}
			else if	(tick_errorLineView<=75)	
			{ 
				// The steady phase never calls PixelOp.set, so kind stays 0 and the string is
				// drawn over the full-height line.
				gapY = 100; 										
			}
			else
			{ 
				// Fade-in example: tick 78 gives alpha (80-78)*50 = 100 and a height of 40.
				PixelOp.set(Applet.gPixelOp, 1, ((80-tick_errorLineView)*50), (-16777216L));
				gapY = ((80-tick_errorLineView)*20); 	
			}

			Graph.DrawImageScale(Applet.img_display_line, x, y, 0, 0, 0, gapX, gapY, 1, 1, 0, 0, Applet.gPixelOp);
			if(Applet.gPixelOp.kind == 0) Applet.DrawShadowString(x, y, 1, 1, -256L, 0L, errorStr);
		}

		/**
		 * Starting at 80 gives five fade-in ticks, a steady middle and five fade-out ticks, all
		 * counted down by Update.
		 */
		public static void SetErrorLineString(String input_Text)
		{
			errorStr = input_Text;
			tick_errorLineView = 80;
		}

		/**
		 * Returns true while the script is active, which makes Update skip everything else for
		 * that frame.
		 */
		public static boolean UpdateScript()
		{
			if(Applet.gameScript.scriptMode>0)
			{
				Applet.gameScript.Run();
				return true;
			}
			return false;
		}

		public static void StageSuccess() 
		{
			def.character[def.defaultHeroIndex].charControl.ChangeCharFace(def.defaultHeroIndex, 7, 1000, false, true);
			def.character[def.curNpcKind].charControl.ChangeCharFace(def.curNpcKind, 2, 1000, false, true);
			curGame.TouchSetting(0, 0);//에러 위치 코드가 필요없다
		}

		public static void SetTouchPayout()
		{
			// Scroll area for the payout table, with a button 17 below it; the scroll limits below
			// are written to touch area 0.
			TouchScreen.mTouchArea[TouchScreen.touchArea_count++].SetTouchDragArea(0,Graph.lcd_cw, (Graph.lcd_ch-558), 680, 1125, 1, 0, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, (Graph.lcd_ch+595), 200, 60, 1, 1, 0, 0);
			TouchScreen.dragTime = 50;

			// Without a loaded table image 2000 is assumed; the table scrolls up by its height
			// beyond 1100, e.g. 2000 gives a drag range of -900 to 0.
			int height = (imgTemp[1]!=null?myImage.getHeight_Image(imgTemp[1], gameKind+1):2000);
			height = Math.max(height, 1100)-1100;
			TouchScreen.mTouchArea[0].minmax_height.x = -height;
			TouchScreen.mTouchArea[0].minmax_height.y = 0;
		}

		public static void SetPayoutTable(int kind)
		{
			if(kind==1)
			{
				// Kind 1 frees the shared images before playing effect 4.
				TempImageDeleteAll();
				Sound.SetEf(4, 0);
			}
			else  if(kind==2)
				Sound.SetEf(2, 0);
		}

		/**
		 * count is an animation step capped at 5 and moves the panel 150 per step: kinds other
		 * than 2 invert it so the panel slides in (count 0 is 750 left, count 5 is in place),
		 * while kind 2 slides it out to the left.
		 */
		public static void DrawPayoutTable(int baseX, int baseY, int kind, int count)
		{
			if(kind!=2)
			{
				count = Math.min(count, 5);
				count = 5-count;
			}
			else count = Math.min(count, 5);

			baseX = (baseX-150*count);
			baseY = (baseY-Graph.lcd_ch);

			Graph.SetColor(-16183021);
			Graph.FillRect(baseX, baseY, 680, 1140, 1, 1);
			Graph.SetClip(baseX, (baseY-558), 700, 1125, 1, 0);
				// The table image is offset by the current drag of touch area 0 and clipped to the
				// visible window.
				Graph.DrawImage(imgTemp[1], baseX,
								(baseY-555)+TouchScreen.mTouchArea[0].curDrag.y, 0, gameKind+1, 0, 1, 0, 0, null);

				//ScrollBar를 그린다.
				TouchScreen.mTouchArea[0].DrawScrollBar(count, 0, 1, true, true);
			Graph.ResetClip();

			Applet.DrawTitleWindow(	baseX+count,
									baseY,
									690, 1260, 1, 1, 0, 0, -1, imgTemp[0], null);
		}

		/**
		 * Rewards and saves are applied before moving on, so StageClearNext leaves with the
		 * results already stored.
		 */
		public static void StageClear()
		{
			StageClearApply();
			StageClearNext();
		}

		/**
		 * Modes 0 and 2 take the same exit path to the result screen; a daily challenge (mode 1)
		 * fades out through the clear state, whose END returns to the challenge list (22).
		 */
		public static void StageClearNext()
		{
			if(Applet.playMode == 1)
			{
				ChangeGameState(GAME_STATE_CLEAR);
				return;
			}
			if(Applet.playMode == 0)
			{
				Applet.GamePlayFinish();
				Applet.popCanvasStackAll();
				Applet.changeNextScreenPush(21, 0,1,0);
			}
			else 
			{
				Applet.GamePlayFinish();
				Applet.popCanvasStackAll();
				Applet.changeNextScreenPush(21, 0,1,0);
			}

			// Only modes other than 1 reach here; mode 1 returned early, and its CLEAR state hides
			// the ad inside ChangeGameState.
			Applet.netManager.adControl.HideBannerAd();//광고 삭제
			Sound.SetEf(2, 0);
		}

		public static void StageClearApply()
		{
			//인게임 score
			if(Applet.playMode == 0)
			{
				int index = sdata.GetCurStageMain();
				int proc = sdata.GetMainProc();

				// A stage counts as cleared only when the opponent's money has dropped to zero or
				// below.
				if(def.mainData.npcData[index].GetMoney()<=0)
				{
					def.mainData.npcData[index].AddAllinCnt((short)1);
					// Progress advances only when the cleared stage is the furthest one reached,
					// so replaying an earlier stage does not move it.
					if(index==proc)
					{
                        sdata.AddMainProc(1);
						Applet.works.UpdateResult(2);
						Applet.mainmenuManager.ChangeActionType(1);
						
						if(Applet.netManager.facebookCon.socialList!=null && Applet.netManager.facebookCon.socialList.size()>0)
							Applet.netManager.facebookCon.socialList.get(0).SetCurStage(sdata.GetMainProc());
					}

					sdata.SetMainStep(0);
					sdata.SetMainParam(0);

					def.defaultHeroData.AddLevel((short)1);
					Applet.SaveFile(11, 0, 0);
					Applet.SaveFile(3, def.defaultHeroIndex, 0);
					Applet.SaveFile(4, index, 0);

					byte card = sdata.GetProcMain(index);
					int round = sdata.GetRoundMain(index);

					// The reported round is capped at the NPC's own round count.
					if(def.npcData.GetRound()<sdata.GetRoundMain(index)) round = def.npcData.GetRound();

					Applet.netManager.faceBook.ResultStageRankScore(index, round, card);
				}
			}
			else if(Applet.playMode==1)
			{
				if(Applet.inviteData.curInviteData.CheckSuccess()>0)
				{
					Applet.inviteData.AddClearTotalCnt(1);

					// the all-in reward its row shows (View_DayChallenge), paid with the clear
					int diff = Applet.inviteData.curInviteData.GetDifficult();
					// The reward table keeps three values per difficulty, so difficulty 2 reads
					// entries 6, 7 and 8.
					Applet.tempCompensation.Set(def.dayjcCompensation_allin[diff*3], def.dayjcCompensation_allin[diff*3+1], def.dayjcCompensation_allin[diff*3+2]);
					Applet.tempCompensation.Apply();
					Applet.SaveFile(12, 0, 0);
				}
			}
			else if(Applet.playMode==2)
			{
				int id = sdata.GetCurUniqNew();
				int index = def.newData.GetIndexByUniqId(id);

				NewListIncident ie = def.newData.GetIncident();
				// As in mode 0, the reward applies only when the opponent has no money left.
				if(ie.info.GetMoney()<=0)	
				{
					ie.info.AddAllinCnt((short)1);
					
					def.defaultHeroData.AddLevel((short)1);
					Applet.SaveFile(3, def.defaultHeroIndex, 0);

					def.newData.SaveData(index);

					//리더보드기록
					{
						byte door = sdata.GetCurDoorNew();
						int round = ie.GetRoundCnt(); 
						// The round sent to the leaderboard is the smaller of the two round
						// counts.
						if(ie.info.GetRound()<ie.GetRoundCnt())
							round = ie.info.GetRound();
						
						Applet.netManager.faceBook.ResultNewJcStageRankScore(id, door, round);
					}
				}
			}
		}

		public static void SaveCharacterGameResult()
		{
			Applet.SaveFile(3, def.defaultHeroIndex, 0);
			Applet.SaveFile(4, def.matchNpcIndex, 0);	
		}


		/** 이벤트 관련 함수 */
		public static boolean EVE_Control()
		{
			// Touch buttons are rebuilt only when the event run reports a change; this method
			// always returns true.
			if(Applet.gameEvent.Run()) SetTouch(0,0);
			return true;
		}

		public static void SetEvent(
								int	image, 
								int	image2, 
								int	textInd, 
								int	cur_time, 
								int	create_time, 
								int	rise_plus, 
								int	popupPos, 
								int	eventIndex
								)
		{
			// Passing -1 as image ends the current event instead of starting one.
			if(image!=-1)
			{
				//시작
				Applet.gameEvent.Set(	0,
										image,
										image2, 
										textInd, 
										cur_time,
										create_time, 
										rise_plus,
										popupPos,
										eventIndex);
			}
			else
			{
				//이벤트를 강제로 빠져나온다.
				Applet.gameEvent.ForceExit();
			}
		}

		public static void EVE_Draw()
		{
			if(Applet.gameEvent.eventCnt<=0) return;
			Applet.gameEvent.Draw();
		}

		/**
		 * The same amount goes to both the game's current chips and its chip count.
		 */
		public static void AddChip(long num)
		{
			curGame.AddCurChip_Game(num);
			curGame.AddChipCount_Game(num);
		}

		public static void SetPressKey(int num, int tick)
		{
			press_key = num;
			press_tick = tick;
			// The key sound plays only for a real key; a negative num clears the held key
			// silently.
			if(num>=0)
				SoundEff(1, 1, 0, 0);
		}

		public static void SoundEff(int kind, int back, int back2, int length)
		{
			// A negative kind plays nothing; back is passed on to Sound.SetEf as its second
			// argument.
			if(kind<0) return;
			Sound.SetEf(kind, back);
		}

		public static void SetErrorLineString(String input_Text, int p1)
		{
			// Unlike the one-argument overload, this shows the text through Applet's line strings
			// and leaves the error banner untouched.
			Applet.AddLineString(input_Text, Graph.lcd_cw, (Graph.lcd_h-780), 2);
		}

		//캐릭터의 소리
		public static void SetVoiceSound(
				int		voiceStyle,
				int		kind, 
				int		paramInt, 
				long	paramLong, 
				int		length
		)
		{
			// voiceStyle 0, 1 to 3 and 4 to 6 pick separate sound ranges; a style outside 0 to 6
			// plays nothing for most kinds.
			switch(kind)
			{
			case 66:
				switch	(voiceStyle)
				{
				case 0:	Sound.SetEf(1439, 10); break;
				case 1:
				case 2:
				case 3:	Sound.SetEf(1639, 10); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(1239, 10); break;
				}
				break;
			case 0:
				switch	(voiceStyle)
				{
				case 0:	Sound.SetEf(1424, 10); break;
				case 1:
				case 2:
				case 3:	Sound.SetEf(1624, 10); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(1224, 10); break;
				}
				break;
			case 1:
				switch	(voiceStyle)
				{
				case 0:	Sound.SetEf(ClbUtil.Rand(4) + 1425, 10); break;
				case 1:
				case 2:
				case 3:	Sound.SetEf(ClbUtil.Rand(4) + 1625, 10); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(ClbUtil.Rand(4) + 1225, 10); break;
				}
				break;
			case 2:
				switch	(voiceStyle)
				{
				case 0:	Sound.SetEf(ClbUtil.Rand(4) + 1429, 10); break;
				case 1:
				case 2:
				case 3:	Sound.SetEf(ClbUtil.Rand(4) + 1629, 10); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(ClbUtil.Rand(4) + 1229, 10); break;
				}
				break;
			case 3:
				switch	(voiceStyle)
				{
				case 1:
				case 2:
				case 3:	Sound.SetEf(ClbUtil.Rand(2) + 1649, 10); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(ClbUtil.Rand(2) + 1249, 10); break;
				}
				break;
			case 4:
				switch	(voiceStyle)
				{
				case 1:
				case 2:
				case 3:	Sound.SetEf(ClbUtil.Rand(2) + 1651, 10); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(ClbUtil.Rand(2) + 1251, 10); break;
				}
				break;
			case 5:
				switch	(voiceStyle)
				{
				case 1:
				case 2:
				case 3:	Sound.SetEf(ClbUtil.Rand(2) + 1653, 10); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(ClbUtil.Rand(2) + 1253, 10); break;
				}
				break;
			case 6:
				switch	(voiceStyle)
				{
				case 0:	Sound.SetEf(ClbUtil.Rand(2) + 1425, 10); break;
				case 1:
				case 2:
				case 3:	Sound.SetEf(ClbUtil.Rand(2) + 1625, 10); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(ClbUtil.Rand(2) + 1225, 10); break;
				}
				break;
			case 7:
				switch	(voiceStyle)
				{
				case 0:	Sound.SetEf(1423, 10); break;
				case 1:
				case 2:
				case 3:	Sound.SetEf(1623, 10); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(1223, 10); break;
				}
				break;
			case 10:
				Sound.SetEf(1801, 10);
				break;
			case 11:
				Sound.SetEf(1802, 10);
				break;
			case 12:
				Sound.SetEf(1800, 10);
				break;
			case 20:
				switch	(voiceStyle)
				{
				case 1:
				case 2:
				case 3:
					{
						// Each of styles 1 to 3 uses its own block 200 apart, e.g. style 2 with
						// paramInt 1 plays 1 + 1999 + 200 = 2200.
						int offset = (voiceStyle-1)*200;
						if(paramInt>0 && paramInt<3)	Sound.SetEf(paramInt + 1999 + offset, 10);
						else							Sound.SetEf(ClbUtil.Rand(3) + 2000 + offset, 10);
					}
					break;
				case 4:
				case 5:
				case 6:
					{
						int offset = (voiceStyle-4)*200;
						if(paramInt>0 && paramInt<3)	Sound.SetEf(ClbUtil.Rand(3) + 2600 + offset, 10);
						else							Sound.SetEf(ClbUtil.Rand(3) + 2600 + offset, 10);
					}
					break;
				}
				break;
			case 21:
				switch	(voiceStyle)
				{
				case 1:
				case 2:
				case 3:	Sound.SetEf(ClbUtil.Rand(2) + 2003 + (voiceStyle-1)*200, 10); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(ClbUtil.Rand(2) + 2603 + (voiceStyle-4)*200, 10); break;
				}
				break;
			case 22:
				switch	(voiceStyle)
				{
				case 1:
				case 2:
				case 3:	Sound.SetEf(ClbUtil.Rand(2) + 2005 + (voiceStyle-1)*200, 10); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(ClbUtil.Rand(2) + 2605 + (voiceStyle-4)*200, 10); break;
				}
				break;
			case 23:
				switch	(voiceStyle)
				{
				case 1:
				case 2:
				case 3:
					{
						int offset = (voiceStyle-1)*200;
						if(paramInt==1)			Sound.SetEf(2007 + offset, 10);
						else if(paramInt==2)	Sound.SetEf(2008 + offset, 10);
						else if(paramInt>2)		Sound.SetEf(ClbUtil.Rand(2) + 2009 + offset, 10);
					}
					break;
				case 4:
				case 5:
				case 6:
					{
						int offset = (voiceStyle-4)*200;
						if(paramInt==1)			Sound.SetEf(2607 + offset, 10);
						else if(paramInt==2)	Sound.SetEf(2608 + offset, 10);
						else if(paramInt>2)		Sound.SetEf(ClbUtil.Rand(2) + 2609 + offset, 10);
					}
					break;
				}
				break;
			case 24:
				switch	(voiceStyle)
				{
				case 1:
				case 2:
				case 3:	Sound.SetEf(ClbUtil.Rand(2) + 2011 + (voiceStyle-1)*200, 10); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(ClbUtil.Rand(2) + 2611 + (voiceStyle-4)*200, 10); break;
				}
				break;
			case 50:
				//현재 플레이어의 상태에 맞는 보이스들을 이어서 재생한다
				{
					GamePlayer player = gameGostop.m_Player[gameGostop.m_CurPlayer];
					// Fifteen slots are more than needed: two greeting sounds plus up to four flag
					// sounds gives at most six.
					int[] sounds = new int[15];
					int count = 2;
					switch	(voiceStyle)
					{
					case 0:	sounds[0] = 1400; sounds[1] = ClbUtil.Rand(2) + 1401; break;
					case 1:
					case 2:
					case 3:	sounds[0] = 1600; sounds[1] = ClbUtil.Rand(2) + 1601; break;
					case 4:
					case 5:
					case 6:	sounds[0] = 1200; sounds[1] = ClbUtil.Rand(2) + 1201; break;
					// An unknown style leaves count at 0 and the second switch adds nothing, so an
					// empty list is passed.
					default: count = 0; break;
					}
					switch	(voiceStyle)
					{
					case 0:
						// Each extra voice is added in this fixed order, and only when the current
						// player's shake count, end flag bits 1 or 0x10, or flag for the matching
						// sound is set.
						if(player.m_ShakeCnt > 0)				sounds[count++] = 1435;
						if((player.m_PEndFlag1 & 1) != 0)		sounds[count++] = 1436;
						if((player.m_PEndFlag1 & 0x10) != 0)	sounds[count++] = 1437;
						if(player.m_MungFlag != 0)				sounds[count++] = 1438;
						break;
					case 1:
					case 2:
					case 3:
						if(player.m_ShakeCnt > 0)				sounds[count++] = 1635;
						if((player.m_PEndFlag1 & 1) != 0)		sounds[count++] = 1636;
						if((player.m_PEndFlag1 & 0x10) != 0)	sounds[count++] = 1637;
						if(player.m_MungFlag != 0)				sounds[count++] = 1638;
						break;
					case 4:
					case 5:
					case 6:
						if(player.m_ShakeCnt > 0)				sounds[count++] = 1235;
						if((player.m_PEndFlag1 & 1) != 0)		sounds[count++] = 1236;
						if((player.m_PEndFlag1 & 0x10) != 0)	sounds[count++] = 1237;
						if(player.m_MungFlag != 0)				sounds[count++] = 1238;
						break;
					}
					Sound.SetBufEf_array(sounds, count, 11);
				}
				break;
			case 51:
				switch	(voiceStyle)
				{
				case 0:
					Sound.SetBufEf(paramInt + 1402, 11);
					// The second sound of the pair is capped at offset 7 while the first uses
					// paramInt unchanged.
					paramInt = Math.min(paramInt, 7);
					Sound.SetBufEf(paramInt + 1411, 11);
					break;
				case 1:
				case 2:
				case 3:
					Sound.SetBufEf(paramInt + 1602, 11);
					paramInt = Math.min(paramInt, 7);
					Sound.SetBufEf(paramInt + 1611, 11);
					break;
				case 4:
				case 5:
				case 6:
					Sound.SetBufEf(paramInt + 1202, 11);
					paramInt = Math.min(paramInt, 7);
					Sound.SetBufEf(paramInt + 1211, 11);
					break;
				}
				break;
			case 52:
				switch	(voiceStyle)
				{
				case 0:	Sound.SetEf(1419, 10); break;
				case 1:
				case 2:
				case 3:	Sound.SetEf(1619, 10); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(1219, 10); break;
				}
				break;
			case 53:
				switch	(voiceStyle)
				{
				case 0:	Sound.SetEf(ClbUtil.Rand_2(1, 4) + 1429, 11); break;
				case 1:
				case 2:
				case 3:	Sound.SetEf(ClbUtil.Rand_2(1, 4) + 1629, 11); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(ClbUtil.Rand_2(1, 4) + 1229, 11); break;
				}
				break;
			case 54:
			case 55:
				switch	(voiceStyle)
				{
				case 0:	Sound.SetEf(ClbUtil.Rand(2) + 1421, 11); break;
				case 1:
				case 2:
				case 3:	Sound.SetEf(ClbUtil.Rand(2) + 1621, 11); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(ClbUtil.Rand(2) + 1221, 11); break;
				}
				break;
			case 56:
			case 57:
			case 58:
			case 59:
				switch	(voiceStyle)
				{
				// The kind itself is added to the base, e.g. kind 57 with style 0 plays 1445.
				case 0:	Sound.SetEf(kind + 1388, 11); break;
				case 1:
				case 2:
				case 3:	Sound.SetEf(kind + 1588, 11); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(kind + 1188, 11); break;
				}
				break;
			case 60:
				switch	(voiceStyle)
				{
				// paramInt selects the sound directly, e.g. 2 with style 0 plays 1440.
				case 0:	Sound.SetEf(paramInt + 1438, 11); break;
				case 1:
				case 2:
				case 3:	Sound.SetEf(paramInt + 1638, 11); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(paramInt + 1238, 11); break;
				}
				break;
			case 61:
				switch	(voiceStyle)
				{
				case 0:	Sound.SetEf(1434, 10); break;
				case 1:
				case 2:
				case 3:	Sound.SetEf(1634, 10); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(1234, 10); break;
				}
				break;
			case 62:
				switch	(voiceStyle)
				{
				case 0:	Sound.SetEf(1420, 10); break;
				case 1:
				case 2:
				case 3:	Sound.SetEf(1620, 10); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(1220, 10); break;
				}
				break;
			case 63:
				switch	(voiceStyle)
				{
				case 0:	Sound.SetEf(1435, 10); break;
				case 1:
				case 2:
				case 3:	Sound.SetEf(1635, 10); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(1235, 10); break;
				}
				break;
			case 64:
				switch	(voiceStyle)
				{
				case 0:	Sound.SetEf(1433, 10); break;
				case 1:
				case 2:
				case 3:	Sound.SetEf(1633, 10); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(1233, 10); break;
				}
				break;
			case 70:
			case 72:
			case 73:
				switch	(voiceStyle)
				{
				case 0:	Sound.SetEf(ClbUtil.Rand_2(0, 3) + 1429, 11); break;
				case 1:
				case 2:
				case 3:	Sound.SetEf(ClbUtil.Rand_2(0, 3) + 1629, 11); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(ClbUtil.Rand_2(0, 3) + 1229, 11); break;
				}
				break;
			case 71:
				switch	(voiceStyle)
				{
				case 0:	Sound.SetEf(1448, 11); break;
				case 1:
				case 2:
				case 3:	Sound.SetEf(1648, 11); break;
				case 4:
				case 5:
				case 6:	Sound.SetEf(1248, 11); break;
				}
				break;
			default :
					;
			}
		}
        
}
