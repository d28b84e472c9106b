package com.ellator.game.gostopjc.canvas.data;

import static org.junit.Assert.assertEquals;

import com.ellator.game.gostopjc.AppDriver;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.lib.Graph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The hero page (23) from the lobby's bottom bar: a locked hero's buy popup sends its product to
 * the store, which takes no payment here, so the hero stays locked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeroPageTest {

	@Test
	public void lockedHeroGoesToTheStore() {
		AppDriver app = new AppDriver().launch();
		app.toLobby();
		app.closeLobbyPopups();

		app.tap(Graph.lcd_cw - 293, Graph.lcd_h - 60);
		app.until(23, 30);
		app.frames(35);
		assertEquals(View_HeroPage.STATE_RUN, Applet.heroPage.state);

		// hero slot 0, then "charge" in its popup
		app.tap(Graph.lcd_cw - 170, Graph.lcd_ch + 20);
		app.frames(20);
		assertEquals(View_HeroPage.STATE_BUY_POPUP, Applet.heroPage.state);
		app.tap(Graph.lcd_cw - 150, Graph.lcd_ch + 110);
		app.frames(30);
		// Product 001 reached the store; with no payment, hero 0 stays locked and the popup
		// closes.
		assertEquals("001", Applet.gameNet.payCodeId);
		assertEquals(0, sdata.GetHeroOpenCheck(0));
		assertEquals(View_HeroPage.STATE_RUN, Applet.heroPage.state);
	}
}
