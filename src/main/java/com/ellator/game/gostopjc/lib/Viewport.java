package com.ellator.game.gostopjc.lib;

/**
 * Projection factors for ClbMath.PROJECT_HORZ/VIRT: the focal length in pixels (16.16) for
 * ClbMath.FIELD_OF_VIEW across the view width.
 */
public class Viewport {
	public int view_hdf;
	public int view_vdf;

	public void init(int view_width, int view_height) {
		double focal = (view_width / 2.0) / Math.tan(Math.toRadians(ClbMath.FIELD_OF_VIEW / 2.0));
		// Example: if FIELD_OF_VIEW were 90, a width of 240 gives a focal length of 120, stored as
		// 7864320.
		view_hdf = (int) (focal * 65536);
		// Both factors are taken from the width, so pixels keep the same scale on both axes.
		view_vdf = view_hdf;
	}
}
