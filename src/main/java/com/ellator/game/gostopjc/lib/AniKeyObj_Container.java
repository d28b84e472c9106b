package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 35, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Container extends AniKeyObj
{
	byte	action_index;
	/**
	 * The key list that goes with action_index.
	 */
	AniList_Scalar	list_action;

	public AniKeyObj_Container()
	{
		obj_kind	=	35;
	}
}
