/*
 * Shows a sliding window that lists up to 30 ranking rows, each with phone and rank text, in a
 * drag-scrolled list with a close button. Start resets the state and scroll limits, and
 * TouchSetting registers the drag area and the close button. After that, InputProcess, Update and
 * Paint run each frame and share tick and runState. Pressing close sets runState to 2 and restarts
 * tick, so Paint slides the window out. Update reports 1 once that slide has finished.
 */
package com.ellator.game.gostopjc.cdata;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.game.GameRankConnect;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.myImage;

public class GameRank {

	public static final byte PERSON_MAXNUMBER = 30;
	public int menuTap, updateRankCnt;
	/**
	 * Each per-group array has length 1, so menuTap must stay 0 for the personCnt, rank_phone,
	 * rank_score and my_order lookups to stay in range.
	 */
	public byte[] personCnt = new byte[1];
	public long rank_score[][] = new long[1][], myCurrectScore[] = new long[1];
	public String[][] rank_phone = new String[1][];
	public int[] my_order = new int[1];
	public long[] my_score = new long[1];
	/**
	 * When all four are zero, no rank update has been recorded, and IsConnectRank reports false.
	 */
	public byte update_month, update_day, update_hour, update_min;
	public long[] updateRankData = new long[5];
	myImage imgTitle;
	public int tick, runState, list_start_y, list_contents_height;
	public int state = -1;
	public GameRankConnect rankConnect = new GameRankConnect();

	public GameRank() {
		for (int i = 0; i < 1; i++) {
			rank_score[i] = new long[PERSON_MAXNUMBER];
			rank_phone[i] = new String[PERSON_MAXNUMBER];
		}
	}

	public boolean Start() {
		menuTap = 0;

		tick = 0;
		state = -1;
		runState = 1;


		if (imgTitle == null)
			imgTitle = ClbLoader.CreateImage(1402, 0, 0);



		list_contents_height = 80;
		list_start_y = Graph.lcd_ch - 236;

		// The drag offset may range from -(80 * 24) = -1920 up to 0, which is enough to scroll the
		// 30 rows of height 80 past the visible area.
		TouchScreen.mTouchArea[0].minmax_height.x = -(list_contents_height * 24);
		TouchScreen.mTouchArea[0].minmax_height.y = 0;

		return true;
	}

	public boolean Free() {
		cons.SAFE_DELETE_IMAGE(imgTitle);
		imgTitle = null;

		return true;
	}


	public void TouchSetting() {
		TouchScreen.mTouchArea[TouchScreen.touchArea_count++].SetTouchDragArea(0, Graph.lcd_cw,
				Graph.lcd_ch + 5, 690, 570, 1, 1, 0, 0);
		TouchScreen.dragTime = 50;

		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw,
				Graph.lcd_ch + 320, 200, 60, 1, 1, 0, 0);

	}

	public boolean InputProcess(int touch_state) {
		//현재 화면의 터치 처리
		if (touch_state == 0) return false;

		//키 처리 전 대기할 시간
		if (tick < 5) return false;


		// Key 17 is the close button registered in TouchSetting.
		if (Applet.KeyPressCheck(17)) {
			runState = 2;
			tick = 0;
			Sound.SetEf(2, 0);
		} else if (Applet.KeyPressCheck(10)) {
			//랭킹리스트 클릭: 게임메뉴 변경
			if (menuTap != TouchScreen.paramStore) {
				menuTap =  TouchScreen.paramStore;
				// Resetting both drag states puts the list back at the top for the newly chosen
				// tab.
				TouchScreen.mTouchArea[0].curDrag.init();
				TouchScreen.mTouchArea[0].touchDragMove.init();
				Sound.SetEf(0, 0);
			}
		}
		return true;
	}

	public int Update() {
		tick++;

		// After close, tick restarts at 0, so this returns 1 on the sixth Update, when tick is 6.
		// That is one frame after Paint's slide reaches its end.
		if (runState == 2 && tick > 5) {
			return 1;
		}
		return 0;
	}

	public void Paint() {
		int cx = Graph.lcd_cw;
		int cy = Graph.lcd_ch;
		int ux = 0;

		// Opening slide: tick 0 gives ux = cx - 750, tick 3 gives cx - 300, and tick 5 or later
		// gives cx. Closing reverses this in the same 150-pixel steps, so the window moves out to
		// the left.
		if (runState != 2) {
			//윈도우 열기
			ux = cx - (5 - (tick > 5 ? 5 : tick)) * 150;
		} else {
			//윈도우 닫기
			ux = cx - (tick > 5 ? 5 : tick) * 150;
		}

		Graph.SetColor(0xFF091113);
		Graph.FillRect(ux, cy + 30, 690, 630, 1, 1);
		Graph.SetClip(ux, cy - 280, Graph.lcd_w, 570, 1, 0);
		// Rows start at list_start_y plus the current drag offset. All 30 bars are drawn, but only
		// the first personCnt rows get text.
		int sy = list_start_y + TouchScreen.mTouchArea[0].touchDragMove.y;
		for (int i = 0; i < PERSON_MAXNUMBER; i++) {
			Graph.DrawImage(Applet.imgListBarNormal, ux, sy, 0, 0, 0, 1, 1, 0, null);

			//등록된 친구이면
			if(i < personCnt[menuTap]){
				//순위와 전화번호
				Applet.tempString = (i+1) + ". " + rank_phone[menuTap][i];
				Graph.SetColor(0xFFFFFF00);
				ClbTextData.DrawString_Simple(Applet.tempString, ux - 300, sy, 0, 1);

				//순위 정보
				Applet.tempString = rankConnect.GetRankString(this, i);
				Graph.SetColor(0xFFFFFFFF);
				ClbTextData.DrawString_Simple(Applet.tempString, ux, sy, 0, 1);
			}

			sy += list_contents_height;
		}
		Graph.ResetClip();
		TouchScreen.mTouchArea[0].DrawScrollBar(0, 0, 1, true, true);

		// 제목
		Applet.DrawTitleWindow(ux, cy, 700, 700, 1, 1, 0, 0, -1, null, null);
		Graph.DrawImage(imgTitle, ux - 260, cy - 312, 0, 0, 0, 1, 1, 0, null);

		//나의 순위
		Applet.tempString = rankConnect.GetUserRankString(this);
		Applet.DrawLargyShadowString(ux + 270, cy - 313, 2, 1, 0xFFFFFFFF, 0xFF000000, Applet.tempString);
	}

	/**
	 * 내 순위를 업데이트 했다.
	 */
	public boolean IsConnectRank() {
		// True when any of month, day, hour or minute is nonzero.
		return !(update_month == 0 && update_day == 0 && update_hour == 0 && update_min == 0);
	}

	/**
	 * 지금까지의 등업 중 가능 좋은 순위를 가져왔다.
	 */
	public int GetBestGoodRank() {
		// Returns 1000 when no group has any entries.
		int k = 1000;
		for (int g = 0; g < 1; g++) {
			if (personCnt[g] > 0) {
				if (my_order[g] < k)
					k = my_order[g];
			}
		}
		return k;
	}

	/**
	 * 내 순위가 해당 인덱스 이내인가
	 */
	public boolean CheckRankInnerAtLimit(int index) {
		// With no entries this returns true. Otherwise it returns true only when my_order[0] <=
		// index: order 3 with index 5 gives true, and order 7 gives false.
		if (personCnt[0] > 0 && my_order[0] > index) {
			return false;
		}
		return true;
	}

	public boolean TouchClick(int x, int y) {
		return true;
	}


}
