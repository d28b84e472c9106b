/*
 * Keeps a list of NewListCat entries in memory and stores each one in its own ClbRms store named
 * "nld_" plus its unique number, while the main "nld" store holds only the highest unique number
 * saved so far. LoadDataAll reads that number, or creates the main store with 0 on first run, then
 * loads entries 1 up to it (capped at 300) and skips any that are missing. SaveData writes an
 * entry's own store and raises the stored highest number when needed. The no-argument getters
 * resolve the current entry and door through sdata and read fields of the chosen NewListIncident.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.lib.ClbFile;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbUtil;

import java.util.ArrayList;

public  class NewListData
{
	/**
	 * Size argument for opening the main "nld" store, which receives only one int; per-entry
	 * stores use fileSize_obj instead.
	 */
	public static final	int	     fileSize_main	= 20;
	public static final	int	     fileSize_obj	= 2000;
	public	static	final	String	    fileName	= "nld";

	// 저장되지 않는 데이타
	public	ArrayList<NewListCat>	   newList	= new	ArrayList<NewListCat>();

	// 저장되는 데이타
	private	int		lastSaveUniqId;					// 이 문안까지는 있다는 뜻
	/**
	 * Packed position last found by GetIndexByUniqId.
	 */
	private	int		lastIndexByUniqId;

	/**
	 * Stored packed with Applet.cipherKey, so the raw field is never the plain value; read and
	 * write through these accessors only.
	 */
	public	int	GetLastSaveUniqId()					{	return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, lastSaveUniqId);		}
	public	void		SetLastSaveUniqId(int n)						{	lastSaveUniqId = ClbUtil.PackValueCipher(Applet.cipherKey,	n);		}

	public	int	GetLastIndexByUniqId()		{	return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, lastIndexByUniqId);	}
	public	void		SetLastIndexByUniqId(int n)					{	lastIndexByUniqId = ClbUtil.PackValueCipher(Applet.cipherKey, n);	}

	/**
	 * Returns without doing anything when a store for uniqNum already exists, so an entry already
	 * on disk is not overwritten here; the new entry is saved but not added to newList.
	 */
	public	void		Set(int uniqNum, int modifyNum, String regDate, String endDate, int weekCnt, ArrayList<NewListIncident> incidents)
	{
		if( isFile(uniqNum) )	return;

		NewListCat	sum = new NewListCat();
		sum.Set(uniqNum, modifyNum, regDate, endDate, weekCnt, incidents);
		SaveData(sum);
	}

	/**
	 * Checks for the per-entry store name, e.g. uniqNum 7 checks "nld_7".
	 */
	public	Boolean	isFile(int uniqNum)
	{
		return ClbFile.Exist(fileName+"_"+uniqNum );
	}

	public	void	LoadDataAll()
	{
		// True only when the main store could not be opened, which starts the store at 0 instead
		// of loading entries.
		boolean newJoin = false;
		if( ClbRms.open(fileName, false, fileSize_main)	)
			lastSaveUniqId = ClbRms.readInt();
		else
		{
			// Goes through the setter so the field holds the packed form of 0, which is then
			// written as is.
			SetLastSaveUniqId(0);
			newJoin	= true;
		}
		// Closed whether or not the open succeeded.
		ClbRms.close();

		if( newJoin )
		{
			if( ClbRms.open(fileName, true, fileSize_main) )
				ClbRms.writeInt(lastSaveUniqId);
			ClbRms.close();
		}
		else
		{
			newList.clear();

 			// Entries are tried by unique number starting at 1, so with a stored highest number of
 			// 450 loadEndIdx becomes 300.
 			int loadEndIdx = GetLastSaveUniqId();
 			if( loadEndIdx > 300 )	loadEndIdx = 300;
	 
	 		for(int u=1; u<=loadEndIdx; u++)
			{
				NewListCat	sum	= LoadData(u);
				// A missing store gives null and only that number is skipped, so saved numbers
				// need not be contiguous.
				if( sum == null )	continue;
				newList.add(sum);
			}
		}
	}

	/**
	 * idx is a unique number (the store suffix), not a list position; returns null for values
	 * outside 0..299 or when the store cannot be opened, and the result is not put into newList.
	 */
	public	NewListCat LoadData(int idx)
	{

		NewListCat	sum	= null;

		if( idx >= 0	&& idx < 300 )
		{
			if( ClbRms.open(fileName+"_"+idx, false, fileSize_obj) )
			{
				sum	= new	NewListCat();
				// Reads from the store opened just above, so it must run between open and close.
				sum.LoadData();
			}
			ClbRms.close();
		}
		return sum;
	}

	/**
	 * idx is a position in newList; positions at or past the list size are ignored.
	 */
	public	void		SaveData(int idx)
	{
		if( idx >= newList.size() )	return;
		SaveData( newList.get(idx) );
	}

	public	void		SaveData(NewListCat	sum)
	{
		// The entry's own store is written first; the main store is updated afterwards only when
		// the number grows.
		if( sum	== null )	return;

		// 장부마다 별도로 저장해두고..

		if( ClbRms.open(fileName+"_"+sum.GetUniqueNum(), true, fileSize_obj) )		sum.SaveData();

		ClbRms.close();

		// 그 목록을 따로 기억해 둠

		if( sum.GetUniqueNum() > GetLastSaveUniqId() )
		{
			// With 12 stored, saving entry 15 writes 15 to the main store; saving entry 9
			// afterwards leaves it at 15.
			SetLastSaveUniqId(sum.GetUniqueNum());
			if( ClbRms.open(fileName, true, fileSize_main) )
				ClbRms.writeInt(lastSaveUniqId);
			ClbRms.close();
		}
	}

	public	void	Prepare(int newIdx, int doorIdx)
	{
		// Any index outside the list or outside that entry's incidents returns without change.
		if( newIdx < 0 || newIdx >= newList.size() || doorIdx < 0 || doorIdx >= newList.get(newIdx).incidents.size() )	return;

		LoadData(newIdx);		// 파일 다시 읽음

		NewListIncident	door	= newList.get(newIdx).incidents.get(doorIdx);

		// 아직 소유금액이 없을경우에만 업데이트
		long newMoney = 0;
		int newScore	= 0;
		short newLevel	= 0;

		// A door that already has money keeps it: newMoney stays 0 and nothing is saved.
		if( door.info.GetMoney() <= 0 )
		{
			newMoney	= door.GetInitMoney();
			newScore	= door.info.GetScoreMoney();
			newLevel	= door.info.GetLevel();
		}

		if( newMoney > 0 )
		{
			// Resets the door's info to its initial money, score and level, then saves the whole
			// entry at position newIdx.
			door.info.Init(newMoney, newScore, newLevel, true);
			SaveData(newIdx);
		}
	}
 
	public	void	SortById()
	{
		if( newList ==	null || newList.size() < 2 )	return;

		int count = newList.size();
		int size = newList.size()-1;

 		// count starts at the list size so the first pass always runs; passes stop once one makes
 		// no swap or after size-1 passes.
 		while(size != 0 && count != 0)
		{
			count = 0;
			for(int i=0; i<newList.size()-1; i++)
			{
				// Only strictly greater numbers are swapped, so entries with equal numbers keep
				// their order.
				if(  newList.get(i).GetUniqueNum() > newList.get(i+1).GetUniqueNum()  )
				{
					NewListCat	tempDock	= newList.get(i);
					newList.set( i,  newList.get(i+1) );
					newList.set(i+1,  tempDock );
					count++;
				}
			}
			size--;
		}
	}

	/**
	 * Returns the first position whose number is greater than uniqId, i.e. where it would be
	 * inserted in a sorted list; e.g. numbers 2, 5, 9 with uniqId 6 give 2, and uniqId 10 or an
	 * empty list gives -1.
	 */
	public	int		GetInsertIndexById(int uniqId)
	{
		int jL = newList.size();
		for(int k=0; k<jL; k++)
		{
			if( newList.get(k).GetUniqueNum() > uniqId )
				return k;
		}
		return -1;
	}

	/**
	 * Same search as GetIndexByUniqId but without recording the found position.
	 */
	public	int		CheckIndexByUniqId(int uniqId)
	{
		int jL = newList.size();
		for(int k=0; k<jL; k++)
		{
			if( newList.get(k).GetUniqueNum() == uniqId )
				return k;
		}
		return -1;
	}

	public	int		GetIndexByUniqId(int uniqId)
	{
		int jL = newList.size();
		for(int k=0; k<jL; k++)
		{
			if( newList.get(k).GetUniqueNum() == uniqId )
			{
				// Remembers the hit so lastIndexByUniqId always reflects the most recent
				// successful lookup.
				SetLastIndexByUniqId(k);
				return k;
			}
		}
		return -1;
	}

	public	int GetDoorTotalCnt()
	{
		int	n = 0;
		int jL = newList.size();
		for(int k=0; k<jL; k++)
			n += newList.get(k).incidents.size();
		return n;
	}

	/**
	 * Counts incidents whose star count is 1, 2 or 3; 0 and values above 3 are not counted.
	 */
	public	int GetDoorClearCnt()
	{
		int	n = 0;
		int jL = newList.size();
		for(int k=0; k<jL; k++)
			for(int j=0; j<newList.get(k).incidents.size(); j++)
			if( newList.get(k).incidents.get(j).GetStarCnt()	> 0  &&   newList.get(k).incidents.get(j).GetStarCnt()	<= 3 )	n++;

		return n;
	}

	
	public int GetNewIncidentTotal()
	{
		if (newList == null || newList.size() == 0)
			return 0;
		
		int count = 0;
		int size = newList.size();
		
		for (int i = 0; i <size; i+=1)
		{
			count += newList.get(i).GetNewIncidentCnt();
		}
		
		return count;
	}
 

	public	NewListIncident	GetIncident(){		return GetIncident(sdata.GetCurUniqNew(), sdata.GetCurDoorNew() ); }

	/**
	 * Falls back to the first entry when uniqnum is not found and to door 0 when doorIndex is too
	 * large, e.g. door 7 of an entry with 5 incidents returns door 0.
	 */
	public	NewListIncident	GetIncident(int uniqnum, int doorIndex )
	{
		int u	= GetIndexByUniqId(uniqnum);
		if(u<0)	u=0;

		if( doorIndex >= newList.get(u).incidents.size() )	doorIndex = 0;

		return newList.get(u).incidents.get(doorIndex);
	}

	/**
	 * Each pair below reads one field of the incident chosen by GetIncident and so shares its
	 * fallbacks; the no-argument form uses sdata's current entry and door.
	 */
	public	int	GetDataCharType(){	return GetDataCharType( sdata.GetCurUniqNew(), sdata.GetCurDoorNew() );	}
	public	int	GetDataCharType(int u, int doorIndex)
	{
		return GetIncident(u, doorIndex).GetCharType();
	}

	/**
	 * info's money is the current amount, separate from the incident's initial money that Prepare
	 * copies in.
	 */
	public	long		GetDataInfoMoney(){	return GetDataInfoMoney(sdata.GetCurUniqNew(), sdata.GetCurDoorNew() );}
	public	long		GetDataInfoMoney(int u, int doorIndex)
	{
		return GetIncident(u, doorIndex).info.GetMoney();
	}

	public	int	GetDataInfoScoreMoney(){	return GetDataInfoScoreMoney(sdata.GetCurUniqNew(), sdata.GetCurDoorNew() );}
	public	int	GetDataInfoScoreMoney(int u, int doorIndex)
	{
		return GetIncident(u, doorIndex).info.GetScoreMoney();
	}

	public	int	GetDataInfoLevel(){		return GetDataInfoLevel( sdata.GetCurUniqNew(), sdata.GetCurDoorNew() );}
	public	int	GetDataInfoLevel(int u, int doorIndex)
	{
		return GetIncident(u, doorIndex).info.GetLevel();
	}

	public	int	GetDataInfoRound(){		return GetDataInfoRound( sdata.GetCurUniqNew(), sdata.GetCurDoorNew() );}
	public	int	GetDataInfoRound(int u, int doorIndex)
	{
		return GetIncident(u, doorIndex).info.GetRound();
	}

	public	String		GetDataCharName(){	return GetDataCharName( sdata.GetCurUniqNew(), sdata.GetCurDoorNew() );}
	public	String		GetDataCharName(int u, int doorIndex)
	{
		return GetIncident(u, doorIndex).charName;
	}

	public	String		GetDataJobName(){	return GetDataJobName( sdata.GetCurUniqNew(), sdata.GetCurDoorNew() ); }
	public	String		GetDataJobName(int u, int doorIndex)
	{
		return GetIncident(u, doorIndex).jobName;
	}

	public	String		GetDataIncidentTitle(){		return GetDataIncidentTitle( sdata.GetCurUniqNew(), sdata.GetCurDoorNew() ); }
	public	String		GetDataIncidentTitle(int u, int doorIndex)
	{
		return GetIncident(u, doorIndex).incidentTitle;
	}

	public	String		GetDataIncidentExplain(){	return GetDataIncidentExplain( sdata.GetCurUniqNew(), sdata.GetCurDoorNew() );}
	public	String		GetDataIncidentExplain(int u, int doorIndex )
	{
		return GetIncident(u, doorIndex).incidentExplain;
	}

	public	M_Compensation		GetDataCompensaion(){	return GetDataCompensaion( sdata.GetCurUniqNew(), sdata.GetCurDoorNew() );}
	public	M_Compensation		GetDataCompensaion(int u, int doorIndex)
	{
		return GetIncident(u, doorIndex).compensation;
	}

	public	M_Compensation		GetDataSpecialComp(){	return GetDataSpecialComp( sdata.GetCurUniqNew(), sdata.GetCurDoorNew() );}
	public	M_Compensation		GetDataSpecialComp(int u, int doorIndex)
	{
		return GetIncident(u, doorIndex).specialComp;
	}

	public NewListData()	{};
}
