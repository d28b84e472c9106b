package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 3, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Rect_Base extends AniKeyObj_Base
{
	byte	rect_kind;
	/**
	 * The scale values are shorts, so each must lie within -32768 to 32767.
	 */
	short	scale_x;
	short	scale_y;
	byte	pixelop_kind;
	byte	pixelop_value;
	int	pixelop_color;
	int	pos_z;

	public AniKeyObj_Rect_Base()
	{
		obj_kind	=	3;
	}
}
