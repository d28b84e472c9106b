/*
 * Walks a launched app into the lobby with AppDriver taps and frame steps and checks which popup
 * kind sits on the active canvas, then the hero's money and items once it is dismissed. The ok
 * helper presses the popup's first button and waits for the lobby; enterLobby makes a fresh
 * arrival so the lobby decides again which popup to show. Each test relies on its own order of
 * arrivals: the refill comes first, the starter items on the next arrival, and nothing on the one
 * after.
 */
package com.ellator.game.gostopjc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellator.game.gostopjc.AppDriver;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.canvas.Canvas_Popup;
import com.ellator.game.gostopjc.data.def;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The lobby's popups: the free refill (41, kind 8) on arriving with no money, the starter items
 * (41, kind 12) on the next arrival, only once; the refill never lowers a positive balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamePopupTest {

	/** Taps the popup's OK button where the popup placed it. */
	static void ok(AppDriver app) {
		// The tap reads mButton[0] as the popup placed it, so frames run first to let the popup
		// set its buttons.
		app.frames(12);
		app.tap(TouchScreen.mButton[0].x, TouchScreen.mButton[0].y);
		// Dismissing the popup must bring back canvas 4, the lobby, before the test goes on.
		app.until(4, 30);
		app.frames(5);
	}

	static void enterLobby(AppDriver app) {
		// Posting the change to 4 again stands in for a new arrival, so the lobby's arrival checks
		// run once more.
		Applet.postScreenChange(4, 0, 1, 0);
		app.frames(40);
	}

	@Test
	public void refillThenStarterItemsOnce() {
		AppDriver app = new AppDriver().launch();
		app.toLobby();
		assertEquals(41, Applet.getActiveCanvasId());
		assertEquals(8, ((Canvas_Popup) Applet.getActiveCanvasPtr()).warnKind);
		ok(app);
		assertEquals(5000000L, def.defaultHeroData.GetMoney());
		// Zeroing the money in memory and then loading file 3 shows that the 5000000 refill was
		// written to the saved record and not only held in memory.
		def.defaultHeroData.SetMoney(0);
		assertTrue(Applet.LoadFile(3, 0, 0));
		assertEquals(5000000L, def.defaultHeroData.GetMoney());

		enterLobby(app);
		assertEquals(41, Applet.getActiveCanvasId());
		assertEquals(12, ((Canvas_Popup) Applet.getActiveCanvasPtr()).warnKind);
		// The starter popup has already granted its contents: one of item 0 and two replays.
		assertEquals(1, Applet.itemBox.GetItemContents(0));
		assertEquals(2, Applet.itemBox.GetReplayCnt());
		ok(app);

		// On the third arrival no popup is raised and the lobby itself (4) stays active.
		enterLobby(app);
		assertEquals(4, Applet.getActiveCanvasId());
	}

	@Test
	public void refillOnlyAtZeroOrLess() {
		AppDriver app = new AppDriver().launch();
		app.toLobby();
		ok(app);
		def.defaultHeroData.SetMoney(100);
		// Kind 8 is forced directly here, so the refill is tested on its own against a positive
		// balance of 100, which must come through unchanged.
		Applet.changeNextScreenDirect(41, 1, 0, 8);
		ok(app);
		assertEquals(100L, def.defaultHeroData.GetMoney());

		// A negative balance counts as empty: -50 is replaced by the full 5000000.
		def.defaultHeroData.SetMoney(-50);
		Applet.changeNextScreenDirect(41, 1, 0, 8);
		ok(app);
		assertEquals(5000000L, def.defaultHeroData.GetMoney());
	}
}
