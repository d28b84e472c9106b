package com.ellator.game.gostopjc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellator.game.gostopjc.canvas.data.View_Quest;
import com.ellator.game.gostopjc.data.GameWorks;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.lib.Graph;
import com.google.android.gms.games.PlayGamesStandInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Google Play Games: the player is signed in at the logo screen (2); the bottom button of the
 * quest screen (10) unlocks the achievements the game counts and submits its scores, then shows
 * the Play Games screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayGamesTest {

	final AppDriver app = new AppDriver();
	mainActivity activity;

	/** The quest screen's bottom button on the given tab; returns the Play Games screen shown. */
	String questButton(int tab) {
		// The tab goes through TouchScreen.paramStore before the forced keys 12 and 13 act on it,
		// with frames between them.
		TouchScreen.paramStore = tab;
		Applet.KeyForceApply(12);
		app.frames(10);
		Applet.KeyForceApply(13);
		app.frames(2);
		// Takes the next started activity off the queue, so each call sees only the start its own
		// button made.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PlayGamesStandInActivity.class.getName(), started.intent.getComponent().getClassName());
		// EXTRA_SCREEN names which Play Games screen the button opened.
		return started.intent.getStringExtra(PlayGamesStandInActivity.EXTRA_SCREEN);
	}

	@Test
	public void signInAtLogoThenQuestScreenReportsToPlayGames() {
		activity = app.launch().activity;
		app.frames(2);
		if (Applet.getActiveCanvasId() == 15) {
			app.frames(15);
			app.tap(Graph.lcd_cw + 160, Graph.lcd_h - 70);
			app.tap(Graph.lcd_cw + 160, Graph.lcd_h - 70);
		}
		app.until(1, 30);
		// Not signed in on the age notice. Moving on to the logo (2) is what signs the player in.
		assertFalse(activity.isSignedIn());
		app.frames(40);
		app.tap(Graph.lcd_cw, Graph.lcd_ch);
		app.until(2, 30);
		assertTrue(activity.isSignedIn());

		// wins enough for the first win achievement only, and day quests for the first day one
		def.defaultHeroData.SetWinCnt(GameWorks.workSuccessCount[0]);
		// The day-quest steps start at WORKS_KIND_DAY_QUEST * CHK_STEP_MAXNUM in workSuccessCount.
		Applet.dayQuest.SetSuccessCnt(GameWorks.workSuccessCount[GameWorks.WORKS_KIND_DAY_QUEST * GameWorks.CHK_STEP_MAXNUM]);
		// Goes straight to the quest screen (10), skipping the lobby.
		Applet.changeNextScreenDirect(10, 1, 0, 0);
		app.frames(25);
		assertEquals(10, Applet.getActiveCanvasId());

		assertEquals(PlayGamesStandInActivity.SCREEN_ACHIEVEMENTS, questButton(View_Quest.TAB_ARCHIEVE));
		// PlayGamesStandInActivity keeps what it received in this preferences file, under
		// "achievement:" or "leaderboard:" plus the id string.
		SharedPreferences games = activity.getSharedPreferences("play_games_standin", Context.MODE_PRIVATE);
		assertTrue(games.getBoolean("achievement:" + activity.getString(R.string.achievement_win_1), false));
		// Uses contains, not getBoolean: win_3 must not have been written at all, since its step
		// was not reached.
		assertFalse(games.contains("achievement:" + activity.getString(R.string.achievement_win_3)));
		assertTrue(games.getBoolean("achievement:" + activity.getString(R.string.achievement_day_1), false));

		// Tab 0's button opens the leaderboards and submits the win count as the score.
		assertEquals(PlayGamesStandInActivity.SCREEN_LEADERBOARDS, questButton(0));
		assertEquals(GameWorks.workSuccessCount[0],
				games.getLong("leaderboard:" + activity.getString(R.string.leaderboard_win), -1));
	}
}
