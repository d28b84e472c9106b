package com.ellator.game.gostopjc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ellator.game.gostopjc.lib.Graph;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the app as a player does for the screen tests: frames, taps in game units sent to the
 * activity's own onTouchEvent, the back key, and the start from launch to the lobby.
 */
public class AppDriver {

	public ActivityController<mainActivity> controller;
	public mainActivity activity;

	public AppDriver launch() {
		controller = Robolectric.buildActivity(mainActivity.class).setup();
		activity = controller.get();
		return this;
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			Applet.RefreshCB();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs frames until screen id is on top; fails after max frames. */
	public void until(int id, int max) {
		// The screen is checked before each frame, so an id already on top costs no frames.
		for (int i = 0; i < max && Applet.getActiveCanvasId() != id; i++)
			frames(1);
		assertEquals(id, Applet.getActiveCanvasId());
	}

	/** Runs frames until the condition holds, giving the network thread real time; fails after 10 s. */
	public void until(BooleanSupplier done) throws InterruptedException {
		// Wall-clock deadline, because the network thread runs outside the looper and needs real
		// time.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			frames(1);
			// The sleep gives the network thread time to make progress between frames.
			Thread.sleep(20);
		}
	}

	/** A tap at game coordinates, then 8 frames (a press blocks the next one for 5). */
	public void tap(int gx, int gy) {
		int w = mainActivity.app.getWidth();
		int h = mainActivity.app.getHeight();
		// Game units are scaled to view pixels, e.g. gx 100 on a 720 px view with lcd_w 480 gives
		// x 150. Before layout the width is 0 and the value is sent unchanged.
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

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(8);
	}

	/** Terms (when shown), age notice, logo, title: the player's taps up to the lobby (4). */
	public void toLobby() {
		frames(1);
		// The terms screen appears only while the terms are unaccepted. The first tap checks both
		// boxes and the second accepts them.
		if (Applet.getActiveCanvasId() == 15) {
			frames(15);
			tap(Graph.lcd_cw + 160, Graph.lcd_h - 70);
			tap(Graph.lcd_cw + 160, Graph.lcd_h - 70);
		}
		until(1, 30);
		frames(35);
		tap(Graph.lcd_cw, Graph.lcd_ch);
		until(3, 150);
		frames(72);
		tap(Graph.lcd_cw, Graph.lcd_ch);
		// Allows up to 60 frames for the title to leave. The lobby itself is asserted later, by
		// closeLobbyPopups.
		for (int i = 0; i < 60 && Applet.getActiveCanvasId() == 3; i++)
			frames(1);
		frames(15);
	}

	/** Closes the popups the lobby opens on entry (refill at no money, starter items). */
	public void closeLobbyPopups() {
		frames(20);
		// At most 8 back presses, 25 frames apart, one for each popup. The loop stops as soon as
		// the lobby (4) is on top.
		for (int i = 0; i < 8 && Applet.getActiveCanvasId() != 4; i++) {
			back();
			frames(25);
		}
		assertEquals(4, Applet.getActiveCanvasId());
		frames(10);
	}
}
