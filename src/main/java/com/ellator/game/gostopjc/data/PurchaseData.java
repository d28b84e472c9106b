/*
 * Tracks purchase count and money, in total and for the current month, along with the last month
 * and day seen. CheckLastDay records a change of date and clears the month total when the month
 * changes or the day is 0, and ApplyPurchase adds a purchase; both then save through
 * Applet.SaveFile(19, 0, 0). SaveData and LoadData stream the packed values raw, with monthMoney
 * written before purchaseCnt.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbUtil;

/**
 * Monthly and total purchase tallies, kept packed with Applet.cipherKey.
 */
public class PurchaseData
{
 private byte last_month; 
 private byte last_day;

 private int purchaseCnt;
 private int monthMoney;
 private int purchaseMoney;


 public final static  int MONTH_MONEY_LIMIT = 500000;

 /**
  * Stores 100 as month and day, so a first CheckLastDay with any month other than 100 counts as a
  * new month and clears monthMoney.
  */
 public void	initialize()
 {
  SetLastMonth((byte) 100);
  SetLastDay((byte) 100);
  SetMonthMoney(0);
  SetPurchaseCnt(0);
  SetPurchaseMoney(0);
 }

 /**
  * Clears only the month total; the count and total money are kept.
  */
 public void	LoopInit()
 {
  SetMonthMoney(0);
 }


 public	int SaveData()
 {
  ClbRms.writeByte(last_month);
  ClbRms.writeByte(last_day);

  ClbRms.writeInt(monthMoney);
  ClbRms.writeInt(purchaseCnt);
  ClbRms.writeInt(purchaseMoney);
  return 1;
 }

 public int	LoadData()
 {
  last_month= ClbRms.readByte();
  last_day= ClbRms.readByte();

  monthMoney = ClbRms.readInt();
  purchaseCnt	= ClbRms.readInt();
  purchaseMoney	= ClbRms.readInt();

  return 1;
 }

 public int CheckPurchase(int price)
 {
  return 0;
 }

 /**
  * With 3/14 stored, (3, 14) returns false and saves nothing, (3, 15) updates the date and keeps
  * monthMoney, and (4, 1) also clears monthMoney; each change returns true after saving.
  */
 public boolean CheckLastDay(int month, int day)
 {
  if( GetLastMonth() == month && GetLastDay() == day  )
   return false;

  if(   day==0    ||   GetLastMonth() != month        )    LoopInit();

  SetLastMonth((byte)month);
  SetLastDay( (byte)day );

  Applet.SaveFile(19, 0,0);
  return true;
 }

 /**
  * Adds one purchase and money to both the total and the month tally, then saves.
  */
 public void ApplyPurchase( int money)
 {
  AddPurchaseCnt(1);
  AddPurchaseMoney(money);
  AddMonthMoney(money);

  Applet.SaveFile(19, 0,0);
 }

 public	byte GetLastMonth() {	return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, last_month);			}
 public  void	SetLastMonth(byte n) {	last_month = ClbUtil.PackValueCipher(Applet.cipherKey, n);		}

 public	byte GetLastDay() {	return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, last_day);			}
 public  void	SetLastDay(byte n) {	last_day = ClbUtil.PackValueCipher(Applet.cipherKey, n);		}

 public	int GetMonthMoney() {	return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, monthMoney);			}
 public  void	SetMonthMoney(int n) {	monthMoney = ClbUtil.PackValueCipher(Applet.cipherKey, n);		}
 public  void	AddMonthMoney(int n) {	SetMonthMoney( GetMonthMoney()+n);			}

 public	int GetPurchaseCnt() {	return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, purchaseCnt);			}
 public  void	SetPurchaseCnt(int n) {	purchaseCnt = ClbUtil.PackValueCipher(Applet.cipherKey, n);		}
 public  void	AddPurchaseCnt(int n) {	SetPurchaseCnt( GetPurchaseCnt()+n);			}

 public	int GetPurchaseMoney() {	return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, purchaseMoney);			}
 public  void	SetPurchaseMoney(int n) {	purchaseMoney = ClbUtil.PackValueCipher(Applet.cipherKey, n);		}
 public  void	AddPurchaseMoney(int n) {	SetPurchaseMoney( GetPurchaseMoney()+n);			}



}
