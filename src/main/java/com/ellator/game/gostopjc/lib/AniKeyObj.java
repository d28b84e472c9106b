package com.ellator.game.gostopjc.lib;

/**
 * Base of the full key objects (kinds 22 to 37): rotation, scale, visibility and pixel
 * operation, each with its key list. aniCalcBit says which attributes come from key lists.
 */
public class AniKeyObj extends AniKeyObj_Base
{
	short	rotate;
	short	scale_x;
	short	scale_y;
	byte	visible;
	byte	pixelop_kind;
	byte	pixelop_value;
	int		pixelop_color;
	byte	res_kind;
	/**
	 * A short, so at most 16 attributes can be marked as driven by the key lists below.
	 */
	short	aniCalcBit;

	AniList_Pos		list_pos;
	AniList_Pos		list_scale;
	AniList_Scalar	list_rotate;
	AniList_Scalar	list_visible;
	AniList_Scalar	list_pixelOp_kind;
	AniList_Scalar	list_pixelOp_value;
	AniList_Scalar	list_pixelOp_color;
	AniList_Scalar	list_anchor_x;
	AniList_Scalar	list_anchor_y;
}
