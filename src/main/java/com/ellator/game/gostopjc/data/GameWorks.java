/*
 * Tracks ten achievement kinds, each cleared in three steps against thresholds in
 * workSuccessCount, with a reward row per step in compensationWorks. Step numbers and clear dates
 * sit in packed arrays reached only through the Get/Set accessors, and SaveData/LoadData move
 * those arrays as they are stored. init loads file 6, then UpdateResult() fills workCurCnt from
 * the game counters, and UpdateString() reads those counts to build the display lines, so that
 * order must hold. UpdateResult(int) advances one kind by one step, posts its reward as a gift,
 * adds notices and saves.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;

public class  GameWorks
{
	/**
	 * Equals WORKS_KIND_MAXNUM times CHK_STEP_MAXNUM, the row count of both tables below.
	 */
	public static final int WORKS_TOTAL_MAXNUM	= 30;

	public static final int WORKS_KIND_VICTORY	= 0;
	public static final int WORKS_KIND_CRIME_YEAR	= 1;
	public static final int WORKS_KIND_STAGE	= 2;
	public static final int WORKS_KIND_STAR		= 3;
	public static final int WORKS_KIND_ITEM		= 4;
	public static final int WORKS_KIND_SKILL_OPEN	= 5;
	public static final int WORKS_KIND_AD	= 6;
	public static final int WORKS_KIND_DAY_QUEST	= 7;
	public static final int WORKS_KIND_STEP_QUEST	= 8;
	public static final int WORKS_KIND_NEW_JC_FIRST	= 9;

	/**
	 * Sizes worksStep, clearDate, workCurCnt and workString, and bounds the loops that walk every
	 * kind.
	 */
	static public final int WORKS_KIND_MAXNUM		= 10;
	/**
	 * A kind's step runs 0, 1, 2 while open; 3 means all three steps are done, and
	 * UpdateResult(int) then refuses it.
	 */
	static public final int CHK_STEP_MAXNUM			= 3;	//업적은 3가지 과정을 거쳐서 완료처리된다.
	
	/**
	 * Indexed by kind; UpdateString puts the counter into the number-name entry with
	 * String.format.
	 */
	public static String[]	worksQuestName;
	public static String[]	worksQuestNumberName;


	public byte[] worksStep 	= new byte[WORKS_KIND_MAXNUM];
	public long[] clearDate		= new long[WORKS_KIND_MAXNUM];
	/**
	 * Three shorts per row, and one row per kind and step, so a kind's rows start at kind*3;
	 * UpdateResult(int) reads a row after it advances a step.
	 */
	static public short[]	compensationWorks = 
	{			//종류 	번호 		갯수
			4,			0, 			1,
			4,			0, 			2,
			4,			0, 			3,
			4,			0, 			1,
			4,			0, 			2,
			4,			0, 			3,
			4,			0, 			1,
			4,			0, 			2,
			4,			0, 			3,
			4,			0, 			1,
			4,			0, 			2,
			4,			0, 			3,
			4,			0, 			1,
			4,			0, 			2,
			4,			0, 			3,
			4,			0, 			1,
			4,			0, 			2,
			4,			0, 			3,
			4,			0, 			1,
			4,			0, 			2,
			4,			0, 			3,
			4,			0, 			1,
			4,			0, 			2,
			4,			0, 			3,
			4,			0, 			1,
			4,			0, 			2,
			4,			0, 			3,
			4,			0, 			1,
			4,			0, 			2,
			4,			0, 			3,
			};
	
	/**
	 * Three thresholds per kind, in step order; the threshold for the current step is
	 * workSuccessCount[kind*3 + step], e.g. kind 2 at step 1 reads index 7, which is 30.
	 */
	public static int[] workSuccessCount =
	{
		50,500,5000,
		10,100,1000,
		5,30,80,
		10,50,200,
		10,50,200,
		1,3,5,
		20,100,500,
		3,20,50,
		1,5,9,
		10,100,500,
	};
	
	/**
	 * Steps and dates are kept packed through ClbUtil with Applet.cipherKey, so read and write
	 * them only through these accessors, never the raw arrays.
	 */
	public byte GetWorksStep(int i)
	{
		return ClbUtil.GetUnpackCipherByArrayIndex(Applet.cipherKey,worksStep,i);
	}
	public void SetWorksStep(int i,byte v)
	{
		ClbUtil.SetPackCipherByArrayIndex(Applet.cipherKey,worksStep,i,v);
	}
	/**
	 * Reads and writes back through the accessors so the value stays packed; the sum is cast to
	 * byte, so it wraps past 127.
	 */
	public void AddWorksStep(int i,byte v)
	{
		byte step = GetWorksStep(i);
		SetWorksStep(i,(byte)(step+v));
	}
	
	public long GetWorksClearDate(int i)
	{
		return ClbUtil.GetUnpackCipherByLongArrayIndex(Applet.cipherKey,clearDate,i);
	}
	public void SetWorksClearDate(int i,byte v)
	{
		ClbUtil.SetPackCipherByLongArrayIndex(Applet.cipherKey,clearDate,i,v);
	}
	/**
	 * Resets every step and date to zero in packed form, not by writing zeros straight into the
	 * arrays.
	 */
	public void Initialize()
	{
		ClbUtil.PackCipherArrayMemset(Applet.cipherKey,worksStep,0,0,worksStep.length);
		ClbUtil.PackCipherLongArrayMemset(Applet.cipherKey,clearDate,0,0,clearDate.length);
	}
	public void init()
	{
		Applet.LoadFile(6, 0, 0);
		UpdateResult();
		UpdateString();
		store_list_pos_y= 0;
	}
	public void Load()
	{

	}
	
	public void Free()
	{

	}
	
	/**
	 * Writes the arrays exactly as they are held, so the file keeps the packed values; LoadData
	 * must read them back in the same order, bytes first and then longs.
	 */
	public int SaveData()
	{
		ClbRms.writeByteArray( worksStep,0,	worksStep.length);
		ClbRms.writeLongArray( clearDate,0,	clearDate.length);
		return 1;
	}
	public int LoadData()
	{
		ClbRms.readByteArray( worksStep,0,worksStep.length);
		ClbRms.readLongArray( clearDate,0,clearDate.length);
		return 1;
	}
	
	/**
	 * Sets drag area 1 to scroll between -2400 and 0 and resets the area count to 2. A position
	 * kept in store_list_pos_y is put back into both the current drag and the drag move, then
	 * cleared so it is used only once.
	 */
	public void TouchSetting( int x , int y )
	{
		TouchScreen.mTouchArea[1].SetTouchDragArea( 1, Graph.lcd_cw ,Graph.lcd_ch - 378, 640,760 , 1, 0 ,0, 0 );
		TouchScreen.dragTime = 50;
		TouchScreen.touchArea_count = 2;
		list_contents_height	= 250;
		list_start_y			= Graph.lcd_ch - 250;
		TouchScreen.mTouchArea[1].minmax_height.x	= -2400;
		TouchScreen.mTouchArea[1].minmax_height.y	= 0;
		
		if( store_list_pos_y != 0)
		{
			TouchScreen.mTouchArea[1].curDrag.y =TouchScreen.mTouchArea[1].touchDragMove.y = store_list_pos_y ;
			store_list_pos_y = 0;
		}
	}
	public int store_list_pos_y;
	public int list_start_y;
	public int list_contents_height;
	/**
	 * Returns false if the step is already 3 or out of range, or if the kind's counter is below
	 * its current threshold. Otherwise it does the rest of the work in order: step, gift, file 9,
	 * notices, file 6.
	 */
	public boolean UpdateResult( int popWorksType )
	{
		int index = popWorksType;
		//이전에 진척도가 할 수 있는지 체크한다.
		byte step = GetWorksStep( index );
		if( step < 0  || step >= CHK_STEP_MAXNUM )//더이상 진척도가 없는 과제이다.
		{
			return false;
		}
		// Each case compares one game counter with the same table slot; a kind with no case falls
		// through and is advanced without a check.
		switch( index )
		{
			case WORKS_KIND_VICTORY	:	//통산
			{
				if( def.defaultHeroData.GetWinCnt() < workSuccessCount[index*CHK_STEP_MAXNUM + step] )	return false;
			}
			break;
			case WORKS_KIND_CRIME_YEAR	:
			{
				// This kind counts the main and the new totals together, while
				// WORKS_KIND_NEW_JC_FIRST counts only the new total.
				int crimeYearTotal = def.GetMainTotalCrimeRestriction() + def.GetNewTotalCrimeRestriction();
				if(  crimeYearTotal < workSuccessCount[index*CHK_STEP_MAXNUM + step] )	return false;
			}
			break;
			case WORKS_KIND_STAGE	:	//메인스테이지
			{
				if( sdata.GetMainProc() < workSuccessCount[index*CHK_STEP_MAXNUM + step] )	return false;
			}
			break;
			case WORKS_KIND_STAR	:
			{
				if( sdata.GetMainStarCntTotal() < workSuccessCount[index*CHK_STEP_MAXNUM + step] )	return false;
			}
			break;
			case WORKS_KIND_ITEM	:	//통산
			{
				// Item use counts three kinds together: game items, boosters and the third
				// counter.
				if( Applet.itemBox.GetGameItemUseCnt() + Applet.itemBox.GetBoosterUseCnt() + Applet.itemBox.GetResItemUseCnt()   < workSuccessCount[index*CHK_STEP_MAXNUM + step] )	return false;
			}
			break;
			case WORKS_KIND_SKILL_OPEN	:
			{
				if( sdata.GetHeroSkillOpenCntAll() < workSuccessCount[index*CHK_STEP_MAXNUM + step] )	return false;
			}
			break;
			case WORKS_KIND_AD	:	//통산
			{
				if( Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt() < workSuccessCount[index*CHK_STEP_MAXNUM + step] )	return false;
			}
			break;
			case WORKS_KIND_DAY_QUEST	:	//완료개수
			{
				if( Applet.dayQuest.GetSuccessCnt() < workSuccessCount[index*CHK_STEP_MAXNUM + step] )	return false;
			}
			break;
			case WORKS_KIND_STEP_QUEST	:	//최대달성레벨
			{	
				if( Applet.stepQuest.GetStepLevel() < workSuccessCount[index*CHK_STEP_MAXNUM + step] )	return false;
			}
			break;
			case WORKS_KIND_NEW_JC_FIRST	:
			{
				if( def.GetNewTotalCrimeRestriction() < workSuccessCount[index*CHK_STEP_MAXNUM + step] )	return false;
			}
			break;
		}
		// The step is stored before file 6 is saved, so the saved data already has the advanced
		// step.
		step ++;
		SetWorksStep( index, step );
		int comp_pos = 0;
		// Comes to (kind*3 + step-1)*3; for kind 2 reaching step 1 that is 18, the first short of
		// row 6.
		comp_pos = index*CHK_STEP_MAXNUM;
		comp_pos*= 3;
		comp_pos+= (step-1)*3;	//하나의 업적당 메시지 3개에 생성됨
		short gift_kind	= compensationWorks[ comp_pos + 0];
		short gift_idx	= compensationWorks[ comp_pos + 1];
		short gift_cooper	= compensationWorks[ comp_pos + 2];
		//우편메시지로 하나씩 보상
		Applet.messageBox.gift.AddGift(Applet.messageBox.gift.GetListCnt(), gift_kind, gift_idx, gift_cooper, 5, "");
		Applet.messageBox.gift.RefreshOrder();
		Applet.SaveFile( 9, 0, 0);
		//공지에 넣어준다.
		Applet.infoString =   worksQuestName[index];
		// Adds the newly reached step number to the kind's name to form the first notice.
		Applet.infoString += String.format( LanguageGlobal.STR_SRC_ETC_2[9],  step  );
		// Only kind and amount are passed; the reward index from the table is replaced by 0 here.
		Applet.tempCompensation.Set( gift_kind,0, gift_cooper );
		Applet.tempString = String.format( LanguageGlobal.STR_SRC_ETC_2[11],  Applet.tempCompensation.ToString(0) );
		Applet.AddNoticeString( Applet.infoString, 4 );
		Applet.AddNoticeString( Applet.tempString, 4 );
	
		Applet.SaveFile( 6, 0, 0);

		return true;
		
	}
	/**
	 * Refreshes workCurCnt for every kind from the same counters that UpdateResult(int) checks, so
	 * UpdateString can show current progress.
	 */
	public boolean UpdateResult()
	{
		int [] r = new int[WORKS_KIND_MAXNUM];
		for( int i = 0 ; i < WORKS_KIND_MAXNUM ; i ++  )
		{
			byte step = GetWorksStep( i );
			switch( i )
			{
				case WORKS_KIND_VICTORY	:	//통산
				{
					workCurCnt[i] = def.defaultHeroData.GetWinCnt();
					if( step >= CHK_STEP_MAXNUM  )
					{
						
					}
					else if( workCurCnt[i] >= workSuccessCount[i*CHK_STEP_MAXNUM + step] )
					{
						step ++;
						r[ i ] = step;
					}
				}
				break;
				case WORKS_KIND_CRIME_YEAR	:
				{
					int crimeYearTotal = def.GetMainTotalCrimeRestriction() + def.GetNewTotalCrimeRestriction();
					workCurCnt[i] = crimeYearTotal;
					if( step >= CHK_STEP_MAXNUM  )
					{							
					}
					else if( workCurCnt[i] >= workSuccessCount[i*CHK_STEP_MAXNUM + step] )
					{
						step ++;
						r[ i ] = step;
					}
				}
				break;
				case WORKS_KIND_STAGE	:	//메인스테이지
				{
					workCurCnt[i] = sdata.GetMainProc();
					if( step >= CHK_STEP_MAXNUM  )
					{							
					}
					else if( workCurCnt[i] >= workSuccessCount[i*CHK_STEP_MAXNUM + step] )
					{
						step ++;
						r[ i ] = step;
					}
				}
				break;
				case WORKS_KIND_STAR	:
				{
					workCurCnt[i] = sdata.GetMainStarCntTotal();
					if( step >= CHK_STEP_MAXNUM  )
					{	}
					else if( workCurCnt[i] >= workSuccessCount[i*CHK_STEP_MAXNUM + step] )
					{
						step ++;
						r[ i ] = step;
					}
				}
				break;
				case WORKS_KIND_ITEM	:	//통산
				{
					workCurCnt[i] = Applet.itemBox.GetGameItemUseCnt() + Applet.itemBox.GetBoosterUseCnt() + Applet.itemBox.GetResItemUseCnt();
					if( step >= CHK_STEP_MAXNUM  )	{	}
					else if( workCurCnt[i] >= workSuccessCount[i*CHK_STEP_MAXNUM + step] )
					{
						step ++;
						r[ i ] = step;
					}
				}
				break;
				case WORKS_KIND_SKILL_OPEN	:
				{
					workCurCnt[i] = sdata.GetHeroSkillOpenCntAll();
					if( step >= CHK_STEP_MAXNUM  )	{	}
					else if( workCurCnt[i] >= workSuccessCount[i*CHK_STEP_MAXNUM + step] )
					{
						step ++;
						r[ i ] = step;
					}
				}
				break;
				case WORKS_KIND_AD	:	//통산
				{
					workCurCnt[i] = Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt();
					if( step >= CHK_STEP_MAXNUM  )	{	}
					else if( workCurCnt[i] >= workSuccessCount[i*CHK_STEP_MAXNUM + step] )
					{
						step ++;
						r[ i ] = step;
					}
				}
				break;
				case WORKS_KIND_DAY_QUEST	:	//완료개수
				{
					workCurCnt[i] = Applet.dayQuest.GetSuccessCnt();
					if( step >= CHK_STEP_MAXNUM  )	{	}
					else if( workCurCnt[i] >= workSuccessCount[i*CHK_STEP_MAXNUM + step] )
					{
						step ++;
						r[ i ] = step;
					}
				}
				break;
				case WORKS_KIND_STEP_QUEST	:	//최대달성레벨
				{
					workCurCnt[i] = Applet.stepQuest.GetStepLevel();
					if( step >= CHK_STEP_MAXNUM  )	{	}
					else if( workCurCnt[i] >= workSuccessCount[i*CHK_STEP_MAXNUM + step] )
					{
						step ++;
						r[ i ] = step;
					}
				}
				break;
				case WORKS_KIND_NEW_JC_FIRST	:
				{
					workCurCnt[i] = def.GetNewTotalCrimeRestriction();
					if( step >= CHK_STEP_MAXNUM  )	{	}
					else if( workCurCnt[i] >= workSuccessCount[i*CHK_STEP_MAXNUM + step] )
					{
						step ++;
						r[ i ] = step;
					}
				}
				break;
			}
		}
		return true;
	}

	/**
	 * Needs workCurCnt to be filled first. Each line is the name, a space and the formatted count,
	 * with step text added only once at least one step is done.
	 */
	public void UpdateString()
	{
		for( int i = 0 ;i < WORKS_KIND_MAXNUM ; i ++  )
		{
			byte step = GetWorksStep( i );
			workString[i] = worksQuestName[i]  ;
			workString[i] += " "+String.format( worksQuestNumberName[i], workCurCnt[i]);
			if( step > 0 )	workString[i] += String.format( LanguageGlobal.STR_SRC_ETC_2[10], step );
		}
	}
	public int[] workCurCnt	= new int[WORKS_KIND_MAXNUM];
	public String	workString[]	= new String[WORKS_KIND_MAXNUM];
}
