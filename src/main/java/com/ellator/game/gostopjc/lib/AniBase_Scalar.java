/*
 * A key carrying a single int value alongside its tick.
 */
package com.ellator.game.gostopjc.lib;

public class AniBase_Scalar extends AniBase
{
	int	value;
}
