package com.ellator.game.gostopjc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellator.game.gostopjc.AppDriver;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.canvas.data.View_GameResult;
import com.ellator.game.gostopjc.data.CharacterControl;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.game.gostop.Game_Gostop;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A whole main-stage match from the lobby: prepare (20), the board (50) driven through GameMain
 * with the player's taps until the opponent is out of money, the result screen (21) with its
 * stars, the saved progress, and the next stage opened back in the lobby (4).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainStageMatchTest {

	/** The player's side of the board: a hand card, the first pile, stop, pee; the round result and the boosters' start. */
	static void playerMove(AppDriver app) {
		Game_Gostop g = GameMain.gameGostop;
		// Paused or any other state: only let a frame pass.
		if (GameMain.gameState != GameMain.GAME_STATE_RUN) {
			app.frames(1);
			return;
		}
		// The round result: a tap at the centre moves on.
		if (g.m_CurrentPro == 4) {
			app.tap(Graph.lcd_cw, Graph.lcd_ch);
			return;
		}
		if (g.m_CurrentPro == 41) { // the boosters, as the lobby's starter items give them: none applied
			app.tap(Graph.lcd_cw, Graph.lcd_ch + 170);
			return;
		}
		// Acts only in play (3) on the player's own turn.
		if (g.m_CurrentPro != 3 || g.m_CurPlayer != 0) {
			app.frames(1);
			return;
		}
		switch (g.m_PlayState) {
		case Game_Gostop.PS_USER:
			for (int i = 0; i < 10; i++)
				if (g.m_Player[0].m_MyCard[i] != 100) {
					app.tap(g.m_ClickCard[i].x, g.m_ClickCard[i].y);
					return;
				}
			// No card in hand: falls through to a single frame.
			break;
		case Game_Gostop.PS_CHOOSE:
			app.tap(Graph.lcd_cw - 100, Graph.lcd_ch);
			return;
		case Game_Gostop.PS_GOSTOP:
			// The right button, stop, so each winning round ends at once.
			app.tap(Graph.lcd_cw + 130, Graph.lcd_ch);
			return;
		case Game_Gostop.PS_NINE:
			app.tap(Graph.lcd_cw - 130, Graph.lcd_ch);
			return;
		}
		app.frames(1);
	}

	/**
	 * A known shuffle: each of its draws takes the top of its range, so the deck stays in order
	 * and the hero, who leads the first round, holds all four cards of January and of February;
	 * every other draw is random.
	 */
	static Random riggedDeal() {
		return new Random() {
			int shuffle;

			@Override
			public int nextInt(int bound) {
				// A draw over the whole deck starts a shuffle and resets the counter, so every new
				// shuffle is rigged again. With M cards, bound M returns M - 1, bound M - 1
				// returns M - 2, and so on down to bound 2 returning 1. Draws with other bounds
				// stay random and do not move the counter.
				if (bound == Game_Gostop.DECK_MAXNUM)
					shuffle = bound - 1;
				if (shuffle > 0 && bound == shuffle + 1) {
					shuffle--;
					return bound - 1;
				}
				return super.nextInt(bound);
			}
		};
	}

	static void setRandom(Random r) {
		try {
			// The generator is a private static of ClbUtil, so the field name here must match it.
			Field f = ClbUtil.class.getDeclaredField("random");
			f.setAccessible(true);
			f.set(null, r);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test rather than letting it play an unrigged deal.
			throw new AssertionError(e);
		}
	}

	@Test
	public void winLeadsToResultAndSavesProgress() {
		AppDriver app = new AppDriver().launch();
		app.toLobby();
		app.closeLobbyPopups();
		assertEquals(0, sdata.GetMainProc());

		app.tap(180, 1000);
		app.until(20, 30);
		app.frames(20);

		setRandom(riggedDeal());
		try {
			app.tap(Graph.lcd_cw + 120, Graph.lcd_ch + 170);
			app.until(50, 200);
			int frames = 0;
			// Capped at 3000 moves so a match that never ends falls through to the failing wait
			// for the result screen.
			while (Applet.getActiveCanvasId() == 50 && frames++ < 3000)
				playerMove(app);
		} finally {
			setRandom(new Random());
		}
		app.until(21, 60);

		// the opponent is out of money: the next stage is open; the stars by rounds are shown,
		// the 3-star reward lands, and the record is saved
		assertTrue(def.npcData.GetMoney() <= 0);
		assertEquals(1, sdata.GetMainProc());
		int rounds = def.npcData.GetRound();
		int stars = def.GetMainStarCntByRound(0, rounds);
		assertEquals(3, stars);
		int items = Applet.itemBox.GetItemContents(def.mainjcComp_3star[1]);
		// The 3-star reward is counted only after the result screen reaches STATE_RUN.
		for (int i = 0; i < 600 && Applet.gameResult.runState != View_GameResult.STATE_RUN; i++)
			app.frames(1);
		assertEquals(View_GameResult.STATE_RUN, Applet.gameResult.runState);
		assertEquals(items + def.mainjcComp_3star[2], Applet.itemBox.GetItemContents(def.mainjcComp_3star[1]));
		assertEquals(stars, sdata.GetStarMain(0));
		assertEquals(rounds, sdata.GetRoundMain(0));
		// Cleared in memory, then reloaded from slot 11: stage and stars must come from the save.
		sdata.SetMainProc(0);
		sdata.SetStarMain(0, (byte) 0);
		assertTrue(Applet.LoadFile(11, 0, 0));
		assertEquals(1, sdata.GetMainProc());
		assertEquals(stars, sdata.GetStarMain(0));

		// OK goes back to the lobby, whose cursor moves to the opened stage
		app.tap(Graph.lcd_cw, Graph.lcd_ch + 350);
		app.until(4, 60);
		assertEquals(1, sdata.GetCurStageMain());

		// a character's line on the stage map leaves text at font 3 for what is drawn after it
		CharacterControl ment = new CharacterControl();
		ment.mentStr = "네";
		ment.mentTick = ment.mentTickMax = 20;
		ment.DrawMentDirectFitFrame(Graph.lcd_cw, Graph.lcd_ch, 90, 2, -30, 1, 0, 1, 1);
		// The font index is static, so later drawing inherits whatever the line left there.
		assertEquals(3, ClbTextData.useFontIndex);
	}
}
