package com.ellator.game.gostopjc.lib;

import android.graphics.Bitmap;

/**
 * Decoded sub-images; the palette index of a draw call picks one. Entries the load mask skipped
 * stay null.
 */
public class ImgData extends myImage {
	public Bitmap[] imgs;
	public byte imgCnt;
}
