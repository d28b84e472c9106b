package com.ellator.game.gostopjc.lib;

/**
 * Key object of kind 4, as ClbLoader.ReadBinary_AniKeyObj_Base reads it and KeyAniManager paints it.
 */
public class AniKeyObj_Poly_Base extends AniKeyObj_Base
{
	byte	poly_kind;
	byte	vertex_num;
	short[]	vertex;
	byte	pixelop_kind;
	byte	pixelop_value;
	int	pixelop_color;
	int	pos_z;

	public AniKeyObj_Poly_Base()
	{
		obj_kind	=	4;
		// Eight shorts hold four x,y vertex pairs, so vertex_num must be 4 or less.
		vertex	=	new short[8];
	}
}
