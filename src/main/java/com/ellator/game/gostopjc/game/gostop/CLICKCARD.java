/*
 * A plain record of a card click: position, card index, category and one extra parameter.
 */
package com.ellator.game.gostopjc.game.gostop;

public class CLICKCARD
{
	public int x;
	public int y;
	public int cardIdx;
	public int cardCat;
	public int param;
}
