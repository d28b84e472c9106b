package com.ellator.game.gostopjc.lib;

/**
 * Common part of one key: the tick it sits on.
 */
public class AniBase
{
	/**
	 * A short, so a key cannot sit past frame 32767.
	 */
	short	tick;
}
