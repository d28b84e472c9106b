package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 33, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Text extends AniKeyObj
{
	byte	textIndex;
	byte	fontHeight;
	byte	fontStyle;
	int	pos_z;
	/**
	 * textIndex is a byte, so it can hold non-negative indexes only from 0 to 127.
	 */
	String[]	strList;
	AniList_Scalar	list_zPos;
	AniList_Scalar	list_textIndex;

	public AniKeyObj_Text()
	{
		obj_kind	=	33;
	}
}
