/*
 * Holds the fields of AniKeyObj_ViewRes_Ex in the same order, followed by a clip rectangle and two
 * position key lists.
 */
package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 27, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_ViewRes_Ex_Clip extends AniKeyObj
{
	byte	img_index;
	byte	pal_index;
	byte	flip;
	byte	action_index;
	short	partImg_index;
	int	pos_z;
	byte	alpha_index;
	AniList_Scalar	list_zPos;
	AniList_Scalar	list_actionIndex;
	short	shear_x;
	short	shear_y;
	short	perspect_h;
	short	perspect_v;
	AniList_Scalar	list_flip;
	AniList_Scalar	list_shear_x;
	AniList_Scalar	list_shear_y;
	AniList_Scalar	list_perspect_h;
	AniList_Scalar	list_perspect_v;
	AniList_Scalar	list_imgIndex;
	AniList_Scalar	list_imgPartIndex;
	AniList_Scalar	list_paletteIndex;
	AniList_Scalar	list_alphaIndex;
	/**
	 * Each AniList_Pos key holds an (x, y) pair, so two position lists are enough for the four
	 * clip values below.
	 */
	short	clip_x;
	short	clip_y;
	short	clip_width;
	short	clip_height;
	AniList_Pos	list_clip_xy;
	AniList_Pos	list_clip_wh;

	public AniKeyObj_ViewRes_Ex_Clip()
	{
		// Only obj_kind is set; the clip values and all key lists stay 0 or null until filled in.
		obj_kind	=	27;
	}
}
