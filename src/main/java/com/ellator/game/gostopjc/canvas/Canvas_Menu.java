/*
 * Runs a family of menu, intro and popup screens inside one canvas, switching on the integer
 * screenId. screenChange sets screenId, restarts the fade with runState 1, initialises the target
 * subsystem and, when changeType is positive, calls loadResource. TouchSetting then registers that
 * screen's buttons. Each frame, update advances the tick counters, either runs the active script
 * or dispatches to the screen's Applet subsystem, acts on the returned code (go back, change
 * screen, clear the stack) and finishes the fade. paint draws a backdrop, the screen, then any
 * script and the fade overlay. inputProcess and the Touch methods route input the same way by
 * screenId, and freeResource releases the temporary images the screen loaded.
 */
package com.ellator.game.gostopjc.canvas;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.R;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.ads.AdControl;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.prefs;
import com.ellator.game.gostopjc.fbrconfig;
import com.ellator.game.gostopjc.game.GameMain;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.lib.AniContainer;
import com.ellator.game.gostopjc.lib.CanvasData;
import com.ellator.game.gostopjc.lib.ClbCanvas;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbSound;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.KeyAniManager;
import com.ellator.game.gostopjc.lib.PixelOp;

/*
 * 메뉴, 및 주요페이지를 canvas_Menu 한개에서 정의한다.
 */

public class Canvas_Menu extends ClbCanvas {

	/**
	 * Item indices for the in-game menu on screen 5; TouchSetting gives its five id-16 buttons
	 * params 0 to 4, and inputProcess maps the pressed param onto these values through
	 * changeMenuItem.
	 */
	public static final int ITEM_GAMEMENU_RESUME = 0;
	public static final int ITEM_GAMEMENU_EXIT = 1;
	public static final int ITEM_GAMEMENU_SOUND = 2;
	public static final int ITEM_GAMEMENU_BGM = 3;
	public static final int ITEM_GAMEMENU_VIB = 4;
	public static final int ITEM_GAMEMENU_SPEED = 5;
	public static final int ITEM_GAMEMENU_MAXNUM = 6;

	/**
	 * Row indices for the option screen 7; ITEM_OPTION_MAXNUM bounds the row loops in TouchSetting
	 * and drawCanvas_Option, where rows 0 to 2 are on/off pairs with button ids 5, 6 and 7 (i+5)
	 * and row 3 is the speed selector.
	 */
	public static final int ITEM_OPTION_SOUND_EFF = 0;
	public static final int ITEM_OPTION_SOUND_BGM = 1;
	public static final int ITEM_OPTION_VIB = 2;
	public static final int ITEM_OPTION_SPEED = 3;
	public static final int ITEM_OPTION_MAXNUM = 4;

	/**
	 * Set from TouchScreen.paramStore by changeMenuItem, which copies the old value into
	 * menuSelect_before first; screenChange resets it to -1 so no item is selected on entry.
	 */
	public int menuSelect;
	public int menuSelect_before;
	public int menuSelect_sub;
	/**
	 * Frames since the selected item last changed; update increments it every frame, and
	 * changeMenuItem and screenChange set it back to 0.
	 */
	public int itemChangeTime;

	/**
	 * Static, so the values outlive any single canvas instance. agreeTerms and agreePrivacy are
	 * 0/1 checkbox states for screen 15, cleared each time screenChange enters 15; ratingPopupOpen
	 * is 1 while the rating popup covers option screen 7.
	 */
	static int agreeTerms, agreePrivacy, ratingPopupOpen;

	/**
	 * Set by changeMenuTap and reset to 0 whenever screen 7 is entered.
	 */
	public int menuTap;

	@Override
	public boolean delete_this() {
		return true;
	}

	@Override
	public boolean handleEvent(int action) {

		return true;
	}

	/**
	 * Called once per frame. tick and runState_tick drive the timed screens and the fade; the
	 * switch reacts to each subsystem's result code.
	 */
	@Override
	public void update() {

		tick++;
		runState_tick++;
		itemChangeTime++;

		// While a script is active it owns the frame, so the screen dispatch and the fade
		// completion below are both skipped until scriptMode drops back to 0.
		if (Applet.gameScript.scriptMode > 0) {
			Applet.gameScript.Run();
			return;
		}

		switch (screenId) {
		// Screen 1 advances to screen 2 on its own after 100 frames; inputProcess can do this
		// earlier, once 30 frames have passed.
		case 1:
			if (tick > 100) {
				Applet.postScreenChange(2, 0, 1, 0);
			}
			break;
		case 2:
			if (tick > 100) {
				// After 100 frames on screen 2, a stored play session that loads goes straight to
				// screen 50; a missing or failed load goes to screen 3.
				if (prefs.CheckLoadPlaying()) {
					if (prefs.Load()) {
						Applet.postScreenChange(50, 0, 1, 0);
					} else {
						Applet.postScreenChange(3, 0, 1, 0);
					}
				} else {
					Applet.postScreenChange(3, 0, 1, 0);
				}
			} else if ( tick == 10 ){
				// 날짜가 변경되었는지 확인하고 이용권 및 기타 정보들을 초기화한다.
				int day = ClbUtil.GetCurrentDayTime(1);
				// This branch runs once, on frame 10 of screen 2. The three calls return the
				// current date parts that feed the day-change checks below.
				int month = ClbUtil.GetCurrentDayTime(2);
				int year = ClbUtil.GetCurrentDayTime(3);
				// When purchaseData reports a new day, gameData entries 26 and 27 are cleared and
				// save slot 1 is written at once, so the reset survives a restart.
				if ( Applet.purchaseData.CheckLastDay(day, month) ){
					Applet.gameData[26] = 0;
					Applet.gameData[27] = 0;
					// 날짜가 지나면 이용권을 초기화하도록 한다.
					Applet.SaveFile(1,0,0);
				}
				// 날짜가 변경되었는지 확인한다.
				if ( Applet.dayQuest.CheckMonthDay(day, month, year)  ){
					// A new day, as reported by dayQuest, resets the hero's daily state, saves
					// slot 3, adds the daily invite entry, resets the ad day counters and resets
					// the daily gift.
					def.defaultHeroData.InitToday();
					Applet.SaveFile(3,0,0);
					Applet.inviteData.AddDaily();
					Applet.netManager.adControl.ResetDay();

					// 오늘보상 리셋.
					fbrconfig.ResetDayGift();
				}
			}
			break;
		case 4:

			// runState 2 means this screen is fading out, so the manager is frozen while the
			// transition finishes.
			if ( runState != 2 ){
				Applet.mainmenuManager.Update();
			}
			break;
		case 6:
			// The skill box is updated only while it has focus; a true result returns to the
			// previous canvas.
			if ( Applet.skillBox.bFocus && Applet.skillBox.update() ){
				Applet.postScreenBackDirect();
			}
			break;
		case 18:
			if ( runState != 2 && Applet.messageBox.Update() > 0 ){
				Applet.postScreenBackDirect();
			}
			break;
		case 80:
		case 83:
		case 84:
			// The network screens run every frame, including during fades, because runState is not
			// checked here.
			Applet.gameNet.Run();
			break;
		case 9:
			// Because Update() is the left operand of &&, it still runs during a fade-out; only
			// the step back is suppressed. Case 32 below has the same order.
			if( Applet.gameRank.Update() > 0 && runState != 2 ){
				Applet.postScreenBackDirect();
			}
			break;
		case 10:
			if ( runState != 2){
				if( Applet.questView.Update() > 0 ){
					Applet.postScreenBackDirect();
				}
			} 

			break;
		case 31:
			if ( runState != 2){
				if ( Applet.compBox.Update() > 0 ){
					Applet.postScreenBackDirect();
				}
			}
			break;
		case 32:
			if ( Applet.rewardBox.Update() > 0 && runState != 2 ){
				Applet.postScreenBackDirect();
			}
			break;
		case 20:
			if ( runState != 2){
				// Positive: the whole canvas stack is cleared, screen 50 is posted with a black
				// effect, and the early return skips this frame's fade handling. Negative: go back
				// if the stack has an entry to return to, otherwise clear it and open main menu 4.
				int res = Applet.prepareGame.Update();
				if ( res > 0 ){
					Applet.popCanvasStackAll();// 다시선택창을 위해 전체 Canvas 정보를 지운다.
					Applet.postScreenChange(50, 0, 1, 0);
					Applet.AddEffectList(0, 0, 0, 1, 0xff000000, 0);
					return;
				}
				if ( res < 0 ){
					if ( Applet.canvasStack.topIndex > 0 ){
						Applet.postScreenBackDirect();
					}
					else{
						Applet.popCanvasStackAll();// 다시선택창을 위해 전체 Canvas 정보를 지운다.
						Applet.postScreenChange(4, 0, 1, 1);
						// 메인메뉴 열기.
					}
				}
			}
			break;
		case 21:
			if ( runState != 2){
				// A positive result clears the stack and returns to main menu 4 with the same
				// black effect; zero or negative results keep the screen open.
				int res = Applet.gameResult.Update();
				if ( res > 0 ){
					Applet.popCanvasStackAll();// 다시선택창을 위해 전체 Canvas 정보를 지운다.
					Applet.postScreenChange(4, 0, 1, 0);
					Applet.AddEffectList(0, 0, 0, 1, 0xff000000, 0);
					return;
				}
			}
			break;
		case 22:
			if ( runState != 2){
				// Same result handling as screen 20, except that the positive branch does not
				// return early, so the fade code below still runs this frame.
				int res = Applet.dayChallenge.Update();
				if (res > 0) {
					Applet.popCanvasStackAll();// 다시선택창을 위해 전체 Canvas 정보를 지운다.
					Applet.postScreenChange(50, 0, 1, 0);
					Applet.AddEffectList(0, 0, 0, 1, 0xff000000, 0);
				} else if ( res < 0 ){
					if ( Applet.canvasStack.topIndex > 0 ){
						Applet.postScreenBackDirect();
					}
					else{
						Applet.popCanvasStackAll();// 다시선택창을 위해 전체 Canvas 정보를 지운다.
						Applet.postScreenChange(4, 0, 1, 1);
						// 메인메뉴 열기.
					}
				}
			}
			break;
		case 23:
			if ( runState != 2){
				if ( Applet.heroPage.Update() > 0 ){
					Applet.postScreenBackDirect();
				}
			} 
			break;
		case 24:
			if ( runState != 2){
				if ( Applet.jcIncidentView.Update() > 0 ){
					Applet.postScreenBackDirect();
				}
			}
			break;
		case 25:
			if ( runState != 2){
				if ( Applet.jcStarReward.Update() > 0 ){
					Applet.postScreenBackDirect();
				}
			}
			break;
		case 26:
			// The item box is updated only while focused, and a true result goes back, as with the
			// skill box in case 6.
			if ( Applet.itemBox.bFocus ){
				if( Applet.itemBox.update() == true ){
					Applet.postScreenBackDirect();
				}
			}
			break;
		case 27:
			if ( runState != 2){
				// Result codes: 1 opens mode select (20) and 2 opens the retry challenge (22),
				// both through changeNextScreenPush; 3 starts the game the same way screen 20
				// does; a negative code goes back or to the main menu.
				int res = Applet.eventRegist.Update();
				if ( res == 1 ){ // 모드선택.
					Applet.changeNextScreenPush(20, 0, 1, 0, false);
				}
				else if ( res == 2 ){ // 다시하기 도전선택
					Applet.changeNextScreenPush(22, 0, 1, 0, false);
				}
				else if ( res == 3 ){ // 게임시작
					Applet.popCanvasStackAll();// 다시선택창을 위해 전체 Canvas 정보를 지운다.
					Applet.postScreenChange(50, 0, 1, 0);
					Applet.AddEffectList(0, 0, 0, 1, 0xff000000, 0);
				}
				else if ( res < 0 ){
					if ( Applet.canvasStack.topIndex > 0 ){
						Applet.postScreenBackDirect();
					}
					else{
						Applet.popCanvasStackAll();// 다시선택창을 위해 전체 Canvas 정보를 지운다.
						Applet.postScreenChange(4, 0, 1, 1);
						// 메인메뉴 열기.
					}
				}
			}
			break;
		case 28:
			if ( runState != 2){
				if( Applet.rankUp.Update() > 0 ){
					Applet.postScreenBackDirect();
				}
			} 
			break;
		case 29:
			if ( runState != 2){
				if( Applet.socialFriend.Update() > 0 ){
					Applet.postScreenBackDirect();
				}
			}
			break;
		default:
			break;
		}

		// Fade completion. pageFadeTick is the fade length in frames; with a value of 10, the
		// change or arrival completes on the frame where runState_tick reaches 11.
		if (runState == 2) {
			if (runState_tick > pageFadeTick) {
				Applet.updateChangeScreen();
				return;
			}
		} else if (runState == 1) {
			// When the fade-in ends the screen becomes interactive: runState goes to 0 and
			// Applet.TouchSetting rebuilds the buttons for the arrived screen.
			if (runState_tick > pageFadeTick) { // 해당 fadein, fadeout 시간이
												// 다 되었을때, 넘어가도록 한다.
				runState = 0;
				Applet.TouchSetting(0, 0);
				// On arrival at the main menu, a pending notice popup is shown first. A balance of
				// zero or less then opens screen 41 with param 8 in place of the normal flow.
				if ( screenId == 4 ){
					if ( Applet.netManager.adControl.CheckNoticePopup() ){
						Applet.netManager.adControl.ShowNoticePopup();
					}

					if ( def.defaultHeroData.GetMoney() <= 0L ){
						Applet.changeNextScreenDirect(41, 1, 0, 8);
					}
					else{
						// When gameData value 1 is below 5 and the player holds no items, has used
						// no game, booster or resource items, and both crime-restriction totals
						// are zero, the starting items are granted, save slot 17 is written and
						// screen 41 opens with param 12.
						if ( ClbUtil.readInt(Applet.gameData, 1) < 5 ){
							if (Applet.itemBox.GetHasAllItemCnt() == 0 &&
									(Applet.itemBox.GetGameItemUseCnt() +
											Applet.itemBox.GetBoosterUseCnt() +
											Applet.itemBox.GetResItemUseCnt()) == 0
									&& def.GetMainTotalCrimeRestriction() + def.GetNewTotalCrimeRestriction() == 0) {
								Applet.itemBox.ItemInitReward();	// 초기화.
								Applet.SaveFile(17, 0, 0);
								Applet.changeNextScreenDirect(41, 1, 0, 12);
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Draws one canvas from the stack, identified by canvasData.id rather than screenId, so popups
	 * and the screen below them go through the same method.
	 */
	@Override
	public void paint(CanvasData canvasData) {

		// Backdrop choice. The first group draws no backdrop and paints its own content. The
		// second dims whatever is already in the buffer with black at PixelOp value 160. All other
		// ids start from a centred copy of the frame-buffer image.
		switch (canvasData.id) {
		case 15:
		case 18:
		case 20:
		case 28:
		case 29:
		case 31:
		case 32:
		case 10:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
			break;
		case 80:
		case 83:
		case 84:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 11:
			PixelOp.set(Applet.gPixelOp, 1, 160, 0xff000000);
			Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0,
					Applet.gPixelOp);  // 렌더링 영역
			break;
		default:
			Graph.CopyImageFrameBuffer(Graph.lcd_cw, Graph.lcd_ch, 1, 1, 0);
			break;
		}

		switch (canvasData.id) {
		case 15:
			drawCanvas_Agree();
			break;
		case 18:
			drawCanvas_MessageBox();
			break;
		case 80:
		case 83:
		case 84:
			Applet.gameNet.Draw();
			break;
		case 31:
			drawCanvas_CompBox();
			break;
		case 32:
			drawCanvas_RewardBox();
			break;
		case 1:
			drawCanvas_19Over();
			break;
		case 2:
			drawCanvas_Company();
			break;
		case 3:
			drawCanvas_Title();
			break;
		case 4:
			drawCanvas_MainMenu();
			break;
		case 5:
			drawCanvas_GameMenu();
			break;
		case 6:
			drawCanvas_ItemShop();
			break;
		case 7:
			drawCanvas_Option();
			break;
		case 8:
			drawCanvas_Explain();
			break;
		case 9:
			drawCanvas_Rank();
			break;
		case 10:
			drawCanvas_Quest();
			break;
		case 11:
			drawCanvas_LanguageSel();
			break;
		case 20:
			drawCanvas_PrepareGame();
			break;
		case 21:
			drawCanvas_GameResult();
			break;
		case 22:
			drawCanvas_DayChallenge();
			break;
		case 23:
			drawCanvas_HeroPage();
			break;
		case 24:
			drawCanvas_JcIncidentView();
			break;
		case 25:
			drawCanvas_JcStarReward();
			break;
		case 26:
			drawCanvas_PlayItem();
			break;
		case 27:
			drawCanvas_EventRegist();
			break;
		case 28:
			drawCanvas_Rankup();
			break;
		case 29:
			drawCanvas_SocialFriend();
			break;
		default:
			break;
		}

		// The script layer is drawn after the screen so dialogue and tutorial messages sit on top
		// of it.
		if (Applet.gameScript.scriptMode > 0) {
			Applet.gameScript.Draw();
		}

		// The pageFadeTick > 0 test keeps the divisions below from dividing by zero; the overlay
		// is drawn only inside the fade window.
		if (pageFadeTick > 0 && runState_tick <= pageFadeTick) {

			// Popup-style screens get no full-screen fade, whether they are the change target
			// (changeScreen_Id) or the canvas being painted, so the screen underneath stays
			// visible during the transition.
			switch (Applet.changeScreen_Id) {
			case 18:
			case 80:
			case 31:
			case 32:
			case 83:
			case 84:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
				break;
			default:
				switch (canvasData.id) {
				case 18:
				case 80:
				case 31:
				case 32:
				case 83:
				case 84:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
				case 27:
				case 28:
				case 29:
					break;
				default:
					if (runState == 1) { // 사라지는 페이지
						// Fade in: alpha drops from ALPHA_MAX toward 0. ALPHA_MAX / pageFadeTick
						// is an integer division done first, so steps are equal; a max of 255 with
						// pageFadeTick 10 gives steps of 25 and leaves 5 on the last frame.
						PixelOp.set(Applet.gPixelOp, 1,
								Graph.ALPHA_MAX
										- Graph.ALPHA_MAX / pageFadeTick
										* runState_tick, 0xff000000);
						Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0,
								Applet.gPixelOp);
					} else if (runState == 2) {
						// Fade out: alpha climbs by the same integer step, reaching ALPHA_MAX only
						// when pageFadeTick divides it evenly.
						PixelOp.set(Applet.gPixelOp, 1,
								Graph.ALPHA_MAX / pageFadeTick * runState_tick, 0xff000000);
						Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0,
								Applet.gPixelOp);
					}
				}
				break;
			}
		}
	}

	@Override
	public int CheckButton(int buttonIndex, int returnValue) {
		// Only item box (26) and skill box (6) remap the hit result; every other screen returns returnValue
		// unchanged.
		switch (screenId) {

		case 26:
			returnValue = Applet.itemBox.CheckButton(buttonIndex, returnValue);
			break;
		case 6:
			returnValue = Applet.skillBox.CheckButton(buttonIndex, returnValue);
			break;
		default:
			break;
		}

		return returnValue;
	}

	/**
	 * Rebuilds the touch buttons for the current screen. initTouch clears the previous set, then
	 * each SetButton call fills the next mButton slot through button_count++. The first argument
	 * is the key id that inputProcess checks, and the last is the param it reads back as
	 * TouchScreen.paramStore.
	 */
	@Override
	public void TouchSetting(int screenX, int screenY) {

		TouchScreen.initTouch();

		switch (screenId) {
		// Title screen: the login button (id 10) at the bottom-left, plus a full-screen id 16 area
		// that starts the game.
		case 3:
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(
					10, 120, Graph.lcd_h - 70, 260,
					100, 1, 1, 0, 0);
			
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(
					16, 0, 0, Graph.lcd_w, Graph.lcd_h,
					0, 0, 0, 0);
			break;
		case 4:

			Applet.mainmenuManager.TouchSetting(screenX,screenY);
			break;
		case 28:
			Applet.rankUp.TouchSetting(screenX,screenY);
			break;
		case 23:
			Applet.heroPage.TouchSetting(screenX, screenY);
			break;
		case 5:
			// The first five id-16 buttons carry params 0 to 4, matching ITEM_GAMEMENU_RESUME
			// through ITEM_GAMEMENU_VIB and the draw positions in drawCanvas_GameMenu; ids 14 and
			// 15 are the speed arrows.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16,Graph.lcd_cw,Graph.lcd_ch-130,280,80, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16,Graph.lcd_cw,Graph.lcd_ch-10,280,80, 1, 1, 0, 1);
			
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16,Graph.lcd_cw-110,Graph.lcd_ch+130,100,80, 1, 1, 0, 2);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16,Graph.lcd_cw,Graph.lcd_ch+130,100,80, 1, 1, 0, 3);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16,Graph.lcd_cw+110,Graph.lcd_ch+130,100,80, 1, 1, 0, 4);
			
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(14,Graph.lcd_cw-120,Graph.lcd_ch+245,80,80, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(15,Graph.lcd_cw+120,Graph.lcd_ch+245,80,80, 1, 1, 0, 0);
			break;
		case 7:

			// 게임등급 팝업이 열려 있으면 화면 전체로 닫기만 받는다.
			if ( ratingPopupOpen == 1 ){
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(
						17, 0, 0, Graph.lcd_w, Graph.lcd_h,
						0, 0, 0, 0);
				break;
			}

			for ( int i = 0; i < ITEM_OPTION_MAXNUM; ++i){
				if ( i < ITEM_OPTION_MAXNUM-1 ){
					// Row i sits at lcd_ch-360+i*100; for example, row 2 is at lcd_ch-160. The
					// left button sends param 1 (on) and the right sends param 0 (off), which
					// inputProcess uses directly as the new setting.
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(i+5, Graph.lcd_cw + 40, Graph.lcd_ch-360+i*100, 150, 80, 1, 1, 0, 1);
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(i+5, Graph.lcd_cw + 190, Graph.lcd_ch-360+i*100, 150, 80, 1, 1, 0, 0);
				}
				else{
					// The speed row uses i*110, so with i = 3 it sits at lcd_ch-30, the same y
					// that drawCanvas_Option uses for its arrows.
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(14,Graph.lcd_cw,Graph.lcd_ch-360+i*110, 80, 80, 1, 1, 0, 0);
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(15,Graph.lcd_cw+230,Graph.lcd_ch-360+i*110,80,80, 1, 1, 0, 0);	
				}
			}

			
			// Ids 1, 2 and 3 are mail, the privacy page and the login toggle, positioned to match
			// drawCanvas_Option.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(1 ,Graph.lcd_cw-140 , Graph.lcd_ch+330,220, 90, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(2 , Graph.lcd_cw+140  , Graph.lcd_ch+330, 220, 90, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(3 , Graph.lcd_cw+140  , Graph.lcd_ch+440, 180, 90, 1, 1, 0, 0);
			
			// menu
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(4 , Graph.lcd_cw-205  , Graph.lcd_ch + 210, 200, 80, 1, 1, 0, 0);
			// The three id-4 buttons carry params 0, 1 and 2 for the save-game actions; id 0 opens
			// the rating popup.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(4 , Graph.lcd_cw , Graph.lcd_ch+210, 200, 80, 1, 1, 0, 1);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(4 , Graph.lcd_cw+205,  Graph.lcd_ch + 210, 200, 80, 1, 1, 0, 2);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(0 , Graph.lcd_cw , Graph.lcd_ch+100, 200, 80, 1, 1, 0, 0);
			
			// Places the close button; inputProcess treats key 17 as close and removes it with
			// DeleteClrBtn.
			TouchScreen.SetButton_Clr(Graph.lcd_cw+260, Graph.lcd_ch+570);
			
			break;
		case 6:
			Applet.skillBox.TouchSetting(screenX, screenY);
			break;
		case 15:
			{
				// Agreement screen: two id-10 checkboxes with params 0 (terms) and 1 (privacy),
				// the id-16 confirm button and the id-13 privacy link.
				int lcd_h = Graph.lcd_h;
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw - 270, lcd_h - 95, 40, 40, 1, 1, 0, 0);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw - 270, lcd_h - 50, 40, 40, 1, 1, 0, 1);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 160, lcd_h - 70, 280, 80, 1, 1, 0, 0);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw, lcd_h - 180, 480, 60, 1, 1, 0, 0);

				// 약관 스크롤 영역.
				TouchScreen.mTouchArea[1].SetTouchDragArea(1, Graph.lcd_cw, Graph.lcd_h - 135, 630, 1026, 1, 2, 0, 0);
				// Scroll area for the terms text, using the same rectangle that drawCanvas_Agree
				// clips to. The drag range runs from -40000 to 0, so the text can only move
				// upward, by up to 40000 pixels.
				TouchScreen.dragTime = 50;
				TouchScreen.touchArea_count = 2;
				TouchScreen.mTouchArea[1].minmax_height.x = -40000;
				TouchScreen.mTouchArea[1].minmax_height.y = 0;
				break;
			}
		case 20:
			Applet.prepareGame.TouchSetting(screenX, screenY);
			break;
		case 21:
			Applet.gameResult.TouchSetting(screenX, screenY);
			break;
		case 22:
			Applet.dayChallenge.TouchSetting(screenX, screenY);
			break;
		case 27:
			Applet.eventRegist.TouchSetting(screenX, screenY);
			break;
		case 9:
			Applet.gameRank.TouchSetting();
			break;
		case 10:
			Applet.questView.TouchSetting(screenX,screenY);
			break;
		case 26:
			Applet.itemBox.TouchSetting(screenX, screenY);
			break;
		case 18:
			Applet.messageBox.TouchSetting(screenX, screenY);
			break;
		case 29:
			Applet.socialFriend.TouchSetting(screenX,screenY);
			break;
		case 32:
			Applet.rewardBox.TouchSetting(screenX,screenY);
			break;
		case 31:
			Applet.compBox.TouchSetting(screenX,screenY);
			break;
		case 24:
			Applet.jcIncidentView.TouchSetting(screenX,screenY);
			break;
		case 25:
			Applet.jcStarReward.TouchSetting(screenX,screenY);
			break;
		default:
			// Screens without their own layout get one full-screen id 16 button, so any tap counts
			// as key 16.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(
					16, 0, 0, Graph.lcd_w, Graph.lcd_h,
					0, 0, 0, 0);
			break;
		}
	}

	@Override
	public void changeRunState(int _runState) {
		// Resetting runState_tick restarts the fade timing that update and paint measure against
		// pageFadeTick.
		runState = _runState;
		runState_tick = 0;
	}

	public void changeMenuItem(int itemIndex) {

		// Plays the selection sound, keeps the previous selection and restarts itemChangeTime.
		Sound.SetEf(0, 0);

		menuSelect_before = menuSelect;
		menuSelect = itemIndex;
		itemChangeTime = 0;
	}

	public void changeMenuTap(int tapIndex) {

		Sound.SetEf(0, 0);

		menuTap = tapIndex;

	}

	@Override
	public boolean inputProcess() {

		// No pending key means nothing is consumed, so the caller gets false.
		if (Applet.keyInput == 0)
			return false;
		
		// 대화, 튜토리얼 메시지 제어.
		if (Applet.gameScript.scriptMode > 0) {
			Applet.gameScript.KeyProcess(Applet.keyInput);
			Applet.KeyPressReset();
			return true;
		}

		// Keys pressed during a fade in or out are discarded, not queued, so a half-visible screen
		// cannot act on input.
		if (runState == 1 || runState == 2) {
			Applet.KeyPressReset();
			return true;
		}

		switch (screenId) {
		case 80:
		case 83:
		case 84:
			Applet.gameNet.InputProcess(Applet.keyInput);
			break;
		case 1:
			// After 30 frames, any key skips the first intro screen straight to screen 2.
			if (tick > 30) {
				Applet.postScreenChange(2, 0, 1, 0);
			}
			break;
		case 2:
			// A key during frames 41 to 79 jumps tick to 80, so the 100-frame wait in update ends
			// 20 frames later. The once-only day check at frame 10 has already run by then.
			if ( tick > 40 && tick < 80) {
				tick = 80;
			}
			break;
		case 3:
			// Continuing from the title needs 30 frames when AdControl.bSkip is set and 60 frames
			// otherwise.
			if (Applet.KeyPressCheck(16)) {
				if (AdControl.bSkip && tick > 30) {
					Applet.postScreenPush(4, 0, 1, 0);
				}
				if (!AdControl.bSkip && tick > 60) {
					Applet.postScreenPush(4, 0, 1, 0);
				}
			} else if (Applet.KeyPressCheck(10)) {
				// The login button starts a login when the user is not logged in; when already
				// logged in, it behaves like continue.
				if (!Applet.netManager.facebookCon.CheckLogin()) {
					Applet.ChangeMoveTick(-5, 10);
					Applet.netManager.facebookCon.Login();
				} else {
					Applet.postScreenPush(4, 0, 1, 0);
				}
			}
			break;
		case 15:

			if (Applet.KeyPressCheck(10)) {
				// paramStore says which checkbox was hit; (x + 1) % 2 flips the value between 0
				// and 1.
				Applet.ChangeMoveTick(-5, 10, TouchScreen.paramStore);
				if (TouchScreen.paramStore == 0) {
					agreeTerms = (agreeTerms + 1) % 2;
				} else {
					agreePrivacy = (agreePrivacy + 1) % 2;
				}
			} else if (Applet.KeyPressCheck(16)) {
				Applet.ChangeMoveTick(-5, 16, false);
				// 모두 체크 되었는지 확인.
				if (agreeTerms > 0 && agreePrivacy > 0 ) {
					Applet.changeNextScreenPush(1, 0, 1, 0);
					Applet.SetCDataIndex(15, 2);
					
					Applet.SaveFile(2, 0, 0);
				} else {
					
					agreePrivacy = 1;
					agreeTerms = 1;
					Sound.SetEf(3);
				}
			} else if (Applet.KeyPressCheck(13)) {
				Applet.ChangeMoveTick(-5, 13);
				Applet.mainApp.MoveUrlPage(Applet.mainApp.getString(R.string.privacy_policy_kr));
			}
			break;

		case 21:
			Applet.gameResult.InputKey(Applet.keyInput);
			break;

		case 22:
			Applet.dayChallenge.InputKey(Applet.keyInput);
			break;

		case 20:
			Applet.prepareGame.InputKey(Applet.keyInput);
			break;

			
		case 27:
			Applet.eventRegist.InputKey(Applet.keyInput);
			break;

		case 28:
			Applet.rankUp.InputKey(Applet.keyInput);
			break;

			
		case 24:
			Applet.jcIncidentView.InputKey(Applet.keyInput);
			break;

		case 25:
			Applet.jcStarReward.InputKey(Applet.keyInput);
			break;

			
		case 23:
			Applet.heroPage.InputKey(Applet.keyInput);
			break;
		case 4:

			Applet.mainmenuManager.InputKey(Applet.keyInput);
			
			break;
		case 5:

			// Close resumes the game timer, saves slot 0 and returns to the previous screen.
			if (Applet.KeyPressCheck(17)) {
				TouchScreen.DeleteClrBtn();
				GameMain.GameTimerResume();
				Applet.SaveFile(0,0,0);
				Applet.postScreenBack();
				Sound.SetEf(2, 0);
			} else if (Applet.KeyPressCheck_Ctrl(16)) {

				// paramStore is the button's param (0 to 4), so changeMenuItem makes menuSelect
				// equal to the matching ITEM_GAMEMENU constant.
				Applet.ChangeMoveTick(-5, 16,
						TouchScreen.paramStore, false);
				changeMenuItem(TouchScreen.paramStore);

				switch (menuSelect) {
				case ITEM_GAMEMENU_RESUME:
					GameMain.GameTimerResume();
					Applet.SaveFile(0,0,0);
					Applet.postScreenBack();
					Sound.SetEf(0, 0);
					break;
				case ITEM_GAMEMENU_EXIT:
					// Exit puts the game into state 2 and then leaves the menu.
					GameMain.ChangeGameState(2);
					Applet.postScreenBack();
					Sound.SetEf(0, 0);
					break;
				case ITEM_GAMEMENU_SOUND:
					// Toggle: any volume above zero becomes 0, and zero becomes 5.
					Applet.soundVolume = ((ClbSound.getVolume() > 0.0F) ? 0 : 5);
					ClbSound.setVolume(Applet.soundVolume);
					Sound.SetEf(1, 0);
					break;
				case ITEM_GAMEMENU_BGM:
					Applet.bgmVolume = ((ClbSound.getVolumeBgm() > 0.0F) ? 0 : 5);
					
					ClbSound.setVolumeBgm(Applet.bgmVolume);
					// After the BGM volume changes, the last track recorded for channel 16, if any
					// (index >= 0), is played again looping.
					if ( ClbSound.getLastSoundIndex(16) >= 0 ){
						Sound.play(ClbSound.getLastSoundIndex(16),0,true,16);
					}

					break;
				case ITEM_GAMEMENU_VIB:
					// Flips vibration between 0 and 1, then calls VibrationSet.
					ClbSound.setVibration((ClbSound.getVibration()==0)? 1: 0);
					ClbSound.VibrationSet(40, 600);
					break;
				case ITEM_GAMEMENU_SPEED:
					
					break;
				}

			} else if (Applet.KeyPressCheck(14)) {
				Applet.ChangeMoveTick(-5, 14);
				// refreshIndex stays within 0..1, the two entries of the speed label arrays drawn
				// for this setting.
				if ( Applet.refreshIndex > 0 ){
					Applet.refreshIndex--;
				}
			} else if (Applet.KeyPressCheck(15)) {
				Applet.ChangeMoveTick(-5, 15);
				if ( Applet.refreshIndex < 1 ){
					Applet.refreshIndex++;
				}
			}

			break;
		case 7:

			// 게임등급 팝업은 아무 입력으로 닫는다.
			if ( ratingPopupOpen == 1 ){
				Sound.SetEf(1);
				ratingPopupOpen = 0;
				Applet.TouchSetting(0, 0);
				break;
			}
			
			if (Applet.KeyPressCheck(17)) {
				TouchScreen.DeleteClrBtn();
				Applet.SaveFile(0,0,0);
				Applet.postScreenBack();
				Sound.SetEf(0, 0);
			}

			if (Applet.KeyPressCheck(5)) {

				// 소리를 바꿔준다.
				if (Applet.soundVolume != TouchScreen.paramStore) {
					// paramStore is 1 or 0 from the option buttons, so sound volume becomes 4 or
					// 0; voice volume is set to the same value.
					Applet.soundVolume = TouchScreen.paramStore *4;
					ClbSound.setVolume(Applet.soundVolume);

					Applet.voiceVolume = Applet.soundVolume;
					ClbSound.setVolumeVoice(Applet.voiceVolume);
					
					Sound.SetEf(1, 0);
				}
			} else if (Applet.KeyPressCheck(6)) {
				if (Applet.bgmVolume != TouchScreen.paramStore) {
					// BGM volume becomes 4 or 0 in the same way, and the current channel-16 track
					// is replayed so the new level takes effect.
					Applet.bgmVolume = TouchScreen.paramStore *4;

					ClbSound.setVolumeBgm(Applet.bgmVolume);
					if ( ClbSound.getLastSoundIndex(16) >= 0 ){
						Sound.play(ClbSound.getLastSoundIndex(16),0,true,16);
					}
				}

			} else if (Applet.KeyPressCheck(7)) {
				if ( ClbSound.getVibration() != TouchScreen.paramStore ){
					// Any nonzero param switches vibration on (1), and 0 switches it off.
					ClbSound.setVibration((TouchScreen.paramStore != 0 )? 1 : 0);
					ClbSound.VibrationSet(40,600);
				}
			} 

			else if (Applet.KeyPressCheck(14)) {
				Applet.ChangeMoveTick(-5, 14);
				
				if ( Applet.refreshIndex > 0 ){
					Applet.refreshIndex--;
				}
			}

			else if (Applet.KeyPressCheck(15)) {
				Applet.ChangeMoveTick(-5, 15);
				
				if ( Applet.refreshIndex < 1 ){
					Applet.refreshIndex++;
				}
			}

			
			else if (Applet.KeyPressCheck(1)) {
				Applet.ChangeMoveTick(-5, 1);

				Applet.mainApp.SendMail();
			} else if (Applet.KeyPressCheck(2)) {
				Applet.ChangeMoveTick(-5, 2);
				
				Applet.mainApp.MoveUrlPage(Applet.mainApp.getString(R.string.privacy_policy_kr));
			}
			else if (Applet.KeyPressCheck(3)) {
				// 소셜 기능을 위한 기능 추가.
				if (Applet.netManager.facebookCon.CheckLogin()){
					Applet.ChangeMoveTick(-5, 3);
					Applet.netManager.facebookCon.Logout();
				}else{
					Applet.ChangeMoveTick(-5, 3);
					Applet.netManager.facebookCon.Login();
				}
			} 
			else if (Applet.KeyPressCheck(4)) {
				
				// Save-game buttons: param 0 opens screen 40 with 9 and param 1 with 10. Param 2
				// (with 11) works only when infoString holds more than one character, the same
				// condition drawCanvas_Option uses to draw that button.
				if (TouchScreen.paramStore == 0){
					Applet.ChangeMoveTick(-5,4,0);
					Applet.changeNextScreenDirect(40, 1, 0, 9);
				}
				else if (TouchScreen.paramStore == 1){
					Applet.ChangeMoveTick(-5,4,1);					
					Applet.changeNextScreenDirect(40, 1, 0, 10);
				}
				else if (TouchScreen.paramStore == 2 && Applet.infoString != null
						&& Applet.infoString.length() > 1){
					Applet.ChangeMoveTick(-5,4,2);										
					Applet.changeNextScreenDirect(40, 1, 0, 11);
					
				}
			}
			else if (Applet.KeyPressCheck(0)) {
				// Opening the rating popup rebuilds the buttons, so only the full-screen close
				// area is live.
				Applet.ChangeMoveTick(-5, 0);
				ratingPopupOpen = 1;
				Applet.TouchSetting(0, 0);
			}
			break;
			
		case 6:
			
			Applet.skillBox.inputProcess(Applet.keyInput);
			break;
		case 9:
			Applet.gameRank.InputProcess(Applet.keyInput);
			break;
			
		case 26:
			Applet.itemBox.inputProcess(Applet.keyInput);
			break;
		case 29:
			Applet.socialFriend.InputKey(Applet.keyInput);
			break;
		case 10:
			Applet.questView.InputKey(Applet.keyInput);
			break;
		case 18:
			Applet.messageBox.InputKey(Applet.keyInput);
			break;
		case 32:
			Applet.rewardBox.InputKey(Applet.keyInput);
			break;
		case 31:
			Applet.compBox.InputKey(Applet.keyInput);
			break;
		default:
			break;
		}

		// Every handled key is cleared here, so one press acts once.
		Applet.KeyPressReset();
		return true;
	}

	@Override
	public boolean TouchDrag(int screenX, int screenY) {

		// Drags are refused while a fade is running.
		if (runState == 1 || runState == 2)
			return false;
		return true;
	}

	@Override
	public boolean TouchClick(int screenX, int screenY) {

		// Only the listed screens forward clicks to their subsystem; other screens take taps
		// through their buttons alone.
		if (runState == 1 || runState == 2)
			return false;

		switch (screenId) {
		case 4:
			Applet.mainmenuManager.TouchClick(screenX, screenY);
			break;
		case 6:
			Applet.skillBox.TouchClick(screenX, screenY);
			break;
		case 9:
			Applet.gameRank.TouchClick(screenX, screenY);
			break;
		case 10:
			Applet.questView.TouchClick(screenX, screenY);
			break;
		case 18:
			Applet.messageBox.TouchClick(screenX, screenY);
			break;
		case 22:
			Applet.dayChallenge.TouchClick(screenX, screenY);
			break;
		case 26:
			Applet.itemBox.TouchClick(screenX, screenY);
			break;
		case 27:
			Applet.eventRegist.TouchClick(screenX, screenY);
			break;
		case 29:
			Applet.socialFriend.TouchClick(screenX, screenY);
			break;
		}

		return true;
	}

	@Override
	public boolean TouchRelease(int screenX, int screenY) {

		// Reports the release as handled during a fade or while TouchScreen.bTouch is set;
		// otherwise it is left to the caller.
		if (runState == 1 || runState == 2 ||
				TouchScreen.bTouch)
			return true;

		return false;
	}

	@Override
	public boolean freeResource(int screenId, int freeType) {

		// Screen 5 frees images 13 to 15 (14 is loaded in screenChange) and screens 7, 8 and 11
		// free 17 to 19 (18 is the option sheet). Popup screens free nothing, so the screen
		// beneath keeps its images; every other screen frees all temporary images.
		switch (screenId) {
		case 5:
			Applet.TempImageFree(13);
			Applet.TempImageFree(14);
			Applet.TempImageFree(15);
			
			break;
		case 7:
		case 8:
		case 11:
			Applet.TempImageFree(17);
			Applet.TempImageFree(18);
			Applet.TempImageFree(19);
			break;
		case 18:
		case 80:
		case 31:
		case 32:
		case 83:
		case 84:
		case 6:
		case 9:
		case 10:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
			break;
		default:
			Applet.TempImageFreeAll();
			break;
		}

		if (screenId == 9) {
			Applet.gameRank.Free();
		}

		ClbUtil.SystemGC();
		return true;
	}

	@Override
	public boolean loadResource(int screenId, int loadType) {

		// loadType is the canvasParam passed by screenChange.
		switch (screenId) {
		case 1:
			// Each intro screen starts its own network init stage and loads the image that its
			// draw method shows from imgTemp[0].
			Applet.netManager.InitStart();
			Applet.imgTemp[0] = ClbLoader.CreateImage(5401, 0, 0);

			break;
		case 2:
			Applet.netManager.InitStart_2();
			Applet.imgTemp[0] = ClbLoader.CreateImage(5400, 0, 0);

			break;
		case 3:

			Applet.aniObjTemp[0] = ClbLoader
					.CreateAniContainer(10000);
			// Title music (index 55, channel 16, looping) starts only if nothing is playing on
			// that channel or a different track is, so coming back from another menu does not
			// restart it.
			if ( ClbSound.getPlayState(16) == 0 || 
					Sound.getCurPlayingIndex(16) != 55 ){
				Sound.SetSound(55, 0,true,16);
			}

			break;
		case 4:
			Applet.MakeBackImage(2, 0, 0);
			// The main menu is fully initialised when loadType is 0 or on the first load ever;
			// mainmenuLoadCnt then counts later loads.
			Applet.mainmenuManager.init(loadType ==0 ||
					( Applet.mainmenuLoadCnt == 0 ) );
			Applet.mainmenuLoadCnt++;
			
			if ( ClbSound.getPlayState(16) == 0 || 
					Sound.getCurPlayingIndex(16) != 55 ){
				Sound.SetSound(55, 0,true,16);
			}

			
			break;
		case 15:
			// Loads the terms text that drawCanvas_Agree draws inside its scroll area.
			Applet.largyString = ClbLoader.openStringFile(400, -1, 0, '#');
			break;
		default:
			break;
		}

		ClbUtil.SystemGC();

		return true;
	}


	@Override
	public boolean screenChange(int canvasId, int changeType, int canvasParam) {

		// Changing to the screen already shown is refused with false, so the fade and the init
		// steps do not rerun.
		if (Applet.curScreenId == canvasId && screenId == canvasId)
			return false;

		if (canvasId == Applet.SCREEN_NONE) {
			freeResource(screenId, 0);
		}

		screenId = canvasId;
		// Every change starts with a fade-in; update sets runState back to 0 when it ends.
		changeRunState(1);
		
		itemChangeTime = 0;
		menuSelect = -1;

		switch ( screenId ){
		case 2:
			Applet.mainApp.GoogleLogin();
			break;
		case 15:
			agreeTerms = agreePrivacy = 0;
			break;
		case 18:
			Applet.messageBox.init(1);
			break;
		case 4:
			// Reaching the main menu clears the playing flags and hides the banner ad; a
			// full-screen ad is shown when adGame reports a finished stage play.
			Applet.bPlaying = false; 
			Applet.bGostopPlayStarted = false;
			
			Applet.netManager.netData.CheckMsgRequestTime();
			Applet.netManager.adControl.HideBannerAd();

			if ( Applet.netManager.adControl.adGame.CheckPlay_StagePlay() ){
				// 게임 복귀시, 광고 출력해 주도록 한다.
				Applet.netManager.adControl.ShowFullAd(1, 0, 0);	
			}
			 
			break;
		case 5:
			Applet.imgTemp[14] = ClbLoader.CreateImage(4426, 0, 0);
			break;
		case 6:
			Applet.skillBox.SetCanvas(canvasParam);
			break;
		case 7:
			menuTap = 0;
			ratingPopupOpen = 0;
			// Fetches the saved-game time string that decides whether the third save button is
			// drawn and accepted.
			Applet.infoString = Applet.savedGame.GetSavedTimeByShared();
			Applet.imgTemp[18] = ClbLoader.CreateImage(4402, 0, 0);
			break;
		case 9:
			Applet.gameRank.Start();
			break;
		case 10:
			Applet.questView.init();
			break;
		case 31:
			Applet.compBox.init();
			break;
		case 32:
			Applet.rewardBox.init(canvasParam);
			break;
		case 20:
			Applet.prepareGame.init();
			break;
		case 21:
			Applet.gameResult.init();
			break;
		case 22:
			Applet.dayChallenge.init();
			break;
		case 23:
			Applet.heroPage.init();
			break;
		case 24:
			Applet.jcIncidentView.init(canvasParam);
			break;
		case 25:
			Applet.jcStarReward.init(canvasParam);
			break;
		case 26:
			Applet.itemBox.SetCanvas(0);
			break;
		case 27:
			Applet.eventRegist.Start();
			break;
		case 28:
			Applet.rankUp.init();
			break;
		case 29:
			Applet.socialFriend.init(0);
			break;
		default:
			break;
		}

		// Resources are loaded only for positive changeType, and canvasParam doubles as loadType.
		if (changeType > 0) {
			itemChangeTime = 0;
			loadResource(screenId, canvasParam);
		}

		return true;
	}

	void drawCanvas_19Over() {
		// The white fill covers the previous frame; the image is anchored near the top-right
		// corner and the text block is centred.
		Graph.SetColor(0xffffffff);
		Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h,0,0); // 렌더링 영역
		
		Graph.DrawImage(Applet.imgTemp[0], Graph.lcd_w-5, 5,0,0,0, 2,0, 0, null);
		
		Graph.SetColor(0xff000000);
		ClbTextData.SetFont(4);
		ClbTextData.DrawMultiLineString(
				LanguageGlobal.STR_SRC_NET[0], Graph.lcd_cw-250, Graph.lcd_ch, Graph.lcd_cw+250, 10,0,-1,40,0);
		// Font 3 is restored after drawing; the other draw methods that change fonts do the same.
		ClbTextData.SetFont(3);
		return;
	}
	
	void drawCanvas_Company() {

		Graph.SetColor(0xffffffff);
		Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h,0,0); // 렌더링 영역

		Graph.DrawImage(Applet.imgTemp[0], Graph.lcd_cw, Graph.lcd_ch, 0, 0, 0, 1, 1, 0, null);
		Graph.DrawImage(Applet.imgTemp[1], Graph.lcd_w, 0, 0, 0, 0, 2, 0, 0, null);
		
		// White overlay: (20-tick)*15 fades the logo in, giving 300 at tick 0 and 15 at tick 19.
		// (tick-80)*15 fades it out, rising from 15 at tick 81 to 300 at tick 100, when update
		// leaves this screen.
		if ( tick < 20 ){
			PixelOp.set(Applet.gPixelOp, 4, (20-tick)*15, 0xffffffff);
			Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0,
					Applet.gPixelOp);  // 렌더링 영역
		}else
		if ( tick > 80 ){
			PixelOp.set(Applet.gPixelOp, 4, (tick-80)*15, 0xffffffff);
			Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0,
					Applet.gPixelOp);  // 렌더링 영역
		}

	}

	void drawCanvas_Title() {

		// The title animation runs only once loadResource for screen 3 has created it.
		if (Applet.aniObjTemp[0] != null) {

			AniContainer.Update(Applet.aniObjTemp[0]);
			KeyAniManager.Paint_OP_Container_Ani(Applet.aniObjTemp[0],
					Applet.aniObjTemp[0].tick, Graph.lcd_cw, Graph.lcd_ch, 0, 100,
					100, 0, 0, 0, 0, 0xff000000);
		}
		
		if ( Applet.netManager.facebookCon.CheckLogin() == false ){
		
			// dis follows a triangle wave from 0 to 10 and back every 20 ticks, so the login
			// button scale pulses between 95 and 105. A press (moveValue 10) adds 3 for each
			// negative move_tick.
			int dis = cons.ABS(10-(Applet.tick%20));
			if ( Applet.move_tick < 0 && Applet.moveValue == 10 ){
				dis += (-Applet.move_tick)*3;
			}
			Graph.DrawImageScale(Applet.netManager.faceBook.imgBtnLogin, 120, Graph.lcd_h-70,
				0, 2, 0, 95+dis, 95+dis, 1,1,0,0,null);
		}
		
	}

	void drawCanvas_MainMenu() {
		
		// 페이딩 처리해주기.
		
		int fadeTick = pageFadeTick - ( runState_tick > pageFadeTick ? pageFadeTick : runState_tick );
		if ( runState == 2 ){
			fadeTick = runState_tick > pageFadeTick ? pageFadeTick : runState_tick;
		}
		
		Applet.mainmenuManager.Paint(fadeTick);
	}

	void drawCanvas_GameMenu() {
		// PopupMoveTick offsets the panel horizontally during the fade, so the whole panel slides
		// in or out.
		int tX = Graph.lcd_cw + Applet.PopupMoveTick(75, pageFadeTick, runState_tick, runState);
		int tY = Graph.lcd_ch ;
		
		Graph.DrawImage(Applet.imgTemp[14], tX,tY,
				0,0,0,1,1,0,null);
		
		// MENU_RESUME
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, tX,tY-130,
				0,0,0,1,1,0,null,16,0,Applet.moveParam,0);
		Applet.DrawImageScaleByMoveTick(Applet.imgTxtBtnComm, tX,tY-130,
				5, 0,0,1,1,0,null,16,0,Applet.moveParam,0);

		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, tX,tY-10,
				0,0,0,1,1,0,null,16,1,Applet.moveParam,0);
		Applet.DrawImageScaleByMoveTick(Applet.imgTxtBtnComm, tX,tY-10,
				6, 0,0,1,1,0,null,16,1,Applet.moveParam,0);

		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, tX-110,tY+130,
				0,2,0,1,1,0,null,16,2,Applet.moveParam,0);
		Applet.DrawImageScaleByMoveTick(Applet.imgTemp[14], tX-110,tY+130,
				2,0,0,1,1,0,null,16,2,Applet.moveParam,0);
		// Frame 4 of the sheet is drawn over a toggle icon when that setting is off (volume 0.0F
		// or vibration 0).
		if ( ClbSound.getVolume() == 0.0F ){
			Applet.DrawImageScaleByMoveTick(Applet.imgTemp[14], tX-110,tY+130,
					4,0,0,1,1,0,null,16,2,Applet.moveParam,0);
		}

		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, tX,tY+130,
				0,2,0,1,1,0,null,16,3,Applet.moveParam,0);
		Applet.DrawImageScaleByMoveTick(Applet.imgTemp[14], tX,tY+130,
				1,0,0,1,1,0,null,16,3,Applet.moveParam,0);
		if ( ClbSound.getVolumeBgm() == 0.0F ){
			Applet.DrawImageScaleByMoveTick(Applet.imgTemp[14], tX,tY+130,
					4,0,0,1,1,0,null,16,3,Applet.moveParam,0);
		}
		
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, tX+110,tY+130,
				0,2,0,1,1,0,null,16,4,Applet.moveParam,0);
		Applet.DrawImageScaleByMoveTick(Applet.imgTemp[14], tX+110,tY+130,
				3,0,0,1,1,0,null,16,4,Applet.moveParam,0);
		if ( ClbSound.getVibration() == 0 ){
			Applet.DrawImageScaleByMoveTick(Applet.imgTemp[14], tX+110,tY+130,
					4,0,0,1,1,0,null,16,4,Applet.moveParam,0);
		}

		final int speedX = 0;	final int speedY = 245;
		String speedStr[] = {"중간","빠름"};
		int offX = 0;
		// A press on the left arrow (14) or right arrow (15) shifts the speed label sideways by
		// three pixels per negative move_tick.
		if ( Applet.move_tick < 0 ){
			if ( Applet.moveValue == 14 ){
				offX = Applet.move_tick*3;
			}
			else if ( Applet.moveValue == 15 ){
				offX = -(Applet.move_tick*3);
			}
		}
		// refreshIndex
		Applet.DrawRoundTextRectHorz(tX+speedX, tY+speedY,160, 1, 1, null);
		
		Applet.DrawOutlineString(tX+speedX+offX, tY+speedY-3,
				1, 1, -7874817L, -16757375L, speedStr[Applet.refreshIndex], 1, 4);
		

		Applet.DrawMoveArrow(4, tX + speedX-120, tY+speedY, 0);
		Applet.DrawMoveArrow(3, tX + speedX+120, tY+speedY, 0);

	}

	void drawCanvas_Option() {

		int cY = Graph.lcd_ch;
		String speedStr[] = {"중간","빠름"};
		// Slides with the fade like the game menu; the panel itself is centred 40 pixels below the
		// screen centre.
		int tX = Graph.lcd_cw + Applet.PopupMoveTick(75, pageFadeTick, runState_tick, runState);
		int tY = cY + 40;
		
		// 창 출력.
		Applet.DrawWoodCommonPopup(tX,tY,1180,1,1,1);
		
		// 제목 출력..
		Graph.DrawImage(Applet.imgTitleBand,  tX, cY - 495, 0,1,0,1, 1, 0, null);
		Applet.DrawOutlineString(tX,cY - 494,
				1,1, -3933185L, Applet.color_titleBand_outline,
				LanguageGlobal.STR_SRC_MAINMENU[2], 3, 5);
				
		// 사운드 등 기본 조작부
		for ( int i = 0; i < ITEM_OPTION_MAXNUM; ++i){
			// Row 3 (speed) gets value 0 here because it draws from refreshIndex instead.
			int value = i==0?Applet.soundVolume: 
				 (i==1 ? Applet.bgmVolume : (i==2 ? Sound.getVibration() : 0));
			// Row spacing is 100 for rows 0 to 2 and 110 for row 3, so the speed row lands at
			// cY-30, the same y as its touch buttons.
			int localY = (cY - 360 + ((i < 3)? 100 :110)*i);
			int distance = tX-170;
			Applet.DrawOutlineString(distance, localY+5, 1,1,-7874817L,-16757375L, LanguageGlobal.STR_SRC_OPTION[i], 5,6);
			
			if ( i < 3 ) {
				Graph.DrawImage(Applet.imgTemp[18],
						tX + 40, localY ,5,0,0,1,1,0, null);
				Graph.DrawImage(Applet.imgTemp[18],
						tX + 190, localY,5,0,0,1,1,0, null);
				
				// A setting of 0 highlights the right (off) button with frames 2 and 1; any other
				// value highlights the left (on) button with frames 0 and 3.
				if ( value == 0 ){
					Graph.DrawImage(Applet.imgTemp[18],
							tX + 40, localY,2,0,0,1,1,0, null);
					Graph.DrawImage(Applet.imgTemp[18],
							tX + 190, localY,1,0,0,1,1,0, null);
				}else{
					Graph.DrawImage(Applet.imgTemp[18],
							tX + 40, localY,0,0,0,1,1,0, null);
					Graph.DrawImage(Applet.imgTemp[18],
							tX + 190, localY,3,0,0,1,1,0, null);
				}
			}else{
				int offX = 0;
				if ( Applet.move_tick < 0 ){
					if ( Applet.moveValue == 14 ){
						offX = Applet.move_tick*3;
					}
					else if ( Applet.moveValue == 15 ){
						offX = -(Applet.move_tick*3);
					}
				}
				Graph.DrawImage(Applet.imgTemp[18],
						tX + 115, localY ,5,0,0,1,1,0, null);
				Applet.DrawOutlineString(tX + 115+offX, localY+2,
						1,1,-7874817L,-16757375L, speedStr[Applet.refreshIndex], 4, 5);

				Applet.DrawMoveArrow(4, tX, localY, 0);
				Applet.DrawMoveArrow(3, tX+230, localY, 0);
			}
		}
		
		// 게임등급
		int btnScale = 90;
		// A pressed id-4 button whose param matches moveParam grows by 2 scale points per negative
		// move_tick, from a base of 90.
		if ( Applet.move_tick < 0 && Applet.moveValue == 4 && Applet.moveParam == 1){
			btnScale = 90+((-Applet.move_tick)<<1);
		}
		Graph.DrawImageScale(Applet.imgTemp[18],
					(tX), cY + 100,4,0,0, btnScale,btnScale ,1,1,0,0, null);
			
		Applet.DrawOutlineString(tX,cY + 100,1,1,-16176796L,-6628097L,"게임등급",0,4);
	
		btnScale = 90;
		if ( Applet.move_tick < 0 && Applet.moveValue == 4 && Applet.moveParam == 0){
			btnScale = 90+((-Applet.move_tick)<<1);
		}
		Graph.DrawImageScale(Applet.imgTemp[18],
				(tX-205), cY + 210,4,0,0, btnScale,btnScale ,1,1,0,0, null);
		
		Applet.DrawOutlineString(tX-200, cY + 210,
				1,1, -16176796L,-6628097L,LanguageGlobal.STR_SRC_SAVE_GAME[1], 0,4);
		
		btnScale = 90;
		if ( Applet.move_tick < 0 && Applet.moveValue == 4 && Applet.moveParam == 1){
			btnScale = 90+((-Applet.move_tick)<<1);
		}
		Graph.DrawImageScale(Applet.imgTemp[18],
				(tX), cY + 210,4,0,0, btnScale,btnScale ,1,1,0,0, null);
		
		Applet.DrawOutlineString(tX, cY + 210,
				1,1, -16176796L,-6628097L,LanguageGlobal.STR_SRC_SAVE_GAME[2], 0,4);

		// The saved time and the third save button appear only when infoString has more than one
		// character, matching the check in inputProcess.
		if(Applet.infoString != null && Applet.infoString.length() > 1)
		{
			Applet.DrawOutlineString(tX+290, cY + 266,
					2,1, -13342054L,0L, 
					Applet.infoString+" "+LanguageGlobal.STR_SRC_SAVE_GAME[0]
					, 0,
					2);
			
			btnScale = 90;
			if ( Applet.move_tick < 0 && Applet.moveValue == 4 && Applet.moveParam == 2){
				btnScale = 90+((-Applet.move_tick)<<1);
			}
			Graph.DrawImageScale(Applet.imgTemp[18],
					(tX+205), cY + 210,4,0,0, btnScale,btnScale ,1,1,0,0, null);
			
			Applet.DrawOutlineString(tX+204, cY + 210,
					1,1, -16176796L,-6628097L,LanguageGlobal.STR_SRC_SAVE_GAME[3], 0,4);
			
		}
				
		Applet.DrawBtnString(tX-140, cY + 330, 
				Applet.imgTemp[18], null, 0, 4,
				LanguageGlobal.STR_SRC_ETC_2[26], 1,
				0,0,0, -16176796L,-6628097L);
		
		Applet.DrawBtnString((tX+140),  cY + 330,
				Applet.imgTemp[18], null, 0, 4,
				"개인정보방침", 2,
				0,0,0, -16176796L,-6628097L,4,2);
		// The login button is drawn with frame 1 when the user is logged in and frame 2 when not.
		if(Applet.netManager.facebookCon.CheckLogin())
		{
			Applet.DrawImageScaleByMoveTick(Applet.netManager.faceBook.imgBtnLogin, 
				(tX+140), cY + 440, 0,1,0,1,1,0,null,3,0,0,0 );
		}
			
		else
		{
			Applet.DrawImageScaleByMoveTick(Applet.netManager.faceBook.imgBtnLogin, 
					(tX+140), cY + 440, 0,2,0,1,1,0,null,3,0,0,0 );
		}
		
		Applet.DrawOutlineString(tX - 270, cY + 470,
				0,1, -13342054L,0L,"버전:"+Applet.mainApp.verName, 0);
		
		// The rating popup is drawn last so it covers the option panel; its six rows are placed 70
		// pixels apart starting at cY-140.
		if ( ratingPopupOpen == 1 ){
			final String str[][] = {
				{"제 명","적패청산맞고",},
				{"상 호","(주)샘플소프트",},
				{"이용등급","청소년이용불가"},
				{"등급분류번호","제CC-OM-190327-001호"},
				{"제작년월일","2018년 2월 7일"},
				{"등록번호","DG-OM-18-00014"},
			};
				// 팝업 그리기.
			Applet.DrawTitleWindow(tX, tY, 660, 700, 1, 1, 0, 0, 5, null, "게임등급");

			int rowY = cY - 140;
			int x = tX -190;
			ClbTextData.SetFont(4);
			int x2 = 220;
			for ( int i = 0; i < 6; ++i){
				Applet.DrawRoundTextRectHorz(x,rowY, x2, 1, 1, null);
				
				Graph.SetColor(0xffffffff);
				Graph.DRAWSTRING(x,rowY,1,1,
						str[i][0]);
				
				Graph.SetColor(0xff000000);
				Graph.DRAWSTRING(tX-60,rowY,0,1,
						str[i][1]);
				
				rowY+=70;
			}
			ClbTextData.SetFont(3);
		}
	}

	void drawCanvas_ItemShop() {
		// runState_tick and runState are passed through so the skill box can run its own fade
		// animation.
		Applet.skillBox.paint(runState_tick, runState);
	}

	void drawCanvas_GameResult() {
		Applet.gameResult.Paint();
	}

	void drawCanvas_DayChallenge(){
		Applet.dayChallenge.Paint();
	}

	void drawCanvas_Agree() {

		int uX = Graph.lcd_cw;
		// The text's start y plus the drag offset from the scroll area set up in TouchSetting
		// gives the scrolled position.
		int uY = Graph.lcd_h- 1050;

		uX += Applet.PopupMoveTick(75, pageFadeTick, runState_tick, runState);
		uY += TouchScreen.mTouchArea[1].touchDragMove.y;
		
		Graph.SetColor(0xffffffff);
		Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h,0,0);  // 렌더링 영역
	
		Applet.DrawWoodCommonPopup(uX, Graph.lcd_h-10, 1260, 1,
				2, 2);

		Applet.DrawOutlineString(uX, Graph.lcd_h-1210, 1, 1,
				0xffffffff, 0xff000000, "개인정보 처리 및 서비스 이용약관", 2, 5);
		// Clipped to the same rectangle as the drag area, so scrolled text never draws outside the
		// panel.
		Graph.SetClip(uX, Graph.lcd_h-135, 630, 1026,1, 2);
		
		Graph.SetColor(0xffffffff);
		ClbTextData.DrawMultiLineString(Applet.largyString, uX
				- 300, uY, uX + 260, 1200, 0, -1, 0,0);
		
		Graph.ResetClip();

		TouchScreen.mTouchArea[1].DrawScrollBar(0, 0, 1,true,true);

		uY = Graph.lcd_h - 180;
		Applet.DrawWoodCommonListBar(uX-1,uY, 80, 1, 1,
				Applet.imgWoodCommonListBar);
		int move = 0;
		// Pressing the privacy link (moveValue 13) shifts the label and the start of its underline
		// by two pixels per negative move_tick.
		if (Applet.move_tick < 0) {
			if (Applet.moveValue == 13) {
				move = Applet.move_tick * 2;
			}
		} 
		Applet.DrawOutlineString(uX + move, uY, 1, 1, -6825473L,
			0L,
			"개인정보 처리방침 (웹페이지에서 보기)", 2, 3);
		Graph.SetColor(-9713153);
		Graph.DrawLine(uX - 220+move, uY+22, uX + 220, uY+22);

		Graph.DrawImageScale(Applet.imgItemRectFrame,	uX-270,uY+85,0,0,0,30,30,1,1,0,0,null);
		Applet.DrawOutlineString(uX-240,uY+87,
				0,1,0xff000000,0xffffffff,"이용약관에 동의",2,3);
		

		Graph.DrawImageScale(Applet.imgItemRectFrame,	uX-270,uY+130,0,0,0,30,30,1,1,0,0,null);
		Applet.DrawOutlineString(uX-240,uY+132,
				0,1,0xff000000,0xffffffff,"개인정보처리에 동의",2,3);
		// The check mark grows by 4 per negative move_tick from a base scale of 150 while its own
		// checkbox is pressed or confirm (16) is pressed.
		if (agreeTerms > 0) {
				int checkScale = 150;
				if (Applet.move_tick < 0) {
					if ((Applet.moveValue == 10 && Applet.moveParam == 0)
							|| Applet.moveValue == 16
							)
						checkScale += (-Applet.move_tick * 4);
				}
				Graph.DrawImageScale(Applet.imgNumber_itemCheck,(uX - 270), uY+100,
						11,0,0, checkScale,checkScale,1,2,0,0,null);
		}
		if (agreePrivacy > 0) {
			int checkScale = 150;
			if (Applet.move_tick < 0) {
				if ((Applet.moveValue == 10 && Applet.moveParam == 1)
						|| Applet.moveValue == 16
						)
					checkScale += (-Applet.move_tick * 4);
			}
			Graph.DrawImageScale(Applet.imgNumber_itemCheck,(uX - 270), uY+145,
					11,0,0, checkScale,checkScale,1,2,0,0,null);
		}

		// The button reads "확인" once both boxes are checked and "모두동의" before that, matching the
		// two branches of the key-16 handler.
		if ( agreeTerms != 0 && agreePrivacy != 0) {
			Applet.DrawBtnString(
					uX + 160,
					uY + 110,
					Applet.imgBtnComm,
					null, 0, 0, "확인", 16, 0,0,0);
		} else {
			Applet.DrawBtnString(
					uX + 160,
					uY + 110,
					Applet.imgBtnComm,
					null, 3, 0, "모두동의", 16, 0,
					0,0);
		}

	}

	void drawCanvas_EventRegist(){
		Applet.eventRegist.Paint();
	}
	
	void drawCanvas_Rankup(){
		Applet.rankUp.Paint();
	}
	
	void drawCanvas_SocialFriend(){
		Applet.socialFriend.Paint();
	}
	
	
	void drawCanvas_Rank() {
		Applet.gameRank.Paint();
	}

	void drawCanvas_PlayItem() {
		// As with the skill box, the fade state is passed so the item box can animate itself.
		Applet.itemBox.paint(runState_tick, runState);
	}

	void drawCanvas_JcIncidentView(){
		Applet.jcIncidentView.Paint();
	}
	
	void drawCanvas_JcStarReward(){
		Applet.jcStarReward.Paint();
	}

	void drawCanvas_HeroPage(){
		Applet.heroPage.Paint();
	}
	
	
	void drawCanvas_MessageBox(){
		Applet.messageBox.Paint();
	}

	void drawCanvas_PrepareGame(){
		Applet.prepareGame.Paint();
	}
	
	void drawCanvas_LanguageSel() {
		
	}

	void drawCanvas_RewardBox(){
		Applet.rewardBox.Paint();
	}
	
	void drawCanvas_CompBox(){
		Applet.compBox.Paint();
	}
	
	void drawCanvas_Quest() {

		Applet.questView.Paint();
	}

	void drawCanvas_Explain() {

	}

}
