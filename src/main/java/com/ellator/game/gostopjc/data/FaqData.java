/*
 * Holds one FAQ entry and writes or reads it through ClbRms as an int order, two long dates, then
 * the question and the answer, each as a one-byte length followed by that many bytes, so LoadData
 * must read in exactly the order SaveData wrote.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.lib.ClbRms;

public class FaqData {
	// 전체 질문 순서
	public int order;
	// 질문 날짜
	public long questDate;
	// 답변 날짜
	public long ansDate;
	// 질문
	public String question;
	// 답변
	public String answer;
	
	public FaqData() {
		order = 0;
		questDate = 0;
		ansDate = 0;
		question = "";
		answer = "";
	}
	
	public void SaveData() {
		ClbRms.writeInt(order);
		ClbRms.writeLong(questDate);
		ClbRms.writeLong(ansDate);
		
		byte[] tempData = question.getBytes();
		// The length must fit in one byte, so a string longer than 255 bytes is stored as its
		// first 255 bytes only.
		int nLen = Math.min(tempData.length, 255);
		ClbRms.writeByte((byte)nLen);
		ClbRms.writeByteArray(tempData,0,nLen);
		
		tempData = answer.getBytes();
		nLen = Math.min(tempData.length, 255);
		ClbRms.writeByte((byte)nLen);
		ClbRms.writeByteArray(tempData,0,nLen);		
	}
	
	public void LoadData() {
		order = ClbRms.readInt();
		questDate = ClbRms.readLong();
		ansDate = ClbRms.readLong();
		
		// Masking undoes sign extension: a stored length of 200 comes back as byte -56 and becomes
		// 200 again.
		int nSize = ClbRms.readByte() & 0xFF;
		byte[] tempData = new byte[nSize];
		ClbRms.readByteArray(tempData, 0, nSize);
		question = new String(tempData);
		
		nSize = ClbRms.readByte() & 0xFF;
		tempData = new byte[nSize];
		ClbRms.readByteArray(tempData, 0, nSize);
		answer = new String(tempData);
	}
	
	public void Copy(FaqData dataObj) {
		order = dataObj.order;
		questDate = dataObj.questDate;
		ansDate = dataObj.ansDate;
		question = dataObj.question;
		answer = dataObj.answer;
	}	
}
