package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 30, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Poly extends AniKeyObj
{
	byte	vertex_num;
	short[]	vertex;
	int	pos_z;
	byte	pixel2_kind;
	byte	pixel2_value;
	int	pixel2_color;
	AniList_Scalar	list_zPos;
	AniList_Pos[]	list_vertex;

	public AniKeyObj_Poly()
	{
		obj_kind	=	30;
		// Eight shorts hold four x,y pairs and there is one key list per vertex, so vertex_num
		// must not exceed 4.
		vertex	=	new short[8];
		list_vertex	=	new AniList_Pos[4];
	}
}
