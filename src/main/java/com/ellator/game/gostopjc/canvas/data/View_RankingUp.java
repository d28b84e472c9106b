/*
 * Runs a ranking-result popup that sets the player's entry beside the entry just below it. The
 * ranking is either the main stage ranking (playMode 0) or the per-door ranking of a new stage,
 * chosen from sdata's current stage or door. init picks the ranking, stores in the enciphered
 * applyComp flag whether anyone ranks below the player, and pushes taunt notifications to the
 * lower friends. Each frame the caller runs Update, which steps through START, CHANGE, NORMAL and
 * END by tick count and returns 1 once END has freed the images. Paint draws the slide and layout,
 * InputKey reacts to the buttons TouchSetting registers, and the share button leads to
 * SendMessage, while ApplyGiftAfter grants a compensation and sets the flag to 1.
 */
package com.ellator.game.gostopjc.canvas.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.M_Compensation;
import com.ellator.game.gostopjc.data.NewListIncident;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.myImage;

import java.util.ArrayList;
import java.util.List;

public class View_RankingUp
{
	
	/**
	 * Phases run in the order START, CHANGE, NORMAL, END, and each change resets tick to 0 through
	 * changeRunState.
	 */
	public static final int STATE_START				= 0;
	public static final int STATE_CHANGE			= 1;
	public static final int STATE_NORMAL			= 2;
	public static final int STATE_END				= 3;

	public myImage imgBoard;
	public myImage imgPicture;
	public myImage imgMedalScene;

	/**
	 * Frames since the last state change; Update increments it before testing, so the first frame
	 * of a state sees 1.
	 */
	public int tick;
	public int step;
	
	public int runState;
	
	/**
	 * Vertical spread of the two sides in pixels: Paint moves the player's side up and the other
	 * side down by this amount.
	 */
	public int updownInc;
	
	///////////////////////////////////////////
	
	private byte   		applyComp;
	
	////////////////////////////////////////////////////////
	
	public byte GetApplyComp()					{						return ClbUtil.GetUnpackValueCipher(Applet.cipherKey,applyComp);}
	/**
	 * Stores the value enciphered with Applet.cipherKey and GetApplyComp reverses it, so read and
	 * write the flag only through this pair; 0 offers the share button and its reward, 1 shows
	 * confirm alone.
	 */
	public void SetApplyComp(byte mode)			{	applyComp = 		ClbUtil.PackValueCipher(Applet.cipherKey,mode);}	
	
	public void init()
	{
		// Sets tick to 0 and calls Load, so the images exist before the first Paint.
		changeRunState(STATE_START);
		// Cleared so a reused view starts with both sides level.
		updownInc=0;
		Sound.SetEf(36);
		
		//내 순위에 따른 적용
		if(Applet.playMode == 0) {
			int nowStage = sdata.GetCurStageMain();
			
			// myRank is the player's 0-based position in rankOrder and lastRank its length.
			int myRank	=Applet.netManager.faceBook.stageRank[nowStage].GetMyRank();

			int lastRank=Applet.netManager.faceBook.stageRank[nowStage].rankOrder.size();
			// Offer the share reward (0) only when at least one entry ranks below the player; e.g.
			// myRank 2 of 4 gives 0, myRank 3 of 4 gives 1.
			if(myRank < lastRank-1){
				SetApplyComp((byte) 0);
			}
			else{
				SetApplyComp((byte) 1);
			}
			
			//아래 순위 친구들에게 도발 푸시
			if(myRank<lastRank-2){
				ArrayList<String> idAry	=	new ArrayList<String>();
				
				String title = (nowStage+1)+"스테이지("+def.MAINJC_NAME[nowStage]+") 랭킹도발!";
				// Entry 0 of socialList supplies the sender name, the same entry Paint draws as
				// the player's side.
				String msg   = String.format(LanguageGlobal.STR_SRC_ETC_2[58],Applet.netManager.facebookCon.socialList.get(0).getData().getName(),(nowStage+1),(myRank+1));
				
				for(int i=myRank+1;i<lastRank;i++)
				{
					int enemyIdx		= (int)Applet.netManager.faceBook.stageRank[nowStage].rankOrder.get(i).GetCnt1();
					// Cnt1 holds a socialList index; entries outside the list are skipped, and
					// idAry is sent even if this leaves it empty.
					if ((enemyIdx < 0) || (enemyIdx >= Applet.netManager.facebookCon.socialList.size()))		continue;//등록된 사람만 보내저장
					
					idAry.add(Applet.netManager.facebookCon.socialList.get(enemyIdx).getData().getId());
				}
				Applet.netManager.facebookCon.serverSend_SendFriendsPush(idAry, title,	msg);
			}
			else if(myRank == lastRank-2){
				int enemyIdx = (int)(Applet.netManager.faceBook.stageRank[nowStage].rankOrder.get(lastRank - 1).GetCnt1());
				if ((enemyIdx > 0)&&(enemyIdx<Applet.netManager.facebookCon.socialList.size()))//등록된 사람만 보내저장
				{
					String title = (nowStage+1)+"스테이지("+def.MAINJC_NAME[nowStage]+") 랭킹도발!";
					String msg   = String.format(LanguageGlobal.STR_SRC_ETC_2[58],Applet.netManager.facebookCon.socialList.get(0).getData().getName(),(nowStage+1),(myRank+1));
					
					Applet.netManager.facebookCon.serverSend_SendFriendPush(enemyIdx, title, msg);
				}
			}
		}
		else{
			
			int curDoorID     = sdata.GetCurUniqNew();
			byte curDoorNum   = sdata.GetCurDoorNew();
			// New-stage rankings are indexed by the list position of the door's unique id and by
			// the door number.
			int idx           = def.newData.GetIndexByUniqId(curDoorID);
			
			if(Applet.netManager.faceBook.newJcRank != null){
				
				if (idx >= 0 && idx < def.newData.newList.size())
				{
					if (curDoorNum < 0 || curDoorNum >= def.newData.newList.get(idx).incidents.size()){
						// Returns with applyComp still holding its earlier value, since nothing on
						// this path has set it yet; the same holds when newJcRank is null.
						return;
					}
					int	myRank	=Applet.netManager.faceBook.newJcRank[idx][curDoorNum].GetMyRank();
					int lastRank=Applet.netManager.faceBook.newJcRank[idx][curDoorNum].rankOrder.size();
					
					if(myRank < lastRank-1){
						SetApplyComp((byte) 0);
					}
					else{
						SetApplyComp((byte) 1);
					}
					
					// A null incident skips the pushes, but applyComp has already been decided
					// above.
					NewListIncident curIn=def.newData.GetIncident();
					
					if (curIn != null)
					//아래 순위 친구들에게 도발 푸시
					{
						if(myRank<lastRank-2){
							
							ArrayList<String> idAry			= new ArrayList<String>();
							
							String title					= curIn.charName+" 스테이지 랭킹도발!";
							String msg   					= String.format(LanguageGlobal.STR_SRC_ETC_2[59], Applet.netManager.facebookCon.socialList.get(0).getData().getName(), curIn.charName, (myRank+1));
							
							for(int i=myRank+1;i<lastRank;i++)
							{
								int enemyIdx	= (int)Applet.netManager.faceBook.newJcRank[idx][curDoorNum].rankOrder.get(i).GetCnt1();
								if 		((enemyIdx < 0) || (enemyIdx >= Applet.netManager.facebookCon.socialList.size()))		continue;//등록된 사람만 보내저장
								
								idAry.add(Applet.netManager.facebookCon.socialList.get(enemyIdx).getData().getId());
							}
							Applet.netManager.facebookCon.serverSend_SendFriendsPush(idAry, title,	msg);
						}
						else if(myRank == lastRank-2){
							// Same single-push rule as the main-stage branch.
							int enemyIdx = (int)(Applet.netManager.faceBook.newJcRank[idx][curDoorNum].rankOrder.get(lastRank - 1).GetCnt1());
							if ((enemyIdx > 0)&&(enemyIdx<Applet.netManager.facebookCon.socialList.size()))//등록된 사람만 보내저장
							{
								String title = curIn.charName+" 스테이지 랭킹도발!";
								String msg   = String.format(LanguageGlobal.STR_SRC_ETC_2[59],Applet.netManager.facebookCon.socialList.get(0).getData().getName(), curIn.charName, (myRank +1));
								
								Applet.netManager.facebookCon.serverSend_SendFriendPush(enemyIdx, title, msg);
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Rebuilds background 2 on every call but loads the three images only while imgBoard is null,
	 * that is on first use or after Free.
	 */
	public void Load()
	{
		Applet.MakeBackImage(2, 0, 0);
		
		if ( imgBoard == null )
		{
			imgBoard		= ClbLoader.CreateImage( 607, 0, 0 );
			imgPicture	= ClbLoader.CreateImage( 608, 15, 0 );
			imgMedalScene=ClbLoader.CreateImage( 626, 15, 0 );

			
		}
	}
	/**
	 * Releases and nulls the images so a later Load reloads them; Update calls this at the end of
	 * STATE_END.
	 */
	public void Free()
	{
		cons.SAFE_DELETE_IMAGE( imgBoard );
		imgBoard	= null;
		cons.SAFE_DELETE_IMAGE( imgPicture );
		imgPicture	= null;
		cons.SAFE_DELETE_IMAGE( imgMedalScene );
		imgMedalScene=null;
		
		ClbUtil.SystemGC();
	}
	/**
	 * Button ids 16 (confirm) and 12 (share) match the keys InputKey checks and the spots Paint
	 * draws once the slide offset is 0: with applyComp 0 confirm sits 120 right and share 150 left
	 * of centre, otherwise confirm alone is centred. Each SetButton fills the next slot and
	 * advances TouchScreen.button_count.
	 */
	public void TouchSetting(int tx,int ty)
	{
		Applet.SetTouchMenuPay(0);
		
		if (GetApplyComp()==0)
		{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16, Graph.lcd_cw+120, Graph.lcd_ch+300, 280, 80, 1, 1, 0, 0 );
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 12, Graph.lcd_cw-150, Graph.lcd_ch+300, 180, 80, 1, 1, 0, 0 );
		}
		else
		{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16, Graph.lcd_cw, Graph.lcd_ch+300, 280, 80, 1, 1, 0, 0 );
		}
	}
	/**
	 * Keys act only in STATE_NORMAL, but every nonzero input is reset, so presses during the slide
	 * are dropped. Key 17 closes with a sound, 16 closes after ChangeMoveTick(-5,16) starts the
	 * press animation, and 12 sends the share message while the view stays open.
	 */
	public void InputKey( int input_key  )
	{
		if ( input_key==0 ) return;
		
		if (runState==STATE_NORMAL)
		{
			if ( Applet.KeyPressCheck( 17 ) )
			{
				Sound.SetEf(2);
				changeRunState(STATE_END);
			}else
			if ( Applet.KeyPressCheck( 16 ) )//확인
			{
				Applet.ChangeMoveTick(-5,16);
				changeRunState(STATE_END);
			}else if ( Applet.KeyPressCheck( 12 ) )//공유하기
			{
				Applet.ChangeMoveTick(-5,12);
				SendMessage();
			}
		}
		
		Applet.KeyPressReset();
	}
	/**
	 * Returns 1 only after STATE_END passes tick 10 and the images are freed; the caller should
	 * stop using the view then. STATE_NORMAL has no case and only counts ticks.
	 */
	public int Update()
	{
		tick++;	

		switch( runState )
		{
		case STATE_CHANGE:
			// Ticks 6 through 16 each add 4 before the switch at tick 16, so updownInc ends at 44.
			if (tick>5) updownInc+=4;

			if (tick>15) changeRunState(STATE_NORMAL);
			break;
			
		case STATE_START:
			// Plays on the first frame only, because changeRunState left tick at 0 and the
			// increment above makes it 1.
			if (tick==1) Sound.SetEf(2);
			
			if (tick>10) changeRunState(STATE_CHANGE);
			break;
			
		case STATE_END:
			if (tick==1)  Sound.SetEf(2,0);

			if (tick>10){
				Free();
				return 1;
			}
			break;
		}
		
		return 0;
	}

	public void ChangeStep( int s )
	{
		step		= s;
		tick		= 0;
	}

	/**
	 * Resets tick through ChangeStep before the entry actions: START loads the images, and NORMAL
	 * asks Applet to redo touch setup for the now-reachable buttons.
	 */
	public void changeRunState(int nextState)
	{
		runState		= nextState;
		
		ChangeStep(0);
		
		switch( nextState )
		{
		case STATE_START:	
			Load();
			break;
			
		case STATE_NORMAL:
			Applet.TouchSetting(0, 0);
			break;
		}
	}
	
	/**
	 * Returns false without sending when applyComp is not 0. Otherwise it collects the ids of
	 * every lower-ranked entry whose Cnt1 index lies inside socialList and passes them with myRank
	 * to the boast call. In new-stage mode it still returns true when the ranking table or indices
	 * are unavailable, though nothing is sent.
	 */
	public boolean SendMessage()
	{
		if (GetApplyComp()!=0) return false;
		
		ArrayList<String> idAry		= new ArrayList<String>();
					
		if(Applet.playMode == 0)
		{
			int stageIdx			= sdata.GetCurStageMain(); 
			int	myRank				= Applet.netManager.faceBook.stageRank[stageIdx].GetMyRank();
			int restCnt				= Applet.netManager.faceBook.stageRank[stageIdx].rankOrder.size();
			
			for (int i = (myRank+1); i < restCnt; i++)//친구 수만큼 보내기(저장)
			{
				int index			= (int)(Applet.netManager.faceBook.stageRank[stageIdx].rankOrder.get(i).GetCnt1());
				if ( index < 0 || index >= Applet.netManager.facebookCon.socialList.size() ) 
					continue;
				
				idAry.add(Applet.netManager.facebookCon.socialList.get(index).getData().getId());
			}
			// idAry may be empty when no lower entry maps to a friend; the call is made anyway.
			Applet.netManager.facebookCon.AppBoastMessage_Main(idAry,myRank,stageIdx,5,ClbUtil.Rand(3), 1);

		
		}
		else
		{
			int curDoorID	= sdata.GetCurUniqNew();
			byte curDoorNum	= sdata.GetCurDoorNew();
			
			int idx			= def.newData.GetIndexByUniqId(curDoorID);
			
			if(Applet.netManager.faceBook.newJcRank != null){
				if (idx >= 0 && idx < def.newData.newList.size()
						&& curDoorNum >= 0 && curDoorNum < def.newData.newList.get(idx).incidents.size())
				{
					int	myRank				= Applet.netManager.faceBook.newJcRank[idx][curDoorNum].GetMyRank();
					int restCnt				= Applet.netManager.faceBook.newJcRank[idx][curDoorNum].rankOrder.size();
					
					for (int i = (myRank+1); i < restCnt; i++)
					{
						int index			= (int)(Applet.netManager.faceBook.newJcRank[idx][curDoorNum].rankOrder.get(i).GetCnt1());
						if ( index < 0 || index >= Applet.netManager.facebookCon.socialList.size() ) 
							continue;
						
						idAry.add(Applet.netManager.facebookCon.socialList.get(index).getData().getId());
					}
					Applet.netManager.facebookCon.AppBoastMessage_NewJc(idAry, myRank , curDoorID, curDoorNum, 5, ClbUtil.Rand(3), 1);
				}
			}
		}
		
		return true;
	}
	
	
	/**
	 * Returns 0 and changes nothing when no recipient ids are given or M_Compensation rejects the
	 * kind, amount and rate. Otherwise it applies the reward through Applet.tempCompensation,
	 * redoes touch setup and returns 1.
	 */
	public int ApplyGiftAfter(List<String> sendIDAry,int compKind,int compAmount,int compRate)
	{
		if ( (sendIDAry == null) || (sendIDAry.size() <= 0)						) return 0;
		if ( !M_Compensation.CheckAvailable( compKind, compAmount, compRate )	) return 0;
			
		Applet.tempCompensation.Set( compKind, compAmount, compRate );
		Applet.tempCompensation.Apply( true, true );
		
		// Setting 1 also makes SendMessage refuse, so no further share can be sent from this view,
		// and it hides the share button.
		SetApplyComp((byte) 1);
		Applet.TouchSetting(0, 0);

		return 1;
	}

	
	/////////////////////////////////////////////////////////////////////////////
	
	public void Paint()
	{
		int xpos,ypos;
		int x=Graph.lcd_cw;
		int y=Graph.lcd_ch;
		
		// Both branches draw the same layout; they differ only in which ranking table and which
		// string formatter supply the two entries.
		if(Applet.playMode == 0){
	    	int nowStage = sdata.GetCurStageMain();
	    	int myRank	=Applet.netManager.faceBook.stageRank[nowStage].GetMyRank();
	    	// kakaoID1 picks the right-hand friend: 0 by default, else the Cnt1 of the entry just
	    	// below, clamped to the last socialList index; e.g. Cnt1 7 with 4 friends gives 3, and
	    	// a negative Cnt1 keeps 0.
	    	int kakaoID1	=0;
	    	
			if(myRank < Applet.netManager.faceBook.stageRank[nowStage].rankOrder.size()-1){
		    	int kakaoID2	= (int)(Applet.netManager.faceBook.stageRank[nowStage].rankOrder.get(myRank+1).GetCnt1());
		    	if(kakaoID2 >= 0){
		    		kakaoID1=kakaoID2;
		    		if(kakaoID1>=Applet.netManager.facebookCon.socialList.size())
		    			kakaoID1=Applet.netManager.facebookCon.socialList.size()-1;
		    	}
	    	}
	    	// The Cnt2 of the player's entry is turned into text together with the stage index.
	    	String rankStr1		=	def.GetMainCrimeStringByRound(nowStage, (int)Applet.netManager.faceBook.stageRank[nowStage].rankOrder.get(myRank).GetCnt2());
	    	// Like kakaoID1 above, when there is no one below me my own entry is shown.
	    	String rankStr2		=	(myRank < Applet.netManager.faceBook.stageRank[nowStage].rankOrder.size()-1) ?
	    							def.GetMainCrimeStringByRound(nowStage, (int)Applet.netManager.faceBook.stageRank[nowStage].rankOrder.get(myRank+1).GetCnt2()) : rankStr1;

	    	xpos=75;
			
			// Slide offset in 75-pixel steps: START uses 10 minus tick, so tick 3 puts the board
			// 525 pixels right and tick 10 reaches 0; END grows with tick up to 750 pixels right;
			// other states use 0.
			int offset	= ( runState == STATE_START )	?		(10-( ( tick > 10 ) ? 10 : tick) )	:
						  ( runState == STATE_END	)	?		( (tick	>  10 ) ?  10 : tick)	:	0;
			
			x+=offset*xpos;
	    	Graph.DrawImage(imgBoard,x,y,0,0,0, 1, 1,0,null);
	    	// y goes -25, then +50 for the second frame, then -25 back, so the positions below are
	    	// relative to the centre again.
	    	y-=25;
	    	Graph.DrawImage(imgPicture,x-160,y-updownInc,0,0,0, 1, 1,0,null);
	    	y+=50;
	    	Graph.DrawImage(imgPicture,x+160,y+updownInc,0,1,0, 1, 1,0,null);
	    	
	    	y-=25;
	    	// Prefers the large profile picture and falls back to the small one.
	    	if(Applet.netManager.facebookCon.socialList.get(0).getLargyPicture()!=null)
	    		Graph.DRAWIMAGE(Applet.netManager.facebookCon.socialList.get(0).getLargyPicture(),x-140,y-40-updownInc,1,1);
	    	else
		    	Graph.DRAWIMAGE(Applet.netManager.facebookCon.socialList.get(0).getPicture(),x-140,y-40-updownInc,1,1);
	    	if(Applet.netManager.facebookCon.socialList.get(kakaoID1).getLargyPicture()!=null)
	    		Graph.DRAWIMAGE(Applet.netManager.facebookCon.socialList.get(kakaoID1).getLargyPicture(),x+140,y-25+updownInc,1,1);
	    	else
		    	Graph.DRAWIMAGE(Applet.netManager.facebookCon.socialList.get(kakaoID1).getPicture(),x+140,y-25+updownInc,1,1);
	    	
	    	// Medals for the player's rank and the next one down; DrawMedal takes 0-based ranks,
	    	// and the right medal uses myRank+1 even when no one is below.
	    	DrawMedal(x-40,y-137-updownInc,myRank);
	    	DrawMedal(x+250,y-116+updownInc,myRank+1);
	    	
	    	Applet.DrawOutlineString( x-135,       0 + y + 50-updownInc, 1, 1,0xff203c59, 0xffffffff,Applet.netManager.facebookCon.socialList.get(0).getData().getName(), 2);
	    	Applet.DrawOutlineString( x-135,       0 + y + 85-updownInc, 1, 1,0xff203c59, 0xffffffff, rankStr1, 2);
	    	
	    	Applet.DrawOutlineString( x+135,       0 + y + 60+updownInc, 1, 1,0xff203c59, 0xffffffff,Applet.netManager.facebookCon.socialList.get(kakaoID1).getData().getName(), 2);
	    	Applet.DrawOutlineString( x+135,       0 + y + 95+updownInc, 1, 1,0xff203c59, 0xffffffff, rankStr2, 2);
	    	
			  
	    	/////////////////////////////////////버튼그리기
			xpos	= 120;
			ypos	= 300;
			
			// Mirrors TouchSetting: two buttons when applyComp is 0, confirm alone otherwise.
			if (GetApplyComp()==0)
			{
				Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, x +xpos, y +ypos, 0, 3, 0, 1,1, 0,null, 16, 0, 0, 0);
				Applet.DrawImageScaleByMoveTick(Applet.imgTxtBtnComm, x +xpos, y +ypos, 3, 0, 0, 1,1, 0,null, 16, 0, 0, 0);
				
				xpos=-150;
				// offset is reused here, after the slide shift has already gone into x.
				offset=0;
				
				// While the share press animation runs, move_tick is negative and the share button
				// and icon move by twice it, e.g. -5 gives -10 pixels.
				if(Applet.move_tick < 0 && Applet.moveValue == 12) offset = Applet.move_tick*2;
				
				Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, x +xpos,	y +ypos+offset, 0, 1, 0, 1,1, 0,null, 16, 0, 0, 0);	//아이템
				xpos=-185;
				Applet.DrawCompensationIcon(x +xpos,y +ypos+offset,4,0,1,60,5,1,1,-5,Applet.imgNumber_Power);
			}
			else
			{
				Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, x, y +ypos, 0, 3, 0, 1,1, 0,null, 16, 0, 0, 0);
				Applet.DrawImageScaleByMoveTick(Applet.imgTxtBtnComm, x, y +ypos, 3, 0, 0, 1,1, 0,null, 16, 0, 0, 0);
			}

		}
		else {

			// Defaults used when the new-stage ranking is missing or the door indices are out of
			// range: friend 0, rank 0 and empty strings, so the layout still draws.
			int kakaoID1		= 0;
			String rankStr1		= "";
	    	String rankStr2		= "";
	    	int myRank			= 0;
	    	
			if ( Applet.netManager.faceBook.newJcRank != null )
			{
				int curDoorID		= sdata.GetCurUniqNew();
				byte curDoorNum		= sdata.GetCurDoorNew();
		    	int idx				= def.newData.GetIndexByUniqId(curDoorID);
		    	// As in init, idx and curDoorNum are range-checked here.
		    	if (idx >= 0 && idx < def.newData.newList.size()
		    			&& curDoorNum >= 0 && curDoorNum < def.newData.newList.get(idx).incidents.size())
		    	{
		    	// The star counts of this incident feed GetCrimeString for both rank strings.
		    	NewListIncident curIn=def.newData.newList.get(idx).incidents.get(curDoorNum);
		    	myRank				= Applet.netManager.faceBook.newJcRank[idx][curDoorNum].GetMyRank();
		    	
				// Same choice and clamping of the right-hand friend as in the main-stage branch.
				if(myRank < Applet.netManager.faceBook.newJcRank[idx][curDoorNum].rankOrder.size()-1){
			    	int kakaoID2	= (int)(Applet.netManager.faceBook.newJcRank[idx][curDoorNum].rankOrder.get(myRank+1).GetCnt1());
			    	if(kakaoID2 >= 0){
			    		kakaoID1=kakaoID2;
			    		if(kakaoID1>=Applet.netManager.facebookCon.socialList.size())
			    			kakaoID1=Applet.netManager.facebookCon.socialList.size()-1;
			    	}

				}
		    	rankStr1	=	def.GetCrimeString(	(int)	Applet.netManager.faceBook.newJcRank[idx][curDoorNum].rankOrder.get(myRank).GetCnt2(),curIn.GetStar3AllinCnt(),curIn.GetStar2AllinCnt()); 
		    	rankStr2	=	(myRank < Applet.netManager.faceBook.newJcRank[idx][curDoorNum].rankOrder.size()-1) ?
		    					def.GetCrimeString(	(int)	Applet.netManager.faceBook.newJcRank[idx][curDoorNum].rankOrder.get(myRank+1).GetCnt2(),curIn.GetStar3AllinCnt(),curIn.GetStar2AllinCnt()) : rankStr1;
		    	}
			}
	    	
	    	xpos=75;
			// Same slide offset as the main-stage branch.
			int offset	= ( runState == STATE_START )	?		(10-( ( tick > 10 ) ? 10 : tick) )	:
						  ( runState == STATE_END	)	?		( (tick	>  10 ) ?  10 : tick)	:	0;
			x+=offset*xpos;
			
	    	Graph.DrawImage(imgBoard,x,y,0,0,0, 1, 1,0,null);
	    	y-=25;
	    	Graph.DrawImage(imgPicture,x-160,y-updownInc,0,0,0, 1, 1,0,null);
	    	y+=50;
	    	Graph.DrawImage(imgPicture,x+160,y+updownInc,0,1,0, 1, 1,0,null);
	    	
	    	y-=25;
	    	if(Applet.netManager.facebookCon.socialList.get(0).getLargyPicture()!=null)
	    		Graph.DRAWIMAGE(Applet.netManager.facebookCon.socialList.get(0).getLargyPicture(),x-140,y-40-updownInc,1,1);
	    	else
		    	Graph.DRAWIMAGE(Applet.netManager.facebookCon.socialList.get(0).getPicture(),x-140,y-40-updownInc,1,1);
	    	if(Applet.netManager.facebookCon.socialList.get(kakaoID1).getLargyPicture()!=null)
	    		Graph.DRAWIMAGE(Applet.netManager.facebookCon.socialList.get(kakaoID1).getLargyPicture(),x+140,y-25+updownInc,1,1);
	    	else
		    	Graph.DRAWIMAGE(Applet.netManager.facebookCon.socialList.get(kakaoID1).getPicture(),x+140,y-25+updownInc,1,1);

	    	DrawMedal(x-40,y-137-updownInc,myRank);
	    	DrawMedal(x+250,y-116+updownInc,myRank+1);
	    	
	    	Applet.DrawOutlineString( x-135,       0 + y + 50-updownInc, 1, 1,0xff203c59, 0xffffffff,Applet.netManager.facebookCon.socialList.get(0).getData().getName(), 2);
	    	Applet.DrawOutlineString( x-135,       0 + y + 85-updownInc, 1, 1,0xff203c59, 0xffffffff, rankStr1, 2);
	    	
	    	Applet.DrawOutlineString( x+135,       0 + y + 60+updownInc, 1, 1,0xff203c59, 0xffffffff,Applet.netManager.facebookCon.socialList.get(kakaoID1).getData().getName(), 2);
	    	Applet.DrawOutlineString( x+135,       0 + y + 95+updownInc, 1, 1,0xff203c59, 0xffffffff, rankStr2, 2);
	    	
			  
	    	/////////////////////////////////////버튼그리기
			xpos	= 120;
			ypos	= 300;
			
			if (GetApplyComp()==0)
			{
				Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, x +xpos, y +ypos, 0, 3, 0, 1,1, 0,null, 16, 0, 0, 0);
				Applet.DrawImageScaleByMoveTick(Applet.imgTxtBtnComm, x +xpos, y +ypos, 3, 0, 0, 1,1, 0,null, 16, 0, 0, 0);
				
				xpos=-150;
				offset=0;
				
				// Same share-press shift as the main-stage branch.
				if(Applet.move_tick < 0 && Applet.moveValue == 12) offset = Applet.move_tick*2;
				
				Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, x +xpos,	y +ypos+offset, 0, 1, 0, 1,1, 0,null, 16, 0, 0, 0);	//아이템
				xpos=-185;
				Applet.DrawCompensationIcon(x +xpos,y +ypos+offset,4,0,1,60,5,1,1,-5,Applet.imgNumber_Power);
			}
			else
			{
				Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, x, y +ypos, 0, 3, 0, 1,1, 0,null, 16, 0, 0, 0);
				Applet.DrawImageScaleByMoveTick(Applet.imgTxtBtnComm, x, y +ypos, 3, 0, 0, 1,1, 0,null, 16, 0, 0, 0);
			}
		}
	}

	/**
	 * Ranks 0 to 2 each have their own medal frame; any higher rank uses frame 3 with the 1-based
	 * rank drawn on it, e.g. val 4 shows 5.
	 */
	public void DrawMedal(int x,int y,int val){
		if(val<3)
			Graph.DrawImage(imgMedalScene,x,y,0,val,0, 1, 0,0,null);
		else{
			Graph.DrawImage(imgMedalScene,x,y,0,3,0, 1, 0,0,null);
			Graph.DrawNum(Applet.imgNumber_chip_middle,x+1,y+39,0,val+1,1,1, -2, false);
		}
	}
}
