/*
 * Runs a daily set of three quests. When the date changes, CheckMonthDay picks three different
 * kinds and a level bounded by the main progress, and takes each goal from dayQuest_goal. After
 * each stage, UpdateResult counts the outcome for player 0 and raises success from -1 to 1 once a
 * goal is met. ApplyQuestSuccess then pays the reward from dayQuest_comp and sets success to 2,
 * and ApplySucessEnd moves 2 to 3. Counters and quest fields are kept encoded with
 * Applet.cipherKey, and these steps write their changes through Applet.SaveFile(14, 0, 0).
 */
package com.ellator.game.gostopjc.game.gostop;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.data.M_Compensation;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.game.GameMain;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;

public class DayQuest
{
	public DayQuest()
	{
		Init();
	}
	/**
	 * No real date has month and day 100, so the next CheckMonthDay call with a calendar date
	 * rolls new quests.
	 */
	public void Initialize()
	{
		month			= 100;
		day				= 100;
		SetSuccessCnt( 0 );

	}
	public void Init()
	{
		// quest is created only once, so calling Init again keeps the existing quests and only
		// clears the three marks.
		if( quest == null )
		{
			quest = new QuestElemet[3];
			for( int n=0; n<3; n++ )
			{
				quest[n] = new QuestElemet();
			}
		}
		ClbUtil.memset( questMark, 0, 0, 3 );
	}
	/**
	 * Clears the stage marks (1) but keeps the goal-reached marks (2), so a completed quest stays
	 * marked across stages.
	 */
	public void InitStage()
	{
		for( int i=0; i<3; i++ )
			if( questMark[i] == 1 ) questMark[i] = 0;
	}
	/**
	 * Writes the fields still encoded. LoadData must read them in the same order: month, day,
	 * successCnt, exitTime, then the three quests.
	 */
	public boolean SaveData()
	{
		ClbRms.writeByte( month );
		ClbRms.writeByte( day );
		ClbRms.writeInt(  successCnt );
		ClbRms.writeLong( exitTime );
		for( int i=0; i<3; i++ )
			quest[i].SaveData();
		return true;
	}
	/**
	 * Stores the values back without decoding them, so the cipher accessors still apply to them
	 * afterwards.
	 */
	public boolean LoadData()
	{
		month			= ClbRms.readByte();
		day				= ClbRms.readByte();
		successCnt		= ClbRms.readInt();
		exitTime		= ClbRms.readLong();
		for( int i=0; i<3; i++ )
			quest[i].LoadData();
		return true;
	}
	/**
	 * Returns false when the stored date already matches, so quests are rolled at most once per
	 * date.
	 */
	public boolean CheckMonthDay( int m, int d, int dayOfWeek )
	{
		if( (month == m) && (day == d) ) return false;
		month = (byte)m;
		day		= (byte)d;

		// pick three distinct quest kinds
		int []mssnKind = new int[3];
		ClbUtil.memset( mssnKind, -1, 0, 3 );
		// A drawn value already in mssnKind is rejected and the loop retries without advancing
		// curCnt. mssnKind therefore ends up holding three different kinds.
		for( int curCnt=0; curCnt<3; )
		{
			int n = ClbUtil.Rand(8);
			int i;
			for( i=0; i<curCnt; i++ )
			{
				if( n == mssnKind[i] ) break;
			}
			if(i < curCnt) continue;
			mssnKind[ curCnt++ ] = n;
		}
		// lvl is the main progress divided by ten, capped at 2. For example, progress 7 gives 0
		// and progress 41 gives 4, which is capped to 2.
		int lvl = sdata.GetMainProc()/10;
		if( lvl >= 3 ) lvl = 2;
		int t;
		for( int j=0; j<3; j++ )
		{
			t = ClbUtil.Rand(1+lvl);
			// dayQuest_goal is laid out as three rows of eight kinds. Level 1, kind 6 therefore
			// reads index 14, a goal of 20000.
			quest[j].Set( mssnKind[j], t, dayQuest_goal[(t*8)+mssnKind[j]] );
		}
		ClbUtil.GetCurrentDayTime( 0 );
		ClbUtil.GetCurrentDayTime( 1 );
		ClbUtil.GetCurrentDayTime( 2 );
		ClbUtil.GetCurrentDayTime( 3 );
		ClbUtil.GetCurrentDayTime( 4 );
		
		Applet.SaveFile( 14, 0, 0 );
		return true;
	}
	
	private int successCnt;
	public int GetSuccessCnt()
	{
		// The count is kept encoded with Applet.cipherKey; read and write it only through these
		// accessors.
		return ClbUtil.GetUnpackValueCipher( Applet.cipherKey, successCnt );
	}
	public void SetSuccessCnt( int val )
	{
		successCnt = ClbUtil.PackValueCipher( Applet.cipherKey, val );
	}
	/**
	 * Decodes the count, adds val, clamps a negative result to zero and re-encodes it. For
	 * example, a count of 2 with val -5 stores 0.
	 */
	public void AddSuccessCnt( int val )
	{
		val += GetSuccessCnt();
		if( val < 0 ) val = 0;
		SetSuccessCnt( val );
	}
	/**
	 * Encoded the same way as successCnt. SaveData writes the encoded value as it is.
	 */
	private long exitTime;
	public long GetExitTime()
	{
		return ClbUtil.GetUnpackValueCipher( Applet.cipherKey, exitTime );
	}
	public void SetExitTime( long time )
	{
		exitTime = ClbUtil.PackValueCipher( Applet.cipherKey, time );
	}
	/**
	 * Pays only quests whose success is 1 and whose kind and level fall inside the 8 by 3 table.
	 * dayQuest_comp holds three values per entry, so level 2, kind 0 reads from index 48 and gets
	 * 4, 0, 2.
	 */
	public boolean ApplyQuestSuccess()
	{
		boolean bUpdated = false;
		for( int i=0; i<3; i++ )
		{
			if( quest[i].GetSuccess() != 1 ) continue;
			
			int kind  = quest[i].GetKind();
			int level = quest[i].GetLevel();
			if( (kind < 0) || (kind >= 8) ) continue;
			if( (level< 0) || (level>= 3) ) continue;
			
			int idx = ((level*8)+kind)*3;
			// comp and Applet.tempCompensation are the same shared object, so Set and Apply act on
			// that one instance.
			M_Compensation comp = Applet.tempCompensation;
			comp.Set( dayQuest_comp[idx], dayQuest_comp[idx+1], dayQuest_comp[idx+2] );
			Applet.tempCompensation.Apply( true, true );
			// Success 2 stops the quest from being paid again and makes UpdateResult skip it.
			quest[i].SetSuccess( 2 );
			AddSuccessCnt( 1 );
			bUpdated = true;
		}
		if( bUpdated )
		{
			Applet.SaveFile( 14, 0, 0 );

			Applet.works.UpdateResult( 7 );
		}
		return bUpdated;
	}
	public void ApplySucessEnd()
	{
		for( int i=0; i<3; i++ )
		{
			if( quest[i].GetSuccess() == 2 )
			{
				quest[i].SetSuccess( 3 );
			}
		}
		Applet.SaveFile( 14, 0, 0 );
	}
	/**
	 * Checks each quest with success at most 1 against the finished stage in GameMain.gameGostop
	 * for player 0. Returns 1 if any quest it processed is at or above its goal, otherwise 0.
	 */
	public int UpdateResult()
	{
		Game_Gostop game = GameMain.gameGostop;
		GamePlayer player = game.m_Player[0];
		int updateCnt = 0;
		int bComplete = 0;
		for( int i=0; i<3; i++ )
		{
			if( quest[i].GetSuccess() > 1 ) continue;

			int cnt = 0;
			// Kinds 0 to 3 each need their m_MkCk entry to be 3 or more, and kind 4 needs
			// GetCardCount(5) of at least 4. Kind 5 needs m_Mission[7] to be 0, and kind 7 needs
			// m_CurPlayer to be 0. Kind 6 adds player.m_VScore when m_CurPlayer is 0, so its goal
			// counts score rather than stages.
			switch( quest[i].GetKind() % 8 )
			{
			case 0:	if( player.m_MkCk[5] >= 3 ) cnt = 1;	break;
			case 1:	if( player.m_MkCk[4] >= 3 ) cnt = 1;	break;
			case 2:	if( player.m_MkCk[3] >= 3 ) cnt = 1;	break;
			case 3:	if( player.m_MkCk[2] >= 3 ) cnt = 1;	break;
			case 4:	if( player.GetCardCount(5) >= 4 ) cnt = 1;	break;
			case 5:	if( game.m_Mission[7] == 0 ) cnt = 1;	break;
			case 6:	if( game.m_CurPlayer == 0 ) cnt = player.m_VScore;	break;
			case 7:	if( game.m_CurPlayer == 0 ) cnt = 1;	break;
			default:	cnt = 0;	break;
			}
			// A quest already at success 1 passes this test even with cnt 0. Its mark, notice and
			// complete flag therefore repeat every stage until it is paid.
			if( (cnt > 0) || (quest[i].GetSuccess() >= 1) )
			{
				quest[i].AddCurCnt( cnt );
				// 1: progressed this stage, 2: goal reached
				questMark[i] = 1;
				Applet.infoString = "\uc77c\uc77c\ud018\uc2a4\ud2b8 \ud68d\ub4dd:";
				// Once the count passes 1, the notice shows the goal text and the running count;
				// otherwise it shows just the quest name.
				if( quest[i].GetCurCnt() > 1 )
				{
					Applet.infoString = Applet.infoString + String.format( def.QUEST_MISSION[quest[i].GetKind()], Integer.valueOf( quest[i].GetGoalCnt() ) );
					Applet.infoString = Applet.infoString + String.format( " (\ud604\uc7ac:%d\ud68c)", Integer.valueOf( quest[i].GetCurCnt() ) );
				}
				else
				{
					Applet.infoString = Applet.infoString + def.QUEST_NAME[quest[i].GetKind()];
				}
				Applet.AddNoticeString( Applet.infoString, 3 );
				// Success only rises when it is below 1, so a quest already at 1 keeps that value.
				if( quest[i].GetCurCnt() >= quest[i].GetGoalCnt() )
				{
					questMark[i] = 2;
					if( quest[i].GetSuccess() < 1 ) quest[i].SetSuccess( 1 );
					bComplete = 1;
				}
				updateCnt++;
			}
		}
		if( updateCnt > 0 )
		{
			Applet.SaveFile( 14, 0, 0 );
		}
		return bComplete;
	}
	/**
	 * Uses font 3 and shows the current count.
	 */
	public void DrawMissionHorz( int idx, int x, int y, boolean bOneLine )
	{
		DrawMissionHorz( idx, x, y, bOneLine, 3, true );
	}
	/**
	 * Reads the Applet.dayQuest instance rather than this one, and takes the goal from
	 * dayQuest_goal by level and kind instead of the stored goalCnt. The one-line layout puts the
	 * goal and count together at y+40; the two-line layout moves the count to y+80.
	 */
	public void DrawMissionHorz( int idx, int x, int y, boolean bOneLine, int font, boolean bShowCur )
	{
		byte kind = Applet.dayQuest.quest[idx].GetKind();
		int goalIdx = Applet.dayQuest.quest[idx].GetLevel()*8 + kind;
		ClbTextData.SetFont( font );
		Applet.tempString = "\uc77c\uc77c\ud018\uc2a4\ud2b8: " + def.QUEST_NAME[kind];
		Applet.DrawOutlineString( x, y, 1, 1, -16711936L, -16777216L, Applet.tempString, 1 );
		if( bOneLine )
		{
			Applet.tempString = "\ubaa9\ud45c: " + String.format( def.QUEST_MISSION[kind], Integer.valueOf( dayQuest_goal[goalIdx] ) );
			if( bShowCur )
			{
				Applet.tempString = Applet.tempString + String.format( " (\ud604\uc7ac: %d\ud68c)", Integer.valueOf( Applet.dayQuest.quest[idx].GetCurCnt() ) );
			}
			Applet.DrawOutlineString( x, y+40, 1, 1, -1L, -16777216L, Applet.tempString, 1 );
		}
		else
		{
			Applet.tempString = "\ubaa9\ud45c: " + String.format( def.QUEST_MISSION[kind], Integer.valueOf( dayQuest_goal[goalIdx] ) );
			Applet.DrawOutlineString( x, y+40, 1, 1, -1L, -16777216L, Applet.tempString, 1 );
			if( bShowCur )
			{
				Applet.tempString = String.format( "(\ud604\uc7ac: %d\ud68c)", Integer.valueOf( Applet.dayQuest.quest[idx].GetCurCnt() ) );
				Applet.DrawOutlineString( x, y+80, 1, 1, -256L, -16777216L, Applet.tempString, 1 );
			}
		}
		// Restores font 3 whatever font was passed in.
		ClbTextData.SetFont( 3 );
	}
	
	/**
	 * Init clears all three marks to 0, while InitStage resets only the 1s.
	 */
	public byte[] questMark = new byte[3];
	public QuestElemet[] quest;
	public byte month;
	public byte day;

	/**
	 * Every field is stored encoded with Applet.cipherKey. Set starts a quest at count 0 and
	 * success -1; UpdateResult raises success to 1, ApplyQuestSuccess to 2 and ApplySucessEnd to
	 * 3.
	 */
	public class QuestElemet
	{
		private byte kind;
		public byte GetKind() { return ClbUtil.GetUnpackValueCipher( Applet.cipherKey, kind ); }
		public void SetKind(byte val) { kind = ClbUtil.PackValueCipher( Applet.cipherKey, val ); }
		private byte level;
		public byte GetLevel() { return ClbUtil.GetUnpackValueCipher( Applet.cipherKey, level ); }
		public void SetLevel(byte val) { level = ClbUtil.PackValueCipher( Applet.cipherKey, val ); }
		private int bSuccess;
		public int GetSuccess() { return ClbUtil.GetUnpackValueCipher( Applet.cipherKey, bSuccess ); }
		public void SetSuccess( int val ) { bSuccess = ClbUtil.PackValueCipher( Applet.cipherKey, val ); }
		private int curCnt;
		public int GetCurCnt() { return ClbUtil.GetUnpackValueCipher( Applet.cipherKey, curCnt ); }
		public void SetCurCnt( int val ) { curCnt = ClbUtil.PackValueCipher( Applet.cipherKey, val ); }
		public void AddCurCnt( int val )
		{
			val += GetCurCnt();
			if( val < 0 ) val = 0;
			SetCurCnt( val );
		}
		private int goalCnt;
		public int GetGoalCnt() { return ClbUtil.GetUnpackValueCipher( Applet.cipherKey, goalCnt ); };
		public void SetGoalCnt( int val ) { goalCnt = ClbUtil.PackValueCipher( Applet.cipherKey, val ); };
		public void AddGoalCnt( int val )
		{
			val += GetGoalCnt();
			if( val < 0 ) val = 0;
			SetGoalCnt( val );
		};
		public void Set( int k, int l, int g )
		{
			SetKind( (byte)k );
			SetLevel( (byte)l );
			SetGoalCnt( g );
			SetCurCnt( 0 );
			SetSuccess( -1 );
		}
		/**
		 * Writes the encoded fields in the order kind, level, success, count, goal, and LoadData
		 * reads them back in that order.
		 */
		public boolean SaveData()
		{
			ClbRms.writeByte( kind );
			ClbRms.writeByte( level );
			ClbRms.writeInt( bSuccess );
			ClbRms.writeInt( curCnt );
			ClbRms.writeInt( goalCnt );
			return true;
		}
		public boolean LoadData()
		{
			kind	= ClbRms.readByte();
			level	= ClbRms.readByte();
			bSuccess	= ClbRms.readInt();
			curCnt	= ClbRms.readInt();
			goalCnt	= ClbRms.readInt();
			return true;
		}
	};

	/**
	 * Goals are indexed by level*8 + kind in three rows of eight. Every level 2 goal is three
	 * times its level 0 goal.
	 */
	public static int []dayQuest_goal	=
	{
		5,5,5,5,5,4,10000,20,
		10,10,10,10,10,8,20000,40,
		15,15,15,15,15,12,30000,60
	};
	/**
	 * Rewards, three values per level-and-kind entry, are passed to M_Compensation.Set. The 16
	 * entries for levels 0 and 1 give 4, 0, 1, and the 8 entries for level 2 give 4, 0, 2.
	 */
	public static short []dayQuest_comp	=
	{
		4, 0, 1,
		4, 0, 1,
		4, 0, 1,
		4, 0, 1,
		4, 0, 1,
		4, 0, 1,
		4, 0, 1,
		4, 0, 1,
		4, 0, 1,
		4, 0, 1,
		4, 0, 1,
		4, 0, 1,
		4, 0, 1,
		4, 0, 1,
		4, 0, 1,
		4, 0, 1,
		4, 0, 2,
		4, 0, 2,
		4, 0, 2,
		4, 0, 2,
		4, 0, 2,
		4, 0, 2,
		4, 0, 2,
		4, 0, 2,
	};
}
