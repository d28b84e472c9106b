package com.ellator.game.gostopjc.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ellator.game.gostopjc.AppDriver;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.lib.Graph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The prepare screen (20) of a main stage: the incident story (24) and its web link, the star
 * rewards (25), a poke at the opponent, back to the lobby, and the start into play (50).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrepareGameTest {

	@Test
	public void storyStarsPokeBackAndStart() {
		AppDriver app = new AppDriver().launch();
		app.toLobby();
		app.closeLobbyPopups();
		// The current stage on the lobby's ground floor, as in the lobby test.
		app.tap(180, 1000);
		app.until(20, 30);
		app.frames(20);
		int cw = Graph.lcd_cw, ch = Graph.lcd_ch;

		// the incident story, whose link opens the browser
		app.tap(cw - 65, ch + 12);
		app.until(24, 30);
		app.frames(20);
		assertEquals(def.MAINJC_INCIDENT_NAME[0], Applet.jcIncidentView.incidentName);
		app.tap(cw - 200, ch + 280);
		// The link starts an ACTION_VIEW intent; the recorded intent is checked instead of a
		// browser.
		Intent web = shadowOf(app.activity).getNextStartedActivity();
		assertNotNull(web);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://example.org/gostop/case/1", web.getDataString());
		app.back();
		app.until(20, 40);
		app.frames(10);

		// the star rewards
		app.tap(cw - 55, ch + 220);
		app.until(25, 30);
		app.frames(20);
		app.back();
		app.until(20, 40);
		app.frames(10);

		// a poke at the opponent
		int hits = def.characterBig[def.curNpcKind].charControl.damageCnt;
		app.tap(cw - 160, ch + 20);
		assertEquals(hits + 1, def.characterBig[def.curNpcKind].charControl.damageCnt);

		// back to the lobby, then in again and start
		app.tap(cw + 290, ch + 260);
		app.until(4, 40);
		app.frames(20);
		app.tap(180, 1000);
		app.until(20, 30);
		app.frames(20);
		app.tap(cw + 120, ch + 170);
		// Loading into play takes many frames, hence the long wait.
		app.until(50, 200);
		// Play mode 0 is the main-stage game.
		assertEquals(0, Applet.playMode);
	}
}
