package com.ellator.game.gostopjc.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellator.game.gostopjc.AppDriver;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.lib.ClbSound;
import com.ellator.game.gostopjc.lib.Graph;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Options (7) from the lobby's bottom bar: sound and vibration off, the fast speed (a shorter
 * frame time), the rating card (key 0), the save popup (40, kind 9); closing saves the options.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsTest {

	/** The speed is a static the next test's start would save as its default: back to normal. */
	@After
	public void normalSpeed() {
		Applet.refreshIndex = 0;
	}

	@Test
	public void togglesSpeedSavePopupAndSave() {
		AppDriver app = new AppDriver().launch();
		app.toLobby();
		app.closeLobbyPopups();

		app.tap(Graph.lcd_cw - 59, Graph.lcd_h - 60);
		app.until(7, 30);
		app.frames(15);
		int cw = Graph.lcd_cw, ch = Graph.lcd_ch;

		// One tap turns sound and voice off together; the volumes start nonzero.
		app.tap(cw + 190, ch - 360);
		assertEquals(0, Applet.soundVolume);
		assertEquals(0, Applet.voiceVolume);
		app.tap(cw + 190, ch - 160);
		assertEquals(0, ClbSound.getVibration());
		// Speed index 1 is the fast speed, with a frame time of 25.
		app.tap(cw + 230, ch - 30);
		assertEquals(1, Applet.refreshIndex);
		assertEquals(25, Applet.refreshTime);

		// the rating button (key 0) opens the card; a tap or the back key closes it
		app.tap(cw, ch + 100);
		// Every other tap on the same spot closes the card again.
		assertEquals(1, Canvas_Menu.ratingPopupOpen);
		app.tap(cw, ch + 100);
		assertEquals(0, Canvas_Menu.ratingPopupOpen);
		app.tap(cw, ch + 100);
		assertEquals(1, Canvas_Menu.ratingPopupOpen);
		app.back();
		assertEquals(0, Canvas_Menu.ratingPopupOpen);
		assertEquals(7, Applet.getActiveCanvasId());

		// save: the yes/no popup of kind 9
		app.tap(cw - 205, ch + 210);
		assertEquals(40, Applet.getActiveCanvasId());
		assertEquals(9, ((Canvas_Popup) Applet.getActiveCanvasPtr()).warnKind);
		// Back answers the save question and returns to options, not to the lobby.
		app.back();
		app.until(7, 30);

		// closing saves the options record
		app.back();
		app.until(4, 40);
		// Spoiled in memory first, so the assertions pass only if record 0 holds the saved values.
		Applet.soundVolume = 5;
		Applet.refreshIndex = 0;
		assertTrue(Applet.LoadFile(0, 0, 0));
		assertEquals(0, Applet.soundVolume);
		assertEquals(1, Applet.refreshIndex);
	}
}
