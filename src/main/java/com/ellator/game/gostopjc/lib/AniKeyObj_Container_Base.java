package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 7, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Container_Base extends AniKeyObj_Base
{
	/**
	 * Only a fixed action index, and this kind has no key lists.
	 */
	byte	action_index;

	public AniKeyObj_Container_Base()
	{
		obj_kind	=	7;
	}
}
