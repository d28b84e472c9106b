/*
 * A key carrying an x and y pair at its tick.
 */
package com.ellator.game.gostopjc.lib;

public class AniBase_Pos extends AniBase
{
	int	x;
	int	y;
}
