package com.ellator.game.gostopjc.lib;

/**
 * Key list of (x, y) pairs; the keys are allocated with the list.
 */
public class AniList_Pos extends AniList
{
	public AniList_Pos(int count)
	{
		AniBase_Pos[]	keys	=	new AniBase_Pos[count];
		for (int k = 0; k < count; k++)
			keys[k]	=	new AniBase_Pos();
		list	=	keys;
		// count must fit a short, or listCount will not equal list.length.
		listCount	=	(short)count;
	}
}
