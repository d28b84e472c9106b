package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 37, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Camera extends AniKeyObj
{
	/**
	 * Depth and clip size can each follow a key list below.
	 */
	int	pos_z;
	short	clip_width;
	short	clip_height;
	AniList_Scalar	list_zPos;
	AniList_Pos	list_clip_wh;

	public AniKeyObj_Camera()
	{
		obj_kind	=	37;
	}
}
