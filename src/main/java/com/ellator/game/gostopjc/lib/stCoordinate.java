package com.ellator.game.gostopjc.lib;

/**
 * Texture coordinate in 16.16 (65536 = the far edge of the image).
 */
public class stCoordinate {
	/**
	 * Example: 32768 is the middle of the image.
	 */
	public int u;
	public int v;

	public static void init(stCoordinate c) {
		c.u = 0;
		c.v = 0;
	}

	public static void copy(stCoordinate dst, stCoordinate src) {
		dst.u = src.u;
		dst.v = src.v;
	}
}
