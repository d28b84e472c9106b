package com.ellator.game.gostopjc.lib;

/**
 * 2D vector (pixels, or 16.16 fixed point where the caller says so).
 */
public class stVector2 {
	public int x;
	public int y;

	public void init() {
		x = 0;
		y = 0;
	}

	public void copy(stVector2 src) {
		x = src.x;
		y = src.y;
	}

	/**
	 * Resets both components to 0; v must not be null.
	 */
	public static void init(stVector2 v) {
		v.init();
	}
}
