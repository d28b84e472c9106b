/*
 * Captures the game's progress as a map of plain values, wraps it in a versioned JSON envelope,
 * and moves it through strings, bytes or Android SharedPreferences. Saving runs
 * SetSavedataByGamedata to read the static game objects into the map, then toString or toBytes to
 * serialize it. Loading goes through a constructor or loadFromJson and then ApplyGameBySavedata,
 * which writes the values back into the static game objects and persists them. Each map key comes
 * from SAVE_IDX_NAME, and most values are flat lists whose positions the writer and the reader
 * must keep in the same order. The only instance state is the savedata map, which each filling
 * path clears before refilling.
 */
package com.ellator.game.gostopjc.savegame;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.data.NewListCat;
import com.ellator.game.gostopjc.data.NewListIncident;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.game.GameMain;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.lib.ClbSound;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one snapshot in memory; it reads and writes shared static state in sdata, def, Applet and
 * GameMain, so it must run where those objects are already built.
 */
public class SavedGameData {
    /**
     * Serves as the log tag and also as both the SharedPreferences file name and the key used by
     * the no-argument preference methods.
     */
    private static final String TAG = "SavedGame";
    /**
     * Written into "version" by toString and required on load. If a list layout below changes
     * while this string stays the same, older saves still pass the check and are read at the wrong
     * positions.
     */
    private static final String SERIAL_VERSION = "1.0";
    /**
     * Maps SAVE_IDX_NAME keys to values. After a load these are whatever Jackson builds for
     * untyped JSON: Integer for whole numbers that fit in an int, Long for larger ones, List for
     * arrays and String for text.
     */
    Map <String,Object> savedata;
    public SavedGameData() {
        savedata = new HashMap <String, Object>();
    }
    /**
     * A null string leaves the map empty, so isZero is true and ApplyGameBySavedata returns false.
     */
    public SavedGameData(String json) {
        savedata = new HashMap <String, Object>();
        if(json == null){
            return;
        }
        loadFromJson(json);
    }

    /**
     * Decodes with the platform default charset, the same one toBytes encodes with, so a round
     * trip depends on both ends sharing that default.
     */
    public SavedGameData(byte[] bytes) {
        savedata = new HashMap <String, Object>();
        if(bytes == null){
            return;
        }
        loadFromJson(new String(bytes));
    }
    /**
     * A missing key yields "", which loadFromJson treats as no data and returns early.
     */
    public SavedGameData(SharedPreferences pref, String key) {
        savedata = new HashMap <String, Object>();

        String ret = pref.getString(key,"");
        loadFromJson(ret);
    }
    public void loadFromJson(String json) {
        //제일껍데기만 json형태를 풀어본다.
        zero();
        // Empty or blank input is not an error; the map simply stays empty.
        if (json == null || json.trim().equals("")) {
            return;
        }

        try {
            // The outer object holds version, time, scription and data, and only version and data
            // are read here. A missing key or malformed outer text raises JSONException and ends
            // in the handler below.
            JSONObject obj = new JSONObject(json);
            String serial_version_in = obj.getString("version");
            // Any version other than SERIAL_VERSION throws. The general catch below wraps that
            // exception again, so the caller receives a RuntimeException carrying the whole input.
            if (!serial_version_in.equals(SERIAL_VERSION)) {
                throw new RuntimeException(
                        "Unexpected loot format " + serial_version_in);
            }

            ObjectMapper map = new ObjectMapper();
            // The anonymous subclass keeps the generic type at runtime, so Jackson builds a
            // Map<String,Object> rather than a raw map.
            TypeReference<Map<String,Object>> mapType = new TypeReference<Map<String,Object>>(){};


            // "data" is itself a JSON string inside the outer object, so it is parsed a second
            // time. The result replaces the map, and nested arrays become Lists.
            savedata = map.readValue(obj.getString("data"), mapType);
        } catch(JSONException e) {
            // Outer-level syntax errors and missing keys are logged with the full input, and the
            // map stays empty instead of the error propagating.
            e.printStackTrace();
            Log.e(TAG, "Save data has a syntax error: " + json, e);
            savedata.clear();
        } catch(Exception e) {
            // Every other failure, including the version mismatch and a data string Jackson cannot
            // read, is rethrown, so callers of the constructors must expect RuntimeException.
            e.printStackTrace();
            throw new RuntimeException(
                    "Save data has an invalid number in it: " + json, e);

        }

    }
    /**
     * Builds the envelope that loadFromJson reads. The map is first written as a JSON string and
     * then stored as the "data" field, which is why loading parses twice. Any failure, including a
     * null Applet.savedGame, becomes a RuntimeException.
     */
    @Override
    public String toString() {
        try {
            JSONObject obj = new JSONObject();
            ObjectMapper map = new ObjectMapper();

            obj.put("version", SERIAL_VERSION);
            // Stamps the current local time in this fixed pattern; GetSavedTimeByShared later
            // returns this text unchanged.
            SimpleDateFormat datetime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date now = new Date(System.currentTimeMillis());
            obj.put("time", datetime.format(now));
            obj.put("scription", Applet.savedGame.CurSavedGameDescription());
            // Byte and Short values are written as plain JSON numbers and come back as Integer,
            // which is why the reader casts to Integer and then narrows with byteValue or
            // shortValue.
            obj.put("data", map.writeValueAsString(savedata));

            return obj.toString();
        } catch(Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Error converting save data to JSON.", e);
        }

    }
    /**
     * Encodes with the platform default charset, the same one the byte[] constructor decodes with.
     */
    public byte[] toBytes(){
        String json = toString();
        return json.getBytes();
    }
    /**
     * Key names for the map. Position i must match the SAVE_IDX_* constant with value i, and
     * ApplyGameBySavedata walks the keys in this index order, so lower indices are applied first.
     */
    public static  String [] SAVE_IDX_NAME  = {
            "dia_cnt",                  //0 채팅다이아갯수
            "main_proc",               //1 스테이지진도
            "main_step",                //2 스테이지페이즈
            "main_param",                //3 메인스토리세부사항기억
            "hero_skill",                //4 영웅스킬해금
            "star_main" ,               //5 별스토리해금
            "round_main",               //6 별스토리해금(라운드)
            "proc_main",                //7 별스토리해금(스테이지진도)
            "hero_info",                //8 장군기본정보
            "option",                     //9 음악,진동등
            "gamedata",                //10
            "cipher",                           //11
            "works",                             //12 내작업상태
            "step_quest",                //13 현재스텝
            "day_quest",                //14 현재데일리퀘스트
            "item",                         //15 아이템
            "play",                          //16
            "ads",                             //17 더보기광고횟수
            "npc_story",                     //18 스탭별npc정보
            "npc_invite",                     //19 초대받은친구정보
            "newjc",                           //20 새개릭데이터

    };
    /**
     * Indices into SAVE_IDX_NAME. They also select the cases in ApplyGameBySavedata's switch.
     */
    public static  final  int SAVE_IDX_DIA_CNT = 0;
    public static  final  int SAVE_IDX_MAIN_PROC = 1;
    public static  final  int SAVE_IDX_MAIN_STEP = 2;
    public static  final  int SAVE_IDX_MAIN_PARAM = 3;
    public static  final  int SAVE_IDX_HERO_SKILL_OPEN = 4;
    public static  final  int SAVE_IDX_STAR_MAIN = 5;
    public static  final  int SAVE_IDX_ROUND_MAIN = 6;
    public static  final  int SAVE_IDX_PROC_MAIN = 7;
    public static  final  int SAVE_IDX_HERO_INFO = 8;
    public static  final  int SAVE_IDX_OPTION = 9;
    public static  final  int SAVE_IDX_GAMEDATA = 10;
    public static  final  int SAVE_IDX_CIPHER = 11;
    public static  final  int SAVE_IDX_WORKS = 12;
    public static  final  int SAVE_IDX_STEP_QUEST = 13;
    public static  final  int SAVE_IDX_DAY_QUEST = 14;
    public static  final  int SAVE_IDX_ITEM = 15;
    public static  final  int SAVE_IDX_PLAY = 16;
    public static  final  int SAVE_IDX_ADS = 17;            //더보기광고횟수
    public static  final  int SAVE_IDX_NPC_STORY = 18;
    public static  final  int SAVE_IDX_NPC_INVITE = 19;
    public static  final  int SAVE_IDX_NEWJC = 20;
    /**
     * Equals the length of SAVE_IDX_NAME and bounds the apply loop. A new group needs both a new
     * name and a raised count here, or it is never applied.
     */
    public static  final  int SAVE_IDX_MAXNUM = 21;





    //게임의 정보를 쎗트게임으로한다.
    public boolean ApplyGameBySavedata(){
        // Writes each stored group back into the static game state and then persists that state.
        // An empty map, such as after a failed parse, returns false before anything is touched;
        // otherwise the result is always true.
        if(isZero()){
            return false;
        }
        // The order matters. MAIN_PROC, at index 1, is applied before NPC_STORY, at index 18,
        // which takes its loop bound from GetMainProc.
        for(int i=0;i<SAVE_IDX_MAXNUM;i++){
            // Each group has its own try block. A bad cast or a short list ends only that group,
            // keeping any values it already set, and the loop moves on to the next key.
            try {
                Object obj = savedata.get(SAVE_IDX_NAME[i]);
                // A missing key leaves the current game values unchanged. PLAY, for example, is
                // absent from saves taken while no game was running.
                if(obj == null) continue;
                switch (i){
                    case SAVE_IDX_DIA_CNT:
                        sdata.SetDiaCnt((Integer)obj);
                        break;
                    case SAVE_IDX_MAIN_PROC:
                        sdata.SetMainProc((Integer)obj);
                        break;
                    case SAVE_IDX_MAIN_STEP:
                        sdata.SetMainStep((Integer)obj);
                        break;
                    case SAVE_IDX_MAIN_PARAM:
                        sdata.SetMainParam((Integer) obj);
                        break;
                    case SAVE_IDX_HERO_SKILL_OPEN:
                    {
                        // Array groups copy list element j into array slot j. A list shorter than
                        // the array leaves the remaining slots as they were; the list length comes
                        // from the array that was saved.
                        List lst = (List) obj;
                        for(int j=0;j<lst.size();j++){
                            sdata.heroSkillOpen[j] = ((Integer)lst.get(j)).byteValue();
                        }
                    }
                    break;
                    case SAVE_IDX_STAR_MAIN:
                    {
                        List lst = (List) obj;
                        for(int j=0;j<lst.size();j++){
                            sdata.star_main[j] = ((Integer)lst.get(j)).byteValue();
                        }
                    }
                    break;
                    case SAVE_IDX_ROUND_MAIN:
                    {
                        List lst = (List) obj;
                        for(int j=0;j<lst.size();j++){
                            // The values were written as shorts but arrive as Integer, so they are
                            // narrowed back here.
                            sdata.round_main[j] = ((Integer)lst.get(j)).shortValue();
                        }
                    }
                    break;
                    case SAVE_IDX_PROC_MAIN:
                    {
                        List lst = (List) obj;
                        for(int j=0;j<lst.size();j++){
                            sdata.proc_main[j] = ((Integer)lst.get(j)).byteValue();
                        }
                    }
                    break;
                    case SAVE_IDX_HERO_INFO:
                    {

                        // Reads 58 positions with a running cursor, in exactly the order
                        // SetSavedataByGamedata writes them; inserting a field on one side only
                        // shifts every later value.
                        List lst = (List) obj;
                        int idx=0;
                        // Money values use Long.parseLong on the text because Jackson gives
                        // Integer for small numbers and Long for large ones. For example, 500
                        // arrives as Integer and 5000000000 as Long, and a direct cast would fail
                        // for one of them.
                        def.defaultHeroData.SetMoney(Long.parseLong(lst.get(idx++).toString()));
                        def.defaultHeroData.SetScoreMoney((Integer) lst.get(idx++));
                        def.defaultHeroData.SetLevel(((Integer) lst.get(idx++)).shortValue());
                        def.defaultHeroData.SetAllinCnt(((Integer) lst.get(idx++)).shortValue());
                        def.defaultHeroData.SetWinCnt((Integer) lst.get(idx++));
                        def.defaultHeroData.SetLoseCnt((Integer) lst.get(idx++));

                        def.defaultHeroData.SetCurStageMain((Integer) lst.get(idx++));
                        def.defaultHeroData.SetCurUniqNew((Integer) lst.get(idx++));
                        def.defaultHeroData.SetCurDoorNew(((Integer) lst.get(idx++)).byteValue());
                        def.defaultHeroData.straightWinLose = ((Integer) lst.get(idx++)).shortValue();               //전적 연속승패(지금)
                        def.defaultHeroData.straightWinLose_today = ((Integer) lst.get(idx++)).shortValue();          //전적 연속승패(오늘)
                        def.defaultHeroData.m_swin = ((Integer) lst.get(idx++)).shortValue();               //전적 최대 연승
                        def.defaultHeroData.m_slose = ((Integer) lst.get(idx++)).shortValue();              //전적 최대 연패

                        def.defaultHeroData.m_MaxMult = (Integer) lst.get(idx++);             //전적 한판 최대 배수
                        def.defaultHeroData.m_MaxScore = (Integer) lst.get(idx++);            //전적 한판 최대 점수
                        def.defaultHeroData.m_MaxMultScore = (Integer) lst.get(idx++);        //전적 한판 최대 점수*배수
                        def.defaultHeroData.m_MaxMoney = Long.parseLong(lst.get(idx++).toString());            //전적 한판 최대 금액
                        def.defaultHeroData.m_win_today = (Integer) lst.get(idx++);           //전적 오늘 승수
                        def.defaultHeroData.m_lose_today = (Integer) lst.get(idx++);          //전적 오늘 패수
                        def.defaultHeroData.m_swin_today = ((Integer) lst.get(idx++)).shortValue();           //전적 오늘 최대 연승
                        def.defaultHeroData.m_slose_today = ((Integer) lst.get(idx++)).shortValue();          //전적 오늘 최대 연패
                        def.defaultHeroData.m_MaxMult_today = (Integer) lst.get(idx++);       //전적 오늘 한판 최대 배수
                        def.defaultHeroData.m_MaxScore_today = (Integer) lst.get(idx++);      //전적 오늘 한판 최대 점수
                        def.defaultHeroData.m_MaxMultScore_today = (Integer) lst.get(idx++);  //전적 오늘 한판 최대 점수*배수
                        def.defaultHeroData.m_MaxMoney_today = Long.parseLong(lst.get(idx++).toString());      //전적 오늘 한판 최대 금액
                        def.defaultHeroData.m_MaxMultLose_today = (Integer) lst.get(idx++);   //전적 오늘 한판 최대 패배 배수
                        def.defaultHeroData.m_MaxScoreLose_today = (Integer) lst.get(idx++);  //전적 오늘 한판 최대 패배 점수
                        def.defaultHeroData.m_MaxMultScoreLose_today = (Integer) lst.get(idx++); //전적 오늘 한판 최대 패배 점수*배수
                        // Like the other long fields, this one is parsed from text.
                        def.defaultHeroData.m_MaxMoneyLose_today = Long.parseLong(lst.get(idx++).toString());

                        def.defaultHeroData.count_Chungdan  =(Integer) lst.get(idx++); //청단 횟수
                        def.defaultHeroData.count_Hongdan  =(Integer) lst.get(idx++);   //홍단 횟수
                        def.defaultHeroData.count_chodan  =(Integer) lst.get(idx++);    //초단 횟수
                        def.defaultHeroData.count_godory  =(Integer) lst.get(idx++);    //고도리 횟수
                        def.defaultHeroData.count_gwang_5  =(Integer) lst.get(idx++);   //5광을 달성한 횟수
                        def.defaultHeroData.count_eat_all  =(Integer) lst.get(idx++);
                        def.defaultHeroData.count_eat_bbak  =(Integer) lst.get(idx++);  //빡 을 먹은 횟수
                        def.defaultHeroData.count_bomb  =(Integer) lst.get(idx++);      //폭탄을 사용한 횟수
                        def.defaultHeroData.count_eat_self  =(Integer) lst.get(idx++);  //자기피를 먹은 횟수
                        def.defaultHeroData.count_eat_two  =(Integer) lst.get(idx++);
                        def.defaultHeroData.count_go  =(Integer) lst.get(idx++);        //고 횟수
                        def.defaultHeroData.count_shake  =(Integer) lst.get(idx++);     //흔들기를 시전한 횟수
                        def.defaultHeroData.count_mission_main  =(Integer) lst.get(idx++);
                        def.defaultHeroData.count_mission_chance  =(Integer) lst.get(idx++);
                        def.defaultHeroData.count_go_3_over  =(Integer) lst.get(idx++); //3고 이상을 선언한 횟수
                        def.defaultHeroData.count_gwang_pak  =(Integer) lst.get(idx++); //광박을 당한 횟수
                        def.defaultHeroData.count_mung_pak  =(Integer) lst.get(idx++);  //멍박을 당한 횟수
                        def.defaultHeroData.count_pee_pak  =(Integer) lst.get(idx++);   //피박을 당한 횟수
                        def.defaultHeroData.count_go_pak  =(Integer) lst.get(idx++);    //고박을 당한 횟수
                        def.defaultHeroData.count_push  =(Integer) lst.get(idx++);      //푸쉬를 시전한 횟수
                        def.defaultHeroData.count_score_10000_over  =(Integer) lst.get(idx++);  //10000이상의 점수를 달성한 횟수
                        def.defaultHeroData.count_score_auk_over  =((Integer) lst.get(idx++)).shortValue();
                        def.defaultHeroData.count_bet_success  =(Integer) lst.get(idx++);
                        def.defaultHeroData.count_turn_2  =((Integer) lst.get(idx++)).shortValue();
                        def.defaultHeroData.count_all_10  =((Integer) lst.get(idx++)).shortValue();
                        def.defaultHeroData.count_all_tti  =((Integer) lst.get(idx++)).shortValue();
                        def.defaultHeroData.count_all_pak  =((Integer) lst.get(idx++)).shortValue();
                        def.defaultHeroData.count_go_7_over  =((Integer) lst.get(idx++)).shortValue();      //고7이상 횟수
                        // This is position 57, the last of the 58 hero values.
                        def.defaultHeroData.count_5gwang_in_5turn =((Integer) lst.get(idx++)).shortValue();




                    }
                    break;
                    case SAVE_IDX_OPTION:
                    {
                        List lst = (List) obj;
                        // The group needs a non-empty list but does not check for all four
                        // entries. A shorter list sets its leading values and then ends the group
                        // through the exception.
                        if(lst != null && lst.size() > 0) {
                            int idx=0;
                            Applet.soundVolume = (Integer)lst.get(idx++);
                            Applet.bgmVolume = (Integer)lst.get(idx++);
                            // Vibration goes through ClbSound's setter, not an Applet field; the
                            // writer reads it back with getVibration.
                            ClbSound.setVibration((Integer)lst.get(idx++));
                            Applet.refreshIndex = (Integer)lst.get(idx++);
                        }
                    }
                    break;
                    case SAVE_IDX_GAMEDATA:
                    {
                        List lst = (List) obj;
                        for(int j=0;j<lst.size();j++){
                            // gameData and cData are restored byte by byte, in list order.
                            Applet.gameData[j] = ((Integer)lst.get(j)).byteValue();
                        }
                    }
                    break;
                    case SAVE_IDX_CIPHER:
                    {
                        List lst = (List) obj;
                        for(int j=0;j<lst.size();j++){
                            Applet.cData[j] = ((Integer)lst.get(j)).byteValue();
                        }
                    }
                    break;
                    case SAVE_IDX_WORKS:
                    {
                        List lst = (List) obj;
                        for(int j=0;j<lst.size();j++){
                            Applet.works.worksStep[j] = ((Integer)lst.get(j)).byteValue();
                        }
                    }
                    break;
                    case SAVE_IDX_STEP_QUEST:
                    {
                        List lst = (List) obj;
                        // The layout is 7 entries: the step level, then a success value and a
                        // current count for each of the 3 quests. Quest j sits at 1+2j and 2+2j,
                        // so quest 2 uses positions 5 and 6.
                        if(lst != null && lst.size() > 0) {
                            int idx=0;
                            Applet.stepQuest.SetStepLevel((Integer)lst.get(idx++));
                            for(int j=0;j<3;j++) {
                                Applet.stepQuest.quest[j].SetSuccess((Integer)lst.get(idx++));
                                Applet.stepQuest.quest[j].SetCurCnt((Integer)lst.get(idx++));
                            }
                        }
                    }
                    break;
                    case SAVE_IDX_DAY_QUEST:
                    {
                        List lst = (List) obj;
                        // The layout is 19 entries: month, day, success count and exit time, then
                        // five values per quest starting at 4+5j. Quest 1, for example, uses
                        // positions 9 to 13. The exit time is parsed from text because it may
                        // arrive as Integer or Long.
                        if(lst != null && lst.size() > 0) {
                            int idx=0;
                            Applet.dayQuest.month = ((Integer)lst.get(idx++)).byteValue();
                            Applet.dayQuest.day = ((Integer)lst.get(idx++)).byteValue();
                            Applet.dayQuest.SetSuccessCnt((Integer)lst.get(idx++));
                            Applet.dayQuest.SetExitTime(Long.parseLong(lst.get(idx++).toString()));
                            for(int j=0;j<3;j++) {
                                Applet.dayQuest.quest[j].SetKind(((Integer)lst.get(idx++)).byteValue());
                                Applet.dayQuest.quest[j].SetLevel(((Integer)lst.get(idx++)).byteValue());
                                Applet.dayQuest.quest[j].SetSuccess((Integer)lst.get(idx++));
                                Applet.dayQuest.quest[j].SetCurCnt((Integer)lst.get(idx++));
                                Applet.dayQuest.quest[j].SetGoalCnt((Integer)lst.get(idx++));
                            }
                        }
                    }
                    break;
                    case SAVE_IDX_ITEM:
                    {
                        List lst = (List) obj;
                        // The layout is fixed at 17 positions: 0-9 are item contents, 10-12 are
                        // boost contents, 13 is the replay count and 14-16 are the three use
                        // counts.
                        for(int j=0;j<10;j++){
                            Applet.itemBox.SetItemContents(j,((Integer)lst.get(j)).shortValue());
                        }
                        for(int j=0;j<3;j++){
                            Applet.itemBox.SetBoostContents(j,((Integer)lst.get(10+j)).shortValue());
                        }
                        Applet.itemBox.SetReplayCnt(((Integer)lst.get(13)).shortValue());            //리플레이카드갯수
                        Applet.itemBox.SetGameItemUseCnt((Integer)lst.get(14));   //아이템사용개수
                        Applet.itemBox.SetBoosterUseCnt((Integer)lst.get(15));    //부스터사용개수
                        Applet.itemBox.SetResItemUseCnt((Integer)lst.get(16));    //부활사용개수

                    }
                    break;
                    case SAVE_IDX_PLAY:
                    {
                        // Applied only while a game object exists; the writer uses the same guard.
                        if(GameMain.gameGostop != null) {
                            List lst = (List) obj;
                            int idx = 0;
                            GameMain.gameGostop.m_GameForceStop = (Integer)lst.get(idx++);
                            GameMain.gameGostop.m_DefMoney  =(Integer)lst.get(idx++);
                            GameMain.gameGostop.m_StraightWin = (Integer)lst.get(idx++);             //연승 카운트
                            GameMain.gameGostop.m_NogameCnt = (Integer)lst.get(idx++);
                            GameMain.gameGostop.m_PushCnt = (Integer)lst.get(idx++);
                        }
                    }
                    break;
                    case SAVE_IDX_ADS:
                    {
                        List lst = (List) obj;
                        int idx = 0;
                        // The layout is two positions: the total video reward count first, then
                        // the daily count.
                        Applet.netManager.adControl.adGame.SetVideoRewardTotalCnt((Integer)lst.get(idx++));
                        Applet.netManager.adControl.adGame.SetVideoDayRewardCnt((Integer)lst.get(idx++));
                    }
                    break;

                    case SAVE_IDX_NPC_STORY:
                    {
                        List lst = (List) obj;
                        int idx = 0;
                        // This bound relies on MAIN_PROC having been applied earlier in this same
                        // loop. The list must hold (mainProc+1)*10 entries; with mainProc 2 that
                        // is 30 entries, and NPC 2 uses positions 20 to 29.
                        int max_story = sdata.GetMainProc();
                        for(int j=0;j<=max_story;j++) {
                            // The cursor is reset for each NPC rather than carried over, so each
                            // record starts at a multiple of 10.
                            idx = 10*j;
                            def.mainData.npcData[j].SetMoney(Long.parseLong(lst.get(idx++).toString()));
                            def.mainData.npcData[j].SetScoreMoney((Integer) lst.get(idx++));
                            def.mainData.npcData[j].SetLevel(((Integer) lst.get(idx++)).shortValue());
                            def.mainData.npcData[j].SetAllinCnt(((Integer) lst.get(idx++)).shortValue());
                            def.mainData.npcData[j].SetWinCnt((Integer) lst.get(idx++));
                            def.mainData.npcData[j].SetLoseCnt((Integer) lst.get(idx++));
                            def.mainData.npcData[j].m_AddMoney = Long.parseLong(lst.get(idx++).toString());
                            def.mainData.npcData[j].allin_year = ((Integer) lst.get(idx++)).shortValue();
                            def.mainData.npcData[j].allin_month = ((Integer) lst.get(idx++)).byteValue();
                            def.mainData.npcData[j].allin_day = ((Integer) lst.get(idx++)).byteValue();
                        }
                    }
                    break;
                    case SAVE_IDX_NPC_INVITE:
                    {
                        List lst = (List) obj;
                        int idx = 0;

                        // Two counts and 15 waiting-list bytes fill positions 0 to 16.
                        Applet.inviteData.SetInviteListCnt((Integer)lst.get(idx++));
                        Applet.inviteData.SetClearTotalCnt((Integer)lst.get(idx++));

                        for(int j=0;j<15;j++) {
                            Applet.inviteData.waitPlayerList[j] = ((Integer) lst.get(idx++)).byteValue();
                        }
                        // The row count is read back through the getter after being set above, so
                        // whatever SetInviteListCnt stores decides how many rows are read.
                        int inviteCnt = Applet.inviteData.GetInviteListCnt();
                        for(int j=0;j<inviteCnt;j++) {
                            // Each invite row is 12 entries: six invite fields and six NPC fields.
                            // Row j starts at 17+12j, so row 1 uses positions 29 to 40.
                            idx = 17+12*j;
                            Applet.inviteData.inviteData[j].SetType(((Integer) lst.get(idx++)).byteValue());
                            Applet.inviteData.inviteData[j].SetDifficult(((Integer) lst.get(idx++)).byteValue());
                            Applet.inviteData.inviteData[j].SetRound(((Integer) lst.get(idx++)).shortValue());
                            Applet.inviteData.inviteData[j].SetMaxRound(((Integer) lst.get(idx++)).shortValue());
                            Applet.inviteData.inviteData[j].SetSuccess(((Integer) lst.get(idx++)).shortValue());
                            Applet.inviteData.inviteData[j].SetReward(((Integer) lst.get(idx++)).byteValue());
                            Applet.inviteData.inviteData[j].npc.SetMoney(Long.parseLong(lst.get(idx++).toString()));
                            Applet.inviteData.inviteData[j].npc.SetScoreMoney((Integer) lst.get(idx++));
                            Applet.inviteData.inviteData[j].npc.SetLevel(((Integer) lst.get(idx++)).shortValue());
                            Applet.inviteData.inviteData[j].npc.SetAllinCnt(((Integer) lst.get(idx++)).shortValue());
                            Applet.inviteData.inviteData[j].npc.SetWinCnt((Integer) lst.get(idx++));
                            Applet.inviteData.inviteData[j].npc.SetLoseCnt((Integer) lst.get(idx++));
                        }
                    }
                    break;
                    case SAVE_IDX_NEWJC:
                    {
                        List lst = (List) obj;
                        // This list has variable length and the cursor is never reset. The header
                        // takes 3 positions, each category takes 6 fixed positions followed by its
                        // incident count times 29, so one category with two incidents takes
                        // 3+6+58=67 entries.
                        int idx = 0;

                        def.newData.SetLastSaveUniqId((Integer)lst.get(idx++));
                        def.newData.SetLastIndexByUniqId((Integer)lst.get(idx++));
                        int newCatCnt = (Integer)lst.get(idx++);

                        // Clearing first makes the load replace the category list rather than
                        // append to it; a failure partway through keeps only the categories
                        // already added.
                        def.newData.newList.clear();
                        for(int j=0;j<newCatCnt;j++) {
                            NewListCat catData = new NewListCat();
                            catData.SetUniqueNum((Integer)lst.get(idx++));
                            catData.SetModifyNum((Integer)lst.get(idx++));
                            catData.weekCnt = ((Integer)lst.get(idx++)).byteValue();
                            catData.regDate = (String)lst.get(idx++);
                            catData.endDate = (String)lst.get(idx++);
                            // The per-category incident count was written just before its
                            // incidents, so this loop knows how many 29-entry blocks follow.
                            int incidentCnt = (Integer)lst.get(idx++);
                            for(int k=0;k<incidentCnt;k++) {
                                NewListIncident incidentData = new NewListIncident();
                                incidentData.SetCharType((Integer)lst.get(idx++));
                                incidentData.SetSpecialAllinCnt((Integer)lst.get(idx++));
                                incidentData.SetStar3AllinCnt((Integer)lst.get(idx++));
                                incidentData.SetStar2AllinCnt((Integer)lst.get(idx++));
                                incidentData.SetStarCnt(((Integer)lst.get(idx++)).byteValue());
                                incidentData.SetRoundCnt((Integer)lst.get(idx++));
                                // The initial money is parsed from text for the same
                                // Integer-or-Long reason as the other money values.
                                incidentData.SetInitMoney(Long.parseLong(lst.get(idx++).toString()));
                                incidentData.SetProcess((Integer)lst.get(idx++));

                                incidentData.compensation.SetKind(((Integer)lst.get(idx++)).byteValue());
                                incidentData.compensation.SetParam((Integer)lst.get(idx++));
                                incidentData.compensation.SetValue((Integer)lst.get(idx++));

                                incidentData.specialComp.SetKind(((Integer)lst.get(idx++)).byteValue());
                                incidentData.specialComp.SetParam((Integer)lst.get(idx++));
                                incidentData.specialComp.SetValue((Integer)lst.get(idx++));

                                incidentData.charName = (String)lst.get(idx++);
                                incidentData.jobName = (String)lst.get(idx++);
                                incidentData.incidentTitle = (String)lst.get(idx++);
                                incidentData.incidentExplain = (String)lst.get(idx++);
                                incidentData.incidentUrl = (String)lst.get(idx++);

                                incidentData.info.SetMoney(Long.parseLong(lst.get(idx++).toString()));
                                incidentData.info.SetScoreMoney((Integer)lst.get(idx++));
                                incidentData.info.SetLevel(((Integer)lst.get(idx++)).shortValue());
                                incidentData.info.SetAllinCnt(((Integer)lst.get(idx++)).shortValue());
                                incidentData.info.SetWinCnt((Integer)lst.get(idx++));
                                incidentData.info.SetLoseCnt((Integer)lst.get(idx++));
                                incidentData.info.m_AddMoney = Long.parseLong(lst.get(idx++).toString());
                                incidentData.info.allin_year = ((Integer)lst.get(idx++)).shortValue();
                                incidentData.info.allin_month = ((Integer)lst.get(idx++)).byteValue();
                                incidentData.info.allin_day = ((Integer)lst.get(idx++)).byteValue();
                                catData.incidents.add(incidentData);
                            }
                            def.newData.newList.add(catData);
                            // Each category is persisted as soon as it is complete, before the
                            // next one is read.
                            def.newData.SaveData(catData);
                        }
                    }
                    break;
                }
            }catch(Exception e){
                e.toString();
            }
        }
        // Runs after every group has been attempted, including groups that stopped partway, and
        // then persists the applied state.
        Applet.mainApp.DrawToast(LanguageGlobal.STR_SRC_SAVE_GAME[5]);

        // Each SaveFile call takes a fixed number and two zeros, in this order.
        Applet.SaveFile(0,0,0);
        Applet.SaveFile(1,0,0);
        Applet.SaveFile(2,0,0);

        Applet.SaveFile(5,0,0);

        Applet.SaveFile(17,0,0);
        Applet.SaveFile(6,0,0);
        Applet.SaveFile(7,0,0);
        Applet.SaveFile(8,0,0);
        Applet.SaveFile(9,0,0);
        Applet.SaveFile(10,0,0);
        Applet.SaveFile(19,0,0);

        Applet.SaveFile(11,0,0);
        Applet.SaveFile(12,0,0);
        Applet.SaveFile(13,0,0);
        Applet.SaveFile(14,0,0);

        Applet.SaveFile(18,0,0);
        Applet.SaveFile(3,0,0);
        // Saves per-stage data from 0 through the restored main progress inclusive, the same bound
        // the NPC story group uses.
        int maxProc = sdata.GetMainProc();
        for(int i=0;i<=maxProc;i++){
            def.mainData.SaveData(i);
        }
        {
            // The server request is sent only after the local saves above have been issued.
            Applet.netManager.facebookCon.serverRequest_UserStages();
        }
        return true;
    }
    /**
     * Fills the map with a fresh snapshot of the current game state and always returns true. One
     * ArrayList is reused for every group: it is cleared before each group and cloned when stored,
     * so each key keeps its own list and later clears do not empty earlier entries.
     */
    public boolean SetSavedataByGamedata() {
        zero();
        ArrayList lst = new ArrayList();
        // Scalar values are stored directly, not wrapped in a list.
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_DIA_CNT],sdata.GetDiaCnt());

        savedata.put(SAVE_IDX_NAME[SAVE_IDX_MAIN_PROC],sdata.GetMainProc());
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_MAIN_STEP],sdata.GetMainStep());
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_MAIN_PARAM],sdata.GetMainParam());

        lst.clear();
        // Produces the 58 hero values that ApplyGameBySavedata reads back by position. The order
        // here defines the format, and the boxed types vary between Long, Integer, Short and Byte
        // according to each getter.
        lst.add(def.defaultHeroData.GetMoney());       //보유금액
        lst.add(def.defaultHeroData.GetScoreMoney());  //원금
        lst.add(def.defaultHeroData.GetLevel());
        lst.add(def.defaultHeroData.GetAllinCnt());
        lst.add(def.defaultHeroData.GetWinCnt());                //승수
        lst.add(def.defaultHeroData.GetLoseCnt());               //패배수

        lst.add(def.defaultHeroData.GetCurStageMain());
        lst.add(def.defaultHeroData.GetCurUniqNew());
        lst.add(def.defaultHeroData.GetCurDoorNew());
        lst.add(def.defaultHeroData.straightWinLose);               //전적 연속승패(지금)
        lst.add(def.defaultHeroData.straightWinLose_today);          //전적 연속승패(오늘)
        lst.add(def.defaultHeroData.m_swin);               //전적 최대 연승
        lst.add(def.defaultHeroData.m_slose);              //전적 최대 연패

        lst.add(def.defaultHeroData.m_MaxMult);             //전적 한판 최대 배수
        lst.add(def.defaultHeroData.m_MaxScore);            //전적 한판 최대 점수
        lst.add(def.defaultHeroData.m_MaxMultScore);        //전적 한판 최대 점수*배수
        lst.add(def.defaultHeroData.m_MaxMoney);            //전적 한판 최대 금액

        lst.add(def.defaultHeroData.m_win_today);           //전적 오늘 승수
        lst.add(def.defaultHeroData.m_lose_today);          //전적 오늘 패수
        lst.add(def.defaultHeroData.m_swin_today);           //전적 오늘 최대 연승
        lst.add(def.defaultHeroData.m_slose_today);          //전적 오늘 최대 연패
        lst.add(def.defaultHeroData.m_MaxMult_today);       //전적 오늘 한판 최대 배수
        lst.add(def.defaultHeroData.m_MaxScore_today);      //전적 오늘 한판 최대 점수
        lst.add(def.defaultHeroData.m_MaxMultScore_today);  //전적 오늘 한판 최대 점수*배수
        lst.add(def.defaultHeroData.m_MaxMoney_today);      //전적 오늘 한판 최대 금액
        lst.add(def.defaultHeroData.m_MaxMultLose_today);   //전적 오늘 한판 최대 패배 배수
        lst.add(def.defaultHeroData.m_MaxScoreLose_today);  //전적 오늘 한판 최대 패배 점수
        lst.add(def.defaultHeroData.m_MaxMultScoreLose_today); //전적 오늘 한판 최대 패배 점수*배수
        lst.add(def.defaultHeroData.m_MaxMoneyLose_today);          //전적 오늘 한판 최대 패배 금액
        lst.add(def.defaultHeroData.count_Chungdan);          //청단 횟수
        lst.add(def.defaultHeroData.count_Hongdan);           //홍단 횟수
        lst.add(def.defaultHeroData.count_chodan);            //초단 횟수
        lst.add(def.defaultHeroData.count_godory);            //고도리 횟수
        lst.add(def.defaultHeroData.count_gwang_5);           //5광을 달성한 횟수
        lst.add(def.defaultHeroData.count_eat_all);
        lst.add(def.defaultHeroData.count_eat_bbak);          //빡 을 먹은 횟수
        lst.add(def.defaultHeroData.count_bomb);              //폭탄을 사용한 횟수
        lst.add(def.defaultHeroData.count_eat_self);          //자기피를 먹은 횟수
        lst.add(def.defaultHeroData.count_eat_two);
        lst.add(def.defaultHeroData.count_go);                //고 횟수
        lst.add(def.defaultHeroData.count_shake);             //흔들기를 시전한 횟수
        lst.add(def.defaultHeroData.count_mission_main);
        lst.add(def.defaultHeroData.count_mission_chance);
        lst.add(def.defaultHeroData.count_go_3_over);         //3고 이상을 선언한 횟수
        lst.add(def.defaultHeroData.count_gwang_pak);         //광박을 당한 횟수
        lst.add(def.defaultHeroData.count_mung_pak);          //멍박을 당한 횟수
        lst.add(def.defaultHeroData.count_pee_pak);           //피박을 당한 횟수
        lst.add(def.defaultHeroData.count_go_pak);            //고박을 당한 횟수
        lst.add(def.defaultHeroData.count_push);              //푸쉬를 시전한 횟수
        lst.add(def.defaultHeroData.count_score_10000_over);  //10000이상의 점수를 달성한 횟수
        lst.add(def.defaultHeroData.count_score_auk_over);
        lst.add(def.defaultHeroData.count_bet_success);
        lst.add(def.defaultHeroData.count_turn_2);
        lst.add(def.defaultHeroData.count_all_10);
        lst.add(def.defaultHeroData.count_all_tti);
        lst.add(def.defaultHeroData.count_all_pak);
        lst.add(def.defaultHeroData.count_go_7_over);         //고7이상 횟수
        lst.add(def.defaultHeroData.count_5gwang_in_5turn);          //5광 5턴

        // Without this clone, the clear on the next line would also empty the list just stored.
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_HERO_INFO],lst.clone());
        lst.clear();
        // A null or empty array adds nothing, so the key holds an empty list and the reader's copy
        // loop does nothing.
        this.PutArrayInList(lst, sdata.heroSkillOpen);
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_HERO_SKILL_OPEN],lst.clone());

        lst.clear();
        this.PutArrayInList(lst, sdata.star_main);
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_STAR_MAIN],lst.clone());

        lst.clear();
        this.PutArrayInList(lst, sdata.round_main);
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_ROUND_MAIN],lst.clone());
        lst.clear();
        this.PutArrayInList(lst, sdata.proc_main);
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_PROC_MAIN],lst.clone());

        lst.clear();
        // Exactly four entries are written here, matching what the reader expects.
        lst.add(Applet.soundVolume);
        lst.add(Applet.bgmVolume);
        lst.add(ClbSound.getVibration());
        lst.add(Applet.refreshIndex);
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_OPTION],lst.clone());
        lst.clear();
        this.PutArrayInList(lst, Applet.gameData);
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_GAMEDATA],lst.clone());
        lst.clear();
        this.PutArrayInList(lst, Applet.cData);
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_CIPHER],lst.clone());
        lst.clear();
        this.PutArrayInList(lst, Applet.works.worksStep);
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_WORKS],lst.clone());

        lst.clear();
        // Writes the step level, then a success value and a current count per quest, giving the
        // 7-entry layout the reader indexes.
        lst.add(Applet.stepQuest.GetStepLevel());
        for(int j=0;j<3;j++){
            lst.add(Applet.stepQuest.quest[j].GetSuccess());
            lst.add(Applet.stepQuest.quest[j].GetCurCnt());
        }
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_STEP_QUEST],lst.clone());


        lst.clear();
        // Writes four header values followed by five values for each of the 3 quests, 19 entries
        // in all.
        lst.add(Applet.dayQuest.month);
        lst.add(Applet.dayQuest.day);
        lst.add(Applet.dayQuest.GetSuccessCnt());
        lst.add(Applet.dayQuest.GetExitTime());
        for(int j=0;j<3;j++){
            lst.add(Applet.dayQuest.quest[j].GetKind());
            lst.add(Applet.dayQuest.quest[j].GetLevel());
            lst.add(Applet.dayQuest.quest[j].GetSuccess());
            lst.add(Applet.dayQuest.quest[j].GetCurCnt());
            lst.add(Applet.dayQuest.quest[j].GetGoalCnt());
        }
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_DAY_QUEST],lst.clone());


        lst.clear();
        // Writes 10 item slots and 3 boost slots first, so the four counters land at positions 13
        // to 16.
        for(int j=0;j<10;j++){
            lst.add(Applet.itemBox.GetItemContents(j));
        }
        for(int j=0;j<3;j++){
            lst.add(Applet.itemBox.GetBoostContents(j));
        }

        lst.add(Applet.itemBox.GetReplayCnt());            //리플레이카드갯수
        lst.add(Applet.itemBox.GetGameItemUseCnt());   //아이템사용개수
        lst.add(Applet.itemBox.GetBoosterUseCnt());    //부스터사용개수
        lst.add(Applet.itemBox.GetResItemUseCnt());    //부활사용개수
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_ITEM],lst.clone());


        // With no running game, PLAY is left out of the map entirely and the reader skips it.
        if(GameMain.gameGostop != null) {
            lst.clear();
            lst.add(GameMain.gameGostop.m_GameForceStop);
            lst.add(GameMain.gameGostop.m_DefMoney);
            lst.add(GameMain.gameGostop.m_StraightWin);             //연승 카운트
            lst.add(GameMain.gameGostop.m_NogameCnt);
            lst.add(GameMain.gameGostop.m_PushCnt);

            savedata.put(SAVE_IDX_NAME[SAVE_IDX_PLAY],lst.clone());
        }

        lst.clear();
        lst.add(Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt());
        lst.add(Applet.netManager.adControl.adGame.GetVideoDayRewardCnt());
        savedata.put(SAVE_IDX_NAME[SAVE_IDX_ADS],lst.clone());


        /////////////////////////////////////////
        lst.clear();
        {
            // Writes 10 values per NPC for indices 0 through mainProc inclusive; the reader uses
            // the same bound, taken from the restored progress.
            int max_story = sdata.GetMainProc();
            for(int j=0;j<=max_story;j++) {
                lst.add(def.mainData.npcData[j].GetMoney());       //보유금액
                lst.add(def.mainData.npcData[j].GetScoreMoney());  //원금
                lst.add(def.mainData.npcData[j].GetLevel());
                lst.add(def.mainData.npcData[j].GetAllinCnt());
                lst.add(def.mainData.npcData[j].GetWinCnt());                //승수
                lst.add(def.mainData.npcData[j].GetLoseCnt());               //패배수
                lst.add(def.mainData.npcData[j].m_AddMoney);
                lst.add(def.mainData.npcData[j].allin_year);
                lst.add(def.mainData.npcData[j].allin_month);
                lst.add(def.mainData.npcData[j].allin_day);
            }
            savedata.put(SAVE_IDX_NAME[SAVE_IDX_NPC_STORY],lst.clone());
        }
        lst.clear();
        {
            // The invite count is written in the header and then used again as the loop bound, so
            // the header always matches the number of rows that follow.
            lst.add(Applet.inviteData.GetInviteListCnt());
            lst.add(Applet.inviteData.GetClearTotalCnt());
            // Exactly 15 waiting-list bytes are written, filling positions 2 to 16 ahead of the
            // invite rows.
            for(int j=0;j<15;j++) {
                lst.add(Applet.inviteData.waitPlayerList[j]);
            }
            int inviteCnt = Applet.inviteData.GetInviteListCnt();
            for(int j=0;j<inviteCnt;j++) {
                lst.add(Applet.inviteData.inviteData[j].GetType());
                lst.add(Applet.inviteData.inviteData[j].GetDifficult());
                lst.add(Applet.inviteData.inviteData[j].GetRound());
                lst.add(Applet.inviteData.inviteData[j].GetMaxRound());
                lst.add(Applet.inviteData.inviteData[j].GetSuccess());
                lst.add(Applet.inviteData.inviteData[j].GetReward());

                lst.add(Applet.inviteData.inviteData[j].npc.GetMoney());       //보유금액
                lst.add(Applet.inviteData.inviteData[j].npc.GetScoreMoney());  //원금
                lst.add(Applet.inviteData.inviteData[j].npc.GetLevel());
                lst.add(Applet.inviteData.inviteData[j].npc.GetAllinCnt());
                lst.add(Applet.inviteData.inviteData[j].npc.GetWinCnt());                //승수
                lst.add(Applet.inviteData.inviteData[j].npc.GetLoseCnt());               //패배수

            }
            savedata.put(SAVE_IDX_NAME[SAVE_IDX_NPC_INVITE],lst.clone());
        }
        lst.clear();
        {
            // Each count is written before the block it describes, so the reader can size its
            // loops while it moves forward through the list.
            lst.add(def.newData.GetLastSaveUniqId());
            lst.add(def.newData.GetLastIndexByUniqId());
            int newCatCnt = def.newData.newList.size();
            lst.add(newCatCnt);
            for(int j=0;j<newCatCnt;j++) {
                lst.add(def.newData.newList.get(j).GetUniqueNum());
                lst.add(def.newData.newList.get(j).GetModifyNum());
                lst.add(def.newData.newList.get(j).weekCnt);
                lst.add(def.newData.newList.get(j).regDate);
                lst.add(def.newData.newList.get(j).endDate);


                // Each incident block is 29 entries: 8 core values, 3 compensation values, 3
                // special values, 5 strings and 10 info values.
                int incidentCnt = def.newData.newList.get(j).incidents.size();
                lst.add(incidentCnt);
                for(int i=0;i<incidentCnt;i++) {
                    NewListIncident incidentData = def.newData.newList.get(j).incidents.get(i);
                    lst.add(incidentData.GetCharType());
                    lst.add(incidentData.GetSpecialAllinCnt());
                    lst.add(incidentData.GetStar3AllinCnt());
                    lst.add(incidentData.GetStar2AllinCnt());
                    lst.add(incidentData.GetStarCnt());
                    lst.add(incidentData.GetRoundCnt());
                    lst.add(incidentData.GetInitMoney());
                    lst.add(incidentData.GetProcess());

                    lst.add(incidentData.compensation.GetKind() );
                    lst.add(incidentData.compensation.GetParam());
                    lst.add(incidentData.compensation.GetValue());
                    lst.add(incidentData.specialComp.GetKind() );
                    lst.add(incidentData.specialComp.GetParam());
                    lst.add(incidentData.specialComp.GetValue());

                    lst.add(incidentData.charName);
                    lst.add(incidentData.jobName);
                    lst.add(incidentData.incidentTitle);
                    lst.add(incidentData.incidentExplain);
                    lst.add(incidentData.incidentUrl);

                    lst.add(incidentData.info.GetMoney());       //보유금액
                    lst.add(incidentData.info.GetScoreMoney());  //원금
                    lst.add(incidentData.info.GetLevel());
                    lst.add(incidentData.info.GetAllinCnt());
                    lst.add(incidentData.info.GetWinCnt());                //승수
                    lst.add(incidentData.info.GetLoseCnt());               //패배수
                    lst.add(incidentData.info.m_AddMoney);
                    lst.add(incidentData.info.allin_year);
                    lst.add(incidentData.info.allin_month);
                    lst.add(incidentData.info.allin_day);
                }
            }
            savedata.put(SAVE_IDX_NAME[SAVE_IDX_NEWJC],lst.clone());
        }
        return true;
    }

    /**
     * Empties the map in place; this is also what makes isZero return true.
     */
    public void zero(){
        savedata.clear();
    }
    public boolean isZero(){
        // True only when the map has no keys at all, which is the state after zero or after a load
        // that found nothing.
        Set set = savedata.keySet();
        return  (set.size() == 0);
    }
    /**
     * Appends each element in array order as a boxed value and does not clear the list first, so
     * callers clear it beforehand. A null or empty input leaves the list unchanged.
     */
    public void PutArrayInList(List lst,byte[] data){
        if(lst == null || data == null || data.length == 0){
            return;
        }
        for(byte val : data){
            lst.add(val);
        }
    }
    public void PutArrayInList(List lst,short[] data){
        if(lst == null || data == null || data.length == 0){
            return;
        }
        for(short val : data){
            lst.add(val);
        }
    }
    public void PutArrayInList(List lst,int[] data){
        if(lst == null || data == null || data.length == 0){
            return;
        }
        for(int val : data){
            lst.add(val);
        }
    }

    /**
     * Uses TAG as both the preference file name and the key.
     */
    public boolean SaveSharedPreference(){
        SharedPreferences pref = Applet.mainApp.getSharedPreferences(TAG,Context.MODE_PRIVATE);
        return  SaveSharedPreference(pref,TAG);
    }
    public boolean SaveSharedPreference(SharedPreferences pref , String key){
        if(pref == null){
            return false;
        }
        // Refuses a map with fewer than two keys, so an empty or almost empty snapshot never
        // overwrites a stored save. A full SetSavedataByGamedata snapshot always holds many more
        // keys than this.
        if(savedata == null || savedata.size() < 2){
            return false;
        }
        SharedPreferences.Editor edit = pref.edit();
        // Serializing here stamps the current time and description into the stored envelope.
        edit.putString(key,this.toString());
        // apply writes asynchronously, and the success toast appears whether or not the write has
        // finished.
        edit.apply();
        Applet.mainApp.DrawToast(LanguageGlobal.STR_SRC_SAVE_GAME[7]);
        return true;

    }
    public String LoadSharedPreference(){
        SharedPreferences pref = Applet.mainApp.getSharedPreferences(TAG,Context.MODE_PRIVATE);
        return  LoadSharedPreference(pref,TAG);
    }
    /**
     * Returns the raw envelope text, or "" when the key is absent or no preferences object was
     * given.
     */
    public String   LoadSharedPreference(SharedPreferences pref,String key){

        if(pref == null){
            return "";
        }
        return pref.getString(key,"");

    }
    public boolean   DeleteSharedPreference(){
        SharedPreferences pref = Applet.mainApp.getSharedPreferences(TAG,Context.MODE_PRIVATE);
        return  DeleteSharedPreference(pref,TAG);
    }
    public boolean   DeleteSharedPreference(SharedPreferences pref,String key){

        if(pref == null){
            return false;
        }
        SharedPreferences.Editor edit = pref.edit();
        edit.remove(key);
        // commit writes synchronously, but its result is ignored, so this method returns true
        // whenever pref is non-null.
        edit.commit();
        return true;
    }
    public boolean  IsSharedPreference(){
        SharedPreferences pref = Applet.mainApp.getSharedPreferences(TAG,Context.MODE_PRIVATE);
        return  IsSharedPreference(pref,TAG);
    }
    public boolean  IsSharedPreference(SharedPreferences pref, String key){

        if(pref == null){
            return false;
        }
        String ret = pref.getString(key,"");
        // The default "" and any one-character value count as no save.
        if(ret == null || ret.length() < 2){
            return false;
        }
        return true;

    }
    /**
     * Reads only the outer envelope, so the inner data string is never parsed. Returns "" when
     * there is no save or the "time" key is missing.
     */
    public String GetSavedTimeByShared(){
        String ret = LoadSharedPreference();
        if(ret == null || ret.length() < 2){
            return "";
        }
        try {
            JSONObject obj = new JSONObject(ret);

            return obj.getString("time");
        } catch(JSONException | NumberFormatException e) {
            //do nothing
        }
        return "";
    }
    /**
     * Works like GetSavedTimeByShared but returns the "scription" field that toString wrote from
     * the current save description.
     */
    public String GetSavedScriptionByShared(){
        String ret = LoadSharedPreference();
        if(ret == null || ret.length() < 2){
            return "";
        }
        try {
            JSONObject obj = new JSONObject(ret);

            return obj.getString("scription");
        } catch(JSONException | NumberFormatException e) {
            //do nothing
        }
        return "";
    }

}
