package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 28, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Rect extends AniKeyObj
{
	byte	depth;
	byte	cornerRound;
	int	pos_z;
	byte	pixel2_kind;
	byte	pixel2_value;
	int	pixel2_color;
	AniList_Scalar	list_zPos;
	AniList_Scalar	list_depth;
	AniList_Scalar	list_cRound;

	public AniKeyObj_Rect()
	{
		// The kind number is the only field set here; all other fields start at 0 or null.
		obj_kind	=	28;
	}
}
