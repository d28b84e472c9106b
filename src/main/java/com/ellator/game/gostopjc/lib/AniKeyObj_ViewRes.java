package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 24, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_ViewRes extends AniKeyObj
{
	byte	img_index;
	byte	pal_index;
	byte	flip;
	byte	action_index;
	short	partImg_index;
	int	pos_z;
	byte	alpha_index;
	AniList_Scalar	list_zPos;
	/**
	 * Only z and action index have key lists in this kind; the other attributes stay fixed.
	 */
	AniList_Scalar	list_actionIndex;

	public AniKeyObj_ViewRes()
	{
		obj_kind	=	24;
	}
}
