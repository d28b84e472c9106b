package com.ellator.game.gostopjc.lib;

/**
 * 4x4 matrix in 16.16, row-major (index 12..14 is the translation).
 */
public class stMatrix44 {
	public int[] mat = new int[16];

	/**
	 * Clears every element to 0.
	 */
	public static void init(stMatrix44 m) {
		for (int i = 0; i < 16; i++)
			m.mat[i] = 0;
	}

	public static void copy(stMatrix44 dst, stMatrix44 src) {
		// Writes into dst's existing array, so anything holding dst.mat sees the new values.
		System.arraycopy(src.mat, 0, dst.mat, 0, 16);
	}
}
