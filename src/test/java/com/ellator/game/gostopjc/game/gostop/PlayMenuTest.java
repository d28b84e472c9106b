package com.ellator.game.gostopjc.game.gostop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellator.game.gostopjc.AppDriver;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.game.GameMain;
import com.ellator.game.gostopjc.lib.Graph;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * In play (50): the board's menu button opens the game menu (5) and its item button the item box
 * (26), where an item is used and an item set goes to the store; a round's end pays the day quest
 * it completes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayMenuTest {

	/** The speed is a static the next test's start would save as its default: back to normal. */
	@After
	public void normalSpeed() {
		Applet.refreshIndex = 0;
	}

	/** From launch to the player's turn of the first main stage. */
	static AppDriver toPlay() {
		AppDriver app = new AppDriver().launch();
		app.toLobby();
		app.closeLobbyPopups();
		app.tap(180, 1000);
		app.until(20, 30);
		app.frames(30);
		app.tap(Graph.lcd_cw + 120, Graph.lcd_ch + 170);
		app.until(50, 400);
		Game_Gostop game = GameMain.gameGostop;
		// At most 600 frames, waiting for play (3) on the user's turn, with the board active and
		// its canvas in run state 0.
		for (int i = 0; i < 600 && !(game.m_CurrentPro == 3 && game.m_PlayState == Game_Gostop.PS_USER
				&& Applet.getActiveCanvasId() == 50 && Applet.getActiveCanvasPtr().runState == 0); i++) {
			// boosters that the lobby's starter items gave are left unapplied
			if (game.m_CurrentPro == 41)
				app.tap(Graph.lcd_cw, Graph.lcd_ch + 170);
			app.frames(1);
		}
		assertEquals(Game_Gostop.PS_USER, game.m_PlayState);
		app.frames(10);
		return app;
	}

	/** Menu, exit: the popup's cancel goes back to the match, its confirm leaves for the lobby. */
	@Test
	public void exitPopupCancelAndConfirm() {
		AppDriver app = toPlay();
		openExitPopup(app);
		// Cancel is right of centre; confirm, tapped later, is left of it.
		app.tap(Graph.lcd_cw + 150, Graph.lcd_ch + 200);
		app.frames(30);
		assertEquals(50, Applet.getActiveCanvasId());
		assertEquals(GameMain.GAME_STATE_RUN, GameMain.gameState);

		openExitPopup(app);
		app.tap(Graph.lcd_cw - 150, Graph.lcd_ch + 200);
		app.until(4, 400);
	}

	static void openExitPopup(AppDriver app) {
		// The menu button, top right of the board.
		app.tap(Graph.lcd_w - 60, 30);
		app.until(5, 40);
		app.frames(15);
		// The menu's exit entry returns to the board, paused under the exit popup.
		app.tap(Graph.lcd_cw, Graph.lcd_ch - 10);
		app.until(50, 40);
		app.frames(20);
		assertEquals(GameMain.GAME_STATE_PAUSE, GameMain.gameState);
	}

	@Test
	public void gameMenuItemBoxAndQuestReward() {
		AppDriver app = toPlay();

		// menu: faster speed, then resume
		app.tap(Graph.lcd_w - 60, 30);
		app.until(5, 40);
		app.frames(15);
		app.tap(Graph.lcd_cw + 120, Graph.lcd_ch + 245);
		assertEquals(1, Applet.refreshIndex);
		// The new frame time is in place only after frames have run, not at the tap.
		app.frames(2);
		assertEquals(25, Applet.refreshTime);
		app.tap(Graph.lcd_cw, Graph.lcd_ch - 130);
		app.until(50, 40);
		app.frames(30);

		// item box: the deck peek (item 9) is used and spent
		Applet.itemBox.SetItemContents(9, (short) 1);
		app.tap(Graph.lcd_w - 170, 30);
		app.until(26, 40);
		app.frames(25);
		app.tap(Graph.lcd_cw + 240, Graph.lcd_ch + 95);
		assertEquals(0, Applet.itemBox.GetItemContents(9));
		// Bit 9 of useSkillCheck marks item 9 as used.
		assertTrue((Applet.itemBox.useSkillCheck & (1 << 9)) != 0);
		app.until(50, 40);
		// Restored in memory, then reloaded from slot 17: the 0 must come from the save.
		Applet.itemBox.SetItemContents(9, (short) 1);
		assertTrue(Applet.LoadFile(17, 0, 0));
		assertEquals(0, Applet.itemBox.GetItemContents(9));
		app.frames(20);

		// item set 0: the first tap shows it, the second goes to the store with its product
		app.tap(Graph.lcd_w - 170, 30);
		app.until(26, 40);
		app.frames(25);
		app.tap(Graph.lcd_cw - 60, Graph.lcd_ch - 200);
		// The first tap only shows the set; no pay code is set yet.
		assertEquals("", Applet.gameNet.payCodeId);
		app.tap(Graph.lcd_cw - 60, Graph.lcd_ch - 200);
		assertEquals("401", Applet.gameNet.payCodeId);
		app.back();
		app.frames(20);

		// a round's end pays the day quest it completes, once
		DayQuest quests = Applet.dayQuest;
		quests.quest[0].Set(7, 0, 1);
		int items = Applet.itemBox.GetHasAllItemCnt();
		int paid = quests.GetSuccessCnt();

		// Called directly with the current score rather than by playing a round out.
		GameMain.gameGostop.EndRound(0, GameMain.gameGostop.m_Player[0].m_VScore);
		assertEquals(2, quests.quest[0].GetSuccess());
		assertEquals(paid + 1, quests.GetSuccessCnt());
		assertTrue(Applet.itemBox.GetHasAllItemCnt() > items);

		// paid once: the record says so and a second round's end does not pay it again
		quests.quest[0].SetSuccess(0);
		assertTrue(Applet.LoadFile(14, 0, 0));
		assertEquals(2, quests.quest[0].GetSuccess());
		// Already paid, so the second round's end adds nothing to the count.
		GameMain.gameGostop.EndRound(0, GameMain.gameGostop.m_Player[0].m_VScore);
		assertEquals(paid + 1, quests.GetSuccessCnt());
		app.frames(1);
	}
}
