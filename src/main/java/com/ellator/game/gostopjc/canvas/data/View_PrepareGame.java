/*
 * A pre-match popup for the two play modes (0 reads the current main stage, 2 reads the current
 * new-list incident) that shows the opponent, star limits and reward, then plays a short battle
 * intro. init must run first: it prepares the mode's data, picks the two taunt lines and enters
 * STATE_START, which loads the images. From there the state moves START → RUN, then GO after the
 * start button or END after the back button. The owner calls Update, Paint and InputKey each frame
 * and shares tick with them. Update frees the resources and returns 1 when GO finishes, -1 when
 * END finishes and 0 otherwise.
 */
package com.ellator.game.gostopjc.canvas.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.NewListIncident;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.lib.AniContainer;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.KeyAniManager;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.myImage;

public class View_PrepareGame {

    /**
     * The four values of state. START slides the popup in for 15 ticks, RUN takes button input, GO
     * plays the battle intro, and END slides the popup out.
     */
    public static final int STATE_START = 0;
    public static final int STATE_RUN = 1;
    public static final int STATE_GO = 2;
    public static final int STATE_END = 3;

    /**
     * Chosen in init from the first block of five MENT_VS entries; Paint shows it during GO only
     * when it is longer than two characters.
     */
    public String heroMent = "";
    /**
     * Chosen in init from a block of five MENT_VS entries picked by the opponent's style, so the
     * index lands between 5 and 34.
     */
    public String enemyMent = "";

    public int runState;
    /**
     * ChangeState resets this to 0 and Update raises it once per frame. It drives every timed step
     * in Update and Paint, and InputKey ignores keys until it reaches 5.
     */
    public int tick;
    public int state;
    /**
     * Loaded lazily by Load and set back to null by Free, so the null check in Load decides
     * whether a reload happens.
     */
    myImage imgPopup;
    /**
     * Built when the start button is pressed, replacing any earlier container; Paint draws it only
     * in STATE_GO, using tick as its frame clock.
     */
    AniContainer aniBattle;

    // 초기화
    public void init() {
        // Mode 0 prepares the current main stage, and mode 2 prepares the incident found by unique
        // id and door. Any other mode skips preparation but still picks taunts and starts the
        // popup.
        if (Applet.playMode == 0) {
            int curStageMain = sdata.GetCurStageMain();
            def.mainData.Prepare(curStageMain);
            // Runs after Prepare, so the character control is set up for whatever def.curNpcKind
            // holds once the stage data is in place.
            def.characterBig[def.curNpcKind].charControl.Init(def.curNpcKind);
        } else if (Applet.playMode == 2) {
            int index = def.newData.GetIndexByUniqId(sdata.GetCurUniqNew());
            byte door = sdata.GetCurDoorNew();
            def.newData.Prepare(index, door);
            def.characterBig[def.curNpcKind].charControl.Init(def.curNpcKind);
        }
        heroMent = def.MENT_VS[ClbUtil.Rand(5)];
        int kind = def.characterBig[def.curNpcKind].m_style;
        // Styles outside 1..6 fall back to 1, which keeps the enemy index inside blocks 1 to 6.
        // Block 0 is left for the hero line.
        if (kind < 1 || kind >= 7)
            kind = 1;
        // Each style owns five consecutive entries. For example, style 3 gives 15 + Rand(5).
        int enemyMentIndex = ClbUtil.Rand(5) + (kind * 5);
        enemyMent = def.MENT_VS[enemyMentIndex];

        // Entering STATE_START resets tick and triggers Load, so the popup image exists before the
        // first Paint.
        ChangeState(STATE_START);
    }

    // 이미지 로드
    public void Load() {
        // Stops a second ChangeState(STATE_START) from loading the popup and enemy resources again
        // while they are still held.
        if (imgPopup == null) {
            imgPopup = ClbLoader.CreateImage(615);

            // Enemy resources are loaded only in modes 0 and 2; Free releases the same set.
            if (Applet.playMode == 0)
                def.LoadEnemyResource(def.curNpcKind, 1);
            else if (Applet.playMode == 2)
                def.LoadEnemyResource(def.curNpcKind, 1);

            ClbUtil.SystemGC();
        }
    }

    // 릴리즈
    public void Free() {
        // Both handles are nulled after deletion so Load sees null and reloads on the next init.
        cons.SAFE_DELETE_IMAGE(imgPopup);
        cons.SAFE_DELETE_ANICONTAINER(aniBattle);
        imgPopup = null;
        aniBattle = null;

        if (Applet.playMode == 0)
            def.FreeCharData(def.curNpcKind, 1);
        else if (Applet.playMode == 2)
            def.FreeCharData(def.curNpcKind, 1);
        ClbUtil.SystemGC();
    }

    // 터치 설정
    public void TouchSetting(int x, int y) {
        // Clears the registered buttons first; each SetButton then fills the next slot and
        // advances button_count.
        TouchScreen.initTouch(false);
        // In RUN, five hit areas are added. While the popup is at rest, pw equals lcd_cw, so they
        // line up with what Paint draws: 17 on the back image, 16 on the start button, 10 and 12
        // on the two door images, and 13 over the tall character area drawn at pw-160.
        if (this.state == STATE_RUN) {
            Applet.SetTouchMenuPay(0);
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(17,
                    Graph.lcd_cw + 290, Graph.lcd_ch + 260, 90, 90, 1, 1, 0, 0);
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(16,
                    Graph.lcd_cw + 120, Graph.lcd_ch + 170, 180, 80, 1, 1, 0, 0);
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(10,
                    Graph.lcd_cw - 65, Graph.lcd_ch + 12, 45, 50, 1, 1, 0, 0);
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(12,
                    Graph.lcd_cw - 55, Graph.lcd_ch + 220, 55, 55, 1, 1, 0, 0);
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(13,
                    Graph.lcd_cw - 160, Graph.lcd_ch + 20, 140, 330, 1, 2, 0, 0);
            // Lets the social panel add its own buttons after this screen's five.
            Applet.netManager.faceBook.TouchSetting(0, 0, false);
        } else {
            // 배경 터치해서 스킵
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(17,
                    0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
        }
    }

    public void InputKey(int key) {
        // A zero key returns before KeyPressReset, as does the early-tick check below.
        if (key == 0) {
            return;
        }
        // Blocks input for the first four frames after a state change, so a press carried over
        // from the previous screen cannot fire.
        if (tick < 5)
            return;

        // The social panel receives the raw Applet.keyInput, not the key argument.
        Applet.netManager.faceBook.InputKey(Applet.keyInput);
        if (state == STATE_RUN) {
            // While the pay menu is active, none of the RUN buttons react.
            if (!Applet.CheckTouchMenuPay()) {
                if (Applet.KeyPressCheck(17)) {
                    // The buttons are cleared here because ChangeState(STATE_END) registers no new
                    // ones, which leaves nothing to press while the popup slides out.
                    TouchScreen.DeleteClrBtn();
                    ChangeState(STATE_END);
                    // The press id 17 is what DrawImageScaleByMoveTick in Paint reacts to when it
                    // scales the back image.
                    Applet.ChangeMoveTick(-5, 17);
                } else if (Applet.KeyPressCheck(16)) {
                    // Id 16 drives the move_tick offset that Paint applies to the start button.
                    Applet.ChangeMoveTick(-5, 16);
                    if (Applet.playMode == 0) {
                        int curStageMain = sdata.GetCurStageMain();
                        // Entering GO calls TouchSetting, which replaces the RUN buttons with a
                        // single full-screen area. Any tap then reaches the skip check in the
                        // STATE_GO branch.
                        ChangeState(STATE_GO);
                        if (aniBattle != null)
                            cons.SAFE_DELETE_ANICONTAINER(aniBattle);

                        aniBattle = ClbLoader.CreateAniContainer(10001);
                        if (aniBattle != null) {
                            // Slot 0 is overridden only for stages 1 to 110, the range this code
                            // reads from mainjcCharacterType. Other stages keep the container's
                            // own resource.
                            if (curStageMain > 0 && curStageMain <= 110) {
                                aniBattle.res_id_List[0] = (short) (1000 + def.mainjcCharacterType[curStageMain]);
                            }
                            // Slot 1 is swapped only when the hero has a skill-based resource
                            // index above 0.
                            if (def.GetHeroResourceIndexBySkill() > 0) {
                                int res = def.CheckMotionChangeResource(0, 0, 1);
                                aniBattle.res_id_List[1] = (short) (20000 + res);
                            }
                        }
                    } else if (Applet.playMode == 2) {
                        ChangeState(STATE_GO);
                        if (aniBattle != null)
                            cons.SAFE_DELETE_ANICONTAINER(aniBattle);

                        aniBattle = ClbLoader.CreateAniContainer(10001);
                        if (aniBattle != null) {
                            // In mode 2, slot 0 takes the opponent's motion resource instead of a
                            // stage-table lookup.
                            int res = def.CheckMotionChangeResource(0, def.curNpcKind, 1);
                            aniBattle.res_id_List[0] = (short) (20000 + res);
                        }

                        // 저장
                        int index = def.newData.GetIndexByUniqId(sdata.GetCurUniqNew());
                        // The incident's progress is recorded and saved only when both the list
                        // index and the door fall inside their lists. A negative or stale value
                        // skips the save without failing.
                        byte door = sdata.GetCurDoorNew();
                        if (index >= 0 && index < def.newData.newList.size())
                            if (door >= 0 && door < def.newData.newList.get(index).incidents.size()) {
                                def.newData.newList.get(index).incidents.get(door).AddProcess(1);
                                def.newData.SaveData(index);
                            }
                    }
                } else if (Applet.KeyPressCheck(10)) {
                    if (Applet.playMode == 0) {
                        Applet.ChangeMoveTick(-5, 10);
                        // In mode 0, screen 24 opens with the stage number as its parameter.
                        Applet.changeNextScreenDirect(24, 1, 0, sdata.GetCurStageMain(), false);
                        Applet.netManager.faceBook.StoreListPosition();
                    } else if (Applet.playMode == 2) {
                        int curUniqNew = sdata.GetCurUniqNew();
                        int index = def.newData.GetIndexByUniqId(curUniqNew);
                        byte door = sdata.GetCurDoorNew();
                        Applet.ChangeMoveTick(-5, 10);
                        // In mode 2, the parameter packs index and door as index*10 + door +
                        // 10000. For example, index 3 and door 2 give 10032, and the values stay
                        // distinct while door is below 10.
                        Applet.changeNextScreenDirect(24, 1, 0, index * 10 + door + 10000, false);
                        Applet.netManager.faceBook.StoreListPosition();
                    }
                } else if (Applet.KeyPressCheck(12)) {
                    if (Applet.playMode == 0) {
                        Applet.ChangeMoveTick(-5, 12);
                        // Same jump as the door above, but to screen 25 with the same parameter
                        // scheme.
                        Applet.changeNextScreenDirect(25, 1, 0, sdata.GetCurStageMain(), false);
                        Applet.netManager.faceBook.StoreListPosition();
                    }
                    if (Applet.playMode == 2) {
                        int curUniqNew = sdata.GetCurUniqNew();
                        int index = def.newData.GetIndexByUniqId(curUniqNew);
                        byte door = sdata.GetCurDoorNew();
                        Applet.ChangeMoveTick(-5, 12);
                        Applet.changeNextScreenDirect(25, 1, 0, index * 10 + door + 10000, false);
                        Applet.netManager.faceBook.StoreListPosition();
                    }
                } else if (Applet.KeyPressCheck(13)) {
                    // Tapping the character always applies a scale shake; kinds 8 and up also get
                    // an instant cloth change.
                    def.characterBig[def.curNpcKind].charControl.SetScaleShake(90, 90, 5);
                    if (def.curNpcKind >= 8) {
                        def.characterBig[def.curNpcKind].charControl.ChangeCharClothInstant(def.curNpcKind, 1, 5);
                    }
                    // The branch taken when Rand(100) is below 80 shows face 2, an effect at the
                    // touch point and normal damage. The other branch shows face 3, a positional
                    // shake, an effect at a randomised spot near the character, and scream damage.
                    if (ClbUtil.Rand(100) < 80) {
                        def.characterBig[def.curNpcKind].charControl.ChangeCharFace(def.curNpcKind, 2, 15, false, false);
                        Applet.AddEffectList(10, TouchScreen.pointerX, TouchScreen.pointerY, 1, 0, 0);
                        def.characterBig[def.curNpcKind].charControl.AddDamage();
                    } else {
                        def.characterBig[def.curNpcKind].charControl.ChangeCharFace(def.curNpcKind, 3, 15, false, false);
                        def.characterBig[def.curNpcKind].charControl.SetShake(20, 0, 1, 10);
                        Applet.AddEffectList(11, Graph.lcd_cw - 130 + ClbUtil.Rand(30), Graph.lcd_ch - 240 + ClbUtil.Rand(80), 0, 0, 0);
                        def.characterBig[def.curNpcKind].charControl.AddScreamDamage();
                    }
                }
            }
        } else if (state == STATE_GO) {
            // In GO, any key between ticks 21 and 119 jumps to 120, which skips the rest of the
            // intro while still leaving 30 frames before Update ends it at 151.
            if (tick > 20 && tick < 120) {
                tick = 120;
            }
        }
        // Clears the pressed state once handled, so one press is not processed again next frame.
        Applet.KeyPressReset();
    }

    // 상태 변경
    public void ChangeState(int state) {
        // tick restarts with every state change, so each state counts its timings from 0.
        this.state = state;
        tick = 0;
        // END rebuilds no buttons; the back handler has already cleared them.
        switch (state) {
            case STATE_START:
                Load();
                break;
            case STATE_GO:
            case STATE_RUN:
                TouchSetting(0, 0);
                break;
        }
    }

    public int Update() {
        // tick rises before the checks, so START moves to RUN on the 16th Update after entry, and
        // END finishes on its 16th.
        tick++;
        // The opponent's animation advances every frame, whatever the state.
        def.characterBig[def.curNpcKind].charControl.CharControl(def.curNpcKind);
        switch (state) {
            case STATE_START:
                if (tick > 15)
                    ChangeState(STATE_RUN);
                break;
            case STATE_GO:
                // GO timing: the first effect plays at tick 5. At tick 20 a second effect plays
                // and the save is written. At tick 151 resources are freed and 1 is returned.
                if (tick == 5)
                    Sound.SetEf(2);
                else if (tick == 20) {
                    Sound.SetEf(30);
                    Applet.SaveFile(1, 0, 0);
                } else if (tick > 150) {
                    // Free runs before the nonzero return, so the caller gets a screen that has
                    // already released its images and character data.
                    Free();
                    return 1;
                }
                break;
            case STATE_END:
                if (tick > 15) {
                    Free();
                    return -1;
                }
                break;

        }
        return 0;
    }

    public void Paint() {
        // 좌표 정렬
        int pw = Graph.lcd_cw;
        // pw and ph start at the screen centre; only pw is shifted by the slide animation below.
        int ph = Graph.lcd_ch;
        int slideStep = 0;

        if (state == STATE_START) {
            // In START and END the whole popup slides horizontally. Direction 1 brings it in and
            // direction 2 takes it out, over the same 15 ticks that Update waits.
            pw += Applet.PopupMoveTick(75, 15, tick, 1);
            // slideStep runs from 10 down to 0 while opening and from 0 up to 10 while closing. The
            // app panel drops by slideStep*20, so it sits 200 px lower when fully hidden.
            slideStep = 10 - (tick > 10 ? 10 : tick);
        } else if (state == STATE_END) {
            pw += Applet.PopupMoveTick(75, 15, tick, 2);
            slideStep = (tick > 10 ? 10 : tick);
        }

        // 배경어둡게
        PixelOp.set(Applet.gPixelOp, 1, 160, -16777216L);
        // Darkens the full screen with the pixel op configured on the line above, before the popup
        // is drawn on top.
        Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);

        Graph.DrawImage(imgPopup, pw, ph, 0, 0, 0, 1, 1, 0, null);

        if (Applet.playMode == 0) {
            int curStage = sdata.GetCurStageMain();
            // currCnt is the round count this screen compares with the star limits; starCnt is the
            // stage's stored star result.
            int currCnt = def.npcData.GetRound();
            byte starCnt = sdata.GetStarMain(curStage);

            // 레벨
            Graph.DrawImage(Applet.imgNumber_Lv_Yellow, pw + 15, ph - 120, 16, 0, 0, 2, 1, 0, null);
            // The level number is drawn as curStage + 1.
            Graph.DrawNum(Applet.imgNumber_Lv_Yellow, pw + 16, ph - 120, 0, curStage + 1, 0, 1, -2, false);

            // 캐릭터
            if (def.curNpcKind > 0 && def.curNpcKind < def.CHARACTER_MAXNUM) {
                // Drawn only for kinds 1 to CHARACTER_MAXNUM-1, and offset by the shake and scale
                // values that InputKey sets.
                def.Draw_direct_scale(def.curNpcKind
                        , 1
                        , pw - 160 + def.characterBig[def.curNpcKind].charControl.shake_x
                        , ph + 25 + def.characterBig[def.curNpcKind].charControl.shake_y
                        , def.characterBig[def.curNpcKind].charControl.scale_shake_x
                        , def.characterBig[def.curNpcKind].charControl.scale_shake_y);
            }

            // A stage with stars and a round count of 0 shows its earned stars and result text.
            // Otherwise the current count is shown against the next limit.
            if (starCnt > 0 && currCnt == 0) {
                short round = sdata.GetRoundMain(curStage);
                Applet.DrawIcon2TypeStarsReverse(pw - 255, ph + 67, 0, 1, 100, -18, 3, starCnt, 1, 0, Applet.imgStarIcon);
                Applet.tempString = def.GetMainCrimeStringByRound(curStage, round, starCnt);
                Applet.tempString = Applet.tempString + " (" + round + "판)";
                Applet.DrawOutlineString(pw - 123, ph + 67, 1, 1, -1819L, -14280443L, Applet.tempString, 2, 2);
            } else {
                int x = pw - 165;
                int y = ph + 67;
                if (currCnt <= def.mainjcStarLimit[curStage * 2]) {
                    // mainjcStarLimit holds two limits per stage: [s*2+1] is the three-star limit
                    // and [s*2] the two-star limit, as the star rows below show. For example, with
                    // limits 5 and 8: currCnt 3 shows 3/5, currCnt 6 shows 6/8, and currCnt 9
                    // takes the else branch and shows only 9.
                    int nextLimit = currCnt <= def.mainjcStarLimit[curStage * 2 + 1] ? def.mainjcStarLimit[curStage * 2 + 1] : def.mainjcStarLimit[curStage * 2];
                    // The width of the limit number places glyph 17 right after it, and glyph 13
                    // goes before the pair.
                    int w = Graph.GetNumberWidth(Applet.imgNumber_Lv_Yellow, nextLimit, -1, false);
                    Graph.DrawImage(Applet.imgNumber_Lv_Yellow, x, y, 13, 0, 0, 1, 1, 0, null);
                    Graph.DrawNum(Applet.imgNumber_Lv_Yellow, pw - 173, y, 0, currCnt, 2, 1, -1, false);
                    Graph.DrawNum(Applet.imgNumber_Lv_Yellow, pw - 155, y, 0, nextLimit, 0, 1, -1, false);
                    Graph.DrawImage(Applet.imgNumber_Lv_Yellow, pw - 155 + w, ph + 66, 17, 0, 0, 0, 1, 0, null);
                } else {
                    // Past the two-star limit only currCnt is drawn; glyph 17 sits half its width
                    // right of x, plus one pixel.
                    int w = Graph.GetNumberWidth(Applet.imgNumber_Lv_Yellow, currCnt, -1, false);
                    Graph.DrawNum(Applet.imgNumber_Lv_Yellow, x, y, 0, currCnt, 1, 1, -1, false);
                    Graph.DrawImage(Applet.imgNumber_Lv_Yellow, pw - 165 + (w >> 1) + 1, ph + 66, 17, 0, 0, 0, 1, 0, null);
                }
            }

            // 별정보
            Graph.SetColor(0xFFFFFFFF);
            ClbTextData.SetFont(2);
            int px = pw - 260;
            int py = ph + 140;
            // Three rows, 25 px apart from ph+140, for 3, 2 and 1 stars. Row 0 uses the three-star
            // limit, row 1 the two-star limit, and row 2 a fixed text.
            for (int i = 0; i < 3; i++, py += 25) {
                Applet.DrawIcon2TypeStars(px, py, 0, 1, 100, 0, 3, 3 - i, 1, 0, Applet.imgIconStar);
                if (i == 2) {
                    Applet.tempString = LanguageGlobal.STR_SRC_ETC_2[35];
                } else {
                    Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[33], def.mainjcStarLimit[curStage * 2 + 1 - i]);
                }
                Graph.DRAWSTRING(pw - 180, py, 0, 1, Applet.tempString);
            }

            // 범죄명
            ClbTextData.SetFont(3);
            Applet.tempString = "$w" + LanguageGlobal.STR_SRC_ETC_2[28] + ": $y" + def.MAINJC_NAME[curStage];
            ClbTextData.DrawString(Applet.tempString, pw - 30, ph - 80, 0, 1, 0, -1, 0);

            // 사건설명
            Applet.tempString = "$w" + LanguageGlobal.STR_SRC_ETC_2[37] + ": $o" + def.MAINJC_INCIDENT_NAME[curStage];
            ClbTextData.DrawMultiLineString(Applet.tempString, pw - 30, ph - 42, 0, 1, pw + 200, 2, 0, -1, 0, 0);
            // 보상금
            Applet.tempString = "$w" + LanguageGlobal.STR_SRC_ETC_2[38] + ": $y" + Applet.ConvertMoneyString(((def.npcData.GetMoney())), 1);
            ClbTextData.DrawString(Applet.tempString, pw - 30, ph + 28, 0, 1, 0, -1, 0);
            // 올클리어
            if (starCnt == 3 && currCnt == 0 || currCnt <= def.mainjcStarLimit[curStage * 2 + 1]) {
                // The condition reads as (starCnt == 3 && currCnt == 0) || currCnt <= three-star
                // limit, so the badge also shows while the count is still within reach of three
                // stars. The success sign needs a completed three-star result.
                Graph.DrawImage(Applet.imgUi3star, pw + 220, ph - 190, 0, 0, 0, 1, 1, 0, null);
                Applet.DrawOutlineString(pw + 220, ph - 142, 1, 1, -2293761L, -16703738L, "3stars", 1, 3);
                Applet.DrawCompensationIcon(pw + 220, ph - 195, def.mainjcComp_3star[curStage * 3], def.mainjcComp_3star[curStage * 3 + 1], def.mainjcComp_3star[curStage * 3 + 2]);
                if (starCnt == 3 && currCnt == 0) {
                    Graph.DrawImage(Applet.imgSignSuccess, pw + 270, ph - 142, 0, 0, 0, 1, 1, 0, null);
                }
            }

            // ABS(10 - tick % 20) runs 10 → 0 → 10 over 20 frames. With the -5 shift, the upper
            // door bobs between -5 and 5; for example, Applet.tick 3 gives 7 - 5 = 2. A recent
            // press on id 10 adds move_tick*2.
            int gap = cons.ABS(10 - (Applet.tick % 20)) - 5;
            if (Applet.CheckChangeMove(10, 0, 20)) {
                gap += (Applet.move_tick << 1);
            }
            Graph.DrawImage(Applet.imgDoorObj2, pw - 65, ph + 12 + gap, 0, 0, 0, 1, 1, 0, null);
            // The lower door uses the same wave without the shift, so it bobs between 0 and 10 and
            // moves with press id 12.
            gap = cons.ABS(10 - (Applet.tick % 20));
            if (Applet.CheckChangeMove(12, 0, 20)) {
                gap += (Applet.move_tick << 1);
            }
            Graph.DrawImage(Applet.imgDoorObj2, pw - 55, ph + 220 + gap, 1, 0, 0, 1, 1, 0, null);

            // app
            Applet.netManager.faceBook.Paint_Stage(Graph.lcd_cw - 220, Graph.lcd_ch + 590 + slideStep * 20, -1, curStage);
            // The social panel's stage view sits 200 px lower when slideStep is 10 and rests in
            // place in RUN. Mode 0 passes -1 with the stage; mode 2 passes index and door.
            gap = 0;
            if (Applet.CheckChangeMove(16, 0, 20)) {
                gap = (Applet.move_tick << 1);
            }
            // 시작버튼
            if (starCnt == 0 || currCnt > 0) {
                // An uncleared stage, or one with a nonzero count, gets label 14 at +120.
                // Otherwise frame 3 with label 15 is drawn 10 px to the right, while the touch
                // area stays at +120.
                Graph.DrawImage(Applet.imgBtnComm, pw + 120, ph + 170 + gap, 0, 1, 0, 1, 1, 0, null);
                Applet.DrawOutlineString(pw + 120, ph + 170 + gap, 1, 1, -1L, -10677248L, LanguageGlobal.STR_SRC_ETC_2[14], 2, 5);
            } else {
                Graph.DrawImage(Applet.imgBtnComm, pw + 130, ph + 170 + gap, 0, 3, 0, 1, 1, 0, null);
                Applet.DrawOutlineString(pw + 130, ph + 170 + gap, 1, 1, -1L, -10677248L, LanguageGlobal.STR_SRC_ETC_2[15], 2, 5);
            }
            // Scaled by the press state of id 17, the same id as the back hit area.
            Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, pw + 290, ph + 260, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 20, 0);
        } else if (Applet.playMode == 2) {
            // Mode 2 reads stars, count and limits from the current incident; otherwise it follows
            // the same layout and rules as mode 0.
            NewListIncident incident = def.newData.GetIncident();
            byte starCnt = incident.GetStarCnt();
            int currCnt = incident.info.GetRound();

            // 캐릭터
            if (def.curNpcKind > 0 && def.curNpcKind < def.CHARACTER_MAXNUM) {
                def.Draw_direct_scale(def.curNpcKind
                        , 1
                        , pw - 160 + def.characterBig[def.curNpcKind].charControl.shake_x
                        , ph + 25 + def.characterBig[def.curNpcKind].charControl.shake_y
                        , def.characterBig[def.curNpcKind].charControl.scale_shake_x
                        , def.characterBig[def.curNpcKind].charControl.scale_shake_y);
            }

            if (starCnt > 0 && currCnt == 0) {
                int round = incident.GetRoundCnt();
                Applet.DrawIcon2TypeStarsReverse(pw - 255, ph + 67, 0, 1, 100, -18, 3, starCnt, 1, 0, Applet.imgStarIcon);
                Applet.tempString = def.GetCrimeString(round, starCnt, incident.GetStar3AllinCnt(), incident.GetStar2AllinCnt());
                Applet.tempString = Applet.tempString + " (" + round + "판)";
                Applet.DrawOutlineString(pw - 123, ph + 67, 1, 1, -1819L, -14280443L, Applet.tempString, 2, 2);
            } else {
                int x = pw - 165;
                int y = ph + 67;
                // Same thresholds as mode 0, with GetStar2AllinCnt as the two-star limit and
                // GetStar3AllinCnt as the three-star limit.
                if (currCnt <= incident.GetStar2AllinCnt()) {
                    int nextLimit = currCnt <= incident.GetStar3AllinCnt() ? incident.GetStar3AllinCnt() : incident.GetStar2AllinCnt();
                    int w = Graph.GetNumberWidth(Applet.imgNumber_Lv_Yellow, nextLimit, -1, false);
                    Graph.DrawImage(Applet.imgNumber_Lv_Yellow, x, y, 13, 0, 0, 1, 1, 0, null);
                    Graph.DrawNum(Applet.imgNumber_Lv_Yellow, pw - 173, y, 0, currCnt, 2, 1, -1, false);
                    Graph.DrawNum(Applet.imgNumber_Lv_Yellow, pw - 155, y, 0, nextLimit, 0, 1, -1, false);
                    Graph.DrawImage(Applet.imgNumber_Lv_Yellow, pw - 155 + w, ph + 66, 17, 0, 0, 0, 1, 0, null);
                } else {
                    int w = Graph.GetNumberWidth(Applet.imgNumber_Lv_Yellow, currCnt, -1, false);
                    Graph.DrawNum(Applet.imgNumber_Lv_Yellow, x, y, 0, currCnt, 1, 1, -1, false);
                    Graph.DrawImage(Applet.imgNumber_Lv_Yellow, pw - 165 + (w >> 1) + 1, ph + 66, 17, 0, 0, 0, 1, 0, null);
                }
            }

            // 별정보
            Graph.SetColor(0xFFFFFFFF);
            ClbTextData.SetFont(2);
            int px = pw - 260;
            int py = ph + 140;
            for (int i = 0; i < 3; i++, py += 25) {
                Applet.DrawIcon2TypeStars(px, py, 0, 1, 100, 0, 3, 3 - i, 1, 0, Applet.imgIconStar);
                if (i == 2) {
                    Applet.tempString = LanguageGlobal.STR_SRC_ETC_2[35];
                } else if (i == 1) {
                    // Row 1 (two stars) shows the two-star limit, and row 0 (three stars) the
                    // three-star limit.
                    Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[33], incident.GetStar2AllinCnt());
                } else if (i == 0) {
                    Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[33], incident.GetStar3AllinCnt());
                }
                Graph.DRAWSTRING(pw - 180, py, 0, 1, Applet.tempString);
            }

            // 이름과 직업
            ClbTextData.SetFont(3);
            // Mode 2 has no level number; the opponent's name and job take the top line instead.
            Applet.tempString = "$w" + incident.charName + " $y(" + incident.jobName + ")";
            ClbTextData.DrawString(Applet.tempString, pw - 30, ph - 115, 0, 1, 0, -1, 0);

            // 사건설명
            Applet.tempString = "$w" + LanguageGlobal.STR_SRC_ETC_2[37] + ": $o" + incident.incidentTitle;
            ClbTextData.DrawMultiLineString(Applet.tempString, pw - 30, ph - 77, 0, 1, pw + 200, 2, 0, -1, 0, 0);
            // 보상금
            Applet.tempString = "$w" + LanguageGlobal.STR_SRC_ETC_2[38] + ": $y" + Applet.ConvertMoneyString(incident.info.GetMoney(), 1);
            ClbTextData.DrawString(Applet.tempString, pw - 30, ph - 5, 0, 1, 0, -1, 0);
            // 점당머니
            Applet.tempString = "$w점당머니: $y" + Applet.ConvertMoneyString(incident.info.GetScoreMoney(), 1);
            // The per-point money line uses a fixed label instead of a LanguageGlobal entry.
            ClbTextData.DrawString(Applet.tempString, pw - 30, ph + 32, 0, 1, 0, -1, 0);

            // 올클리어
            if (starCnt == 3 && currCnt == 0 || currCnt <= incident.GetStar3AllinCnt()) {
                // Badge condition as in mode 0, but here the success sign depends only on starCnt
                // == 3.
                Graph.DrawImage(Applet.imgUi3star, pw + 220, ph - 190, 0, 0, 0, 1, 1, 0, null);
                Applet.DrawOutlineString(pw + 220, ph - 142, 1, 1, -2293761L, -16703738L, "3stars", 1, 3);
                Applet.DrawCompensationIcon(pw + 220, ph - 195, incident.compensation.GetKind(), incident.compensation.GetParam(), incident.compensation.GetValue());
                if (starCnt == 3) {
                    Graph.DrawImage(Applet.imgSignSuccess, pw + 270, ph - 142, 0, 0, 0, 1, 1, 0, null);
                }
            }

            int gap = cons.ABS(10 - (Applet.tick % 20)) - 5;
            if (Applet.CheckChangeMove(10, 0, 20)) {
                gap += (Applet.move_tick << 1);
            }
            Graph.DrawImage(Applet.imgDoorObj2, pw - 65, ph + 12 + gap, 0, 0, 0, 1, 1, 0, null);
            gap = cons.ABS(10 - (Applet.tick % 20));
            if (Applet.CheckChangeMove(12, 0, 20)) {
                gap += (Applet.move_tick << 1);
            }
            Graph.DrawImage(Applet.imgDoorObj2, pw - 55, ph + 220 + gap, 1, 0, 0, 1, 1, 0, null);

            // app
            Applet.netManager.faceBook.Paint_Stage(Graph.lcd_cw - 220, Graph.lcd_ch + 590 + slideStep * 20, def.newData.GetIndexByUniqId(sdata.GetCurUniqNew()), sdata.GetCurDoorNew());
            gap = 0;
            if (Applet.CheckChangeMove(16, 0, 20)) {
                gap = (Applet.move_tick << 1);
            }
            // 시작버튼
            if (starCnt == 0 || currCnt > 0) {
                Graph.DrawImage(Applet.imgBtnComm, pw + 120, ph + 170 + gap, 0, 1, 0, 1, 1, 0, null);
                Applet.DrawOutlineString(pw + 120, ph + 170 + gap, 1, 1, -1L, -10677248L, LanguageGlobal.STR_SRC_ETC_2[14], 2, 5);
            } else {
                Graph.DrawImage(Applet.imgBtnComm, pw + 130, ph + 170 + gap, 0, 3, 0, 1, 1, 0, null);
                Applet.DrawOutlineString(pw + 130, ph + 170 + gap, 1, 1, -1L, -10677248L, LanguageGlobal.STR_SRC_ETC_2[15], 2, 5);
            }
            Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, pw + 290, ph + 260, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 20, 0);
        }

        if (state == STATE_GO) {
            // In GO the battle animation is painted over the popup, using tick as its frame.
            KeyAniManager.Paint_OP_Container_Ani(aniBattle, tick, Graph.lcd_cw, Graph.lcd_ch, 0, 100, 100, 0, 0, 0, 0, -16777216L);
            // Texts appear once tick passes 10. The hero line shows from tick 21 and the enemy
            // line from tick 31, both until 149.
            if (tick > 10) {
                if (heroMent != null && heroMent.length() > 2 && tick > 20 && tick < 150)
                    Applet.DrawMentFrame(Graph.lcd_cw - 180, Graph.lcd_ch - 320, 240, 60, 1, 1, 2, 0, 0, heroMent, 3, -16777216L, null);
                if (enemyMent != null && enemyMent.length() > 2 && tick > 30 && tick < 150)
                    Applet.DrawMentFrame(Graph.lcd_cw + 180, Graph.lcd_ch - 320, 240, 60, 1, 1, 2, 0, 0, enemyMent, 3, -16777216L, null);

                // The hero's name, description and money fill the left column; the opponent's data
                // from the current mode fills the right.
                Applet.tempString = "$w" + def.HERO_NAME + " $y(" + def.HERO_JOB + ")";
                ClbTextData.DrawString(Applet.tempString, Graph.lcd_cw - 345, Graph.lcd_ch + 180, 0, 1, 0, -1, 0);
                Applet.tempString = "$w" + LanguageGlobal.STR_SRC_ETC_2[40] + ": $y" + def.HERO_EXPLAIN;
                ClbTextData.DrawMultiLineString(Applet.tempString, Graph.lcd_cw - 345, Graph.lcd_ch + 220, 0, 1, Graph.lcd_cw - 50, 2, 0, -1, 0, 0);
                Applet.tempString = "$w" + LanguageGlobal.STR_SRC_ETC_2[38] + ": $y" + Applet.ConvertMoneyString((def.defaultHeroData.GetMoney()), 1);
                ClbTextData.DrawMultiLineString(Applet.tempString, Graph.lcd_cw - 345, Graph.lcd_ch + 295, 0, 1, Graph.lcd_cw - 50, 2, 0, -1, 0, 0);

                // Mode 0 labels the right column with the stage's crime name, incident name and
                // NPC money.
                if (Applet.playMode == 0) {
                    int curStage = sdata.GetCurStageMain();
                    Applet.tempString = "$w" + LanguageGlobal.STR_SRC_ETC_2[28] + ": $o" + def.MAINJC_NAME[curStage];
                    ClbTextData.DrawString(Applet.tempString, Graph.lcd_cw + 20, Graph.lcd_ch + 180, 0, 1, 0, -1, 0);
                    Applet.tempString = "$w" + LanguageGlobal.STR_SRC_ETC_2[37] + ": $o" + def.MAINJC_INCIDENT_NAME[curStage];
                    ClbTextData.DrawMultiLineString(Applet.tempString, Graph.lcd_cw + 20, Graph.lcd_ch + 220, 0, 1, Graph.lcd_w - 50, 2, 0, -1, 0, 0);
                    Applet.tempString = "$w" + LanguageGlobal.STR_SRC_ETC_2[38] + ": $o" + Applet.ConvertMoneyString((def.npcData.GetMoney()), 1);
                    ClbTextData.DrawMultiLineString(Applet.tempString, Graph.lcd_cw + 20, Graph.lcd_ch + 295, 0, 1, Graph.lcd_w - 50, 2, 0, -1, 0, 0);
                } else if (Applet.playMode == 2) {
                    // Mode 2 fills the right column from the incident's name, job, title and
                    // money.
                    NewListIncident incident = def.newData.GetIncident();
                    Applet.tempString = "$w" + incident.charName + " $o(" + incident.jobName + ")";
                    ClbTextData.DrawString(Applet.tempString, Graph.lcd_cw + 20, Graph.lcd_ch + 180, 0, 1, 0, -1, 0);
                    Applet.tempString = "$w" + LanguageGlobal.STR_SRC_ETC_2[37] + ": $o" + incident.incidentTitle;
                    ClbTextData.DrawMultiLineString(Applet.tempString, Graph.lcd_cw + 20, Graph.lcd_ch + 220, 0, 1, Graph.lcd_w - 50, 2, 0, -1, 0, 0);
                    Applet.tempString = "$w" + LanguageGlobal.STR_SRC_ETC_2[38] + ": $o" + Applet.ConvertMoneyString(incident.info.GetMoney(), 1);
                    ClbTextData.DrawMultiLineString(Applet.tempString, Graph.lcd_cw + 20, Graph.lcd_ch + 295, 0, 1, Graph.lcd_w - 50, 2, 0, -1, 0, 0);
                }
            }
        }

    }
}
