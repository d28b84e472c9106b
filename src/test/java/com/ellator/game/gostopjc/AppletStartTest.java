package com.ellator.game.gostopjc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellator.game.gostopjc.lib.Graph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * One run of the game from launch to the lobby: terms (15), age notice (1), logo (2), title (3)
 * and the lobby (4), driven by frames and taps as mainActivity receives them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppletStartTest {

	final AppDriver app = new AppDriver();

	@Test
	public void launchToLobby() {
		Applet.cData[15] = 0; // a first start: an earlier test may have left the terms accepted
		app.launch();

		// The terms screen must come up within 5 frames of launch.
		app.until(15, 5);
		app.frames(15);

		// terms: the confirm button first checks both boxes, the second tap accepts
		app.tap(Graph.lcd_cw + 160, Graph.lcd_h - 70);
		assertEquals(15, Applet.getActiveCanvasId());
		app.tap(Graph.lcd_cw + 160, Graph.lcd_h - 70);
		app.until(1, 30);
		assertEquals(2, Applet.cData[15]);

		// the acceptance is saved: the next start opens on screen 1
		Applet.cData[15] = 0;
		// LoadFile(2, ...) restores cData[15] from storage. Reading 2 again shows the acceptance
		// was written, not just kept in memory.
		assertTrue(Applet.LoadFile(2, 0, 0));
		assertEquals(2, Applet.cData[15]);

		app.frames(40);
		app.tap(Graph.lcd_cw, Graph.lcd_ch);
		// The tap on the age notice leads to the logo, then the title within 150 frames.
		app.until(2, 30);
		app.until(3, 150);
		app.frames(70);
		app.tap(Graph.lcd_cw, Graph.lcd_ch);
		app.until(4, 40);

		app.frames(20);
		assertTrue(Applet.tick > 0);
		app.controller.pause().stop();
	}
}
