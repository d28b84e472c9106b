/*
 * Holds up to eight card parts around a base position (x, y) and reports their mean position on
 * screen. A part whose card is 100 ends the run of used parts.
 */
package com.ellator.game.gostopjc.game.gostop;

public class BACKCARD
{
	public BACKCARD_PART []backCard;
	public int x;
	public int y;
	public int back_index;

	/**
	 * Needs the eight parts the constructor creates. Reset sets each card to 100, so both averages
	 * return the base position until cards are filled in.
	 */
	public void init()
	{
		y = 0;
		x = 0;
		for( int i=0; i<8; i++ )
			backCard[i].Reset();
	}
	
	public BACKCARD()
	{
		backCard = new BACKCARD_PART[8];
		for( int i=0; i<8; i++ )
			backCard[i] = new BACKCARD_PART();
	}
	/**
	 * Averages off_x over the parts before the first card of 100, using integer division. For
	 * example, offsets 3 and 4 give x+3.
	 */
	public int GetAveragePosX()
	{
		int pos_x = x;
		int t = 0;
		int cnt = 0;
		for( int i=0; i<8; i++ )
		{
			if( backCard[i].card == 100 ) break;
			t += backCard[i].off_x;
			cnt ++;
		}
		if( cnt != 0 )
			pos_x += (t/cnt);
		return pos_x;
	}
	public int GetAveragePosY()
	{
		int pos_y = y;
		int t = 0;
		int cnt = 0;
		for( int i=0; i<8; i++ )
		{
			if( backCard[i].card == 100 ) break;
			t += backCard[i].off_y;
			cnt ++;
		}
		if( cnt != 0 )
			pos_y += (t/cnt);
		return pos_y;
	}
}
