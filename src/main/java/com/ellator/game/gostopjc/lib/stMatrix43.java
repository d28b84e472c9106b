package com.ellator.game.gostopjc.lib;

/**
 * 4x3 matrix in 16.16, row-major: rows 0..2 are the basis, row 3 (index 9..11) the translation.
 */
public class stMatrix43 {
	public int[] mat = new int[12];

	public static void copy(stMatrix43 dst, stMatrix43 src) {
		// Copies all 12 elements into dst's existing array; both arrays need 12 slots.
		System.arraycopy(src.mat, 0, dst.mat, 0, 12);
	}
}
