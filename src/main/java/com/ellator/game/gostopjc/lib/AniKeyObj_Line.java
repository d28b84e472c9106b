package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 32, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Line extends AniKeyObj
{
	short	sx;
	short	sy;
	short	ex;
	short	ey;
	byte	depth;
	int	pos_z;
	AniList_Scalar	list_zPos;
	AniList_Scalar	list_depth;
	/**
	 * Each endpoint follows its own point key list alongside sx, sy and ex, ey.
	 */
	AniList_Pos	list_point_1;
	AniList_Pos	list_point_2;

	public AniKeyObj_Line()
	{
		obj_kind	=	32;
	}
}
