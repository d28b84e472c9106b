/*
 * Abstract base that keeps a game character's money, win and loss counts, score money, all-in
 * count and level, each stored packed with Applet.cipherKey through ClbUtil. Subclasses supply
 * loading, saving, setup and copying. The shared getters unpack, the setters pack, and the Add
 * methods combine both as a read, add and write.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.lib.ClbUtil;

public abstract class GameCharInfo {
	public abstract void Set(int kind, int type, int image, long money);
	public abstract int  LoadData();
	public abstract int  SaveData();
	public abstract void Init(long money, int winPercent, int bonusDegree, boolean bSaveData);
	public abstract void Initialize();
	public abstract void copy(GameCharInfo chrSrc);
	
	//getter & setter
	public long money;
	protected int   winCnt;			// 승수
	protected int   loseCnt;		// 패수
	protected int   scoreMoney;
	protected short allinCnt; 	// 올인 횟수 
	protected short level;
	
	public boolean HasMoney() {
		return (GetMoney() > 0);
	}
	
	public long GetMoney() {
		// Money and the counters are kept packed with Applet.cipherKey, so always read and write
		// them through these getters and setters, never the fields directly.
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, money);
	}
	
	public void SetMoney(long newMoney) {
		money = ClbUtil.PackValueCipher(Applet.cipherKey, newMoney);
	}
	
	/**
	 * Adds inc to the unpacked balance and returns whether the stored balance is still above zero.
	 */
	public boolean AddMoney(long inc) {
		long money = GetMoney() + inc;
		// A non-negative inc that makes the sum negative means long overflow; this case returns
		// true early and leaves the stored money unchanged.
		if(inc >= 0 && money < 0)
			return true;
		if(money > 7_999_999_999_999_999_999L){
			money = 7_999_999_999_999_999_999L;
		}
		else if(money <= 0) money = 0;
		SetMoney(money);
		return money > 0;
	}
	
	public short GetAllinCnt() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, allinCnt);
	}
	
	public void SetAllinCnt(short inAllinCnt) {
		allinCnt = ClbUtil.PackValueCipher(Applet.cipherKey, inAllinCnt);
	}

	public void AddAllinCnt(short inAllinCnt) {
		// The sum is narrowed back to short before packing, as in AddLevel.
		SetAllinCnt((short)(GetAllinCnt() + inAllinCnt));
	}

	public int GetScoreMoney() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, scoreMoney);
	}

	public void SetScoreMoney(int inScoreMoney) {
		scoreMoney = ClbUtil.PackValueCipher(Applet.cipherKey, inScoreMoney);
	}
	
	public short GetLevel() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, level);
	}
	
	public void SetLevel(short inLevel) {
		level = ClbUtil.PackValueCipher(Applet.cipherKey, inLevel);
	}

	public void AddLevel(short inLevel) {
		SetLevel((short)(GetLevel() + inLevel));
	}

	public int GetWinCnt() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, winCnt);
	}
	
	public void SetWinCnt(int inWinCnt) {
		winCnt = ClbUtil.PackValueCipher(Applet.cipherKey, inWinCnt);
	}

	public void AddWinCnt(int inWinCnt) {
		SetWinCnt(GetWinCnt() + inWinCnt);
	}

	/**
	 * Rounds played count wins plus losses, so 3 wins and 2 losses give 5.
	 */
	public int GetRound() {
		return GetWinCnt() + GetLoseCnt();
	}	

	public int GetLoseCnt() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, loseCnt);
	}
	
	public void SetLoseCnt(int inLoseCnt) {
		loseCnt = ClbUtil.PackValueCipher(Applet.cipherKey, inLoseCnt);
	}
	
	public void AddLoseCnt(int inLoseCnt) {
		SetLoseCnt(GetLoseCnt() + inLoseCnt);
	}
}
