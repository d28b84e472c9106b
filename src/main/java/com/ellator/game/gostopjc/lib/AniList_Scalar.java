package com.ellator.game.gostopjc.lib;

/**
 * Key list of single values; the keys are allocated with the list.
 */
public class AniList_Scalar extends AniList
{
	public AniList_Scalar(int count)
	{
		AniBase_Scalar[]	keys	=	new AniBase_Scalar[count];
		// Every slot gets its own key object, so no entry starts out null.
		for (int k = 0; k < count; k++)
			keys[k]	=	new AniBase_Scalar();
		list	=	keys;
		listCount	=	(short)count;
	}
}
