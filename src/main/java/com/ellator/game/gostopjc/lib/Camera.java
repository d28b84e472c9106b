package com.ellator.game.gostopjc.lib;

/**
 * The global 3D camera. Deformed quads lie in the x/z plane; the matrix takes x to screen x and
 * z to screen y.
 */
public class Camera {
	public stMatrix44 matrix = new stMatrix44();

	public void init() {
		// Each entry set below carries one axis across at the same scale, 1 << 16.
		stMatrix44.init(matrix);
		matrix.mat[0] = 1 << 16;	// x -> x
		matrix.mat[9] = 1 << 16;	// z -> y
		matrix.mat[6] = 1 << 16;	// y -> z
		matrix.mat[15] = 1 << 16;
	}
}
