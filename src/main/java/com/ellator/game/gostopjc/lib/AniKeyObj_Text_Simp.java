package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 18, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Text_Simp extends AniKeyObj_Simp
{
	byte	textIndex;
	byte	pixelop_kind;
	byte	pixelop_value;
	int	pixelop_color;
	int	pos_z;
	String[]	strList;
	/**
	 * Only the text index has a key list here; the pixel op fields have none in this kind.
	 */
	AniList_Scalar	list_textIndex;

	public AniKeyObj_Text_Simp()
	{
		obj_kind	=	18;
	}
}
