package com.ellator.game.gostopjc.lib;

/**
 * Sub-images as in ImgData plus views: 4 shorts each, x, y, width and height of the view inside
 * the sub-image. The image index of a draw call picks the view.
 */
public class ImgDataPack extends ImgData {
	public short[] partData;

	public ImgDataPack(int viewNum) {
		// Four shorts per view: 3 views give 12 entries.
		partData = new short[viewNum << 2];
	}
}
