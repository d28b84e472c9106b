package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 2, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_ViewRes_Base_Clip extends AniKeyObj_Base
{
	byte	img_index;
	byte	pal_index;
	byte	flip;
	byte	action_index;
	short	partImg_index;
	int	pos_z;
	/**
	 * The clip rectangle is fixed here; this kind has no key list for it.
	 */
	short	clip_x;
	short	clip_y;
	short	clip_width;
	short	clip_height;

	public AniKeyObj_ViewRes_Base_Clip()
	{
		obj_kind	=	2;
	}
}
