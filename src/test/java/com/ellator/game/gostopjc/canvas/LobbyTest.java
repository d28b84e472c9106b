package com.ellator.game.gostopjc.canvas;

import static org.junit.Assert.assertEquals;

import com.ellator.game.gostopjc.AppDriver;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.canvas.data.View_MainMenuManager;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.lib.Graph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The lobby (4): the tower pages, the weekly list toggles, the current stage opens the prepare
 * screen, and each button of the bottom bar opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LobbyTest {

	@Test
	public void towerWeeklyListStageAndBottomBar() {
		AppDriver app = new AppDriver().launch();
		app.toLobby();
		app.closeLobbyPopups();
		View_MainMenuManager lobby = Applet.mainmenuManager;
		assertEquals(View_MainMenuManager.MODE_MAIN, lobby.curMode);

		// page the tower up two floors and back down
		int y = TouchScreen.mTouchArea[0].touchDragMove.y;
		// Taps above and below the screen middle, near the right edge, page the tower; one tap
		// moves the drag offset by 700.
		app.tap(690, Graph.lcd_ch - 50);
		assertEquals(y + 700, TouchScreen.mTouchArea[0].touchDragMove.y);
		app.tap(690, Graph.lcd_ch + 50);
		assertEquals(y, TouchScreen.mTouchArea[0].touchDragMove.y);

		// the weekly list and back; the mode is kept in gameData[30]
		app.tap(Graph.lcd_cw + 260, 35);
		assertEquals(View_MainMenuManager.MODE_NEW, lobby.curMode);
		assertEquals(2, Applet.gameData[30]);
		// The frames between the toggles let each switch finish before the next tap.
		app.frames(40);
		app.tap(Graph.lcd_cw + 260, 35);
		assertEquals(View_MainMenuManager.MODE_MAIN, lobby.curMode);
		assertEquals(0, Applet.gameData[30]);
		app.frames(40);

		// bottom bar: hero, mailbox, options, quests, daily challenges
		int[] slots = { 0, 1, 2, 4, 5 };
		int[] screens = { 23, 18, 7, 10, 22 };
		int[] pos = { -293, -174, -59, 57, 172, 287 };
		for (int i = 0; i < slots.length; i++) {
			app.tap(Graph.lcd_cw + pos[slots[i]], Graph.lcd_h - 60);
			app.until(screens[i], 30);
			app.frames(30);
			app.back();
			// Back must return to the lobby (4) before the next button is tapped.
			app.until(4, 60);
			app.frames(20);
		}
		// social: logged in, the friends screen; logged out, the button starts the Facebook login
		if (!Applet.netManager.facebookCon.CheckLogin()) {
			app.tap(Graph.lcd_cw + pos[3], Graph.lcd_h - 60);
			app.frames(20);
		}
		// Checked again because the tap above may have logged in; the friends screen (29) is tried
		// only when logged in.
		if (Applet.netManager.facebookCon.CheckLogin()) {
			app.tap(Graph.lcd_cw + pos[3], Graph.lcd_h - 60);
			app.until(29, 30);
			app.frames(30);
			app.back();
			app.until(4, 60);
			app.frames(20);
		}

		// the current stage (stage 0, on the ground floor) opens the prepare screen
		app.tap(180, 1000);
		app.until(20, 30);
		assertEquals(0, Applet.playMode);
		assertEquals(0, sdata.GetCurStageMain());
	}
}
