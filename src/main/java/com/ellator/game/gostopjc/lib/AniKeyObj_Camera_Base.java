package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 8, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Camera_Base extends AniKeyObj_Base
{
	byte	visible;
	/**
	 * Visibility and depth are fixed, and this kind has no key lists of its own.
	 */
	int	pos_z;

	public AniKeyObj_Camera_Base()
	{
		obj_kind	=	8;
	}
}
