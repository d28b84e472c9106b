package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 9, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Wrap_Simp extends AniKeyObj_Simp
{
	byte	flip;
	AniKeyObj_Base[]	partList;
	byte	partListCount;
	/**
	 * Only sound is keyed here; unlike AniKeyObj_Wrap, this kind has no flip list.
	 */
	AniList_Pos	list_sound;

	public AniKeyObj_Wrap_Simp()
	{
		obj_kind	=	9;
	}
}
