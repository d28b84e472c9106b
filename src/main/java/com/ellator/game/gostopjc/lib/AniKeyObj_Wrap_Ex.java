package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 23, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Wrap_Ex extends AniKeyObj
{
	byte	flip;
	AniKeyObj_Base[]	partList;
	byte	partListCount;
	AniList_Scalar	list_flip;
	AniList_Pos	list_sound;
	AniList_Pos	list_script;
	AniList_Pos	list_speech;
	/**
	 * Each key object of this kind holds its own ScriptInstance reference.
	 */
	ScriptInstance	scriptInst;

	public AniKeyObj_Wrap_Ex()
	{
		obj_kind	=	23;
	}
}
