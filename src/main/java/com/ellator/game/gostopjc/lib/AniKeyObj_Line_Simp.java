package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 17, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Line_Simp extends AniKeyObj_Simp
{
	short	sx;
	short	sy;
	short	ex;
	short	ey;
	byte	pixelop_kind;
	byte	pixelop_value;
	int	pixelop_color;
	int	pos_z;
	/**
	 * Only the two endpoints have key lists, and pixel operation and depth stay fixed.
	 */
	AniList_Pos	list_point_1;
	AniList_Pos	list_point_2;

	public AniKeyObj_Line_Simp()
	{
		obj_kind	=	17;
	}
}
