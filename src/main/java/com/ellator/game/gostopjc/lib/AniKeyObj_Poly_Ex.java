/*
 * Key object of kind 31, set in its constructor: a polygon with a second pixel operation, flip,
 * shear and perspective, each with its own key list beside the inherited AniKeyObj attributes.
 */
package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 31, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Poly_Ex extends AniKeyObj
{
	byte	vertex_num;
	short[]	vertex;
	int	pos_z;
	byte	pixel2_kind;
	byte	pixel2_value;
	int	pixel2_color;
	AniList_Scalar	list_zPos;
	AniList_Pos[]	list_vertex;
	byte	flip;
	short	shear_x;
	short	shear_y;
	short	perspect_h;
	short	perspect_v;
	AniList_Scalar	list_flip;
	AniList_Scalar	list_shear_x;
	AniList_Scalar	list_shear_y;
	AniList_Scalar	list_perspect_h;
	AniList_Scalar	list_perspect_v;
	AniList_Scalar	list_pixel2_kind;
	AniList_Scalar	list_pixel2_value;
	AniList_Scalar	list_pixel2_color;

	public AniKeyObj_Poly_Ex()
	{
		obj_kind	=	31;
		// Eight shorts fit four x,y pairs, one for each of the four list_vertex slots.
		vertex	=	new short[8];
		list_vertex	=	new AniList_Pos[4];
	}
}
