/*
 * Draws the game character at character_id in CharacterManager through its StandingChara; paint_xy
 * copies each non-negative index into that StandingChara, then paints it at the character's own
 * tick, which Update advances.
 */
package com.ellator.game.gostopjc.lib;

import com.ellator.game.gostopjc.data.CharacterManager;
import com.ellator.game.gostopjc.data.GameChar;

/**
 * A game character, drawn through its standing character. An index of -1 leaves that part of
 * the character as it is.
 */
public class DrawObj_Cha extends DrawObj
{
	public int	character_id;
	public byte	motion_index	=	-1;
	public byte	face_index	=	-1;
	public byte	cloth_index	=	-1;
	public byte	accesory_index	=	-1;
	public byte	effect_index	=	-1;
	public byte	flip;

	public DrawObj_Cha(int characterId)
	{
		objKind	=	1;
		character_id	=	characterId;
	}

	StandingChara getChara()
	{
		GameChar	gc	=	CharacterManager.GetGameCharByIndex(character_id);
		return (gc == null ? null : gc.charData);
	}

	public void paint_xy(int px, int py, PixelOp op)
	{
		StandingChara	sc	=	getChara();
		// A character_id with no game character makes both paint_xy and Update do nothing.
		if (sc == null)
			return;

		// The indices are written into the StandingChara itself, so they stay set on it after this
		// paint.
		if (motion_index >= 0)	sc.curMotion	=	motion_index;
		if (face_index >= 0)	sc.curFace	=	face_index;
		if (cloth_index >= 0)	sc.curCloth	=	cloth_index;
		if (accesory_index >= 0)	sc.curAccesory	=	accesory_index;
		if (effect_index >= 0)	sc.curEffect	=	effect_index;

		PixelOp	pop	=	getPixelOp(op);
		// The tick is read from the character, not from this object, so the pose moves only when
		// Update runs.
		sc.Paint_StandCharacter(sc.tick, px, py, z, scale_x, scale_y, 0, flip, pop.kind, pop.value, pop.color);
	}

	public void Update()
	{
		StandingChara	sc	=	getChara();
		if (sc != null)
			sc.tick++;
	}
}
