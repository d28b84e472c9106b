package com.ellator.game.gostopjc.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ellator.game.gostopjc.AppDriver;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * What the logo screen (2) does at start: the daily rollover when the date changed, and the
 * automatic return into a game the app was killed in. Also the terms, shown on the first start
 * only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDayTest {

	@Test
	public void newDayResetsTheDayOnTheLogoScreen() {
		AppDriver app = new AppDriver().launch();
		app.frames(16);
		// Two taps here answer the terms shown on the first start.
		app.tap(Graph.lcd_cw + 160, Graph.lcd_h - 70);
		app.tap(Graph.lcd_cw + 160, Graph.lcd_h - 70);
		app.until(1, 30);

		// yesterday's state: the quests and purchases of another date, used day counters,
		// no challenges left
		Applet.dayQuest.month = 13;
		Applet.purchaseData.CheckLastDay(13, 1);
		Applet.gameData[26] = 4;
		Applet.gameData[27] = 2;
		def.defaultHeroData.m_win_today = 5;
		// No challenges left; the rollover must refill three, one each of difficulty 0, 1 and 2.
		Applet.inviteData.SetInviteListCnt(0);

		app.frames(35);
		// The tap leaves screen 1 for the logo screen, where the rollover runs.
		app.tap(Graph.lcd_cw, Graph.lcd_ch);
		app.until(2, 40);
		app.frames(15);

		int month = ClbUtil.GetCurrentDayTime(1);
		int day = ClbUtil.GetCurrentDayTime(2);
		assertEquals(0, Applet.gameData[26]);
		assertEquals(0, Applet.gameData[27]);
		assertEquals(0, def.defaultHeroData.m_win_today);
		assertEquals(3, Applet.inviteData.GetInviteListCnt());
		for (int i = 0; i < 3; i++)
			assertEquals(i, Applet.inviteData.inviteData[i].GetDifficult());
		// the same date again changes nothing
		assertFalse(Applet.dayQuest.CheckMonthDay(month, day, 0));
		assertFalse(Applet.purchaseData.CheckLastDay(month, day));

		// all of it is saved
		Applet.dayQuest.month = 13;
		Applet.inviteData.SetInviteListCnt(0);
		assertTrue(Applet.LoadFile(14, 0, 0));
		assertTrue(Applet.LoadFile(12, 0, 0));
		assertEquals(month, Applet.dayQuest.month);
		assertEquals(3, Applet.inviteData.GetInviteListCnt());
	}

	@Test
	public void killedGameIsResumedAndTermsAreNotAskedAgain() {
		// the app was killed in a main-stage game after the terms were accepted
		AppDriver first = new AppDriver().launch();
		// The state of the game that is killed, saved before the activity is torn down.
		Applet.SetCDataIndex(15, 2);
		Applet.SaveFile(2, 0, 0);
		first.controller.pause().stop().destroy();
		Context c = RuntimeEnvironment.getApplication();
		// The flags a game in progress leaves behind; commit writes them before the relaunch reads
		// them.
		c.getSharedPreferences("gostopjc", Context.MODE_PRIVATE).edit()
				.putBoolean("GAME_PLAYING", true).putInt("GAME_PLAYMODE", 0).commit();

		AppDriver app = new AppDriver().launch();
		app.frames(1);
		assertEquals(1, Applet.getActiveCanvasId());
		app.until(2, 130);
		// The logo screen may stay up to 130 frames before it hands over.
		for (int i = 0; i < 130 && Applet.getActiveCanvasId() == 2; i++)
			app.frames(1);
		assertEquals(50, Applet.getActiveCanvasId());
		assertEquals(0, Applet.playMode);
		assertTrue(Applet.bGostopPlayStarted);
		// The terms screen (3) is not shown a second time.
		assertNotEquals(3, Applet.getActiveCanvasId());
	}
}
