package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 36, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Container_Ex extends AniKeyObj
{
	byte	action_index;
	byte	camera_index;
	AniList_Scalar	list_action;
	AniList_Scalar	list_camera;
	AniList_Pos	list_script;
	/**
	 * Each object holds its own script instance next to its script key list.
	 */
	ScriptInstance	scriptInst;

	public AniKeyObj_Container_Ex()
	{
		obj_kind	=	36;
	}
}
