package com.ellator.game.gostopjc.lib;

/**
 * One corner of a quad on the screen, in pixels.
 */
public class stScreenVertex {
	/**
	 * Whole pixels, not 16.16 fixed point.
	 */
	public int x;
	public int y;
}
