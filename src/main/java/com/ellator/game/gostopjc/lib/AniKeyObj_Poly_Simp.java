package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 16, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Poly_Simp extends AniKeyObj_Simp
{
	byte	poly_kind;
	byte	vertex_num;
	short[]	vertex;
	byte	pixelop_kind;
	byte	pixelop_value;
	int	pixelop_color;
	int	pos_z;
	AniList_Scalar	list_pixelOp_kind;
	AniList_Scalar	list_pixelOp_value;
	AniList_Scalar	list_pixelOp_color;
	AniList_Pos[]	list_vertex;

	public AniKeyObj_Poly_Simp()
	{
		obj_kind	=	16;
		// Four x,y pairs with one key list per vertex, so vertex_num must not exceed 4. The pixel
		// operation fields also have key lists.
		vertex	=	new short[8];
		list_vertex	=	new AniList_Pos[4];
	}
}
