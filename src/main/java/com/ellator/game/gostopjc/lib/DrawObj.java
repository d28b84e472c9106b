package com.ellator.game.gostopjc.lib;

/**
 * An object a script canvas loads and draws: objKind 0 animation (DrawObj_Obj), 1 character
 * (DrawObj_Cha), 2 image (DrawObj_Img), 3 text (DrawObj_Txt), 4 effect (DrawObj_Eff).
 * Scales are percentages; pixel_* is the object's own pixel operation.
 */
public abstract class DrawObj
{
	public byte	objKind;
	public short	x;
	public short	y;
	public short	z;
	public short	scale_x	=	100;
	public short	scale_y	=	100;
	public byte	visible	=	1;
	public byte	pixel_kind;
	public byte	pixel_value;
	public int	pixel_color;

	/**
	 * One op shared by every DrawObj. getPixelOp overwrites it on each call, so the op it returns
	 * holds only until the next object paints.
	 */
	static PixelOp	ownPixelOp	=	new PixelOp();

	/** Draws the object at (px, py) with op, or with its own pixel operation when op has none. */
	public abstract void paint_xy(int px, int py, PixelOp op);

	/** Advances the object one frame. */
	public void Update()
	{
	}

	/** Releases the resources the object loaded into hashList. */
	public void FreeData(ClbHash hashList)
	{
	}

	/** Draws the object where it stands. */
	public void paint()
	{
		paint_xy(x, y, null);
	}

	PixelOp getPixelOp(PixelOp op)
	{
		// A kind-0 op counts as no op, so a caller's plain op never overrides the object's own
		// pixel settings.
		if (op != null && op.kind != 0)
			return op;
		PixelOp.set(ownPixelOp, pixel_kind, pixel_value, pixel_color);
		return ownPixelOp;
	}
}
