/*
 * Runs a hero-skill shop screen as a per-frame state machine: Update advances tick and timers and
 * completes transitions, Paint draws from the same fields, InputKey reacts to button presses, and
 * TouchSetting lays out the touch buttons for the current state. The screen slides in from
 * STATE_START to STATE_RUN, where the player can tap six skill slots, one or two pack buttons, or
 * the hero figures. Unowned skills and the packs open a purchase popup that hands the choice to
 * Applet.gameNet.BuyLink. Popups close through PushState, which plays a 16-frame slide-out before
 * ChangeState applies the queued state, and STATE_END slides the panel out, frees resources and
 * makes Update return 1.
 */
package com.ellator.game.gostopjc.canvas.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.game.SkillBox;
import com.ellator.game.gostopjc.game.gostop.ItemBox;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.myImage;

public class View_HeroPage {
    /**
     * The STATE_* values are used for both state and runState; as a runState, STATE_RUN marks the
     * slide-in phase, STATE_BUY_POPUP the slide-out phase before a queued state, and 0 the idle
     * phase.
     */
    public static final int STATE_START = 0;
    public static final int STATE_RUN = 1;
    public static final int STATE_BUY_POPUP = 2;
    public static final int STATE_POPUP_OK = 3;
    public static final int STATE_END = 4;
    /**
     * CLICK_CAT_SKILL means clickedItem is a skill slot from 0 to 5; CLICK_CAT_PACK means it is a
     * pack button index, 0 or 1.
     */
    public static final int CLICK_CAT_SKILL = 0;
    public static final int CLICK_CAT_PACK = 1;

    public int state;
    public int runState;
    /**
     * State applied by Update once the slide-out started by PushState has run past 15 ticks.
     */
    public int pushState;
    /**
     * Frames since the last ChangeRunState; reset to 0 on every state or phase change, and it
     * drives both the slide timing and the input lockout.
     */
    public int tick;

    myImage imgPopup;
    myImage imgInner;
    myImage imgBtnCharPack;

    myImage imgSkillIcon;
    public int clickedCat;
    public int clickedItem;
    /**
     * Banner text shown by DrawNoticeExplain while messageTick counts down; set only when an owned
     * skill is tapped.
     */
    String messageStr = "";
    int messageTick;

    public void init() {
        ChangeState(STATE_START);
    }

    public void Load() {
        // imgPopup doubles as the loaded flag: Load returns early while it is non-null and Free
        // nulls it, so a second Load does nothing until Free has run.
        if (imgPopup != null) {
            return;
        }
        imgPopup = ClbLoader.CreateImage(610);
        imgInner = ClbLoader.CreateImage(611);
        imgBtnCharPack = ClbLoader.CreateImage(619, 15, 0);
        imgSkillIcon = ClbLoader.CreateImage(628, 255, 0);

        // Figures 138 to 140 are loaded here and released in Free; figure 0 is initialised here
        // but never freed by this class.
        def.LoadEnemyResource(138, 1);
        def.LoadEnemyResource(139, 1);
        def.LoadEnemyResource(140, 1);

        def.ChangeFlip(140, 1, 1);

        def.characterBig[0].charControl.Init(0, 8);
        def.characterBig[138].charControl.Init(138, 3);
        def.characterBig[139].charControl.Init(139, 1);
        def.characterBig[140].charControl.Init(140, 1);

        // Owning skill 3 or skill 0 switches the outfit of figure 139 or 140 respectively, so the
        // figures reflect purchases made before the screen opened.
        if (sdata.GetHeroOpenCheck(3) == 1) {
            def.ChangeCloth(139, 1, 1);
        }
        if (sdata.GetHeroOpenCheck(0) == 1) {
            def.ChangeCloth(140, 1, 1);
        }

        ClbUtil.SystemGC();
    }

    /**
     * Releases what Load created and nulls each image so a later Load runs again; Update calls it
     * after the STATE_END slide-out, not ChangeState.
     */
    public void Free() {
        cons.SAFE_DELETE_IMAGE(imgPopup);
        imgPopup = null;
        cons.SAFE_DELETE_IMAGE(imgInner);
        imgInner = null;
        cons.SAFE_DELETE_IMAGE(imgBtnCharPack);
        imgBtnCharPack = null;
        cons.SAFE_DELETE_IMAGE(imgSkillIcon);
        imgSkillIcon = null;

        def.FreeCharData(138, 1);
        def.FreeCharData(139, 1);
        def.FreeCharData(140, 1);

        ClbUtil.SystemGC();
    }

    /**
     * Rebuilds the touch button list for the current state; each SetButton's first argument is the
     * id InputKey tests with KeyPressCheck, and its last is the value InputKey reads back from
     * TouchScreen.paramStore.
     */
    public void TouchSetting(int pos, int param) {
        int ch = Graph.lcd_ch;
        TouchScreen.initTouch();

        if (state == STATE_RUN) {
            // Id 17 is the back button, matched by the STATE_RUN branch of InputKey that moves to
            // STATE_END.
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, ch + 545, 280, 70, 1, 1, 0, 0);

            // With fewer than five skills owned there are two pack buttons, params 0 and 1, 270
            // pixels apart; once all five are owned only pack 0 remains, centred.
            if (sdata.GetHeroSkillOpenCntAll() < 5) {
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw - 135, ch + 390, 250, 130, 1, 1, 0, 0);
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw + 135, ch + 390, 250, 130, 1, 1, 0, 1);
            } else {
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw, ch + 390, 250, 130, 1, 1, 0, 0);
            }

            // 3*2
            for (int i = 0; i < 6; i++) {
                // Slot i sits in column i % 3 and row i / 3: for i = 4 that gives x = cw - 170 +
                // 170 = cw and y = ch + 20 + 155 = ch + 175, the same grid Paint draws.
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(12, (Graph.lcd_cw - 170) + (i % 3) * 170, ch + 20 + (i / 3) * 155, 140, 140, 1, 1, 0, i);
            }

            if (sdata.GetHeroSkillOpenCntAll() < 5) {
                // Id 14 areas cover the hero figures and carry the figure index as param; figure
                // 138 gets an area only in the all-owned layout, the same condition Paint uses to
                // draw it.
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw - 10, ch - 110, 160, 360, 1, 2, 0, 0);
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw - 150, ch - 125, 120, 210, 1, 2, 0, 139);
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw + 135, ch - 115, 130, 220, 1, 2, 0, 140);
            } else {
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw - 75, ch - 110, 160, 360, 1, 2, 0, 0);
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw + 70, ch - 110, 130, 360, 1, 2, 0, 138);
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw - 215, ch - 125, 120, 210, 1, 2, 0, 139);
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw + 200, ch - 115, 130, 220, 1, 2, 0, 140);
            }

        } else if (state == STATE_BUY_POPUP) {
            // In the purchase popup id 16 (buy) is on the left and id 17 (cancel) on the right;
            // the confirm-only popup offers just id 17 in the centre.
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw - 150, Graph.lcd_ch + 110, 280, 80, 1, 1, 0, 0);
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw + 150, Graph.lcd_ch + 110, 280, 80, 1, 1, 0, 0);
        } else if (state == STATE_POPUP_OK) {
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, Graph.lcd_ch + 110, 280, 80, 1, 1, 0, 0);
        }
    }

    /**
     * Handles one press per call and clears pressed keys at the end. Presses are ignored during
     * the slide-out queued by PushState and for the first five frames after any state or phase
     * change, because ChangeRunState resets tick to 0.
     */
    public void InputKey(int key) {
        if (key == 0) {
            return;
        }
        if (state == STATE_END) {
            return;
        }
        if (runState == STATE_BUY_POPUP) {
            return;
        }
        if (tick < 5) {
            return;
        }
        if (state == STATE_RUN) {
            if (Applet.KeyPressCheck(17)) {
                // ChangeMoveTick starts the press animation that Paint later reads through
                // Applet.move_tick and Applet.moveValue.
                Applet.ChangeMoveTick(-5, 17);
                ChangeState(STATE_END);
            } else if (Applet.KeyPressCheck(12)) {
                Applet.ChangeMoveTick(-5, 12, TouchScreen.paramStore);
                clickedCat = CLICK_CAT_SKILL;
                clickedItem = TouchScreen.paramStore;

                // Owned skill: only a 40-frame banner is shown, no popup; slots 0 to 4 format
                // their label into template 16, slot 5 uses a fixed text.
                if (sdata.GetHeroOpenCheck(clickedItem) == 1) {        // 얻은 영웅
                    messageTick = 40;
                    if (clickedItem < 5) {
                        messageStr = String.format(def.HERO_SKILL_NAME[16], def.HERO_SKILL_NAME[clickedItem + 5]);
                    } else {
                        messageStr = def.HERO_SKILL_NAME[11];
                    }
                } else {                                                        // 얻지 못한 영웅
                    // Slots 0 to 4 can be bought, and their popup text combines two
                    // HERO_SKILL_NAME entries with the price from CASH_HERO_SKILL_MONEY; slot 5
                    // leads to an information popup with no purchase.
                    if (clickedItem < 5) {
                        Applet.tempString = String.format(
                                def.HERO_SKILL_NAME[14],
                                def.HERO_SKILL_NAME[clickedItem],
                                def.HERO_SKILL_NAME[clickedItem + 5],
                                SkillBox.CASH_HERO_SKILL_MONEY[clickedItem]
                        );
                        ChangeState(STATE_BUY_POPUP);
                    } else {
                        Applet.tempString = def.HERO_SKILL_NAME[12];
                        ChangeState(STATE_POPUP_OK);
                    }
                    // The text is wrapped into page buffer 3 at 410 by 200, which Paint draws back
                    // after SetTextIndex(3); the index is set back to 0 so other text drawing
                    // keeps its own buffer.
                    ClbTextData.SetTextIndex(3);
                    ClbTextData.WordWrapingPage(Applet.tempString, 410, 200, cons.TEXT_GAP_NORMAL, 3);
                    ClbTextData.SetTextIndex(0);
                    ClbTextData.SetFont(3);
                }
            } else if (Applet.KeyPressCheck(13)) {
                Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore);
                clickedCat = CLICK_CAT_PACK;
                clickedItem = TouchScreen.paramStore;
                // Pack description with its price from CASH_HERO_PACK_MONEY on a new line in
                // parentheses; packs always go to the purchase popup.
                Applet.tempString = ItemBox.HERO_SKILL_PACK_EXPLAIN[clickedItem];
                Applet.tempString += "\n$y(" + String.format(LanguageGlobal.STR_SRC_ETC[0], SkillBox.CASH_HERO_PACK_MONEY[clickedItem]) + ")";

                ClbTextData.SetTextIndex(3);
                ClbTextData.WordWrapingPage(Applet.tempString, 410, 200, cons.TEXT_GAP_NORMAL, 3);
                ClbTextData.SetTextIndex(0);

                ChangeState(STATE_BUY_POPUP);
            } else if (Applet.KeyPressCheck(14) && TouchScreen.paramStore >= 0 && TouchScreen.paramStore < def.CHARACTER_MAXNUM) {

                // Figure 0: if Rand(100) is uniform over 0 to 99, 40% of taps give emotion 1 with
                // a gauge from Rand_2(40, 90) plus a cloth change, and the rest give emotion 6
                // with gauge 5.
                if (TouchScreen.paramStore == 0) {
                    def.characterBig[TouchScreen.paramStore].charControl.SetScaleShake(110, 110, 5);

                    int nEmotion;
                    int nGauge;
                    if (ClbUtil.Rand(100) < 40) {
                        nEmotion = 1;
                        nGauge = ClbUtil.Rand_2(40, 90);
                        def.characterBig[TouchScreen.paramStore].charControl.ChangeCharClothInstant(TouchScreen.paramStore, 3, nGauge);
                    } else {
                        nEmotion = 6;
                        nGauge = 5;
                    }
                    def.characterBig[TouchScreen.paramStore].charControl.ChangeCharFace(TouchScreen.paramStore, nEmotion, nGauge, false, false);
                    Sound.SetEf(1424);
                }

                if (TouchScreen.paramStore == 138) {
                    int nGauge = ClbUtil.Rand_2(40, 90);
                    def.characterBig[TouchScreen.paramStore].charControl.SetScaleShake(110, 110, 5);
                    def.characterBig[TouchScreen.paramStore].charControl.ChangeCharFace(TouchScreen.paramStore, 1, nGauge, false, false);
                    Sound.SetEf(1424);

                } else if (TouchScreen.paramStore == 139 || TouchScreen.paramStore == 140) {
                    // The second roll is made only when the first fails, so with uniform rolls
                    // motion 1 plays 30% of the time, motion 2 0.7 × 0.3 = 21%, and neither 49%.
                    if (ClbUtil.Rand(100) < 30) {
                        def.characterBig[TouchScreen.paramStore].charControl.ChangeCharMotionInstant(TouchScreen.paramStore, 1, ClbUtil.Rand_2(30, 70));
                    } else if (ClbUtil.Rand(100) < 30) {
                        def.characterBig[TouchScreen.paramStore].charControl.ChangeCharMotionInstant(TouchScreen.paramStore, 2, ClbUtil.Rand_2(30, 70));
                    }
                    if (TouchScreen.paramStore == 139) {
                        Sound.SetEf(1803);
                    } else {
                        Sound.SetEf(1804);
                    }

                    def.characterBig[TouchScreen.paramStore].charControl.SetScaleShake(110, 110, 5);
                }

                // The touch effect is added for every in-range figure index, including ones with
                // no reaction above.
                Applet.AddEffectList(9, TouchScreen.pointerX, TouchScreen.pointerY, 0, 60, 4);
            }
        } else if (state == STATE_BUY_POPUP) {
            // Both buttons close through PushState so the popup slides out before STATE_RUN is
            // entered again.
            if (Applet.KeyPressCheck(17)) {
                Applet.ChangeMoveTick(-5, 17);
                PushState(STATE_RUN);
            } else if (Applet.KeyPressCheck(16)) {
                //구매요청
                Applet.ChangeMoveTick(-5, 16);

                // BuyLink gets category 0 for a skill and 6 for a pack, with clickedItem as the
                // item index.
                if (clickedCat == CLICK_CAT_SKILL) {
                    Applet.gameNet.BuyLink(0, clickedItem, 0);
                } else if (clickedCat == CLICK_CAT_PACK) {
                    Applet.gameNet.BuyLink(6, clickedItem, 0);
                }
                PushState(STATE_RUN);
            }
        } else if (state == STATE_POPUP_OK) {
            if (Applet.KeyPressCheck(17)) {
                Applet.ChangeMoveTick(-5, 17);
                PushState(STATE_RUN);
            }
        }

        Applet.KeyPressReset();
    }

    /**
     * Queues nState and starts the slide-out phase; Update applies it with ChangeState once tick
     * passes 15.
     */
    public void PushState(int nState) {
        pushState = nState;
        ChangeRunState(STATE_BUY_POPUP);
    }

    /**
     * Resetting tick restarts both the transition timer and the five-frame input lockout in
     * InputKey.
     */
    public void ChangeRunState(int nState) {
        runState = nState;
        tick = 0;
    }

    //=====================================
    public void ChangeState(int nState) {
        state = nState;
        ChangeRunState(STATE_RUN);

        switch (state) {
            case STATE_START:
                messageTick = 0;
                Load();
                break;

            case STATE_RUN:
                Applet.TouchSetting(0, 0);
                break;

            case STATE_BUY_POPUP: {
                // 애니메이션 돌려주자
                def.characterBig[def.defaultHeroIndex].charControl.SetScaleShake(105, 105, 10);
                // The default hero reacts with face 1, a cloth change and a shake while the
                // purchase popup opens; the confirm popup has no such reaction.
                def.characterBig[def.defaultHeroIndex].charControl.ChangeCharFace(def.defaultHeroIndex, 1, 60, false, true);
                def.characterBig[def.defaultHeroIndex].charControl.ChangeCharClothInstant(def.defaultHeroIndex, 3, 60);
                Applet.TouchSetting(0, 0);
                break;
            }
            case STATE_POPUP_OK: {
                Applet.TouchSetting(0, 0);
                break;
            }
            case STATE_END:
                messageTick = 0;
                break;
        }
    }

    /**
     * Advances one frame and returns 1 only on the frame the STATE_END slide-out finishes, after
     * Free; otherwise 0. Each transition lasts 16 frames because tick starts at 0 and the checks
     * fire once it reaches 16.
     */
    public int Update() {
        tick++;
        if (messageTick > 0) {
            messageTick--;
        }

        if (runState == STATE_RUN) {
            if (tick > 15) {
                // Slide-in finished; runState 0 is the idle phase, and only the slide-out value is
                // tested elsewhere.
                runState = 0;
            }
        } else if (runState == STATE_BUY_POPUP) {
            if (tick > 15) {
                // ChangeState sets runState back to STATE_RUN, so this fires once per PushState.
                ChangeState(pushState);
            }
        }

        if (state == STATE_START) {
            if (tick > 15) {
                // The panel has slid in, so ChangeState now builds the STATE_RUN touch buttons.
                ChangeState(STATE_RUN);
            }
        } else if (state == STATE_END) {
            if (tick > 15) {
                Free();
                return 1;
            }
        }

        // All four figures animate every frame, including 138 while it is not drawn.
        def.characterBig[0].charControl.CharControl(0);
        def.characterBig[139].charControl.CharControl(139);
        def.characterBig[140].charControl.CharControl(140);
        def.characterBig[138].charControl.CharControl(138);
        return 0;
    }

    /**
     * Icon offsets as (dx, dy) pairs indexed by slot * 2; for example slot 3 uses entries 6 and 7,
     * moving its icon 9 pixels down.
     */
    int[] skillIconOffset = {
            0, 11,
            0, 0,
            0, -3,
            0, 9,
            0, 0,
            0, 0,
    };

    /**
     * Draws the panel, figures, skill grid, buttons, any popup and the banner from the state
     * fields; it changes none of this class's fields.
     */
    public void Paint() {
        int cw = Graph.lcd_cw;
        int ch = Graph.lcd_ch;

        int py = ch + 55;
        sdata.GetHeroSkillOpenCntAll();

        int move = 0;
        // During START and END the whole panel slides horizontally by PopupMoveTick's offset, mode
        // 1 sliding in and mode 2 sliding out, over the same 15-frame span Update uses.
        if (state == STATE_START) {
            move = Applet.PopupMoveTick(75, 15, tick, 1);
            cw += move;
        } else if (state == STATE_END) {
            move = Applet.PopupMoveTick(75, 15, tick, 2);
            cw += move;
        }

        Graph.DrawImage(imgPopup, cw, py, 0, 0, 0, 1, 1, 0, null);
        Graph.DrawImage(Applet.imgTitleBand, cw, ch - 515, 0, 0, 0, 1, 1, 0, null);
        Applet.DrawOutlineString(cw, ch - 517, 1, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, def.HERO_SKILL_NAME[13], 2, 5);

        ///////////////////////////////////////////////////////////////////////////////////////////////////
        // 영웅 보기
        if (sdata.GetHeroSkillOpenCntAll() < 5) {
            // Figure positions mirror the tap areas in TouchSetting: three figures until five
            // skills are owned, four afterwards.
            def.Draw_direct_scale(139, 1, cw - 140, ch - 125, def.characterBig[139].charControl.scale_shake_x, def.characterBig[139].charControl.scale_shake_y);
            def.Draw_direct_scale(140, 1, cw + 110, ch - 115, def.characterBig[140].charControl.scale_shake_x, def.characterBig[140].charControl.scale_shake_y);
            def.Draw_direct_scale(0, 1, cw, ch - 110, def.characterBig[0].charControl.scale_shake_x, def.characterBig[0].charControl.scale_shake_y);
        } else {
            def.Draw_direct_scale(139, 1, cw - 205, ch - 125, def.characterBig[139].charControl.scale_shake_x, def.characterBig[139].charControl.scale_shake_y);
            def.Draw_direct_scale(140, 1, cw + 175, ch - 115, def.characterBig[140].charControl.scale_shake_x, def.characterBig[140].charControl.scale_shake_y);
            def.Draw_direct_scale(0, 1, cw - 65, ch - 110, def.characterBig[0].charControl.scale_shake_x, def.characterBig[0].charControl.scale_shake_y);
            def.Draw_direct_scale(138, 1, cw + 70, ch - 110, def.characterBig[138].charControl.scale_shake_x, def.characterBig[138].charControl.scale_shake_y);
        }

        ///////////////////////////////////////////////////////////////////////////////////////////////////
        // 영웅 리스트
        for (int i = 0; i < 6; i++) {
            int px = (cw - 170) + (i % 3) * 170;
            int py_second = ch + 20 + (i / 3) * 155;

            int _move = 0;
            // A pressed slot is lifted and enlarged: a negative move_tick such as -5 gives _move =
            // -10, moving the slot 10 pixels up and scaling its badge to 110.
            if (Applet.move_tick < 0 && Applet.moveValue == 12 && Applet.moveParam == i) {
                _move = Applet.move_tick << 1;
            }

            // Labels go above the top row (-86) and below the bottom row (+90).
            Applet.DrawOutlineString(px, py_second + (i < 3 ? -86 : 90), 1, 1, -4457985L, -15577758L, def.HERO_SKILL_NAME[i + 5], 2, 3);

            // Slots 0 to 4 use background frame 0, slot 5 frame 1.
            Graph.DrawImage(imgInner, px, py_second + _move, i < 5 ? 0 : 1, 0, 0, 1, 1, 0, null);
            Graph.DrawImage(imgSkillIcon, px + skillIconOffset[(i << 1)], py_second + skillIconOffset[(i << 1) + 1] + _move, 0, i, 0, 1, 1, 0, null);

            if (i < 5) {
                // Badge frame 3 marks an owned skill and frame 2 an unowned one; slot 5 shows
                // frame 3 only when all five skills are owned and no badge otherwise.
                int nFrame = sdata.GetHeroOpenCheck(i) == 1 ? 3 : 2;
                Graph.DrawImageScale(imgInner, px + 50, py_second + 50, nFrame, 0, 0, 100 - _move, 100 - _move, 1, 1, 0, 0, null);
            } else {
                if (sdata.GetHeroSkillOpenCntAll() == 5) {
                    Graph.DrawImageScale(imgInner, px + 50, py_second + 50, 3, 0, 0, 100 - _move, 100 - _move, 1, 1, 0, 0, null);
                }
            }
        }

        if (sdata.GetHeroSkillOpenCntAll() < 5) {
            Applet.DrawImageScaleByMoveTick(imgBtnCharPack, cw - 140, ch + 385, 0, 0, 0, 1, 1, 0, null, 13, 0, Applet.moveParam, 0);
            Applet.DrawImageScaleByMoveTick(imgBtnCharPack, cw + 140, ch + 385, 0, 1, 0, 1, 1, 0, null, 13, 1, Applet.moveParam, 0);
        } else {
            Applet.DrawImageScaleByMoveTick(imgBtnCharPack, cw, ch + 385, 0, 0, 0, 1, 1, 0, null, 13, 0, Applet.moveParam, 0);
        }

        // 뒤로가기 버튼
        Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, cw, ch + 545, 0, 3, 0, 1, 1, 0, null, 16, 1, Applet.moveParam, 0);
        Applet.DrawImageScaleByMoveTick(Applet.imgTxtBtnComm, cw, ch + 545, 6, 0, 0, 1, 1, 0, null, 16, 1, Applet.moveParam, 0);

        // 구매 창
        if (state == STATE_BUY_POPUP || state == STATE_POPUP_OK) {
            // The popup is centred on the screen whatever the panel offset, sliding out while
            // runState is the slide-out phase and in otherwise.
            cw = Graph.lcd_cw;
            ch = Graph.lcd_ch;
            if (runState == STATE_BUY_POPUP) {
                move = Applet.PopupMoveTick(75, 15, tick, 2);
            } else {
                move = Applet.PopupMoveTick(75, 15, tick, 1);
            }
            cw += move;

            Graph.DrawImage(Applet.imgStonePopup, cw, ch, 0, 0, 0, 1, 1, 0, null);
            ClbTextData.SetTextIndex(3);
            Graph.SetColor(-1);
            // Skill popups shift the text 60 pixels right to leave room for the icon drawn at cw -
            // 230.
            ClbTextData.DrawCurPageText(cw + (clickedCat == CLICK_CAT_SKILL ? 60 : 0), ch - 75, 1, 1, cons.TEXT_GAP_NORMAL + 2, -1);
            ClbTextData.SetTextIndex(0);

            if (state == STATE_BUY_POPUP) {
                if (clickedCat == CLICK_CAT_SKILL) {
                    Graph.DrawImage(imgInner, cw - 230, ch - 32, 0, 0, 0, 1, 1, 0, null);
                    Graph.DrawImage(imgSkillIcon, cw - 230 + skillIconOffset[clickedItem << 1], ch + skillIconOffset[(clickedItem << 1) + 1] - 32, 0, clickedItem, 0, 1, 1, 0, null);
                }

                int _move = 0;
                // Each popup button reacts only to its own id, so buy (16) and cancel (17) animate
                // independently.
                if (Applet.move_tick < 0 && Applet.moveValue == 16) {
                    _move = Applet.move_tick << 1;
                }
                Graph.DrawImage(Applet.imgBtnComm, cw - 150, ch + 110 + _move, 0, 3, 0, 1, 1, 0, null);
                Applet.DrawOutlineString(cw - 150, ch + 113 + _move, 1, 1, -1L, -12908032L, LanguageGlobal.STR_SRC_WORD[11], 2, 5);

                _move = 0;
                if (Applet.move_tick < 0 && Applet.moveValue == 17) {
                    _move = Applet.move_tick << 1;
                }
                Graph.DrawImage(Applet.imgBtnComm, cw + 150, ch + 110 + _move, 0, 0, 0, 1, 1, 0, null);
                Applet.DrawOutlineString(cw + 150, ch + 113 + _move, 1, 1, -1L, -12908032L, LanguageGlobal.STR_SRC_WORD[21], 2, 5);
            } else {
                // The confirm popup for slot 5 shows its icon and a single centred close button
                // with id 17, matching TouchSetting.
                if (clickedCat == CLICK_CAT_SKILL) {
                    Graph.DrawImage(imgInner, cw - 230, ch - 32, 0, 0, 0, 1, 1, 0, null);
                    Graph.DrawImage(imgSkillIcon, cw - 230 + skillIconOffset[clickedItem << 1], ch + skillIconOffset[(clickedItem << 1) + 1] - 32, 0, clickedItem, 0, 1, 1, 0, null);
                }

                int _move = 0;
                if (Applet.move_tick < 0 && Applet.moveValue == 17) {
                    _move = Applet.move_tick << 1;
                }

                Graph.DrawImage(Applet.imgBtnComm, cw, ch + 110 + _move, 0, 0, 0, 1, 1, 0, null);
                Applet.DrawOutlineString(cw, ch + 113 + _move, 1, 1, -1L, -12908032L, LanguageGlobal.STR_SRC_WORD[27], 2, 5);
            }
        } else if (state == STATE_POPUP_OK) {
            cw = Graph.lcd_cw;
            ch = Graph.lcd_ch;
            if (runState == STATE_BUY_POPUP) {
                move = Applet.PopupMoveTick(75, 15, tick, 2);
            } else {
                move = Applet.PopupMoveTick(75, 15, tick, 1);
            }
            cw += move;

            Graph.DrawImage(Applet.imgStonePopup, cw, ch, 0, 0, 0, 1, 1, 0, null);
            if (clickedCat == CLICK_CAT_SKILL) {
                Graph.DrawImage(imgInner, cw - 237, ch - 30, 0, 0, 0, 1, 1, 0, null);
                Graph.DrawImage(imgSkillIcon, skillIconOffset[clickedItem << 1] + cw - 238, skillIconOffset[(clickedItem << 1) + 1] + ch - 32, 0, clickedItem, 0, 1, 1, 0, null);
            }
            ClbTextData.SetTextIndex(3);
            ClbTextData.BeginOutlineText(-1L, -16777216L, 1);
            ClbTextData.DrawCurPageText(cw + 50, ch - 75, 1, 1, cons.TEXT_GAP_NORMAL, -1);
            ClbTextData.EndOutlineText();
            ClbTextData.SetTextIndex(0);

            int _move = 0;
            if (Applet.move_tick < 0 && Applet.moveValue == 16) {
                _move = Applet.move_tick << 1;
            }
            Graph.DrawImage(Applet.imgBtnComm, cw - 150, ch + 110 + _move, 0, 3, 0, 1, 1, 0, null);
            Applet.DrawOutlineString(cw - 150, ch + 113 + _move, 1, 1, -1L, -12908032L, LanguageGlobal.STR_SRC_WORD[11], 2, 5);
        }

        // Skipped once the timer has run out or when no banner text has been set.
        if (messageTick > 0 && messageStr.length() > 0) {
            DrawNoticeExplain();
        }
    }

    /**
     * Draws the owned-skill banner at lcd_ch - 130. For the last four frames, messageTick 4 down
     * to 1, the backing line shrinks vertically to messageTick * 20 percent while PixelOp is given
     * messageTick * 50; at 4 that is 80 and 200.
     */
    public void DrawNoticeExplain() {
        int py = Graph.lcd_ch - 130;
        if (messageTick < 5) {
            PixelOp.set(Applet.gPixelOp, 1, messageTick * 50, -16777216L);
            Graph.DrawImageScale(Applet.img_display_line, Graph.lcd_cw, py, 0, 0, 0, 100, messageTick * 20, 1, 1, 0, 0, Applet.gPixelOp);
        } else {
            Graph.DrawImage(Applet.img_display_line, Graph.lcd_cw, py, 0, 0, 0, 1, 1, 0, null);
        }

        // The text disappears three frames before the line does, from messageTick 3 down.
        if (messageTick > 3) {
            Applet.DrawShadowString(Graph.lcd_cw, py, 1, 1, -1L, 0L, messageStr);
        }
    }
}
