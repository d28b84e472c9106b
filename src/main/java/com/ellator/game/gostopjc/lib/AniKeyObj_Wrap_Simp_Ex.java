package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 10, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Wrap_Simp_Ex extends AniKeyObj_Simp
{
	byte	flip;
	AniKeyObj_Base[]	partList;
	byte	partListCount;
	AniList_Pos	list_sound;
	AniList_Pos	list_script;
	AniList_Pos	list_speech;
	/**
	 * This is the Simp counterpart of AniKeyObj_Wrap_Ex, without a flip list.
	 */
	ScriptInstance	scriptInst;

	public AniKeyObj_Wrap_Simp_Ex()
	{
		obj_kind	=	10;
	}
}
