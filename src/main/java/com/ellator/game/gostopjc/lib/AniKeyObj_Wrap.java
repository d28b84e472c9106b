package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 22, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Wrap extends AniKeyObj
{
	byte	flip;
	AniKeyObj_Base[]	partList;
	/**
	 * This is a byte, so a count above 127 would read back as negative.
	 */
	byte	partListCount;
	AniList_Scalar	list_flip;
	AniList_Pos	list_sound;

	public AniKeyObj_Wrap()
	{
		obj_kind	=	22;
	}
}
