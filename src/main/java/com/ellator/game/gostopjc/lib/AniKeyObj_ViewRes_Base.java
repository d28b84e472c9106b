package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 1, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_ViewRes_Base extends AniKeyObj_Base
{
	byte	img_index;
	byte	pal_index;
	byte	flip;
	byte	action_index;
	/**
	 * partImg_index is a short while img_index is a byte, so part numbers reach 32767.
	 */
	short	partImg_index;
	int	pos_z;

	public AniKeyObj_ViewRes_Base()
	{
		obj_kind	=	1;
	}
}
