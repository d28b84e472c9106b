/*
 * Holds the player's saved progress as static state: a currency count, main progress counters, the
 * current position in each play mode, and per-stage arrays of stars, rounds and progress. Every
 * value except the two tick counters is kept in the form produced by ClbUtil's cipher helpers with
 * Applet.cipherKey, so it must be read and changed through the Get/Set/Add methods. SaveData and
 * LoadData stream the packed values unchanged through ClbRms in a fixed order. Update, called
 * repeatedly, drives the two ticks that AddDiaCnt starts.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbUtil;

public class sdata {

    /**
     * Countdown started by AddDiaCnt; these two ticks are plain ints, not packed.
     */
    public static int dia_chagne_tick;
    public static int resourceUpdate_tick;

    private static int diaCnt;
    private static int mainProc;
    private static int mainStep;
    private static int mainParam;

    private static int curStageMain;
    private static int curUniqNew;
    private static byte curDoorNew;

    public static byte heroSkillOpen[] = new byte[6];

    public static byte star_main[] = new byte[def.MAINJC_MAXNUM];
    public static short round_main[] = new short[def.MAINJC_MAXNUM];
    public static byte proc_main[] = new byte[def.MAINJC_MAXNUM];


    // initialize vars
    public static void Initialize()
    {
        // Resets every packed value; rounds start at 10000 rather than 0, and the two ticks are
        // cleared through Init.
        SetDiaCnt(0);
        SetMainProc(0);
        SetMainStep(0);
        SetMainParam(0);

        SetCurStageMain(0);
        SetCurUniqNew(0);
        SetCurDoorNew((byte)0);

        ClbUtil.PackCipherArrayMemset(Applet.cipherKey, heroSkillOpen, 0, 0, heroSkillOpen.length);
        ClbUtil.PackCipherArrayMemset(Applet.cipherKey, star_main, 0, 0, star_main.length);
        ClbUtil.PackCipherShortArrayMemset(Applet.cipherKey, round_main, 10000, 0, round_main.length);
        ClbUtil.PackCipherArrayMemset(Applet.cipherKey, proc_main, 0, 0, proc_main.length );

        SetCurStageMain(0);

        Init();
    }

    public static void Init() {

        InitStage();
    }

    public static void InitStage() {
        dia_chagne_tick = 0;
        resourceUpdate_tick = 0;
    }

    /**
     * The layout written here is read back by LoadData in the same order; bHero appends the
     * default hero record when one exists.
     */
    public static int SaveData(Boolean bHero) {

        ClbRms.writeInt(diaCnt);
        ClbRms.writeInt(mainProc);
        ClbRms.writeInt(mainStep);
        ClbRms.writeInt(mainParam);

        ClbRms.writeInt(curStageMain);
        ClbRms.writeInt(curUniqNew);
        ClbRms.writeByte(curDoorNew);

        ClbRms.writeByteArray(heroSkillOpen, 0, heroSkillOpen.length);
        ClbRms.writeByteArray(star_main, 0, star_main.length);
        ClbRms.writeShortArray(round_main, 0, round_main.length);
        ClbRms.writeByteArray(proc_main, 0, proc_main.length);

        if (bHero)
        {
            if (def.defaultHeroData!=null)
                def.defaultHeroData.SaveData();
        }

        return 1;
    }

    /**
     * Writes only the packed currency count, for the shorter record that LoadData_Resource reads
     * back.
     */
    public static int  SaveData_Resource() {

        ClbRms.writeInt(diaCnt);

        return 1;
    }

    /**
     * Must be called with the same bHero value used when saving, otherwise the hero record and the
     * stream position no longer line up.
     */
    public static int LoadData(Boolean bHero) {

        diaCnt = ClbRms.readInt();
        mainProc = ClbRms.readInt();
        mainStep = ClbRms.readInt();
        mainParam = ClbRms.readInt();

        curStageMain = ClbRms.readInt();
        curUniqNew = ClbRms.readInt();
        curDoorNew = ClbRms.readByte();

        ClbRms.readByteArray(heroSkillOpen, 0, heroSkillOpen.length);
        ClbRms.readByteArray(star_main, 0, star_main.length);
        ClbRms.readShortArray(round_main, 0, round_main.length);
        ClbRms.readByteArray(proc_main, 0, proc_main.length);

        if (bHero)
        {
            if (def.defaultHeroData!=null)
                def.defaultHeroData.LoadData();
        }

        return 1;
    }

    public static  int LoadData_Resource() {

        diaCnt = ClbRms.readInt();

        return 1;
    }

    /**
     * Counts slots 0 to 4 whose unpacked value is exactly 1.
     */
    public static int GetHeroSkillOpenCntAll()
    {
        int ret = 0;

        for(int i=0; i<5; i++)
        {
            if (GetHeroOpenCheck(i)==1)
                ret++;
        }

        return ret;
    }


    /**
     * Sums the unpacked stars of every main stage.
     */
    public static int GetMainStarCntTotal()
    {
        int ret = 0;

        for(int i=0; i<def.MAINJC_MAXNUM; i++) ret += GetStarMain(i);

        return ret;
    }

    /**
     * Counts the stages whose star value equals star; e.g. stars {3, 1, 3} with star 3 give 2.
     */
    public static int GetStarCntTotal(int star)
    {
        int ret = 0;

        for(int i=0; i<def.MAINJC_MAXNUM; i++) {
            if (GetStarMain(i) == star)
                ret++;
        }

        return ret;
    }

    public static int GetDiaCnt(){ return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, diaCnt); }
    public static void SetDiaCnt(int value) { diaCnt = ClbUtil.PackValueCipher(Applet.cipherKey, value); }
    /**
     * Clamps at zero: with 3 stored, adding -5 gives -2, so 0 is stored. Each call restarts the
     * 15-step tick and plays a sound effect.
     */
    public static void AddDiaCnt(int value) {
        value = GetDiaCnt() + value ;
        if (value<0) value=0;
        SetDiaCnt( value );

        dia_chagne_tick = 15;

        Sound.SetEf(42);
    }

    public static int GetMainProc(){ return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, mainProc); }
    public static void SetMainProc(int value) { mainProc = ClbUtil.PackValueCipher(Applet.cipherKey, value); }
    /**
     * Clamped at zero like AddDiaCnt, but no tick or sound is triggered.
     */
    public static void AddMainProc(int value) { value = GetMainProc() + value ; if (value<0) value=0; SetMainProc( value ); }

    public static int GetMainStep(){ return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, mainStep); }
    public static void SetMainStep(int value) { mainStep = ClbUtil.PackValueCipher(Applet.cipherKey, value); }
    public static void AddMainStep(int value) { value = GetMainStep() + value ; if (value<0) value=0; SetMainStep( value ); }

    public static int GetMainParam(){ return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, mainParam); }
    public static void SetMainParam(int value) { mainParam = ClbUtil.PackValueCipher(Applet.cipherKey, value); }
    public static void AddMainParam(int value) { value = GetMainParam() + value ; if (value<0) value=0; SetMainParam( value ); }

    public static byte GetHeroOpenCheck(int index){ return ClbUtil.GetUnpackCipherByArrayIndex(Applet.cipherKey, heroSkillOpen, index); }
    /**
     * Each change also calls Applet.works.UpdateResult.
     */
    public static void SetHeroOpenCheck(int index, byte value){
        ClbUtil.SetPackCipherByArrayIndex(Applet.cipherKey, heroSkillOpen, index, value);
        Applet.works.UpdateResult( 5 );
    }

    public static byte GetStarMain(int index){ return ClbUtil.GetUnpackCipherByArrayIndex(Applet.cipherKey, star_main, index); }
    public static void SetStarMain(int index, byte value){ ClbUtil.SetPackCipherByArrayIndex(Applet.cipherKey, star_main, index, value); }
    /**
     * No clamping here: the sum is cast to byte, so it wraps past 127.
     */
    public static void AddStarMain(int index, byte value){ SetStarMain(index, (byte)(GetStarMain(index)+value) ); }

    public static short GetRoundMain(int index){ return ClbUtil.GetUnpackCipherByShortArrayIndex(Applet.cipherKey, round_main, index); }
    public static void SetRoundMain(int index, short value){ ClbUtil.SetPackCipherByShortArrayIndex(Applet.cipherKey, round_main, index, value); }
    /**
     * The sum is cast to short without clamping, so it wraps past 32767.
     */
    public static void AddRoundMain(int index, short value){ SetRoundMain(index, (short)(GetRoundMain(index)+value) ); }

    public static byte GetProcMain(int index){ return ClbUtil.GetUnpackCipherByArrayIndex(Applet.cipherKey, proc_main, index); }
    public static void SetProcMain(int index, byte value){ ClbUtil.SetPackCipherByArrayIndex(Applet.cipherKey, proc_main, index, value); }
    public static void AddProcMain(int index, byte value){ SetProcMain(index, (byte)(GetProcMain(index)+value) ); }

    public static int GetCurStageMain(){ return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, curStageMain); }
    public static void SetCurStageMain(int value) { curStageMain = ClbUtil.PackValueCipher(Applet.cipherKey, value); }

    public static int GetCurUniqNew(){ return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, curUniqNew); }
    public static void SetCurUniqNew(int value) { curUniqNew = ClbUtil.PackValueCipher(Applet.cipherKey, value); }

    public static byte GetCurDoorNew(){ return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, curDoorNew); }
    public static void SetCurDoorNew(byte value) { curDoorNew = ClbUtil.PackValueCipher(Applet.cipherKey, value); }

    
    /**
     * Advances the ticks once per call: when dia_chagne_tick goes from 1 to 0, resourceUpdate_tick
     * is set to 5 and then decremented in the same call, leaving 4.
     */
    public static void Update() {
        if (dia_chagne_tick > 0) {
            if (--dia_chagne_tick==0)
                resourceUpdate_tick = 5;
        }
        if (resourceUpdate_tick > 0)
            resourceUpdate_tick--;
    }

}
