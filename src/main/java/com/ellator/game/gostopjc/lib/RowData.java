package com.ellator.game.gostopjc.lib;

/**
 * Palettised pixels: data_mid holds width*height palette indices, row by row. alphaCh_mid2[k]
 * holds one alpha value (0..255) per pixel. A RowData inside a RowDataPack has no palettes of its
 * own.
 */
public class RowData extends myImage {
	public byte palCount;
	/**
	 * Leave unset in a RowData inside a RowDataPack; draw it with the pack's palettes.
	 */
	public PaletteCvt[] palCvt_mid2;
	public short pitch;
	public short[] data_mid;
	public byte alphaCount;
	public short[][] alphaCh_mid2;
}
