/*
 * Holds one stage's ranking table of up to thirty scores and ids, plus the player's own order,
 * score and update time, and moves it to and from record storage through ClbRms. SaveData and
 * LoadData must keep the same field order: count, scores, order, own score, time, then each id.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbUtil;

public class RankStage {
	public static final byte	PERSON_MAXNUMBER		= 30;

	public byte		personCnt;
	/**
	 * Arrays keep their full size, and only the first personCnt slots are written or read.
	 */
	public long []	rank_score	= new long[PERSON_MAXNUMBER];
	public String []rank_id		= new String[PERSON_MAXNUMBER];

	public int		my_order;
	public long		my_score;
	public long		update_time;

	public void init() {
		personCnt			= 0;
		ClbUtil.memset(rank_score, 0L, 0, rank_score.length);
		for(int i=0; i<PERSON_MAXNUMBER; i++){
			rank_id[i]		= "";
		}
		my_order			= 0;
		my_score			= 0;
		update_time			= 0;
	}

	public void SaveData(int personCnt) {
		// Counts outside 1..PERSON_MAXNUMBER leave the stored personCnt unchanged, so 0 saves the
		// previous count rather than the argument.
		if(personCnt>0 && personCnt<=PERSON_MAXNUMBER){
			this.personCnt = (byte) personCnt;
		}

		ClbRms.writeByte(this.personCnt);
		ClbRms.writeLongArray(rank_score, 0, this.personCnt);
		ClbRms.writeInt(my_order);
		ClbRms.writeLong(my_score);
		ClbRms.writeLong(update_time);
		for(int i=0; i<this.personCnt; i++){
			byte [] idBytes = rank_id[i].getBytes();
			// Each id is prefixed by its byte length, which LoadData reads to size the buffer.
			ClbRms.writeByte((byte) idBytes.length);
			ClbRms.writeByteArray(idBytes, 0, idBytes.length);
		}
	}

	public void LoadData() {
		// readByte returns a signed byte, so a stored value above 127 comes back negative.
		int personCnt = ClbRms.readByte();
		this.personCnt = (byte) personCnt;
		// The count just read sets how many scores and ids follow.
		ClbRms.readLongArray(rank_score, 0, personCnt);
		my_order		= ClbRms.readInt();
		my_score 		= ClbRms.readLong();
		update_time 	= ClbRms.readLong();
		for(int i=0; i<personCnt; i++){
			int idLen	= ClbRms.readByte();
			byte [] idBytes = new byte[idLen];
			ClbRms.readByteArray(idBytes, 0, idLen);
			rank_id[i] = new String(idBytes);
		}
	}
	
	public void Copy(RankStage source){
		personCnt = source.personCnt;
		// Copies every slot, not just personCnt entries.
		ClbUtil.memcpy(source.rank_score, 0, rank_score, 0, PERSON_MAXNUMBER);
		for(int i=0; i<PERSON_MAXNUMBER; i++){
			rank_id[i] = source.rank_id[i];
		}
		my_order	= source.my_order;
		my_score	= source.my_score;
		update_time	= source.update_time;
	}
}
