/*
 * Holds one payment record; SaveData writes order, code, kind, count, price and date to the open
 * ClbRms store in that order and returns 1.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.lib.ClbRms;

public class PayChargingData
{
 private int order;     //결제번호
 private byte code;   //결제코드
 private byte kindName;   //상품종류
 private int cnt;     //상품개수
 private int  money;     //가격
 private long date;      //결제일자

 public	int SaveData()
 {
  ClbRms.writeInt(order);
  ClbRms.writeByte(code);
  ClbRms.writeByte(kindName);
  ClbRms.writeInt(cnt);
  ClbRms.writeInt(money);
  ClbRms.writeLong(date);

  return 1;
 }
 public PayChargingData(){}
}
