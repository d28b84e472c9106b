package com.ellator.game.gostopjc.game;

import static org.junit.Assert.assertEquals;

import com.ellator.game.gostopjc.AppDriver;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.data.InviteBox;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.lib.Graph;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Daily challenges (22): the day's three invitations, one played as playMode 1 until its opponent
 * is out of money, then back to the list with the challenge cleared, its reward paid and saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DayChallengeTest {

	@Test
	public void challengePlaysAsModeOneAndReturnsToTheList() {
		AppDriver app = new AppDriver().launch();
		app.toLobby();
		app.closeLobbyPopups();
		// A fresh launch lists exactly three invitations for the day.
		assertEquals(3, Applet.inviteData.GetInviteListCnt());

		// Opens the challenge list (22).
		app.tap(Graph.lcd_cw + 287, Graph.lcd_h - 60);
		app.until(22, 30);
		app.frames(30);

		// the hardest row's challenge button, with the known shuffle of MainStageMatchTest; its
		// all-in reward is boosters, which no quest pays
		int row = 0;
		// Assumes a row of difficulty 2 exists; with none, the index runs past the array.
		while (Applet.inviteData.inviteData[row].GetDifficult() != 2)
			row++;
		int boosters = Applet.itemBox.GetHasBoosterAllCnt();
		MainStageMatchTest.setRandom(MainStageMatchTest.riggedDeal());
		try {
			// Row buttons are 305 apart, the first 170 above the centre (-275 + 105).
			app.tap(Graph.lcd_cw, Graph.lcd_ch - 275 + 105 + row * 305);
			assertEquals(1, Applet.playMode);
			app.until(50, 250);
			int frames = 0;
			// The frame cap ends a stuck match, and the wait for the list then fails the test.
			while (Applet.getActiveCanvasId() == 50 && frames++ < 3000)
				MainStageMatchTest.playerMove(app);
		} finally {
			MainStageMatchTest.setRandom(new Random());
		}
		app.until(22, 60);

		// cleared, counted, paid the reward its row shows once, and saved: the row cannot be
		// entered again
		InviteBox.InviteData done = Applet.inviteData.inviteData[row];
		assertEquals(1, done.GetSuccess());
		assertEquals(1, Applet.inviteData.GetClearTotalCnt());
		assertEquals(boosters + def.dayjcCompensation_allin[2 * 3 + 2], Applet.itemBox.GetHasBoosterAllCnt());
		// Cleared in memory, then reloaded from save slot 12: a 1 after loading can only come from
		// the saved record.
		done.SetSuccess((short) 0);
		// Booster kind 0 is emptied so the count after loading slot 17 matches only if the reward
		// was saved.
		Applet.itemBox.SetBoostContents(0, (short) 0);
		Applet.LoadFile(12, 0, 0);
		assertEquals(1, Applet.inviteData.inviteData[row].GetSuccess());
		Applet.LoadFile(17, 0, 0);
		assertEquals(boosters + def.dayjcCompensation_allin[2 * 3 + 2], Applet.itemBox.GetHasBoosterAllCnt());
	}
}
