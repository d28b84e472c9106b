package com.ellator.game.gostopjc.lib;

/**
 * A deformation request for ClbMath.VertexDeform_*: scales in percent, angles in degrees,
 * the anchor and flip code of the quad, and deform = 1 to apply it once.
 */
public class Deform_RSP {
	public int shear_x;
	public int shear_y;
	public int perspect_h;
	public int perspect_v;
	public int rotate;
	public int scale_x;
	public int scale_y;
	public int deform;
	public short anchor_x;
	public short anchor_y;
	public byte flip;

	public Deform_RSP() {
		init();
	}

	public void init() {
		shear_x = 0;
		shear_y = 0;
		perspect_h = 0;
		perspect_v = 0;
		rotate = 0;
		// 100 is the identity scale, so after init the request leaves the quad unchanged, and
		// deform 0 means it is not applied.
		scale_x = 100;
		scale_y = 100;
		deform = 0;
		anchor_x = 0;
		anchor_y = 0;
		flip = 0;
	}
}
