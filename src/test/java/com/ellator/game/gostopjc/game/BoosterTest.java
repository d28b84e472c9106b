package com.ellator.game.gostopjc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellator.game.gostopjc.AppDriver;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.game.gostop.Game_Gostop;
import com.ellator.game.gostopjc.game.gostop.ItemBox;
import com.ellator.game.gostopjc.lib.Graph;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Boosters before a round's deal (41): a player with one of each applies two to the first round;
 * they are used up and give their 3 points and the tripled money; one he no longer owns goes to
 * the shop's booster tab (6); a round with none applied uses none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoosterTest {

	/**
	 * Waits at most 600 frames for the booster screen (41); the assert fails here rather than
	 * letting taps land on a later step. The ten extra frames come before any tap.
	 */
	static void untilBoosters(AppDriver app, Game_Gostop g) {
		for (int i = 0; i < 600 && g.m_CurrentPro != 41; i++)
			app.frames(1);
		assertEquals(41, g.m_CurrentPro);
		app.frames(10);
	}

	static void tapBooster(AppDriver app, int i) {
		// Booster i is centred at (i - 1) * 180 from the middle, so kind 1 sits at the centre, on
		// a row 40 above it.
		app.tap(Graph.lcd_cw + (i - 1) * 180, Graph.lcd_ch - 40);
	}

	@Test
	public void appliedBoostersAreUsedAndShowInTheRound() {
		AppDriver app = new AppDriver().launch();
		app.toLobby();
		app.closeLobbyPopups();
		ItemBox box = Applet.itemBox;
		// One of each kind, so each applied booster's count must fall to exactly 0 once the round
		// is dealt.
		for (int i = 0; i < ItemBox.BOOSTER_KIND_MAXNUM; i++)
			box.SetBoostContents(i, (short) 1);

		app.tap(180, 1000);
		app.until(20, 30);
		app.frames(20);
		// Set before the start tap so the first shuffle is the known one. The finally block puts a
		// plain generator back even if an assert fails.
		MainStageMatchTest.setRandom(MainStageMatchTest.riggedDeal());
		try {
			app.tap(Graph.lcd_cw + 120, Graph.lcd_ch + 170);
			app.until(50, 200);
			Game_Gostop g = GameMain.gameGostop;
			untilBoosters(app, g);

			// score plus and the money multiplier applied, then the deal: a won round at once
			tapBooster(app, ItemBox.BOOSTER_KIND_SCORE_PLUS);
			tapBooster(app, ItemBox.BOOSTER_KIND_MULTY);
			// Two are checked but neither is spent yet; counts only drop once the deal is tapped.
			assertEquals(2, box.CntBoosterCheckAll());

			// the jocbo booster steps through the five sets and back to none
			tapBooster(app, ItemBox.BOOSTER_KIND_JOCBO_SEL);
			assertEquals(ItemBox.JOCBO_SKILL_CHUNG, box.GetBoosterCheck(ItemBox.BOOSTER_KIND_JOCBO_SEL));
			// The first tap already chose a set, so JOCBO_SKILL_MAXNUM taps in all bring it back
			// to unchosen. That is why its count stays 1 after the deal.
			for (int i = 1; i < ItemBox.JOCBO_SKILL_MAXNUM; i++)
				tapBooster(app, ItemBox.BOOSTER_KIND_JOCBO_SEL);
			assertEquals(0, box.GetBoosterCheck(ItemBox.BOOSTER_KIND_JOCBO_SEL));
			// Read before the deal so the tripled payout can be shown to fit in what the opponent
			// held.
			long npcMoney = def.npcData.GetMoney();
			app.tap(Graph.lcd_cw, Graph.lcd_ch + 170);
			assertEquals(0, box.GetBoostContents(ItemBox.BOOSTER_KIND_SCORE_PLUS));
			assertEquals(0, box.GetBoostContents(ItemBox.BOOSTER_KIND_MULTY));
			assertEquals(1, box.GetBoostContents(ItemBox.BOOSTER_KIND_JOCBO_SEL));
			assertEquals(ItemBox.BOOSTER_SCORE_PLUS_SCORE, g.m_Player[0].m_VScore);
			assertEquals(0, g.m_Winner);
			// For example, 3 points at a stake of 100 give 300, and the applied multiplier pays
			// 300 * BOOSTER_MULTY_CNT.
			long money = g.m_TurnScore * g.m_DefMoney;
			assertTrue(npcMoney > money * ItemBox.BOOSTER_MULTY_CNT);
			assertEquals(money * ItemBox.BOOSTER_MULTY_CNT, g.m_TurnMoney);

			// the next round: the multiplier, none left, goes to the shop's booster tab
			untilBoosters(app, g);
			// Its count is 0 now, so the tap opens the shop (6) on the booster tab instead of
			// checking it.
			tapBooster(app, ItemBox.BOOSTER_KIND_MULTY);
			app.until(6, 20);
			assertEquals(SkillBox.CASH_TAP_BOOSTER, Applet.skillBox.clickedCashTab);
			assertEquals(ItemBox.BOOSTER_KIND_MULTY, Applet.GetChiper(5));
			app.frames(20);
			// Back from the shop lands on the board (50) with the booster screen still waiting.
			app.back();
			app.until(50, 40);
			app.frames(10);

			// none applied: the round is dealt (won at once again), without the 3 points, and the
			// jocbo booster stays
			app.tap(Graph.lcd_cw, Graph.lcd_ch + 170);
			// The generator is still rigged, so the second shuffle also deals the winning hand and
			// the round goes straight to its result (4).
			assertEquals(4, g.m_CurrentPro);
			assertEquals(0, g.m_Player[0].m_VScore);
			assertEquals(1, box.GetBoostContents(ItemBox.BOOSTER_KIND_JOCBO_SEL));
		} finally {
			MainStageMatchTest.setRandom(new Random());
		}
	}
}
