/*
 * Keeps one record made of two packed numbers, two date strings, a week count and a list of
 * NewListIncident entries. The record is filled by Set, Replace or Copy, and written or read
 * through ClbRms. Set and Replace take at most three incidents, while LoadData and Copy take every
 * stored one. SaveData writes the packed values exactly as stored, so LoadData yields the same
 * numbers only under the same Applet.cipherKey.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbUtil;

import java.util.ArrayList;

public class NewListCat
{
	private int uniqueNum;
	private int modifyNum;
	public byte weekCnt;
	public String regDate = "";
	public String endDate = "";
	
	public ArrayList<NewListIncident> incidents = new ArrayList<NewListIncident>();
		
	/**
	 * A void method that shares the class's name; it is not a constructor and has an empty body.
	 */
	public void NewListIncident()
	{
	}
	
	public int GetUniqueNum()
	{
		// Both numbers are kept only in their Applet.cipherKey packed form; raw fields are never
		// plain values.
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, uniqueNum);
	}
	
	public void SetUniqueNum(int _num)
	{
		uniqueNum = ClbUtil.PackValueCipher(Applet.cipherKey, _num);
	}	
  
	public int GetModifyNum()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, modifyNum);
	}
	
	public void SetModifyNum(int _num)
	{
		modifyNum = ClbUtil.PackValueCipher(Applet.cipherKey, _num);
	}
	
	/**
	 * Returns early, leaving every field unchanged, when no incidents are given; otherwise it
	 * appends at most the first three incidents to the current list without clearing it.
	 */
	public void Set(int _unique, int _modify, String _reg, String _end, int _week, ArrayList<NewListIncident> _incidents)
	{
		if(_incidents == null || _incidents.size() < 1) return;
		
		int indicdentSize = _incidents.size();
		if(indicdentSize > 3) indicdentSize = 3;
		
		for(int i=0; i<indicdentSize; i++)
		{
			incidents.add(_incidents.get(i));
		}
		
		SetUniqueNum(_unique);
		SetModifyNum(_modify);
		
		regDate = _reg;
		endDate = _end;
		weekCnt = (byte) _week;
	}
	
	/**
	 * Overwrites existing incidents in place through their own Replace and appends the rest, up to
	 * three; with 2 held and 3 given, two are replaced and one is added, and held entries beyond
	 * the new count are kept.
	 */
	public void Replace(int _unique, int _modify, String _reg, String _end, int _week, ArrayList<NewListIncident> _incidents)
	{
		if(_incidents == null || _incidents.size() < 1) return;
		
		int originSize = incidents.size();
		int indicdentSize = _incidents.size();
		if(indicdentSize > 3) indicdentSize = 3;
		
		for(int i=0; i<indicdentSize; i++)
		{
			if(i < originSize) incidents.get(i).Replace( _incidents.get(i));
			else incidents.add(_incidents.get(i));
		}
		
		SetUniqueNum(_unique);
		SetModifyNum(_modify);
		
		regDate = _reg;
		endDate = _end;
		weekCnt = (byte) _week;
	}
	
	/**
	 * The write order here must match LoadData exactly: two ints, the week byte, each date as a
	 * one-byte length followed by its bytes, the incident count, then each incident.
	 */
	public void SaveData()
	{
		int total=0 ,cur=0;
		byte[] temp = null;
		
		ClbRms.writeInt(uniqueNum);
		ClbRms.writeInt(modifyNum);
		ClbRms.writeByte(weekCnt);
		
		// getBytes here and new String(byte[]) in LoadData both use the platform default charset.
		temp = regDate.getBytes();
		ClbRms.writeByte((byte)temp.length);
		ClbRms.writeByteArray(temp, 0, temp.length);
		
		temp = endDate.getBytes();
		ClbRms.writeByte((byte)temp.length);
		ClbRms.writeByteArray(temp, 0, temp.length);
		
		total = incidents.size();
		ClbRms.writeByte((byte)total);
		
		for(cur=0; cur<total; cur++)
		{
			incidents.get(cur).SaveData();
		}
	}

	public void LoadData()
	{
		int total=0 ,cur=0;
		byte[] temp = null;
		
		// The incident list is cleared first, so loading replaces the held incidents instead of
		// appending to them.
		incidents.clear();
		
		uniqueNum = ClbRms.readInt();
		modifyNum = ClbRms.readInt();
		weekCnt = ClbRms.readByte();
		
		total = ClbRms.readByte();
		temp = new byte[total];
		ClbRms.readByteArray(temp, 0, total);
		regDate = new String(temp);
		
		total = ClbRms.readByte();
		temp = new byte[total];
		ClbRms.readByteArray(temp, 0, total);
		endDate = new String(temp);
		
		total = ClbRms.readByte();
		for(cur=0; cur<total; cur++)
		{
			NewListIncident incident = new NewListIncident();
			incident.LoadData();
			incidents.add(incident);
		}
	}
	
	/**
	 * Packed numbers are copied as they are, and the incident objects are shared with _origin
	 * rather than duplicated.
	 */
	public void Copy(NewListCat _origin)
	{
		incidents.clear();
		
		this.uniqueNum = _origin.uniqueNum;
		this.modifyNum = _origin.modifyNum;
		this.weekCnt = _origin.weekCnt;
		this.regDate = _origin.regDate;
		this.endDate = _origin.endDate;
		
		for(int i=0; i<_origin.incidents.size(); i++)
		{
			incidents.add(_origin.incidents.get(i));
		}
	}
	
	/**
	 * Counts the incidents among the first three whose GetProcess() is negative; a null or empty
	 * list gives 0.
	 */
	public int GetNewIncidentCnt()
	{
		if(incidents == null || incidents.size() == 0) return 0;
		
		int maxSize = incidents.size();
		if(maxSize > 3) maxSize = 3;
		
		int cnt = 0;
		for(int i=0; i<maxSize; i++)
		{
			if(incidents.get(i).GetProcess() < 0) cnt++;
		}

		return cnt;
	}
}
