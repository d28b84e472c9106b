package com.ellator.game.gostopjc.lib;

/**
 * One palette: colorNum ARGB colours.
 */
public class PaletteCvt {
	/**
	 * Only the first colorNum entries are colours of this palette.
	 */
	public int[] data_memid;
	public short colorNum;
}
