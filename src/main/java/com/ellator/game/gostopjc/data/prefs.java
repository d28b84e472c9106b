/*
 * Keeps a small snapshot of an in-progress match in Android SharedPreferences so it can be
 * resumed. Init must run first, since every getter and saver uses the static savedGameData
 * directly. Save copies the play flag, play mode, mode-specific position and the match's current
 * player and winner from Applet, sdata and GameMain; Load reads them back, checks each index
 * against the current game tables, and rebuilds the enemy and menu state for the stored mode.
 * CheckLoadPlaying is the gate Load uses before restoring anything.
 */
package com.ellator.game.gostopjc.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.game.GameMain;
import com.ellator.game.gostopjc.lib.Graph;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class prefs {
    /**
     * Name of the private preferences store opened by Init.
     */
    static String GamePrefsName = "gostopjc";
    public static SharedPreferences savedGameData;

    static final String GAME_PLAYING = "GAME_PLAYING";
    static final String GAME_PLAYMODE = "GAME_PLAYMODE";
    static final String GAME_PLAYER_ORDER = "GAME_PLAYER_ORDER";
    static final String GAME_WINNER = "GAME_WINNER";
    static final String JC_DAY_SELECT = "JC_DAY_SELECT";
    static final String JC_NEW_UNIQ = "JC_NEW_UNIQ";
    static final String JC_NEW_DOOR = "JC_NEW_DOOR";

    public static void Init(Context c)
    {
        savedGameData = c.getSharedPreferences(GamePrefsName, Context.MODE_PRIVATE);
    }

    /**
     * Null or empty keys and values are dropped, so a blank value never overwrites what is already
     * stored under that key.
     */
    private static void putString(String key, String value) {

        if (key==null || key.length()==0)
            return;

        if (value==null || value.length()==0)
            return;

        savedGameData.edit().putString(key, value).apply();
    }

    /**
     * Serialises the list as comma-terminated decimals, e.g. [3, 7] becomes "3,7,"; an empty list
     * gives an empty string, which putString ignores, leaving any earlier value in place.
     */
    private static void putIntList(String key, List<Integer> list) {

        StringBuilder builder = new StringBuilder();

        for (Integer element : list) {
            builder.append(element.intValue()).append(",");
        }

        putString(key, builder.toString());
    }

    private static void putLongList(String key, List<Long> list) {

        StringBuilder builder = new StringBuilder();

        for (Long element : list) {
            builder.append(element.longValue()).append(",");
        }

        putString(key, builder.toString());
    }

    /**
     * StringTokenizer skips empty tokens, so the trailing comma from putIntList adds nothing:
     * "3,7," reads back as [3, 7]. A missing key reads as an empty list, and a token that is not a
     * number makes Integer.parseInt throw.
     */
    private static ArrayList<Integer> getIntList(String key) {

        String data = savedGameData.getString(key, "");
        StringTokenizer st = new StringTokenizer(data, ",");
        ArrayList<Integer> list = new ArrayList<>();

        while (st.hasMoreTokens()) {
            list.add(Integer.parseInt(st.nextToken()));
        }

        return list;
    }

    private static ArrayList<Long> getLongList(String key) {

        String data = savedGameData.getString(key, "");
        StringTokenizer st = new StringTokenizer(data, ",");
        ArrayList<Long> list = new ArrayList<>();

        while (st.hasMoreTokens()) {
            list.add(Long.parseLong(st.nextToken()));
        }

        return list;
    }

    /**
     * Splits on commas without parsing; a missing key gives an empty list.
     */
    private static ArrayList<String> getStringList(String key) {

        String data = savedGameData.getString(key, "");
        StringTokenizer st = new StringTokenizer(data, ",");
        ArrayList<String> list = new ArrayList<>();

        while (st.hasMoreTokens()) {
            list.add(st.nextToken());
        }

        return list;
    }

    // get methods
    public static boolean getGAME_PLAYING() { return savedGameData.getBoolean(GAME_PLAYING, false); }
    public static int getGAME_PLAYMODE() { return savedGameData.getInt(GAME_PLAYMODE, 0); }
    public static int getGAME_PLAYER_ORDER() { return savedGameData.getInt(GAME_PLAYER_ORDER, 0); }
    public static int getGAME_WINNER() { return savedGameData.getInt(GAME_WINNER, 0); }
    public static int getJC_DAY_SELECT() { return savedGameData.getInt(JC_DAY_SELECT, 0); }
    public static int getJC_NEW_UNIQ() { return savedGameData.getInt(JC_NEW_UNIQ, 0); }
    public static int getJC_NEW_DOOR() { return savedGameData.getInt(JC_NEW_DOOR, 0); }

    // save methods
    public static void saveGAME_PLAYING(boolean gameplaying) { savedGameData.edit().putBoolean(GAME_PLAYING, gameplaying).apply(); }
    public static void saveGAME_PLAYMODE(int gameplaymode) { savedGameData.edit().putInt(GAME_PLAYMODE, gameplaymode).apply(); }
    public static void saveGAME_PLAYER_ORDER(int gameplayer_order) { savedGameData.edit().putInt(GAME_PLAYER_ORDER, gameplayer_order).apply(); }
    public static void saveGAME_WINNER(int gamewinner) { savedGameData.edit().putInt(GAME_WINNER, gamewinner).apply(); }
    public static void saveJC_DAY_SELECT(int jc_day) { savedGameData.edit().putInt(JC_DAY_SELECT, jc_day).apply(); }
    public static void saveJC_NEW_UNIQ(int uniq) { savedGameData.edit().putInt(JC_NEW_UNIQ, uniq).apply(); }
    public static void saveJC_NEW_DOOR(int door) { savedGameData.edit().putInt(JC_NEW_DOOR, door).apply(); }

    // save game data
    static public void Save()
    {
        // Without Init nothing is saved.
        if (prefs.savedGameData == null)
            return;

        saveGAME_PLAYING(Applet.bGostopPlayStarted);

        saveGAME_PLAYMODE(Applet.playMode);
        // Mode 1 needs only the selected entry index and mode 2 needs the uniq id and door index;
        // for any other mode nothing extra is written, because Load takes the stage from
        // sdata.GetCurStageMain.
        if (Applet.playMode==1) {
            saveJC_DAY_SELECT(Applet.inviteData.curSelect);
        } else if (Applet.playMode==2) {
            saveJC_NEW_UNIQ( sdata.GetCurUniqNew() );
            saveJC_NEW_DOOR( sdata.GetCurDoorNew() );
        }

        // The match fields are saved only when a match object exists; otherwise the earlier stored
        // values remain.
        if (GameMain.gameGostop!=null) {
            saveGAME_PLAYER_ORDER(GameMain.gameGostop.m_CurPlayer);
            saveGAME_WINNER(GameMain.gameGostop.m_Winner);
        }
    }

    // load game data
    static public boolean Load()
    {
        // A failed check also writes a false play flag, so the same snapshot is not offered again.
        if (!CheckLoadPlaying()) {
            Applet.bGostopPlayStarted = false;
            saveGAME_PLAYING(Applet.bGostopPlayStarted);
            return false;
        }

        Applet.bGostopPlayStarted = getGAME_PLAYING();
        if (!Applet.bGostopPlayStarted) {
            return false;
        }
        // playMode is assigned before validation, so a false return from any branch below leaves
        // it set to the stored mode.
        Applet.playMode = getGAME_PLAYMODE();
        if (Applet.playMode==1) {
            int select = getJC_DAY_SELECT();
            // Both the stored selection and the entry's character type are range-checked before
            // indexing, and either failure aborts the restore.
            if (select < 0 || select >= Applet.inviteData.inviteData.length)
                return false;
            Applet.inviteData.curInviteData = Applet.inviteData.inviteData[select];
            Applet.inviteData.curSelect = select;
            byte charType = Applet.inviteData.curInviteData.GetType();
            if (charType < 0 || charType >= def.dayjcCharacterType.length)
                return false;
            def.SetEnemy(def.CharacterIndexByResourceId(def.dayjcCharacterType[charType]),
                                        Applet.inviteData.curInviteData.npc, select);

            Applet.mainmenuManager.curMode = 0;
            Applet.mainmenuManager.modeMovePos = Graph.lcd_w;
            Applet.mainmenuManager.modeMoveDir = -1;
        } else if (Applet.playMode==2) {
            int uniqNew = getJC_NEW_UNIQ();
            int doorNew = getJC_NEW_DOOR();
            // The entry is found by its uniq id rather than by position, and the door must be a
            // valid incident index within that entry.
            int cur = def.newData.GetIndexByUniqId(uniqNew);
            if (cur < 0 || cur >= def.newData.newList.size())
                return false;
            if (doorNew < 0 || doorNew >= def.newData.newList.get(cur).incidents.size())
                return false;

            // sdata is updated only after both checks pass; the enemy is then built from the
            // chosen incident and the entry is prepared.
            sdata.SetCurUniqNew(uniqNew);
            sdata.SetCurDoorNew((byte) doorNew);
            def.SetEnemy(def.newData.newList.get(cur).incidents.get(doorNew).GetCharType(),
                                        def.newData.newList.get(cur).incidents.get(doorNew).info,
                                        def.newData.newList.get(cur).GetUniqueNum());
            def.newData.Prepare(cur, doorNew);

            // Unlike the other branches, this one sets the menu mode to 1 with position 0.
            Applet.mainmenuManager.curMode = 1;
            Applet.mainmenuManager.modeMovePos = 0;
            Applet.mainmenuManager.modeMoveDir = -1;
        } else {
            // Any mode other than 1 or 2 resumes the main stage held in sdata, which therefore has
            // to be loaded before this call; the stage must index both mainjcCharacterType and
            // mainData.npcData.
            int curStage = sdata.GetCurStageMain();
            if (curStage < 0 || curStage >= def.mainjcCharacterType.length)
                return false;
            if (curStage >= def.mainData.npcData.length)
                return false;
            def.SetEnemy(def.CharacterIndexByResourceId(def.mainjcCharacterType[curStage]),
                                        def.mainData.npcData[curStage], curStage);
            def.mainData.Prepare(curStage);

            Applet.mainmenuManager.curMode = 0;
            Applet.mainmenuManager.modeMovePos = Graph.lcd_w;
            Applet.mainmenuManager.modeMoveDir = -1;
        }

        // Restored only if the match object exists; otherwise the stored player and winner are
        // ignored.
        if (GameMain.gameGostop!=null) {
            GameMain.gameGostop.m_CurPlayer = getGAME_PLAYER_ORDER();
            GameMain.gameGostop.m_Winner = getGAME_WINNER();
        }

        return true;
    }

    /**
     * True only when the store is open, the play flag is set and the mode is 0, 1 or 2; a stored
     * mode of 3, for example, fails.
     */
    static public boolean CheckLoadPlaying()
    {
        if (prefs.savedGameData == null)
            return false;

        if (!getGAME_PLAYING())
            return false;

        if (getGAME_PLAYMODE()<0 || getGAME_PLAYMODE()>=3)
            return false;


        return true;
    }

}
