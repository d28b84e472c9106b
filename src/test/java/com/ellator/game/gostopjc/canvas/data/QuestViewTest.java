/*
 * Launches the app, goes to the lobby and opens the quest screen from its bottom bar. It then
 * checks which Play Games screen the bottom button asks for through the intent it starts on each
 * tab: the leaderboards on the day-quest tab, then the achievements after switching to the works
 * tab.
 */
package com.ellator.game.gostopjc.canvas.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ellator.game.gostopjc.AppDriver;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.lib.Graph;
import com.google.android.gms.games.PlayGamesStandInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Quests (10) from the lobby's bottom bar: the bottom button shows the leaderboards on the quest
 * tabs and the achievements on the works tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestViewTest {

	@Test
	public void rankAndWorksButtons() {
		AppDriver app = new AppDriver().launch();
		app.toLobby();
		app.closeLobbyPopups();

		app.tap(Graph.lcd_cw + 172, Graph.lcd_h - 60);
		app.until(10, 30);
		app.frames(30);
		assertEquals(View_Quest.TAB_DAY_QUEST, Applet.questView.tab);
		// Clearing the queue of started activities makes getNextStartedActivity below return the
		// intent from this tap, not one left over from launch or the lobby.
		shadowOf(app.activity).clearNextStartedActivities();

		app.tap(Graph.lcd_cw, Graph.lcd_ch + 470);
		Intent shown = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(PlayGamesStandInActivity.SCREEN_LEADERBOARDS, shown.getStringExtra(PlayGamesStandInActivity.EXTRA_SCREEN));

		// The tap near the top right switches to the works tab, so the same bottom button now asks
		// for the achievements screen.
		app.tap(Graph.lcd_cw + 200, Graph.lcd_ch - 470);
		assertEquals(View_Quest.TAB_ARCHIEVE, Applet.questView.tab);
		app.tap(Graph.lcd_cw, Graph.lcd_ch + 470);
		shown = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(PlayGamesStandInActivity.SCREEN_ACHIEVEMENTS, shown.getStringExtra(PlayGamesStandInActivity.EXTRA_SCREEN));
	}
}
