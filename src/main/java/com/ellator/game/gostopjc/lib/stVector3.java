/*
 * Holds a three-component vector. The instance and static init methods reset it or set its fields,
 * and copy moves all three fields from one vector into another.
 */
package com.ellator.game.gostopjc.lib;

/**
 * 3D vector, mostly 16.16 fixed point.
 */
public class stVector3 {
	public int x;
	public int y;
	public int z;

	public stVector3() {
	}

	public stVector3(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void init() {
		init(0, 0, 0);
	}

	public void init(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Static reset for callers that hold only a reference; it writes the fields directly.
	 */
	public static void init(stVector3 v) {
		v.x = 0;
		v.y = 0;
		v.z = 0;
	}

	public static void copy(stVector3 dst, stVector3 src) {
		dst.x = src.x;
		dst.y = src.y;
		dst.z = src.z;
	}
}
