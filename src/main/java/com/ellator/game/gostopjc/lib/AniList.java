package com.ellator.game.gostopjc.lib;

/**
 * One key list: listCount keys sorted by tick. aniKind is the attribute the list animates;
 * endState says what happens past the last key (1 hold, 2 reverse, 3 loop, 4 ping-pong).
 */
public class AniList
{
	AniBase[]	list;
	/**
	 * This is a short, so a list holds at most 32767 keys.
	 */
	short	listCount;
	byte	aniKind;
	byte	endState;
	byte	endDelayTime;
}
