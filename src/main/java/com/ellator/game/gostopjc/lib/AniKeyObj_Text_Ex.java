package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 34, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Text_Ex extends AniKeyObj
{
	byte	textIndex;
	byte	fontHeight;
	byte	fontStyle;
	int	pos_z;
	String[]	strList;
	AniList_Scalar	list_zPos;
	AniList_Scalar	list_textIndex;
	short	wordStart;
	short	wordLen;
	/**
	 * wordStart and wordLen are keyed together through this one position list.
	 */
	AniList_Pos	list_wordRange;
	AniList_Scalar	list_fontHeight;
	AniList_Scalar	list_fontStyle;

	public AniKeyObj_Text_Ex()
	{
		obj_kind	=	34;
	}
}
