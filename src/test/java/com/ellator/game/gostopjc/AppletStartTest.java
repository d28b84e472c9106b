package com.ellator.game.gostopjc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.ellator.game.gostopjc.lib.Graph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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

	mainActivity activity;

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			Applet.RefreshCB();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs frames until screen id is active; fails after max frames. */
	void framesUntil(int id, int max) {
		for (int i = 0; i < max && Applet.getActiveCanvasId() != id; i++)
			frames(1);
		assertEquals(id, Applet.getActiveCanvasId());
	}

	/** A tap at game coordinates, sent to the activity in device pixels of the game view. */
	void tap(int gx, int gy) {
		int w = mainActivity.app.getWidth();
		int h = mainActivity.app.getHeight();
		float x = w > 0 ? gx * (float) w / Graph.lcd_w : gx;
		float y = h > 0 ? gy * (float) h / Graph.lcd_h : gy;
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0);
		activity.onTouchEvent(down);
		activity.onTouchEvent(up);
		down.recycle();
		up.recycle();
		frames(8);
	}

	@Test
	public void launchToLobby() {
		ActivityController<mainActivity> controller = Robolectric.buildActivity(mainActivity.class).setup();
		activity = controller.get();

		framesUntil(15, 5);
		frames(15);

		// terms: the confirm button first checks both boxes, the second tap accepts
		tap(Graph.lcd_cw + 160, Graph.lcd_h - 70);
		assertEquals(15, Applet.getActiveCanvasId());
		tap(Graph.lcd_cw + 160, Graph.lcd_h - 70);
		framesUntil(1, 30);
		assertEquals(2, Applet.cData[15]);

		// the acceptance is saved: the next start opens on screen 1
		Applet.cData[15] = 0;
		assertTrue(Applet.LoadFile(2, 0, 0));
		assertEquals(2, Applet.cData[15]);

		frames(40);
		tap(Graph.lcd_cw, Graph.lcd_ch);
		framesUntil(2, 30);
		framesUntil(3, 150);
		frames(70);
		tap(Graph.lcd_cw, Graph.lcd_ch);
		framesUntil(4, 40);

		frames(20);
		assertTrue(Applet.tick > 0);
		controller.pause().stop();
	}
}
