/*
 * Keeps a list of up to 15 invitations, each with its own NPC opponent, and a 15-slot queue of
 * character indices that feeds new invitations. AddDaily empties the list, turns the first three
 * queued characters into invitations through Applet.inviteData, shifts the queue and refills its
 * tail with random values. The other list operations look only at the first GetInviteListCnt()
 * entries. Counts and invitation fields live packed with Applet.cipherKey and go through ClbRms in
 * that packed form, so SaveData and LoadData must keep the same order. Changes made by AddDaily
 * and DeleteInviteData are persisted through Applet.SaveFile.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbUtil;

public class InviteBox
{
	/**
	 * One invitation: the invited character's index, difficulty, round progress and an NPC
	 * opponent; every scalar field is kept packed through ClbUtil with Applet.cipherKey.
	 */
	public class InviteData
	{
		private byte type;
		private byte difficult;
		private short round;
		private short maxRound;
		/**
		 * Stays 0 while the opponent still has money; CheckSuccess sets it to 1, and from then on
		 * CheckValidListCnt no longer counts the entry.
		 */
		private short success;
		private byte reward;
		public GameCharInfo_Npc npc = new GameCharInfo_Npc();
		
	   
		/**
		 * Zeroes every packed field and resets the NPC; Set calls it first so no value from an
		 * earlier use survives.
		 */
		public void init()
		{
			this.SetType((byte)0);
			this.SetDifficult((byte)0);
			this.SetRound((short)0);
			this.SetMaxRound((short)0);
			this.SetSuccess((short)0);
			this.SetReward((byte)0);
			this.npc.Initialize();
		}
		
		//! param : difficult (0 ~ 2)
		public void Set(int type_, int difficult_, int maxRound_, long money, int score, int level) 
		{
			init();
			this.SetType((byte)type_);
			this.SetDifficult((byte)difficult_);
			this.SetMaxRound((short)maxRound_);
			// The opponent's money, score and level come from the caller; CheckSuccess later
			// compares this NPC's money against zero.
			npc.Init(money, score, level, true);
		}
		
		/**
		 * There are no tags in the record, so this field order must match LoadData exactly.
		 */
		public boolean SaveData()
		{
			ClbRms.writeByte(type);
			ClbRms.writeByte(difficult);
			ClbRms.writeShort(round);
			ClbRms.writeShort(maxRound);
			ClbRms.writeShort(success);
			ClbRms.writeByte(reward);
			npc.SaveData();
			return true;
		}
		
		public boolean LoadData()
		{
			type = ClbRms.readByte();
			difficult = ClbRms.readByte();
			round = ClbRms.readShort();
			maxRound = ClbRms.readShort();
			success = ClbRms.readShort();
			reward = ClbRms.readByte();
			npc.LoadData();
			return true;
		}
		
		/**
		 * Copies the packed fields as they are, with no unpacking, which is valid because both
		 * sides use the same Applet.cipherKey.
		 */
		public void Copy(InviteData src)
		{
			type = src.type;
			difficult = src.difficult;
			round = src.round;
			maxRound = src.maxRound;
			success = src.success;
			reward = src.reward;
			npc.copy(src.npc);
		}
		
		/**
		 * Returns 1 only on the call that first finds the NPC's money at or below zero, and marks
		 * the entry so every later call returns 0.
		 */
		public int CheckSuccess()
		{
			if(GetSuccess() != 0)
				return 0;
			
			if(npc.GetMoney() <= 0)
			{
				SetSuccess((short)1);
				return 1;
			}
			
			return 0;
		}
		
		public byte GetType() 
		{
			return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, type);
		}
		public void SetType(byte type) 
		{
			this.type = ClbUtil.PackValueCipher(Applet.cipherKey, type);
		}
		public byte GetDifficult() 
		{
			return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, difficult);
		}
		public void SetDifficult(byte difficult) 
		{
			this.difficult = ClbUtil.PackValueCipher(Applet.cipherKey, difficult);
		}
		public short GetRound() 
		{
			return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, round);
		}
		public void SetRound(short round) 
		{
			this.round = ClbUtil.PackValueCipher(Applet.cipherKey, round);
		}
		public void AddRound(short round) 
		{
			this.SetRound((short)(GetRound() + round));
		}
		public short GetMaxRound() 
		{
			return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, maxRound);
		}
		public void SetMaxRound(short maxRound) 
		{
			this.maxRound = ClbUtil.PackValueCipher(Applet.cipherKey, maxRound);
		}
		public short GetSuccess() 
		{
			return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, success);
		}
		public void SetSuccess(short success) 
		{
			this.success = ClbUtil.PackValueCipher(Applet.cipherKey, success);
		}
		public byte GetReward() 
		{
			return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, reward);
		}
		public void SetReward(byte reward) 
		{
			this.reward = ClbUtil.PackValueCipher(Applet.cipherKey, reward);
		}
	}
	
	public static final byte WAIT_LIST_MAXNUM = 15;
	public static final byte INVITE_LIST_MAXNUM = 15;

	private int inviteListCnt;
	private int clearTotalCnt;
	
	public byte  waitPlayerList[] = new byte[WAIT_LIST_MAXNUM]; // 기다리는 리스트(초대 받을 리스트)
	/**
	 * Slots at or beyond GetInviteListCnt() may be null or hold leftover objects; only the first
	 * count entries are read.
	 */
	public InviteData inviteData[] = new InviteData[INVITE_LIST_MAXNUM];
    
	public int curSelect;
	public int store_list_pos_y;
	public int list_start_y;
	public int list_contents_height;
	
    public int GetInviteListCnt() 
    {
        return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, inviteListCnt);
    }
    public void SetInviteListCnt(int inviteListCnt) 
    {
        this.inviteListCnt = ClbUtil.PackValueCipher(Applet.cipherKey, inviteListCnt);
    }
    public void AddInviteListCnt(int inviteListCnt) 
    {
        this.SetInviteListCnt(GetInviteListCnt() + inviteListCnt);
    }
    
    public int GetClearTotalCnt() 
    {
        return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, clearTotalCnt);
    }
    public void SetClearTotalCnt(int clearTotalCnt) 
    {
        this.clearTotalCnt = ClbUtil.PackValueCipher(Applet.cipherKey, clearTotalCnt);
    }
    public void AddClearTotalCnt(int clearTotalCnt) 
    {
        this.SetClearTotalCnt(GetClearTotalCnt() + clearTotalCnt);
    }
	
    /**
     * Percent of the stage's charging money given to an invited NPC, indexed by the clamped
     * difficulty 0..2.
     */
    private int MONEY_PERCENT[] = {40,60,80};
    
    public void Free()
	{
	} 
    
	public InviteBox ()
    {
    }
    
    /**
     * Full reset: both counts to 0, every invitation slot to null and the wait queue to 0, 1, ...
     * 14.
     */
    public void Initialize()
    {
    	int i;
    	SetInviteListCnt(0);
    	SetClearTotalCnt(0);
    	for(i=0;i<INVITE_LIST_MAXNUM;i++) 
		{
			inviteData[i] = null;
		}
		for(i=0;i<WAIT_LIST_MAXNUM;i++) 
    		waitPlayerList[i] = (byte)i;
    }
    
    public void init()
    {
	    // -1 means no row is selected.
	    curSelect = -1;
	    store_list_pos_y = 0;
    }
    
    public void Start()
    {
		init();
    }
    
    public boolean SaveData()
    {
    	int i;
        int inviteListCnn = GetInviteListCnt();
		// The packed counts are written raw, so LoadData must assign them raw as well, not through
		// the setters.
		ClbRms.writeInt(inviteListCnt);
		ClbRms.writeInt(clearTotalCnt);
		ClbRms.writeByteArray(waitPlayerList, 0, WAIT_LIST_MAXNUM);
		
		for(i=0;i<inviteListCnn;i++)
		{
			inviteData[i].SaveData();
		}
		return true;
    }
    
    public boolean LoadData()
    {
    	int i; 
    	inviteListCnt = ClbRms.readInt();
    	clearTotalCnt = ClbRms.readInt();
		ClbRms.readByteArray(waitPlayerList, 0, WAIT_LIST_MAXNUM);
		int inviteListCnn = GetInviteListCnt();
		
		for(i=0;i<inviteListCnn;i++)
		{
			// Existing objects are reused and overwritten; new ones are created only for null
			// slots.
			if(inviteData[i] == null)
			{
				inviteData[i] = new InviteData();
			}
			inviteData[i].LoadData();
		}
		
		return true;
    }
    
    /**
     * Swaps the contents of two entries through tempInviteData using Copy, so each array slot
     * keeps its object; equal or out-of-range indexes do nothing.
     */
    public void ExchangeTwo(int fst, int sec)
	{
    	int inviteListCnn = GetInviteListCnt();

		if(fst == sec) return; 
		if(fst < 0 || fst >= inviteListCnn || sec < 0 || sec >= inviteListCnn) return; 
		
		 tempInviteData.Copy(inviteData[fst]);
		 inviteData[fst].Copy(inviteData[sec]);
		 inviteData[sec].Copy(tempInviteData);
	}
    public InviteData curInviteData = new InviteData();
    public InviteData tempInviteData = new InviteData();
    
    /**
     * Since CheckSuccess reports each entry once, this counts only entries cleared since the
     * previous check.
     */
    public int CheckSuccessAll()
    {
    	int inviteListCnn = GetInviteListCnt();
    	
    	int successCnt = 0;
    	
    	for(int i=0;i<inviteListCnn;i++) 
			if(inviteData[i].CheckSuccess() > 0) successCnt++;
    	return successCnt;
    }
    
    public int CheckValidListCnt()
	{
    	int inviteListCnn = GetInviteListCnt();
    	
		int validCnt = 0;
		for(int i=0;i<inviteListCnn;i++) 
		{
			if(inviteData[i].GetSuccess() == 0) validCnt++;
		}
		return validCnt;
	}
    
    public void AddDaily()
	{
		int nick = 0;

		// Old entries are dropped by the count reset alone; their objects stay in the array and
		// are overwritten by the new appends.
		SetInviteListCnt(0);
		
		// Each of the first three queued characters becomes an invitation, with difficulty 0, 1
		// and 2 in turn.
		for(int cnt=0; cnt<3; cnt++) 
		{
			Applet.inviteData.AddFreeInviteData(waitPlayerList[cnt], cnt);
		}
		// Moves queue entries 3..14 down to 0..11, leaving 12..14 to be refilled below.
		ClbUtil.memcpy(waitPlayerList, 3, waitPlayerList, 0, 12);
		

		for(int cnt=0; cnt<3; cnt++) 
		{
			// Up to 30 draws look for a value absent from the first 12+cnt entries; if every draw
			// collides, the last one is kept anyway. Example: with cnt 1 the draw is checked
			// against slots 0..12, including the value just placed at 12.
			for(int i=0; i<30; i++)
			{
				nick  = ClbUtil.Rand(30);
				int j;
				for(j=0; j<12+cnt; j++) 
				if(nick == (int)waitPlayerList[j]) 
				{
					break;
				}
					
				if(j == 12+cnt) break;
			}
			waitPlayerList[12+cnt] = (byte)nick;
		}
		
		Applet.SaveFile(12, 0, 0);
	}
	
	public boolean DeleteInviteData(int index)
	{
    	int inviteListCnn = GetInviteListCnt();
		
		if(index < 0 || index >= inviteListCnn)	return false;
		
		// The count drops first, so the loop runs to the new count and each step pulls entry
		// index+1 down; deleting 1 of 4 copies 2 into 1 and 3 into 2, and slot 3 keeps its object
		// outside the count.
		AddInviteListCnt(-1);
		inviteListCnn = GetInviteListCnt();
		while(index < inviteListCnn)
		{
			inviteData[index].Copy(inviteData[index+1]);
			index++;
		}
		
		Applet.SaveFile(12, 0, 0);
		return true;
	}
	
	public boolean AddFreeInviteData(int charIndex, int mtype) 
	{
		int rkind;

	    // Clamps main progress to 5..30, then picks a stage index with ClbUtil.Rand_2 whose first
	    // argument is progress minus 10 but at least 1; progress 20 gives Rand_2(10, 21).
	    int mainIndex = sdata.GetMainProc();
	    if     (mainIndex < 5) mainIndex = 5;
	    else if(mainIndex > 30) mainIndex = 30;
	    
	    rkind = mainIndex-10;
	    if     (rkind < 1) rkind = 1;
	    rkind = ClbUtil.Rand_2(rkind, mainIndex+1); 
	    
	    // mtype is clamped to 0..2 because it indexes MONEY_PERCENT and def.dayjcInRound.
	    if     (mtype < 0) mtype = 0;
	    else if(mtype > 2) mtype = 2;
	    
	    // Example: charging money 1000 at mtype 1 gives 1000 * 60 / 100 = 600.
	    long makeMoney = def.mainjcChargingMoney[rkind] * MONEY_PERCENT[mtype] / 100L; 

	    int score = def.mainjcScoreMoney[rkind];
	    int level = def.mainjcCharacterLevel[rkind];
	    int maxRound = (int)def.dayjcInRound[mtype];
	    
        InviteData newData = new InviteData();
        newData.Set(charIndex, mtype, maxRound, makeMoney, score, level);
        
        return this.AddInviteData(newData);
	}
	
	/**
	 * Stores the given object itself at the end of the list, not a copy; once 15 entries exist it
	 * returns false and changes nothing.
	 */
	public boolean AddInviteData(InviteData inviteData2)
	{
		int idx;
		if(GetInviteListCnt() >= INVITE_LIST_MAXNUM) return false;
		
		idx = GetInviteListCnt();
		inviteData[idx] = inviteData2;
		AddInviteListCnt(1);
		
		return true;
	}
	
}
