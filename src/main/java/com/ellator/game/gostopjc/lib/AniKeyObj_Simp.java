package com.ellator.game.gostopjc.lib;

/**
 * Base of the simple key objects (kinds 9 to 21): a position key list and the bits that say
 * which attributes are read from key lists.
 */
public class AniKeyObj_Simp extends AniKeyObj_Base
{
	AniList_Pos	list_pos;
	/**
	 * This is a short, so at most 16 attribute bits fit.
	 */
	short	aniCalcBit;
}
