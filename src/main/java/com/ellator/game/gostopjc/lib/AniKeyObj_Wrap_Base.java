package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 0, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Wrap_Base extends AniKeyObj_Base
{
	byte	flip;
	/**
	 * Parts are typed AniKeyObj_Base; partListCount holds their count as a byte.
	 */
	AniKeyObj_Base[]	partList;
	byte	partListCount;

	public AniKeyObj_Wrap_Base()
	{
		obj_kind	=	0;
	}
}
