package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 19, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Container_Simp extends AniKeyObj_Simp
{
	byte	action_index;
	/**
	 * Only the action index has a key list in this kind.
	 */
	AniList_Scalar	list_action;

	public AniKeyObj_Container_Simp()
	{
		obj_kind	=	19;
	}
}
