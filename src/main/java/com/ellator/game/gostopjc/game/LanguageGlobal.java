/*
 * Loads the game's display text from line-based text files under a speech folder and hands the
 * resulting string arrays to the classes that show them. Byte constants, grouped by prefix, give
 * numbered names to text entries. InitSetting reads every file once and stores each array in a
 * static field here. It then assigns the same array, or single entries taken from it, to static
 * fields of Game_Popup, View_MessageBox, GameWorks, def, SkillBox and GameNetConnect. Until
 * InitSetting runs, the array fields here stay null, so it has to finish before those classes read
 * their text.
 */
package com.ellator.game.gostopjc.game;

import com.ellator.game.gostopjc.canvas.data.View_MessageBox;
import com.ellator.game.gostopjc.data.GameWorks;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbUtil;

/**
 * Every member is static, and InitSetting is the only method, so the class acts as a shared table
 * of numbers, file names and loaded text rather than something to instantiate.
 */
public class LanguageGlobal
{
	//###MAIN BASE TEXT
	public final static byte STR_NET_NONE						= 0;
	/**
	 * The NET numbers run 0 to 12 with no gaps and no repeats, so the next network message would
	 * take 13.
	 */
	public final static byte STR_NET_PURCHASE_ING				= 1;
	public final static byte STR_NET_PURCHASE_SUCCESS			= 2;
	public final static byte STR_NET_PURCHASE_FAIL				= 3;
	public final static byte STR_NET_PURCHASE_CANCEL			= 4;
	public final static byte STR_NET_BILLING_REQUEST_FAIL		= 5;
	public final static byte STR_NET_NO_LICENSE					= 6;
	public final static byte STR_NET_CONNECTING					= 7;
	public final static byte STR_NET_NOT_CONNECT				= 8;
	public final static byte STR_NET_CANCEL_CONNECT				= 9;
	public final static byte STR_NET_PROGRAM_EXIT				= 10;
	public final static byte STR_NET_WOULD_PROGRAM_EXIT			= 11;
	public final static byte STR_NET_CHEAT_DISCOVERY			= 12;
	
	/**
	 * The WORD numbers run 0 to 21 and then jump to 27 to 29. The five TITLE_NAME constants
	 * further down take 22 to 26, so together the two groups cover 0 to 29 with each value used
	 * once.
	 */
	public final static byte STR_WORD_CASH_MONEY_SIGN			= 0;
	public final static byte STR_WORD_GAME_MONEY_SIGN			= 1;
	public final static byte STR_WORD_GOLD						= 2;
	public final static byte STR_WORD_CHIP						= 3;
	public final static byte STR_WORD_GAME_MONEY				= 4;
	public final static byte STR_WORD_BETTING					= 5;
	public final static byte STR_WORD_NOTING					= 6;
	public final static byte STR_WORD_GAIN						= 7;
	public final static byte STR_WORD_UNIT						= 8;
	public final static byte STR_WORD_GAIN_CHIP					= 9;
	public final static byte STR_WORD_TH						= 10;
	public final static byte STR_WORD_CHARGING					= 11;
	public final static byte STR_WORD_DISCOUNT					= 12;
	public final static byte STR_WORD_OPEN						= 13; 
	public final static byte STR_WORD_TIME_YEAR					= 14; 
	public final static byte STR_WORD_TIME_MONTH				= 15; 
	public final static byte STR_WORD_TIME_DAY					= 16; 
	public final static byte STR_WORD_TIME_HOUR					= 17; 
	public final static byte STR_WORD_TIME_MINITE				= 18; 
	public final static byte STR_WORD_TIME_SECOND				= 19; 
	public final static byte STR_WORD_RESULT					= 20; 
	public final static byte STR_WORD_CANCEL_LOCAL              = 21; 
	public final static byte STR_WORD_OK						= 27; 
	public final static byte STR_WORD_CANCEL					= 28; 
	public final static byte STR_WORD_EXIT						= 29; 
	
	/**
	 * These fill the 22 to 26 gap in the WORD numbering. Giving a new WORD entry one of these
	 * values would make it equal to a title constant, so new WORD entries fit only from 30 upward.
	 */
	public final static byte STR_TITLE_NAME_NOTICE              = 22; 
	public final static byte STR_TITLE_NAME_WARNING             = 23; 
	public final static byte STR_TITLE_NAME_SLOT_TABLE          = 24; 
	public final static byte STR_TITLE_NAME_RANK                = 25; 
	public final static byte STR_TITLE_NAME_FINISH              = 26; 
	
	/**
	 * This group starts at 8, not 0. Its values 8 to 13 equal STR_WORD_UNIT through STR_WORD_OPEN
	 * and several NET and COUPON values, so a bare number does not tell which group it came from.
	 */
	public final static byte STR_VIDEO_REWARD					= 8;
	public final static byte STR_VIDEO_AND_REWARD				= 9;
	public final static byte STR_OFFERWALL_REWARD				= 10;
	public final static byte STR_OFFERWALL_AND_REWARD			= 11;
	public final static byte STR_OW_INSTALL_AND_REWARD			= 12;
	public final static byte STR_OW_NOT_LIST					= 13;
	public final static byte STR_OW_KIND_1						= 14;
	public final static byte STR_OW_KIND_2						= 15;
	public final static byte STR_OW_KIND_3						= 16;
		
	/**
	 * Coupon numbers run 0 to 13 without gaps. The ERR entries take 5 to 13, after the five
	 * general coupon entries at 0 to 4.
	 */
	public final static byte STR_COUPON_PROCESSING				= 0;
	public final static byte STR_COUPON_ITEM_ISSUED				= 1;
	public final static byte STR_COUPON_UNKNOWN					= 2;
	public final static byte STR_COUPON_ERROR_CODE				= 3;
	public final static byte STR_COUPON_ENTER					= 4;
	public final static byte STR_COUPON_ERR_NOT_SEND_KEY		= 5;
	public final static byte STR_COUPON_ERR_NOT_SEND_COUPON		= 6;
	public final static byte STR_COUPON_ERR_NOT_SEND_ID			= 7;
	public final static byte STR_COUPON_ERR_ISNOT_APPKEY		= 8;
	public final static byte STR_COUPON_ERR_ISNOT_COUPON		= 9;
	public final static byte STR_COUPON_ERR_NOT_PERIOD			= 10;
	public final static byte STR_COUPON_ERR_CANNOT_USE_COUPON	= 11;
	public final static byte STR_COUPON_ERR_ALREADY_USE_COUPON	= 12;
	public final static byte STR_COUPON_ERR_SAME_USE_COUPON		= 13;
	
	/**
	 * Gift numbering starts at 1 and leaves 0 unnamed. STR_MESSAGE_NOTHING (6) and STR_EXIT_REALY
	 * (7) continue straight on from STR_GIFT_NOTHING (5), though they are declared with 7 before
	 * 6.
	 */
	public final static byte STR_GIFT_COUNT_CHARGING			= 1;
	public final static byte STR_GIFT_COUNT_OPEN				= 2;
	public final static byte STR_GIFT_MONEY_CHARGING			= 3;
	public final static byte STR_GIFT_THANKS_USE				= 4;
	public final static byte STR_GIFT_NOTHING					= 5;
	
	public final static byte STR_EXIT_REALY						= 7;
	public final static byte STR_MESSAGE_NOTHING				= 6;
	
	/**
	 * Save game numbers run 0 to 7 without gaps. The cloud and shared variants sit next to each
	 * other for both loading and finishing a save.
	 */
	public final static byte STR_SG_SAVE						= 0; 
	public final static byte STR_SG_GAME_SAVE					= 1; 
	public final static byte STR_SG_LOAD_CLOUD					= 2; 
	public final static byte STR_SG_LOAD_SHARED					= 3; 
	public final static byte STR_SG_GAME_SAVE_CONTENT			= 4; 
	public final static byte STR_SG_LOAD_FINISH					= 5; 
	public final static byte STR_SG_SAVE_FINISH_CLOUD			= 6; 
	public final static byte STR_SG_SAVE_FINISH_SHARED			= 7; 
	
	/**
	 * ETC numbering is contiguous from 0 to 40, then resumes at 47 and runs to 61.
	 */
	public final static byte STR_ETC_ENTER_GIFT					= 0;
	public final static byte STR_ETC_FRIEND_INVITE				= 1;
	public final static byte STR_ETC_PEOPLE_CNT					= 2;
	public final static byte STR_ETC_HERO						= 3;
	public final static byte STR_ETC_DO_GIFT					= 4;	
	public final static byte STR_ETC_NOT_ACQUIRE				= 5;		
	public final static byte STR_ETC_FROM_PEOPLE				= 6;	
	public final static byte STR_ETC_SEND_BULLET				= 7;
	public final static byte STR_ETC_BY							= 8;
	public final static byte STR_ETC_WORKS_STEP_SUCCESS			= 9;
	public final static byte STR_ETC_WORKS_CUR_STEP_SUCCESS		= 10;
	public final static byte STR_ETC_REWARD_GIFT_SEND			= 11;
	public final static byte STR_ETC_ENTER_BONUS				= 12;
	public final static byte STR_ETC_RECEIVE_ENTER_BONUS		= 13;
	public final static byte STR_ETC_CHALLENGE					= 14;
	public final static byte STR_ETC_RE_CHALLENGE				= 15;
	public final static byte STR_ETC_SUCCESS					= 16;
	public final static byte STR_ETC_FAIL						= 17;
	public final static byte STR_ETC_SCORE						= 18;
	public final static byte STR_ETC_GAIN						= 19;
	public final static byte STR_ETC_MISSION_CHALLENGE_FAIL		= 20;
	public final static byte STR_ETC_MESSAGE					= 21;
	public final static byte STR_ETC_MESSAGE_BOX				= 22;
	public final static byte STR_ETC_GIFT						= 23;
	public final static byte STR_ETC_GIFT_BOX					= 24;
	public final static byte STR_ETC_ACHIEVEMENT				= 25;
	public final static byte STR_ETC_INQUIRY					= 26;
	public final static byte STR_ETC_NOTICE						= 27;
	public final static byte STR_ETC_NAME						= 28;
	public final static byte STR_ETC_JOB						= 29;
	public final static byte STR_ETC_MISSION					= 30;
	public final static byte STR_ETC_REMAIN_TIME				= 31;
	public final static byte STR_ETC_REGIST_TIME				= 32;
	public final static byte STR_ETC_ALLIN_IN_TURN				= 33;
	public final static byte STR_ETC_REWARD						= 34;
	public final static byte STR_ETC_ALLIN						= 35;
	public final static byte STR_ETC_JUCPE						= 36;
	public final static byte STR_ETC_INCIDENT					= 37;	
	public final static byte STR_ETC_RETENTION					= 38;
	public final static byte STR_ETC_START						= 39;
	public final static byte STR_ETC_TARGET						= 40;
	/**
	 * Jumps from 40 to 47 because 41 to 46 are already taken by the CRIME constants and
	 * STR_ETC_SEND declared further down.
	 */
	public final static byte STR_ETC_RECEIVE					= 47;
	public final static byte STR_ETC_MAX						= 48;
	public final static byte STR_ETC_FRIEND_REQEST				= 49;
	public final static byte STR_ETC_FRIEND_GIFT				= 50;
	public final static byte STR_ETC_ALL_SELECT					= 51;
	public final static byte STR_ETC_INSTALL_FRIEND_CNT			= 52;
	public final static byte STR_ETC_ITEM_SEND_FRIEND			= 53;
	public final static byte STR_ETC_ITEM_RECIEVE_FRIEND		= 54;
	public final static byte STR_ETC_GIFT_FRIEND				= 55;
	public final static byte STR_ETC_ENJOY_GAME_TOGETHER		= 56;
	public final static byte STR_ETC_RANKUP_BOAST				= 57;
	public final static byte STR_ETC_RANKUP_DESCRIPT_MAIN		= 58;
	public final static byte STR_ETC_RANKUP_DESCRIPT_NEWJC		= 59;
	public final static byte STR_ETC_FRIEND_GIFT_SEND			= 60;
	public final static byte STR_ETC_RANK_JC					= 61;
	
	/**
	 * Only the first name (0) and first explanation (5) get constants. Values 1 to 4 and 6 to 9
	 * have no name, and the named friend and buy entries resume at 10.
	 */
	public final static byte STR_HERO_SKILL_NAME_CHO			= 0;
	public final static byte STR_HERO_SKILL_EXPLAIN_CHO			= 5;
	public final static byte STR_HERO_SKILL_FRIEND				= 10;
	public final static byte STR_HERO_SKILL_FRIEND_SKILL		= 11;
	public final static byte STR_HERO_SKILL_FRIEND_EXPLAIN		= 12;
	public final static byte STR_HERO_SKILL_HERO_SKILL			= 13;
	public final static byte STR_HERO_SKILL_BUY					= 14;
	public final static byte STR_HERO_SKILL_BUY_THANK			= 15;
	public final static byte STR_HERO_SKILL_BUY_FINISH			= 16;
	
	/**
	 * The crime values continue the ETC numbering from 41 rather than starting at 0. They close
	 * part of the gap between STR_ETC_TARGET (40) and STR_ETC_RECEIVE (47).
	 */
	public final static byte STR_CRIME_NONE					    = 41;
	public final static byte STR_CRIME_SOCIAL_WORK              = 42;
	public final static byte STR_CRIME_REPRIEVE                 = 43;
	public final static byte STR_CRIME_RESTRICTION              = 44;
	public final static byte STR_CRIME_YEAR                     = 45;
	/**
	 * Carries an ETC name but is declared among the crime values. It takes 46, the last free
	 * number before STR_ETC_RECEIVE.
	 */
	public final static byte STR_ETC_SEND		                = 46;
	
	/**
	 * Shares the value 0 with the first constant of most other groups.
	 */
	public final static byte STR_CASH_MONEY						= 0;
	
	/**
	 * Each array holds one loaded file split into lines and is null until InitSetting assigns it.
	 * When InitSetting hands one of these arrays to another class, it assigns the reference, so
	 * both fields point to the same array object rather than to a copy.
	 */
	public static String[] STR_SRC_NET;
	public static String[] STR_SRC_WORD;
	public static String[] STR_SRC_POPUP;
	public static String[] STR_SRC_ETC;
	public static String[] STR_SRC_ETC_2;
	public static String[] STR_SRC_GIFT_FROM;
	public static String[] STR_SRC_WORKS_NAME;
	public static String[] STR_SRC_WORKS_CNT;
	public static String[] STR_SRC_MAINMENU;
	public static String[] STR_SRC_OPTION;
	public static String[] STR_SRC_QUEST;
	public static String[] STR_SRC_SAVE_GAME;
	public static String[] STR_SRC_COUPON;
	
	//### TEXT Game
	public static String[] STR_MAINJC_NAME;
	/**
	 * InitSetting fills these from the game folder files. Each one is also assigned to a matching
	 * field on def, except STR_HERO_EXPLAIN, whose first three entries go to def as separate
	 * strings.
	 */
	public static String[] STR_MAINJC_INCIDENT_NAME;
	public static String[] STR_MAINJC_INCIDENT_CONTNETS;
	public static String[] STR_MAINJC_URL;
	public static String[] STR_DAYJC_JOB;
	public static String[] STR_DAYJC_INCIDENT_NAME;
	public static String[] STR_QUEST_NAME;
	public static String[] STR_QUEST_MISSION;
	public static String[] STR_MENT_ENEMY_ENTER;
	public static String[] STR_MENT_FIELD;
	public static String[] STR_MENT_VS;
	public static String[] STR_MENT_PLAYSTOP_USER;
	public static String[] STR_MENT_PLAYSTOP_COM;
	public static String[] STR_HERO_SKILL;
	public static String[] STR_HERO_EXPLAIN;
	
	/**
	 * InitSetting joins these paths onto the speech folder. The network file sits directly under
	 * that folder, while the others sit in its src or game subfolders. The fields are not final,
	 * so another file can be chosen by assigning a new name before InitSetting runs.
	 */
	public static String fName_net				= "file_game_network.txt";
	public static String fName_word				= "src/file_src_word.txt";
	public static String fName_popup			= "src/file_src_popup.txt";
	public static String fName_etc				= "src/file_src_etc.txt";
	public static String fName_etc2				= "src/file_src_etc2.txt";
	public static String fName_giftFrom			= "src/file_src_gift_from.txt";
	public static String fName_worksName		= "src/file_src_works_name.txt";
	public static String fName_worksCnt			= "src/file_src_works_cnt.txt";
	public static String fName_mainmenu			= "src/file_src_mainmenu.txt";
	public static String fName_option			= "src/file_src_option.txt";
	public static String fName_quest			= "src/file_src_quest.txt";
	public static String fName_savegame			= "src/file_src_savegame.txt";
	public static String fName_coupon			= "src/file_src_coupon.txt";
	public static String fName_mainjc_name		= "game/file_mainjc_name.txt";
	public static String fName_mainjc_incident_name		= "game/file_mainjc_incident_name.txt";
	public static String fName_mainjc_incident_contents	= "game/file_mainjc_incident_contents.txt";
	public static String fName_mainjc_url		= "game/file_mainjc_url.txt";
	public static String fName_dayjc_job		= "game/file_dayjc_job.txt";
	public static String fName_dayjc_incident_name	= "game/file_dayjc_incident_name.txt";
	public static String fName_quest_name		= "game/file_quest_name.txt";
	public static String fName_quest_mission	= "game/file_quest_misssion.txt";
	public static String fName_ment_enemy_enter		= "game/file_ment_enemy_enter.txt";
	public static String fName_ment_field			= "game/file_ment_field.txt";
	public static String fName_ment_vs				= "game/file_ment_vs.txt";
	public static String fName_ment_playstop_user	= "game/file_ment_playstop_user.txt";
	public static String fName_ment_playstop_com	= "game/file_ment_playstop_com.txt";
	public static String fName_hero_skill			= "game/file_hero_skilll.txt";
	public static String fName_hero_explain			= "game/file_hero_explain.txt";

	/**
	 * Reads all 28 files in a fixed order and wires the results into other classes, then returns
	 * true. No path returns false, so the result carries no failure signal; an exception thrown by
	 * any step propagates and skips every later assignment. Calling it again reloads every file
	 * and reassigns all of the fields it sets.
	 */
	public static boolean InitSetting()
	{
		// Each load passes the speech folder and a relative name through DirectoryCombine, then
		// through DirectoryCombine_FullPath, and gives the result to getFileStringsByLine. The
		// same chain repeats for every file below.
		STR_SRC_NET			= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_net)));
		STR_SRC_WORD		= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_word)));
		STR_SRC_POPUP		= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_popup)));
		// Placed directly after the popup load, so Game_Popup.warnString holds the same array as
		// STR_SRC_POPUP.
		Game_Popup.warnString = STR_SRC_POPUP;
		STR_SRC_ETC			= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_etc)));
		STR_SRC_ETC_2		= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_etc2)));
		STR_SRC_GIFT_FROM	= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_giftFrom)));
		View_MessageBox.giftFromString = STR_SRC_GIFT_FROM;//텍스트를 넣는다.
		STR_SRC_WORKS_NAME	= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_worksName)));
		// GameWorks receives the works name array here and the works count array two statements
		// later, each by reference.
		GameWorks.worksQuestName = STR_SRC_WORKS_NAME;
		STR_SRC_WORKS_CNT	= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_worksCnt)));
		GameWorks.worksQuestNumberName = STR_SRC_WORKS_CNT;
		STR_SRC_MAINMENU	= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_mainmenu)));
		STR_SRC_OPTION		= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_option)));
		STR_SRC_QUEST		= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_quest)));
		STR_SRC_SAVE_GAME	= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_savegame)));
		STR_SRC_COUPON	    = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_coupon)));
		
		STR_MAINJC_NAME		= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_mainjc_name)));
		// From here on, each game text array is stored both on this class and on def, so code
		// reading either field sees the same array.
		def.MAINJC_NAME = LanguageGlobal.STR_MAINJC_NAME;	

		STR_MAINJC_INCIDENT_NAME	= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_mainjc_incident_name)));
		def.MAINJC_INCIDENT_NAME = LanguageGlobal.STR_MAINJC_INCIDENT_NAME;	
		STR_MAINJC_INCIDENT_CONTNETS	= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_mainjc_incident_contents)));
		def.MAINJC_INCIDENT_CONTENTS = LanguageGlobal.STR_MAINJC_INCIDENT_CONTNETS;	
		STR_MAINJC_URL		= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_mainjc_url)));
		def.MAINJC_URL = LanguageGlobal.STR_MAINJC_URL;	

		STR_DAYJC_JOB		= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_dayjc_job)));
		def.DAYJC_JOB = LanguageGlobal.STR_DAYJC_JOB;
		STR_DAYJC_INCIDENT_NAME		= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_dayjc_incident_name)));
		def.DAYJC_INCIDENT_NAME = LanguageGlobal.STR_DAYJC_INCIDENT_NAME;
		STR_QUEST_NAME		= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_quest_name)));
		def.QUEST_NAME = LanguageGlobal.STR_QUEST_NAME;
		STR_QUEST_MISSION	= ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_quest_mission)));
		def.QUEST_MISSION = LanguageGlobal.STR_QUEST_MISSION;

		STR_MENT_ENEMY_ENTER = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_ment_enemy_enter)));
		def.MENT_ENEMY_ENTER = LanguageGlobal.STR_MENT_ENEMY_ENTER;
		STR_MENT_FIELD = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_ment_field)));
		// The field on def is spelled MENT_FILED, while the array here is STR_MENT_FIELD.
		def.MENT_FILED = LanguageGlobal.STR_MENT_FIELD;
		STR_MENT_VS = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_ment_vs)));
		def.MENT_VS = LanguageGlobal.STR_MENT_VS;
		STR_MENT_PLAYSTOP_USER = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_ment_playstop_user)));
		def.MENT_PLAYSTOP_USER = LanguageGlobal.STR_MENT_PLAYSTOP_USER;
		STR_MENT_PLAYSTOP_COM = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_ment_playstop_com)));
		def.MENT_PLAYSTOP_COM = LanguageGlobal.STR_MENT_PLAYSTOP_COM;
		
		STR_HERO_SKILL = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_hero_skill)));
		// The whole skill array goes to def.HERO_SKILL_NAME, unlike the explain file below, which
		// is split into single strings.
		def.HERO_SKILL_NAME = LanguageGlobal.STR_HERO_SKILL;
		STR_HERO_EXPLAIN = ClbLoader.getFileStringsByLine(ClbUtil.DirectoryCombine_FullPath(ClbUtil.DirectoryCombine("speech", fName_hero_explain)));
		// Needs the explain array to hold at least three entries; with fewer, indexing 1 or 2
		// throws ArrayIndexOutOfBoundsException, and the SkillBox and GameNetConnect assignments
		// below never run. Entries 0, 1 and 2 become the hero name, job and explanation, and any
		// further entries stay only in STR_HERO_EXPLAIN.
		def.HERO_NAME = LanguageGlobal.STR_HERO_EXPLAIN[0];
		def.HERO_JOB = LanguageGlobal.STR_HERO_EXPLAIN[1];
		def.HERO_EXPLAIN = LanguageGlobal.STR_HERO_EXPLAIN[2];
	
		// SkillBox gets a new one-element array rather than the popup array itself, holding only
		// the popup file's last entry. For a 10-line popup file that is STR_SRC_POPUP[9]. An empty
		// popup array makes the index -1 and throws.
		SkillBox.SKILL_ERROR_STR = new String[1];
		SkillBox.SKILL_ERROR_STR[0] = STR_SRC_POPUP[STR_SRC_POPUP.length-1];

		// Takes only the first entry of the etc text. An empty etc array would throw here, after
		// every other assignment has already been made.
		GameNetConnect.ACTUAL_BUY_MENT = STR_SRC_ETC[0];
		
		// Reached only when every load and index above has succeeded.
		return true;
	}
}
