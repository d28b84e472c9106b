package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.lib.ClbRms;

/**
 * NPC record: only the base fields, the last game's money change and the date of its last all-in.
 */
public class GameCharInfo_Npc extends GameCharInfo
{
	public long m_AddMoney; // 마지막 게임의 증감 금액
	
	public short allin_year;
	/**
	 * All-in date parts; 0/0/0 after Initialize means no date has been recorded.
	 */
	public byte allin_month, allin_day;
	
	public void Initialize()
	{
		//정보(0)
		SetMoney(0);
		SetScoreMoney(0);
		SetLevel((short)1);
		SetAllinCnt((short)0);
		SetWinCnt(0);		
		SetLoseCnt(0);
		
		//증가금액(6)
		m_AddMoney = 0;
		
		//올인 날짜
		allin_year = 0;
		allin_month = 0;
		allin_day = 0;
	}
	
	/**
	 * Unlike the Hero version this only clears the win/loss counts; NPCs have no streak or maximum
	 * records.
	 */
	public void Init(long money, int score, int level, boolean bClearWinLose){
		if(bClearWinLose)
		{
			SetWinCnt(0);
			SetLoseCnt(0);
		}
		
		SetMoney(money); //게임 내 돈
		SetScoreMoney(score); //게임 내 점수
		SetLevel((short)level);
	}
	
	/**
	 * The score and multiplier arguments are ignored; the parameters exist to match the Hero
	 * signature.
	 */
	public void Set(int result, int _m_MaxScore, int _m_MaxMult, long _m_AddMoney)
	{
		if(result == 1)
		{
			AddWinCnt(1);
			
			m_AddMoney = _m_AddMoney;
		}else{
		
			AddLoseCnt(1);
			
			m_AddMoney = -_m_AddMoney;			
		}
	}

	/**
	 * Layout up to m_AddMoney matches the first seven Hero fields, followed by the all-in date as
	 * short, byte, byte.
	 */
	public int SaveData()
	{
		ClbRms.writeLong(money); //게임 내 돈
		ClbRms.writeInt(scoreMoney); //게임 점수
		ClbRms.writeShort(level); //현재 레벨
		ClbRms.writeShort(allinCnt); //최대 소유 갯수
		ClbRms.writeInt(winCnt); //승리 횟수
		ClbRms.writeInt(loseCnt); //패배 횟수
		
		ClbRms.writeLong(m_AddMoney); //획득 자금
		
		ClbRms.writeShort(allin_year); //올인 날짜
		ClbRms.writeByte(allin_month); //올인 날짜
		ClbRms.writeByte(allin_day); //올인 날짜
		
		return 1;
	}

	/**
	 * Must read in the same order and widths SaveData writes.
	 */
	public int LoadData()
	{		
		money = ClbRms.readLong(); //게임 내 돈(0)
		scoreMoney = ClbRms.readInt(); //게임 점수(1)
		level = ClbRms.readShort(); //현재 레벨(2)
		allinCnt = ClbRms.readShort(); //최대 소유 갯수(3)
		winCnt = ClbRms.readInt(); //승리 횟수(4)
		loseCnt = ClbRms.readInt(); //패배 횟수(5)
		m_AddMoney = ClbRms.readLong(); //획득 자금(6)
		
		allin_year = ClbRms.readShort();
		allin_month = ClbRms.readByte();
		allin_day = ClbRms.readByte();
		
		// Negative money from a save is clamped to 0.
		if(GetMoney() < 0)
			SetMoney(0);
		
		return 1;
	}

	public void copy(GameCharInfo gameCharInfo)
	{
		// Throws ClassCastException if given anything but a GameCharInfo_Npc.
		GameCharInfo_Npc src = (GameCharInfo_Npc)gameCharInfo;
		
		//정보(0)		
		money = src.money; //게임 내 돈
		scoreMoney = src.scoreMoney; //게임 점수
		level = src.level; //현재 레벨
		allinCnt = src.allinCnt; //최대 소유 갯수
		winCnt = src.winCnt; //승리 횟수
		loseCnt = src.loseCnt; //패배 횟수
		
		//증가금액(6)
		m_AddMoney = src.m_AddMoney;
		
		//올인 날짜
		allin_year = src.allin_year;
		allin_month = src.allin_month;
		allin_day = src.allin_day;
	}
}
