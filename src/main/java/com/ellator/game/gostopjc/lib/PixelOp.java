package com.ellator.game.gostopjc.lib;

/**
 * How a draw call blends its pixels: kind selects the operation (0 none, 1 alpha with value as
 * the alpha, 4 colour add, ...), value is its strength and color an ARGB colour.
 */
public class PixelOp {
	public int kind;
	public int value;
	public long color;

	/**
	 * Overwrites all three fields of op in one call; op must not be null.
	 */
	public static void set(PixelOp op, int kind, int value, long color) {
		op.kind = kind;
		op.value = value;
		op.color = color;
	}
}
