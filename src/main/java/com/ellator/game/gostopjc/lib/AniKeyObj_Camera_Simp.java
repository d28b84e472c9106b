package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 21, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Camera_Simp extends AniKeyObj_Simp
{
	byte	visible;
	int	pos_z;
	/**
	 * Clip size is fixed, and only depth has a key list.
	 */
	short	clip_width;
	short	clip_height;
	AniList_Scalar	list_zPos;

	public AniKeyObj_Camera_Simp()
	{
		obj_kind	=	21;
	}
}
