package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.lib.StandingChara;

/**
 * Game data shared by the screens: the characters on hand (normal and big sets), the current
 * opponent, the stage and day-challenge tables, and the text tables that LanguageGlobal fills.
 *
 * Character indexes: 0 is the hero, 1..6 the bosses (7 is left free), 8..107 the numbered NPCs,
 * 108..137 the day-challenge NPCs, 138 the friend character and 139/140 the pets (cat, dog).
 * Each index has a standing-character resource at 20000 + n for the normal set and 1000 more for
 * the big set.
 */
public class def
{
	/**
	 * 1 hero + 7 boss slots + 100 NPCs + 30 day-challenge NPCs + friend + 2 pets = 141.
	 */
	public static final int CHARACTER_MAXNUM		= 141;
	/**
	 * 34 floors of 2 and 14 of 3 give exactly 110 stages.
	 */
	public static final int MAINJC_MAXNUM			= 110;
	public static final int DAYJC_MAXNUM			= 30;
	public static final int FLOOR_MAXNUM			= 48;

	public static final int CHAR_HERO				= 0;
	public static final int CHAR_BOSS_START			= 1;
	public static final int CHAR_NPC_START			= 8;
	public static final int CHAR_DAILY_START		= 108;
	public static final int CHAR_FRIEND				= 138;
	public static final int CHAR_PET_CAT			= 139;
	public static final int CHAR_PET_DOG			= 140;

	// resource ids of the normal set; the big set is 1000 higher
	public static final int RES_BIG_OFFSET			= 1000;
	public static final int RES_HERO				= 20000;
	/**
	 * Just past the boss ids 20200..20205, so it overlaps no range.
	 */
	public static final int RES_HERO_SKILL			= 20206;
	public static final int RES_BOSS				= 20200;
	public static final int RES_BOSS_MAXNUM			= 6;
	public static final int RES_NPC					= 20400;
	public static final int RES_NPC_MAXNUM			= 100;
	public static final int RES_DAILY				= 20600;
	public static final int RES_FRIEND				= 20800;

	//////////////////////////////////////////////////////////////////////////////////////////
	// tables

	/** 1 = female, per character index. */
	public static byte CHAR_SEX[] = new byte[CHARACTER_MAXNUM];

	/** Opponent resource id (normal set) per main stage. */
	public static int mainjcCharacterType[] = new int[MAINJC_MAXNUM];
	public static int mainjcCharacterLevel[] = new int[MAINJC_MAXNUM];
	/** Money the opponent brings to the table. */
	public static long mainjcChargingMoney[] = new long[MAINJC_MAXNUM];
	/** Money per point. */
	public static int mainjcScoreMoney[] = new int[MAINJC_MAXNUM];
	/** [2s] most rounds for 2 stars, [2s+1] most rounds for 3 stars. */
	public static int mainjcStarLimit[] = new int[MAINJC_MAXNUM * 2];
	/** 3-star reward per stage: kind, param, value (M_Compensation). */
	public static byte mainjcComp_3star[] = new byte[MAINJC_MAXNUM * 3];

	/** Opponent resource id per day-challenge type. */
	public static int dayjcCharacterType[] = new int[DAYJC_MAXNUM];
	/** All-in reward per difficulty: kind, param, value. */
	public static byte dayjcCompensation_allin[] = {
		M_Compensation.COMPENSATION_RAND_ITEM,	0, 1,
		M_Compensation.COMPENSATION_RAND_ITEM,	0, 2,
		M_Compensation.COMPENSATION_RAND_BOOST,	0, 2,
	};
	/** Rounds allowed per difficulty. */
	public static short dayjcInRound[] = { 5, 7, 9 };

	/** Stage count per floor of the main tower; floors 34 and up hold 3 stages. */
	static int floorStageCnt[] = new int[FLOOR_MAXNUM];
	static int floorStartPos[] = new int[FLOOR_MAXNUM];

	static
	{
		for (int i = 0; i < CHARACTER_MAXNUM; i++)
		{
			// Of the NPCs 8..137, those divisible by 3 (9, 12, ...) are female; the hero, the
			// friend, the pets and every boss but boss 1 stay male.
			if (i >= CHAR_NPC_START && i < CHAR_FRIEND)
				CHAR_SEX[i] = (byte)((i % 3 == 0) ? 1 : 0);
		}
		CHAR_SEX[CHAR_BOSS_START] = 1;

		// A boss closes every 18th stage; the other stages walk through the numbered NPCs.
		int npc = 0, boss = 0;
		for (int s = 0; s < MAINJC_MAXNUM; s++)
		{
			// Stages 17, 35, 53, 71, 89 and 107 take the six bosses. The other 104 stages use NPCs
			// 20400..20499, wrapping back to 20400 after the 100th.
			if ((s + 1) % 18 == 0 && boss < RES_BOSS_MAXNUM)
				mainjcCharacterType[s] = RES_BOSS + (boss++);
			else
				mainjcCharacterType[s] = RES_NPC + ((npc++) % RES_NPC_MAXNUM);

			// Levels go from 1 at stage 0 to 30 at stage 109; stage 54 gets 1 + 1566/109 = 15.
			mainjcCharacterLevel[s] = 1 + s * 29 / (MAINJC_MAXNUM - 1);
			// From 1000 at stage 0 up to 55500 at stage 109.
			mainjcScoreMoney[s] = 1000 + 500 * s;
			// five stops at the smallest winning score (7 points) take all of it, so the 3-star
			// limit of 5 rounds and more can always be reached
			mainjcChargingMoney[s] = (long)mainjcScoreMoney[s] * 35;

			// 3-star limit: 5 for stages 0..29, 6 for 30..59, 7 for 60..89, 8 for 90..109; the
			// 2-star limit is 4 more.
			mainjcStarLimit[s * 2 + 1] = 5 + s / 30;
			mainjcStarLimit[s * 2] = mainjcStarLimit[s * 2 + 1] + 4;

			// item, booster and replay rewards in turn; a booster param runs 0..2, an item 0..9
			mainjcComp_3star[s * 3] = (byte)(M_Compensation.COMPENSATION_ITEM + s % 3);
			if (s % 3 == 0)
				mainjcComp_3star[s * 3 + 1] = (byte)((s / 3) % 10);
			else if (s % 3 == 1)
				mainjcComp_3star[s * 3 + 1] = (byte)((s / 3) % 3);
			// Value 1 for stages 0..39, 2 for 40..79, 3 for 80..109; stage 4 gives kind ITEM+1,
			// param 1, value 1.
			mainjcComp_3star[s * 3 + 2] = (byte)(1 + s / 40);
		}

		for (int i = 0; i < DAYJC_MAXNUM; i++)
			dayjcCharacterType[i] = RES_DAILY + i;

		int pos = 0;
		for (int f = 0; f < FLOOR_MAXNUM; f++)
		{
			// Start positions run 0, 2, 4, ...; floor 33 starts at 66 and floor 34 at 68.
			floorStageCnt[f] = (f < 34) ? 2 : 3;
			floorStartPos[f] = pos;
			pos += floorStageCnt[f];
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	// text, filled by LanguageGlobal.InitSetting

	public static String MAINJC_NAME[];
	public static String MAINJC_INCIDENT_NAME[];
	public static String MAINJC_INCIDENT_CONTENTS[];
	public static String MAINJC_URL[];
	public static String DAYJC_JOB[];
	public static String DAYJC_INCIDENT_NAME[];
	public static String QUEST_NAME[];
	public static String QUEST_MISSION[];
	public static String MENT_ENEMY_ENTER[];
	public static String MENT_FILED[];
	public static String MENT_VS[];
	public static String MENT_PLAYSTOP_USER[];
	public static String MENT_PLAYSTOP_COM[];
	public static String HERO_SKILL_NAME[];
	public static String HERO_NAME;
	public static String HERO_JOB;
	public static String HERO_EXPLAIN;

	//////////////////////////////////////////////////////////////////////////////////////////
	// run-time state

	public static GameChar character[];
	public static GameChar characterBig[];

	static
	{
		// Both arrays exist before any GameChar is built, because building one looks the others up.
		character = new GameChar[CHARACTER_MAXNUM];
		characterBig = new GameChar[CHARACTER_MAXNUM];
		for (int i = 0; i < CHARACTER_MAXNUM; i++)
		{
			character[i] = new GameChar(i, 0);
			characterBig[i] = new GameChar(i, 1);
		}
	}

	public static int curNpcKind = CHAR_NPC_START;
	public static int defaultHeroIndex = CHAR_HERO;
	public static int matchNpcIndex = 0;
	/**
	 * Static fields are initialised in text order, so the blocks above have already filled
	 * character.
	 */
	public static GameChar pChar_hero = character[CHAR_HERO];

	public static GameCharInfo_Hero defaultHeroData = new GameCharInfo_Hero();
	public static MainListData mainData = new MainListData();
	public static NewListData newData = new NewListData();
	/**
	 * Points at the first main record until SetEnemy is called.
	 */
	public static GameCharInfo_Npc npcData = mainData.npcData[0];

	/**
	 * Sets the opponent: its character index, its record and the index its record is saved under
	 * (main stage, day-challenge slot or new-incident id).
	 */
	public static void SetEnemy(int charIndex, GameCharInfo_Npc npc, int saveIndex)
	{
		// Only the index is clamped; npc and saveIndex are stored as given.
		if (charIndex < 0 || charIndex >= CHARACTER_MAXNUM)
			charIndex = CHAR_NPC_START;
		curNpcKind = charIndex;
		npcData = npc;
		matchNpcIndex = saveIndex;
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	// characters

	/** Character index of a standing-character resource (either set), or -1. */
	public static int CharacterIndexByResourceId(int resId)
	{
		// Any id from 21000 up counts as the big set: 21401 becomes 20401, which is index 9.
		if (resId >= RES_HERO + RES_BIG_OFFSET)
			resId -= RES_BIG_OFFSET;

		// Both hero skins map back to the hero.
		if (resId == RES_HERO || resId == RES_HERO_SKILL)
			return CHAR_HERO;
		if (resId >= RES_BOSS && resId < RES_BOSS + RES_BOSS_MAXNUM)
			return CHAR_BOSS_START + (resId - RES_BOSS);
		if (resId >= RES_NPC && resId < RES_NPC + RES_NPC_MAXNUM)
			return CHAR_NPC_START + (resId - RES_NPC);
		if (resId >= RES_DAILY && resId < RES_DAILY + DAYJC_MAXNUM)
			return CHAR_DAILY_START + (resId - RES_DAILY);
		// The friend range also covers the pets: 20801 is 139, the cat, and 20802 is 140, the dog.
		if (resId >= RES_FRIEND && resId <= RES_FRIEND + 2)
			return CHAR_FRIEND + (resId - RES_FRIEND);
		return -1;
	}

	/** Resource id a character shows in the normal (big 0) or big set, or -1 if it has none. */
	public static int GetResourceIdByIndex(int index, int big)
	{
		int res;
		if (index == CHAR_HERO)
			res = (GetHeroResourceIndexBySkill() > 0) ? RES_HERO_SKILL : RES_HERO;
		else if (index >= CHAR_BOSS_START && index < CHAR_BOSS_START + RES_BOSS_MAXNUM)
			res = RES_BOSS + (index - CHAR_BOSS_START);
		else if (index >= CHAR_NPC_START && index < CHAR_DAILY_START)
			res = RES_NPC + (index - CHAR_NPC_START);
		else if (index >= CHAR_DAILY_START && index < CHAR_FRIEND)
			res = RES_DAILY + (index - CHAR_DAILY_START);
		else if (index >= CHAR_FRIEND && index < CHARACTER_MAXNUM)
			res = RES_FRIEND + (index - CHAR_FRIEND);
		else
			return -1;

		// For example, GetResourceIdByIndex(9, 1) = 20401 + 1000 = 21401.
		return (big != 0) ? res + RES_BIG_OFFSET : res;
	}

	public static int GetBaseCharIndex(int index)
	{
		return index;
	}

	/** kind 0 is the normal set, any other the big set. */
	public static GameChar GetGameCharByIndex(int place, int kind)
	{
		if (place < 0 || place >= CHARACTER_MAXNUM)
			return null;
		return (kind == 0) ? character[place] : characterBig[place];
	}

	public static void SetSC(int index, StandingChara sc, int kind)
	{
		GameChar gc = GetGameCharByIndex(index, kind);
		if (gc != null)
			gc.charData = sc;
	}

	public static void SetResourceId(int position, int sIndex, int kind)
	{
		GameChar gc = GetGameCharByIndex(position, kind);
		if (gc != null)
			gc.char_res_id = (short)sIndex;
	}

	/** Loads the opponent (normal set) and the hero (both sets) for a game. */
	public static void LoadEnemyResource()
	{
		LoadEnemyResource(curNpcKind, 0);
		// The hero is loaded again in both sets even when present, so its skin follows the current
		// skills.
		LoadEnemyResource(CHAR_HERO, 0);
		LoadEnemyResource(CHAR_HERO, 1);
	}

	/**
	 * Loads one character; the hero of the same set is loaded along with it when missing, since
	 * every screen that shows a character shows the hero too.
	 */
	public static void LoadEnemyResource(int index, int big)
	{
		GameChar gc = GetGameCharByIndex(index, big);
		int res = GetResourceIdByIndex(index, big);
		if (gc == null || res < 0)
			return;
		LoadCharData(gc, res, index);

		// Here the hero is loaded only when missing, so one already on hand keeps its skin.
		if (index != CHAR_HERO)
		{
			GameChar hero = GetGameCharByIndex(CHAR_HERO, big);
			if (hero.charData == null)
				LoadCharData(hero, GetResourceIdByIndex(CHAR_HERO, big), CHAR_HERO);
		}
	}

	/** Loads a resource into a character and makes it drawable (loading a new one hides it). */
	static void LoadCharData(GameChar gc, int res, int index)
	{
		gc.Load_StandChara(res, index);
		// When no data loaded, the kind is left unchanged.
		if (gc.charData != null)
			gc.SetCharacterKind(index);
	}

	public static void FreeCharData(int index)
	{
		FreeCharData(index, 0);
	}

	public static void FreeCharData(int index, int big)
	{
		GameChar gc = GetGameCharByIndex(index, big);
		if (gc != null)
			gc.Free_StandChara();
	}

	public static void InitCharData(int index)
	{
		GameChar gc = GetGameCharByIndex(index, 0);
		if (gc != null)
			gc.init();
	}

	public static void FreeDataAllCharacter()
	{
		for (int i = 0; i < CHARACTER_MAXNUM; i++)
		{
			character[i].Free_StandChara();
			characterBig[i].Free_StandChara();
		}
	}

	public static void ChangeFace(int index, int face, int big)
	{
		GameChar gc = GetGameCharByIndex(index, big);
		if (gc != null)
			gc.ChangeFace(face);
	}

	public static void ChangeCloth(int index, int cloth, int big)
	{
		GameChar gc = GetGameCharByIndex(index, big);
		if (gc != null)
			gc.ChangeCloth(cloth);
	}

	public static void ChangeBaseFace(int index, int face, int big)
	{
		GameChar gc = GetGameCharByIndex(index, big);
		if (gc != null)
			gc.charControl.ChangeBaseFace(face);
	}

	public static void ChangeFlip(int index, int flip, int big)
	{
		GameChar gc = GetGameCharByIndex(index, big);
		if (gc != null)
			gc.ChangeFlip(flip);
	}

	public static int ChangeMotion(int index, int motion, int param)
	{
		return ChangeMotion(index, motion, param, 0);
	}

	public static int ChangeMotion(int index, int motion, int param, int big)
	{
		GameChar gc = GetGameCharByIndex(index, big);
		if (gc == null)
			return 0;
		return gc.ChangeMotion(motion, index);
	}

	public static void ChangeCharFaceControl(int chaKind, int face, int time, boolean isAction, boolean isState, int big)
	{
		GameChar gc = GetGameCharByIndex(chaKind, big);
		if (gc != null)
			gc.charControl.ChangeCharFace(chaKind, face, time, isAction, isState);
	}

	/** Hero skins: 0 the default, 1 once a hero skill that changes the hero (1, 2 or 4) is open. */
	public static int GetHeroResourceIndexBySkill()
	{
		// Any one of skills 1, 2 or 4 is enough.
		if (sdata.GetHeroOpenCheck(1) == 1 || sdata.GetHeroOpenCheck(2) == 1 || sdata.GetHeroOpenCheck(4) == 1)
			return 1;
		return 0;
	}

	/** Reloads the hero sets that are on hand with the skin the open skills give. */
	public static void ChangeHeroResource()
	{
		for (int big = 0; big < 2; big++)
		{
			GameChar gc = GetGameCharByIndex(CHAR_HERO, big);
			// Only sets already on hand are reloaded; a set not on hand gets the right skin when
			// it is next loaded.
			if (gc.charData != null)
				LoadCharData(gc, GetResourceIdByIndex(CHAR_HERO, big), CHAR_HERO);
		}
	}

	/** A pet whose skill was bought wears its owned look (cloth 1). */
	public static void ChangePetResource(int index, int big)
	{
		GameChar gc = GetGameCharByIndex(index, big);
		if (gc == null)
			return;
		gc.charControl.ChangeBaseCloth(1);
		gc.ChangeCloth(1);
	}

	/**
	 * Resource (less 20000) a character needs for a motion. Every motion of a character lives in
	 * its one resource, so this is the character's own resource, or -1 for an unknown character.
	 */
	public static int CheckMotionChangeResource(int motion, int index, int big)
	{
		int res = GetResourceIdByIndex(index, big);
		if (res < 0)
			return -1;
		// For example, NPC 9 gives 401 in the normal set and 1401 in the big set.
		return res - 20000;
	}

	/** Local motion of a loaded character; a motion it does not hold falls back to motion 0. */
	public static int Motion_WorldToLocal(int index, int motion)
	{
		// The normal set is checked before the big set; a motion either one holds is kept.
		for (int big = 0; big < 2; big++)
		{
			GameChar gc = GetGameCharByIndex(index, big);
			if (gc != null && gc.charData != null && motion >= 0 && motion < gc.charData.cnt_motion)
				return motion;
		}
		return 0;
	}

	/** 0 the hero's voice; 1..3 the male banks and 4..6 the female banks. */
	public static int GetVoiceStyle(int chaKind)
	{
		// The hero, the friend, the pets and out-of-range indexes use voice 0; the bosses 1..6
		// take banks.
		if (chaKind <= CHAR_HERO || chaKind >= CHAR_FRIEND || chaKind >= CHARACTER_MAXNUM)
			return 0;
		// Index 9 (female) gives 4, index 10 (male) gives 2, and boss 1 (female) gives 5.
		return ((CHAR_SEX[chaKind] == 1) ? 4 : 1) + chaKind % 3;
	}

	public static void Draw_direct(int index, int x, int y)
	{
		Draw_direct(index, 0, x, y);
	}

	public static void Draw_direct(int index, int big, int x, int y)
	{
		GameChar gc = GetGameCharByIndex(index, big);
		if (gc != null)
			gc.Draw_direct(x, y);
	}

	public static void Draw_direct_scale(int index, int big, int x, int y, int scale_x, int scale_y)
	{
		GameChar gc = GetGameCharByIndex(index, big);
		if (gc != null)
			gc.Draw_direct_scale(x, y, scale_x, scale_y);
	}

	public static void Draw_xy(int num, int x, int y, int anc, int angle, long time)
	{
		// The anchor, angle and time are not used; this always draws the normal set at (x, y).
		Draw_direct(num, 0, x, y);
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	// stage tables

	/** 3 stars within the 3-star limit, 2 within the 2-star limit, else 1. */
	public static int GetMainStarCntByRound(int stage, int round)
	{
		if (stage < 0 || stage >= MAINJC_MAXNUM)
			return 0;
		// The odd slot holds the 3-star limit and the even slot the 2-star limit.
		return GetStarCnt(round, mainjcStarLimit[stage * 2 + 1], mainjcStarLimit[stage * 2]);
	}

	static int GetStarCnt(int round, int star3Limit, int star2Limit)
	{
		// The lower 3-star limit must be tested first. At stage 0: round 5 gives 3 stars, round 9
		// gives 2, round 10 gives 1.
		if (round <= star3Limit)
			return 3;
		if (round <= star2Limit)
			return 2;
		return 1;
	}

	/** Years of the 3-star sentence: one more for every round left under the limit. */
	static int GetCrimeYear(int round, int star3Limit)
	{
		// With a limit of 5, round 3 gives 3 years and round 5 gives 1; rounds over the limit
		// still give 1.
		int year = star3Limit - round + 1;
		return (year < 1) ? 1 : year;
	}

	public static String GetMainCrimeStringByRound(int stage, int round)
	{
		if (stage < 0 || stage >= MAINJC_MAXNUM)
			return "";
		return GetCrimeString(round, mainjcStarLimit[stage * 2 + 1], mainjcStarLimit[stage * 2]);
	}

	public static String GetMainCrimeStringByRound(int stage, int round, int star)
	{
		if (stage < 0 || stage >= MAINJC_MAXNUM)
			return "";
		return GetCrimeString(round, star, mainjcStarLimit[stage * 2 + 1], mainjcStarLimit[stage * 2]);
	}

	public static String GetCrimeString(int round, int star3Limit, int star2Limit)
	{
		// A round of 0 or less means no game was played, so star 0 selects "none".
		if (round <= 0)
			return GetCrimeString(round, 0, star3Limit, star2Limit);
		return GetCrimeString(round, GetStarCnt(round, star3Limit, star2Limit), star3Limit, star2Limit);
	}

	/** The sentence: none, social work (1 star), reprieve (2) or prison years (3). */
	public static String GetCrimeString(int round, int star, int star3Limit, int star2Limit)
	{
		String[] etc = LanguageGlobal.STR_SRC_ETC_2;
		// LanguageGlobal must fill these strings before this is called.
		if (round <= 0 || star <= 0)
			return etc[LanguageGlobal.STR_CRIME_NONE];
		if (star == 1)
			return etc[LanguageGlobal.STR_CRIME_SOCIAL_WORK];
		if (star == 2)
			return etc[LanguageGlobal.STR_CRIME_REPRIEVE];
		return etc[LanguageGlobal.STR_CRIME_RESTRICTION] + " " + GetCrimeYear(round, star3Limit) + etc[LanguageGlobal.STR_CRIME_YEAR];
	}

	/** Prison years summed over the main stages cleared with 3 stars. */
	public static int GetMainTotalCrimeRestriction()
	{
		int total = 0;
		for (int s = 0; s < MAINJC_MAXNUM; s++)
		{
			if (sdata.GetStarMain(s) >= 3)
				total += GetCrimeYear(sdata.GetRoundMain(s), mainjcStarLimit[s * 2 + 1]);
		}
		return total;
	}

	/** Prison years summed over the new incidents cleared with 3 stars. */
	public static int GetNewTotalCrimeRestriction()
	{
		int total = 0;
		for (int i = 0; i < newData.newList.size(); i++)
		{
			NewListCat cat = newData.newList.get(i);
			for (int k = 0; k < cat.incidents.size(); k++)
			{
				NewListIncident incident = cat.incidents.get(k);
				if (incident.GetStarCnt() >= 3)
					total += GetCrimeYear(incident.GetRoundCnt(), incident.GetStar3AllinCnt());
			}
		}
		return total;
	}

	public static int GetMainJcCntByFloor(int floor)
	{
		if (floor < 0 || floor >= FLOOR_MAXNUM)
			return 0;
		return floorStageCnt[floor];
	}

	public static int GetMainJcStartPosByFloor(int floor)
	{
		// A negative floor gives 0 and one past the last gives 110, so a start position can also
		// serve as an end bound.
		if (floor < 0)
			return 0;
		if (floor >= FLOOR_MAXNUM)
			return MAINJC_MAXNUM;
		return floorStartPos[floor];
	}

	/** Floor holding a stage; stages past the last floor count as the last floor. */
	public static int GetFloorIndexByStage(int stage)
	{
		for (int f = 0; f < FLOOR_MAXNUM; f++)
		{
			// Stage 67 is on floor 33 (66..67) and stage 68 on floor 34; negative stages land on
			// floor 0.
			if (stage < floorStartPos[f] + floorStageCnt[f])
				return f;
		}
		return FLOOR_MAXNUM - 1;
	}
}
