package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 15, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Rect_Simp extends AniKeyObj_Simp
{
	byte	rect_kind;
	short	scale_x;
	short	scale_y;
	byte	pixelop_kind;
	byte	pixelop_value;
	int	pixelop_color;
	int	pos_z;
	/**
	 * list_scale is a position list, so x scale and y scale are keyed together as one pair.
	 */
	AniList_Pos	list_scale;
	AniList_Scalar	list_pixelOp_kind;
	AniList_Scalar	list_pixelOp_value;
	AniList_Scalar	list_pixelOp_color;

	public AniKeyObj_Rect_Simp()
	{
		obj_kind	=	15;
	}
}
