package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 5, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Line_Base extends AniKeyObj_Base
{
	short	sx;
	short	sy;
	short	ex;
	short	ey;
	byte	pixelop_kind;
	byte	pixelop_value;
	int	pixelop_color;
	/**
	 * Endpoints, pixel operation and depth are fixed, and there are no key lists here.
	 */
	int	pos_z;

	public AniKeyObj_Line_Base()
	{
		obj_kind	=	5;
	}
}
