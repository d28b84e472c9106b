/*
 * Holds one game result (mode, stage, score, star count, coin and experience gains) with every
 * field stored only in packed form. Each setter packs its argument with ClbUtil.PackValueCipher
 * under Applet.cipherKey, and the matching getter unpacks it, so callers see plain values while
 * the fields never hold them. SaveData writes the packed fields as they are.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbUtil;

// 모든 값은 암호화된 상태로 보관됨
public class GameResultData
{
	private byte gameMode; //게임 모드
	private short stage; //스테이지
	private int score; //획득점수
	private byte starCnt; //별 갯수
	
	private short coinInc; //증가 동전
	private short experienceInc; //증가 경험치

	/**
	 * Writes the packed values directly, so reading them back needs the same Applet.cipherKey to
	 * unpack.
	 */
	public int SaveData()
	{
		// The write order and widths (byte, short, int, byte, short, short) form the record
		// layout, so any reader must follow the same sequence.
		ClbRms.writeByte(gameMode);
		ClbRms.writeShort(stage);
		ClbRms.writeInt(score);
		ClbRms.writeByte(starCnt);
		ClbRms.writeShort(coinInc);
		ClbRms.writeShort(experienceInc);
		return 1;
	}

	public byte GetGameMode()	
	{
		// Unpacks with the key held at call time, so it must match the key used when SetGameMode
		// stored the value.
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, gameMode);
	}

	public void SetGameMode(byte gameMode) 
	{
		this.gameMode = ClbUtil.PackValueCipher(Applet.cipherKey, gameMode);
	}

	public short GetStage()	
	{
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, stage);
	}

	public void SetStage(short stage) 
	{
		this.stage = ClbUtil.PackValueCipher(Applet.cipherKey, stage);
	}

	public int GetScore() 
	{
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, score);
	}

	public void SetScore(int score) 
	{
		this.score = ClbUtil.PackValueCipher(Applet.cipherKey, score);
	}

	public byte GetStarCnt() 
	{
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, starCnt);
	}

	public void SetStarCnt(byte starCnt) 
	{
		this.starCnt = ClbUtil.PackValueCipher(Applet.cipherKey, starCnt);
	}
	
	public short GetCoinInc()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, coinInc);
	}
	
	public void SetCoinInc(short coinInc)
	{
		this.coinInc = ClbUtil.PackValueCipher(Applet.cipherKey, coinInc);
	}
	
	public short GetExperienceInc()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, experienceInc);
	}
	
	public void SetExperienceInc(short experienceInc)
	{
		this.experienceInc = ClbUtil.PackValueCipher(Applet.cipherKey, experienceInc);
	}
}
