/*
 * Holds one NPC per main stage and keeps each in its own ClbRms record, named fileName plus "_"
 * plus the index. When a record is missing, its NPC is built from the def tables for that index
 * and saved at once. Prepare rebuilds an NPC whose money has run out.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.lib.ClbRms;

public class MainListData
{
	public static final String fileName = "mld";
	
	public GameCharInfo_Npc npcData[] = new GameCharInfo_Npc[def.MAINJC_MAXNUM];
	
	public MainListData() 
	{
		for(int i=0; i<npcData.length; i++)
		{
			npcData[i] = new GameCharInfo_Npc();
		}
	}
	
	public void init()
	{
		int mainProc = sdata.GetMainProc();
		
		// Loads through mainProc inclusive, but only entries below mainProc are rebuilt when their
		// money is at or below zero.
		for(int i=0; i<=mainProc; i++)
		{
			LoadData(i);
		}
		
		for(int i=0; i<mainProc; i++)
		{
			if(npcData[i].GetMoney() <= 0)
				this.Prepare(i);
		}
	}
	
	public void LoadDataAll() 
	{
		int mainProc = sdata.GetMainProc();
		
		// Unlike init, this stops before mainProc.
		for(int i=0; i<mainProc; i++)
		{
			LoadData(i);
		}
	}
	
	public void LoadData(int index)
	{
		String name;
		boolean bFirst;
		long money;
		int score, lvl; 
		

		if     (index <   0) return;
		else if(index >= def.MAINJC_MAXNUM) return;
		
		bFirst = false;
		name = fileName+"_"+index;
		if(ClbRms.open(name, false, 50))
			npcData[index].LoadData();
		else 
		{
			npcData[index].Initialize();
			money = def.mainjcChargingMoney[index];
			score = def.mainjcScoreMoney[index];
			lvl  = def.mainjcCharacterLevel[index];
		    npcData[index].Init(money, score, lvl , true);
		    
			bFirst = true;
		}

		// close runs whether or not open succeeded, and the fresh defaults are saved only after
		// it.
		ClbRms.close();
		
		if(bFirst == true)
			this.SaveData(index);
	} 
	
	public void SaveData(int index)
	{
		String name;
		
		if     (index <   0) return;
		else if(index >= def.MAINJC_MAXNUM) return;
		
		name = fileName+"_"+index;
		if(ClbRms.open(name, true, 50))
			npcData[index].SaveData();
		
	    ClbRms.close();
	} 
	
	// 방어... 누락된 데이터 로딩
	public void Prepare(int index)
	{
		if     (index <   0) return;
		else if(index >= def.MAINJC_MAXNUM) return;
		
		LoadData(index);

		long money;
		int  score, lvl;
		
		// If either the accessor or the money field is at or below zero, the NPC is reset to the
		// stage defaults and saved; otherwise nothing changes.
		if(npcData[index].GetMoney() <= 0 || npcData[index].money <= 0)
		{
			money = def.mainjcChargingMoney[index];
			score = def.mainjcScoreMoney[index];
			lvl  = def.mainjcCharacterLevel[index];
		}
		else
		{
			money = score = lvl = 0;
		}
		
		if(money > 0)
		{
		    npcData[index].Init(money, score, lvl , true);		
			SaveData(index);
		}
	} 
	
};
