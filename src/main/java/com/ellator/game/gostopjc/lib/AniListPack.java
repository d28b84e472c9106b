package com.ellator.game.gostopjc.lib;

/**
 * A set of key lists that a link applies together.
 */
public class AniListPack
{
	AniList[]	aniList;
	/**
	 * This is a short, so a pack holds at most 32767 lists.
	 */
	short	listCount;
}
