package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 6, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Text_Base extends AniKeyObj_Base
{
	byte	pixelop_kind;
	byte	pixelop_value;
	int	pixelop_color;
	int	pos_z;
	/**
	 * This holds every string of the object; no index field here selects among them.
	 */
	String[]	strList;

	public AniKeyObj_Text_Base()
	{
		obj_kind	=	6;
	}
}
