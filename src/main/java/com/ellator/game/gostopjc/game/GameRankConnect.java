/*
 * Formats the ranking names and scores for display, using GameRank's currently selected tab
 * (menuTap) to choose which row of its score and order arrays to read.
 */
package com.ellator.game.gostopjc.game;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.cdata.GameRank;

public class GameRankConnect {
	public static final byte RANK_SCORE=0;
	public static final byte RANK_STAR=1;
	/**
	 * Because this is 1, GetRankCatName accepts only index 0 and returns "" for index 1, even
	 * though rank_name has two entries.
	 */
	public static final byte RANK_MAXNUMBER=1;
	static String rank_name[] = { "ANIMAL", "STAR" };
	
	public String GetRankCatName(int Index){
		String return_string="";
		
		if(Index>=0 && Index<RANK_MAXNUMBER) return_string=rank_name[Index];
		
		return return_string;
	}
	
	/**
	 * Both tabs are formatted the same way through ConvertNumberDotString; any other menuTap value
	 * returns "". Index is not checked against the array length.
	 */
	public String GetRankString(GameRank gameRank,int Index) {
		String return_string="";
		
		switch (gameRank.menuTap) {
		case RANK_STAR:
			return_string=Applet.ConvertNumberDotString(gameRank.rank_score[gameRank.menuTap][Index])+"";			
			break;
			
		case RANK_SCORE:
			return_string=Applet.ConvertNumberDotString(gameRank.rank_score[gameRank.menuTap][Index])+"";
			break;
		default:
			break;
		}
				
		return return_string;
	}
	
	
	/**
	 * Writes the score text into the shared Applet.infoString as a side effect, then returns order
	 * and score together; for example order 12 and score 3400 give "12. (3400)".
	 */
	public String GetUserRankString(GameRank gameRank){
		switch (gameRank.menuTap) {
		case RANK_STAR:
			Applet.infoString=gameRank.my_score[gameRank.menuTap]+"";
			break;
			
		case RANK_SCORE:
			Applet.infoString=gameRank.my_score[gameRank.menuTap]+"";
			break;
		default:
			Applet.infoString="";
			break;
		}
		
		return gameRank.my_order[gameRank.menuTap] +". (" + Applet.infoString +")";
	}
}
