package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 12, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_ViewRes_Simp_Clip extends AniKeyObj_Simp
{
	byte	img_index;
	byte	pal_index;
	byte	flip;
	byte	action_index;
	short	partImg_index;
	int	pos_z;
	byte	alpha_index;
	byte	pixel_kind;
	byte	pixel_value;
	int	pixel_color;
	AniList_Scalar	list_pixelOp_kind;
	AniList_Scalar	list_pixelOp_value;
	AniList_Scalar	list_pixelOp_color;
	/**
	 * This kind is AniKeyObj_ViewRes_Simp plus a fixed clip rectangle with no key list.
	 */
	short	clip_x;
	short	clip_y;
	short	clip_width;
	short	clip_height;

	public AniKeyObj_ViewRes_Simp_Clip()
	{
		obj_kind	=	12;
	}
}
