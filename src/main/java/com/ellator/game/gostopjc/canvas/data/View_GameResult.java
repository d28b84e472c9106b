/*
 * Runs the end-of-match result screen as a state machine: Update advances it once per frame,
 * InputKey handles presses and Paint draws the current phase. init enters STATE_START, which loads
 * images and clears the star glow timers. From there the flow is START (sound, rank-up picture,
 * possible jump to screen 28), STAR (one star revealed per step), ACTION (verdict, cloth change
 * and three-star reward), then RUN, where results are already saved and the exit button is live.
 * Pressing button 17 moves to END, which frees resources and makes Update return 1. The star count
 * comes from def.GetMainStarCntByRound in playMode 0, or from the NewListIncident chosen by
 * sdata's current uniq id and door in playMode 2. The fields step and tick time every phase: each
 * state or step change resets tick to 0, and Update increments it before acting, so tick 1 is the
 * first frame of a phase.
 */
package com.ellator.game.gostopjc.canvas.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.NewListIncident;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.game.GameMain;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.KeyAniManager;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.myImage;

public class View_GameResult {
    /**
     * Phase ids for runState. Paint compares them with < and >, so their numeric order matters:
     * runState > STATE_STAR covers ACTION, RUN and END, and runState >= STATE_RUN covers RUN and
     * END.
     */
    public static final int STATE_START  = 0;
    public static final int STATE_STAR   = 1;
    public static final int STATE_ACTION = 2;
    public static final int STATE_RUN    = 3;
    public static final int STATE_END    = 4;
    
    /**
     * Screen images. Load creates them together only while imgBoard is null, and Free releases and
     * nulls them together.
     */
    public myImage   imgBoard             ;
    public myImage   imgBoardObj          ;
    public myImage   imgGage              ;
    public myImage   imgStar              ;
    public myImage   imgStarFrame         ;
    public myImage   imgUiBonus           ;

    /**
     * Current phase, sub-step within the phase, and frames since the last state or step change.
     * ChangeStep is the only place step is assigned and resets tick; Update also sets tick to 50
     * once to skip ahead.
     */
    public int       runState;
    public int       step;
    public int       tick;
    /**
     * Per-slot glow timers for the three stars. A value of -1 means idle. Update advances only
     * values >= 0, STATE_STAR starts slot step at 0 on its tick 20, and Paint draws the glow once
     * a value passes 10.
     */
    public int[]     starTick = new int[3];
    
    //////////////////////////////////////////////////////
    //초기화
    public void init() {
        // Going through changeRunState rather than setting runState directly also runs Load and
        // resets starTick to -1, and it sets step and tick to 0.
        changeRunState(STATE_START);
    }

    
    //////////////////////////////////////////////////////
    //절대 결과 저장
    public void ResultSave() {
        //본펀
        if (Applet.playMode == 0) {
            // Set when either the star record or the round record improves, so the save file is
            // written at most once and only on improvement.
            boolean isFirst = false;
            
            // The star count is derived from the stage and the number of rounds this match took,
            // so fewer rounds can give more stars.
            int curStage = sdata.GetCurStageMain();
            int roundCnt = def.npcData.GetRound();
            
            int starCnt = def.GetMainStarCntByRound(curStage, roundCnt);
            
            //스타 저장
            if (starCnt > sdata.GetStarMain(curStage)) {
                // Stores the new count only when it beats the stored best. Equal or lower results
                // leave the record unchanged.
                sdata.SetStarMain(curStage, (byte)starCnt);
                Applet.works.UpdateResult(3);
                isFirst = true;
            }
            
            //최소 라운드 저장
            if (roundCnt < sdata.GetRoundMain(curStage)) {
                // A lower round count is better, so it replaces the stored minimum only when
                // strictly smaller.
                sdata.SetRoundMain(curStage, (short)roundCnt);
                Applet.works.UpdateResult(1);
                isFirst = true;
            }

            //저장
            if (isFirst) {
                // A single write covers both the star and the round update. Level tracking below
                // runs whether or not anything was saved.
                Applet.SaveFile(11, 0, 0);
            }

            //데이터 트랙킹
            Applet.netManager.adControl.TrackingLevel(curStage+1, roundCnt);
        }
        //신규재판
        else if (Applet.playMode == 2) {
            // Same improvement rules as the main branch, but the records live on the incident and
            // are saved through def.newData instead of the main save file.
            boolean isFirst = false;
            
            //////////////////////////////////////////////////////
            //최다 스타 저장
            int newListIndex = def.newData.GetIndexByUniqId(sdata.GetCurUniqNew());
            byte door = sdata.GetCurDoorNew();
            // Leaves without saving or tracking when the uniq id or door points past the loaded
            // lists. get() is reached only after these checks.
            if (newListIndex >= def.newData.newList.size()) return;//버퍼 넘침 확인
            if (door >= def.newData.newList.get(newListIndex).incidents.size()) return;//버퍼 넘침 확인
            
            NewListIncident incident = def.newData.newList.get(newListIndex).incidents.get(door);

            // For the new-case mode the round count and star count both come from the incident's
            // own info rather than from def.npcData.
            int roundCnt = incident.info.GetRound();
            int starCnt = incident.GetStarCntByRound(roundCnt);
            
            //스타 저장
            if (starCnt > incident.GetStarCnt()) {
                incident.SetStarCnt((byte)starCnt);
                isFirst = true;
            }
            
            //최소 라운드 저장
            if (roundCnt < incident.GetRoundCnt()) {
                incident.SetRoundCnt(roundCnt);
                isFirst = true;
            }

            //저장
            if (isFirst) {
                // Saves only the list entry at newListIndex, not the whole new-case data.
                def.newData.SaveData(newListIndex);
            }
            
            //데이터 트랙킹 코드 삽입
            int curStageBase = newListIndex * 10;
            // The tracking level packs list index and door into one number: index*10 + 1000 +
            // door+1. For example index 2 and door 3 give 20 + 1000 + 4 = 1024.
            Applet.netManager.adControl.TrackingLevel(curStageBase + 1000 + (door+1), roundCnt);
        }
    }

    //////////////////////////////////////////////////////
    //로드
    public void Load() {
        // The background image is rebuilt on every Load. The images and character below are only
        // created when imgBoard is null, so calling Load again does not load them twice.
        Applet.MakeBackImage(3, 0, 0);
        
        if (imgBoard == null) {
            imgBoard        = ClbLoader.CreateImage(4806, 0, 0);
            imgBoardObj     = ClbLoader.CreateImage(4820, 0, 0);
            imgGage         = ClbLoader.CreateImage(604, 15, 0);
            imgStar         = ClbLoader.CreateImage(605, 15, 0);
            imgStarFrame    = ClbLoader.CreateImage(606, 15, 0);
            imgUiBonus      = ClbLoader.CreateImage(609, 0, 0);
            
            // Loads the current NPC's resources with the same second argument (1) that Free passes
            // to FreeCharData. It then initialises that NPC's large character control with mode 5.
            def.LoadEnemyResource(def.curNpcKind, 1);
            
            def.characterBig[def.curNpcKind].charControl.Init(def.curNpcKind, 5);
            // Asks for a collection after the burst of image allocation.
            ClbUtil.SystemGC();
        }
    }
    
    //////////////////////////////////////////////////////
    //램 해제
    public void Free() {
        // Each image is released and its field nulled. Nulling imgBoard in particular makes the
        // next Load reload everything.
        cons.SAFE_DELETE_IMAGE(imgBoard);
        imgBoard = null;
        cons.SAFE_DELETE_IMAGE(imgBoardObj);
        imgBoardObj = null;
        cons.SAFE_DELETE_IMAGE(imgGage);
        imgGage = null;
        cons.SAFE_DELETE_IMAGE(imgStar);
        imgStar = null;
        cons.SAFE_DELETE_IMAGE(imgStarFrame);
        imgStarFrame = null;
        cons.SAFE_DELETE_IMAGE(imgUiBonus);
        imgUiBonus = null;
        
        // Releases the NPC data that Load obtained through LoadEnemyResource for the same
        // curNpcKind.
        def.FreeCharData(def.curNpcKind, 1);
        
        ClbUtil.SystemGC();
    }
    
    //////////////////////////////////////////////////////
    //터치 세팅
    public void TouchSetting(int _index, int _pointer) {
        // Clears all touch buttons before registering new ones. button_count is then
        // post-incremented as each button is added.
        TouchScreen.initTouch();

        // Registers one button with id 17, centred at lcd_cw and 350 below lcd_ch, 280 by 80. This
        // is the same id InputKey checks to leave the screen and the same position Paint draws the
        // exit button at.
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, Graph.lcd_ch+350, 280, 80, 1, 1, 0, 0);

        // Facebook touch areas are added after the exit button, into the same freshly cleared
        // touch list.
        Applet.netManager.faceBook.TouchSetting(0, 0, false);
    }
    
    //////////////////////////////////////////////////////
    //키입력
    public void InputKey(int key) {
        // Key 0 means no input this frame. It returns without calling KeyPressReset.
        if (key == 0) {
            return;
        }

        //입력무시
        if (runState != STATE_RUN) {
            // Outside STATE_RUN all pressed keys are cleared and ignored, so taps during the
            // reveal animation do not fire once RUN begins.
            Applet.KeyPressReset();
            return;
        }

        // The Facebook panel sees every key first. The screen's own handling below still runs for
        // the same key.
        Applet.netManager.faceBook.InputKey(key);

        //동작 진행
        if (Applet.KeyPressCheck(17)) {
            // Starts the press animation for button 17; Paint draws the button with the same
            // move-tick id. END then waits 15 ticks before leaving.
            Applet.ChangeMoveTick(-5, 17);
            
            //결과 화면 종료
            changeRunState(STATE_END);
        }
        //캐릭터 터치 반응
        else if (Applet.KeyPressCheck(13)) {
            // Star count is recomputed here rather than stored. In playMode 2 with an out-of-range
            // index or door, and in any other mode, it falls back to 1.
            int resultStar;
            if (Applet.playMode == 0) {
                resultStar = def.GetMainStarCntByRound(sdata.GetCurStageMain(), def.npcData.GetRound());
            } else if (Applet.playMode == 2) {
                int newListIndex = def.newData.GetIndexByUniqId(sdata.GetCurUniqNew());
                byte door = sdata.GetCurDoorNew();
                if (newListIndex < def.newData.newList.size() && door < def.newData.newList.get(newListIndex).incidents.size()) {
                    NewListIncident incident = def.newData.newList.get(newListIndex).incidents.get(door);
                    resultStar = incident.GetStarCntByRound(incident.info.GetRound());
                } else {
                    resultStar = 1;
                }
            } else {
                resultStar = 1;
            }

            // Cloth rule on touch: with 3 or more stars every NPC changes cloth; with 2 or fewer
            // only NPC kinds 8 and above do.
            if (resultStar > 2) {
                def.characterBig[def.curNpcKind].charControl.ChangeCharClothInstant(def.curNpcKind, 0, 15);
            } else if (resultStar == 2) {
                if (def.curNpcKind >= 8) {
                    def.characterBig[def.curNpcKind].charControl.ChangeCharClothInstant(def.curNpcKind, 0, 15);
                }
            } else if (def.curNpcKind >= 8) {
                def.characterBig[def.curNpcKind].charControl.ChangeCharClothInstant(def.curNpcKind, 0, 15);
            }

            // Every touch gives a scale shake. Then, with Rand(100) < 70 (about 70% chance), face
            // 2 is shown and effect 10 is added at the touch point. Otherwise face 3 is shown with
            // a shake and effect 11 at a random spot right of and above centre.
            def.characterBig[def.curNpcKind].charControl.SetScaleShake(90, 90, 5);
            if (ClbUtil.Rand(100) < 70) {
                def.characterBig[def.curNpcKind].charControl.ChangeCharFace(def.curNpcKind, 2, 15, false, false);
                Applet.AddEffectList(10, TouchScreen.pointerX, TouchScreen.pointerY, 1, 0, 0);
            } else {
                def.characterBig[def.curNpcKind].charControl.ChangeCharFace(def.curNpcKind, 3, 15, false, false);
                def.characterBig[def.curNpcKind].charControl.SetShake(10, 0, 1, 10);
                Applet.AddEffectList(11, Graph.lcd_cw+80+ClbUtil.Rand(30), Graph.lcd_ch-200+ClbUtil.Rand(80), 0, 0, 0);
            }
        }

        //최종 마무리
        Applet.KeyPressReset();
    }
    
    //////////////////////////////////////////////////////
    //업데이트
    public int Update() {
        // Incrementing first means that after ChangeStep sets tick to 0, the next Update runs with
        // tick 1.
        tick++;
        
        //연출효과 업데이트
        Applet.moveApplyEffect.UpdateMoveApplyEffect();
        
        //스타 틱
        for (int i = 0; i < 3; ++i) {
            // Idle slots at -1 stay idle. Started slots keep counting every frame in every state,
            // so a glow finishes even after the state moves on.
            starTick[i] = (starTick[i] >= 0) ? starTick[i]+1 : starTick[i];
        }
        
        //캐릭터 업데이트
        def.characterBig[def.curNpcKind].charControl.CharControl(def.curNpcKind);
        
        //상태 처리
        switch (runState) {
        // START timeline: tick 1 plays a sound and may prepare a rank-up picture, tick 5 plays a
        // voice, and after tick 15 the state changes.
        case STATE_START:
            if (tick == 1) {
                Sound.SetEf(2, 0);

                if (Applet.playMode == 0) {
                    //랭킹 상승 시 다음 순위 사진 준비
                    if (Applet.netManager.faceBook.CheckStageRankUp(sdata.GetCurStageMain()) > 0) {
                         int stage = sdata.GetCurStageMain();

                         // The picture is for the entry one place after the player's rank in
                         // rankOrder, read through GetCnt1 and cast to int.
                         int myRank =  Applet.netManager.faceBook.stageRank[stage].GetMyRank();
                         int nextPlace = (int)Applet.netManager.faceBook.stageRank[stage].rankOrder.get(myRank + 1).GetCnt1();

                         Applet.netManager.facebookCon.MakeFacebookLargyPicture_bySocialList(nextPlace);
                    }
                }
                
                else {
                    // New-case mode checks rank-up by uniq id and door. Each index below is
                    // range-checked before the two-level newJcRank lookup.
                    if (Applet.netManager.faceBook.CheckNewJcStageRankUp(sdata.GetCurUniqNew(), sdata.GetCurDoorNew()) > 0) {
                        int newUniqID   = sdata.GetCurUniqNew();
                        byte newDoorID   = sdata.GetCurDoorNew();
                        int newListIndex = def.newData.GetIndexByUniqId(newUniqID);
                        
                        if (Applet.netManager.faceBook.newJcRank != null) {
                            if (newListIndex >= 0 && newListIndex < def.newData.newList.size()) {
                                if (newDoorID >= 0 && newDoorID < def.newData.newList.get(newListIndex).incidents.size()) {
                                    int myRank =Applet.netManager.faceBook.newJcRank[newListIndex][newDoorID].GetMyRank();
                                    int nextPlace = (int)Applet.netManager.faceBook.newJcRank[newListIndex][newDoorID].rankOrder.get(myRank + 1).GetCnt1();

                                    Applet.netManager.facebookCon.MakeFacebookLargyPicture_bySocialList(nextPlace);
                                }
                            }
                        }
                    }
                }
                
                
            } else if (tick == 5) {
                // Voice 22 uses the current NPC's m_style.
                GameMain.SetVoiceSound(def.characterBig[def.curNpcKind].m_style, 22, 0, 0L, 0);
            } else if (tick > 15) {
                
                // Modes 0 and 2 go through the star reveal. Any other mode skips straight to
                // ACTION with no stars shown.
                if (Applet.playMode == 0 || Applet.playMode == 2) {
                    changeRunState(STATE_STAR);
                } else {
                    changeRunState(STATE_ACTION);
                }
                

                // The rank-up jump runs after the state change, so STATE_STAR is already set when
                // screen 28 is requested. The else branch covers every mode other than 0.
                if (Applet.playMode == 0) {
                    if (Applet.netManager.faceBook.CheckStageRankUp(sdata.GetCurStageMain()) > 0) {
                        Applet.changeNextScreenDirect(28, 1, 0, 1);
                    }
                }

                //신규 사건
                else {
                    if (Applet.netManager.faceBook.CheckNewJcStageRankUp(sdata.GetCurUniqNew(), sdata.GetCurDoorNew()) > 0) {
                        Applet.changeNextScreenDirect(28, 1, 0, 1);
                    }
                }
    
            }
            break;
        // STAR timeline per step: tick 1 shake (first step only) and sound 33, tick 9 a moving
        // effect, tick 20 starts that slot's glow, tick 31 a burst at the slot, tick 32 a voice,
        // and after tick 60 the next step or ACTION.
        case STATE_STAR:
            if (tick == 1) {
                //시작 선언도 및 이펙트 추가
                if (step == 0) {
                    def.characterBig[def.curNpcKind].charControl.SetShake(5, 0, 1, 25);
                }
                Sound.SetEf(33);
            } else if (tick == 9) {
                // The effect flies from below centre to above it with small random spread. Kind 48
                // is used for the first star and 49 for later ones.
                Applet.moveApplyEffect.AddMoveApplyEffect(Graph.lcd_cw+60+ClbUtil.Rand(60)-30,  Graph.lcd_ch+200+ClbUtil.Rand(60), Graph.lcd_cw+60+ClbUtil.Rand(40)-20,  Graph.lcd_ch-200+ClbUtil.Rand(40), 3, (step == 0) ? 48 : 49, 40, 0, 0, 0);
            } else if (tick == 20) {
                //효과 추가
                if (runState == STATE_STAR) {
                    if (step < 3) {
                        // Slot step's glow starts here. The step < 3 check keeps the index inside
                        // starTick.
                        starTick[step] = 0;
                    }
                }
            } else if (tick == 31) {
                // Star slots sit at lcd_cw-175, lcd_cw and lcd_cw+175, and the middle slot is
                // raised 20 pixels. Paint uses the same layout.
                Applet.AddEffectList(9, Graph.lcd_cw-175+step*175, Graph.lcd_ch-470-((step == 1) ? 20 : 0), 0, 100, 12);
                Applet.AddEffectList(3, 0, 0, 4, -65536, 0);
                
                def.characterBig[def.curNpcKind].charControl.SetShake(10, 0, 1, 10);
                def.characterBig[def.curNpcKind].charControl.SetScaleShake(90, 90, 5);
                def.characterBig[def.curNpcKind].charControl.ChangeCharFace(def.curNpcKind, 3, 50, false, false);
                
                if (def.curNpcKind >= 8)
                {
                //clothchange
                def.characterBig[def.curNpcKind].charControl.ChangeCharClothInstant(def.curNpcKind, 1, 20);
                }

                int resultStar = def.GetMainStarCntByRound(sdata.GetCurStageMain(), def.npcData.GetRound());
                // Sound 9 marks the last star, and sound 8 is used otherwise. With 3 stars, steps
                // 0 and 1 play 8 and step 2 plays 9. Step 0 always plays 8 because of the step > 0
                // test.
                if (step > 0 && step >= resultStar - 1) {
                    Sound.SetEf(9);
                } else {
                    Sound.SetEf(8);
                }
            } else if (tick == 32) {
                int resultStar = def.GetMainStarCntByRound(sdata.GetCurStageMain(), def.npcData.GetRound());
                
                // Same last-star test as tick 31, choosing voice 21 for the last star and 20
                // otherwise.
                if (step > 0 && step >= resultStar - 1) {
                    GameMain.SetVoiceSound(def.characterBig[def.curNpcKind].m_style, 21, 0, 0L, 0);
                } else {
                    GameMain.SetVoiceSound(def.characterBig[def.curNpcKind].m_style, 20, 0, 0L, 0);
                }
            }
            else if (tick > 60) {
                if (Applet.playMode == 0) {
                    int curStage = sdata.GetCurStageMain();
                    int roundCnt = def.npcData.GetRound();
                    
                    // One step per earned star. With 2 stars, step 0 moves to step 1 after tick
                    // 60, then step 1 equals 2-1 and the state moves to ACTION. With 0 or 1 stars,
                    // ACTION follows step 0.
                    if (step < def.GetMainStarCntByRound(curStage, roundCnt) - 1) {
                        ChangeStep(step + 1);
                    } else {
                        def.characterBig[def.curNpcKind].charControl.ChangeCharFace(def.curNpcKind, 3, 100, false, false);
                        changeRunState(STATE_ACTION);
                    }
                }
    
                //신규 재판
                else {
                    int newListIndex = def.newData.GetIndexByUniqId(sdata.GetCurUniqNew());
                    byte door = sdata.GetCurDoorNew();
                    // Out-of-range new-case data ends the reveal and goes to ACTION, and returns 0
                    // at once.
                    if (newListIndex >= def.newData.newList.size()) {
                        changeRunState(STATE_ACTION);
                        return 0;
                    }
                    if (door >= def.newData.newList.get(newListIndex).incidents.size()) {
                        changeRunState(STATE_ACTION);
                        return 0;
                    }
                    
                    //단계 처리
                    NewListIncident incident = def.newData.newList.get(newListIndex).incidents.get(door);
                    int resultCnt = incident.GetStarCntByRound(incident.info.GetRound());
                    if (step < resultCnt - 1) {
                        ChangeStep(step + 1);
                    } else {
                        changeRunState(STATE_ACTION);
                    }
                }
            }
            break;
        case STATE_ACTION:
            if (Applet.playMode == 0 || Applet.playMode == 2) {
                // Step 0 waits 20 ticks, then branches on stars. More than one star goes to step 1
                // with cloth or motion changes, and one or fewer goes straight to step 2.
                if (step == 0) {
                    if (tick > 20) {
                        int resultStar;
                        
                        //현재 스타수 체크
                        //본펀
                        if (Applet.playMode == 0) {
                            int curStage = sdata.GetCurStageMain();
                            int roundCnt = def.npcData.GetRound();
                            resultStar = def.GetMainStarCntByRound(curStage, roundCnt);
                        }
                        //신규재판
                        else if (Applet.playMode == 2) {
                            int newListIndex = def.newData.GetIndexByUniqId(sdata.GetCurUniqNew());
                            byte door = sdata.GetCurDoorNew();
                            if (newListIndex >= def.newData.newList.size()) {
                                resultStar = 1;
                            } else if (door >= def.newData.newList.get(newListIndex).incidents.size()) {
                                resultStar = 1;
                            } else {
                                //단계 처리
                                NewListIncident incident = def.newData.newList.get(newListIndex).incidents.get(door);
                                resultStar = incident.GetStarCntByRound(incident.info.GetRound());
                            }
                        }
                        else {
                            resultStar = 1;
                        }
                        
                        // Three or more stars change motion and cloth for any NPC. Exactly two
                        // change cloth only for kinds 8 and above, and otherwise re-init with the
                        // plain variant. Effect 0 is added for both.
                        if  (resultStar > 1) {
                            ChangeStep(1);
                            if (resultStar > 2) {
                                def.ChangeMotion(def.curNpcKind, 1, 0, 1);
                                def.ChangeCloth(def.curNpcKind, 1, 1);
                                def.characterBig[def.curNpcKind].charControl.Init(def.curNpcKind, 3, 1, 1);
                            }
                            else
                            {
                            if (def.curNpcKind >= 8)
                            {
                                def.ChangeCloth(def.curNpcKind, 1, 1);
                                def.characterBig[def.curNpcKind].charControl.Init(def.curNpcKind, 2, 1, 0);
                            }
                            else
                            {
                                def.characterBig[def.curNpcKind].charControl.Init(def.curNpcKind, 2, 0, 0);
                            }
                            }
                            Applet.AddEffectList(0, 0, 0, 4, -1, 0);
                        } else {
                            ChangeStep(2);
                            def.characterBig[def.curNpcKind].charControl.Init(def.curNpcKind, 1);
                        }
                        // Voice 23 receives resultStar as a parameter, so the line can depend on
                        // the count.
                        GameMain.SetVoiceSound(def.characterBig[def.curNpcKind].m_style, 23, resultStar, 0L, 0);
                        Applet.AddEffectList(5, 0, 0, 10, 10, 0);
                    }
                } else if (step == 1) {
                    if (tick > 20) {
                        // ResultSave has not yet run here, so GetStarMain and GetStarCnt still
                        // hold the best from earlier matches. If the stage already had more than 2
                        // stars, step 3 is chosen. Tick is set to 50 so the exit check below
                        // passes on the next frame (tick 51), and step 2's reward effect is
                        // skipped.
                        ChangeStep(2);
                        
                        //본펀
                        if (Applet.playMode == 0) {
                            int curStage = sdata.GetCurStageMain();
                            if (sdata.GetStarMain(curStage) > 2) {
                                ChangeStep(3);
                                tick = 50;
                            }
                        }
                        //신규재판
                        else {
                            int newListIndex = def.newData.GetIndexByUniqId(sdata.GetCurUniqNew());
                            byte door = sdata.GetCurDoorNew();
                            if (newListIndex >= def.newData.newList.size()) return 0;
                            if (door >= def.newData.newList.get(newListIndex).incidents.size()) return 0;
                            
                            NewListIncident incident = def.newData.newList.get(newListIndex).incidents.get(door);
                            if (incident.GetStarCnt() > 2) {
                                ChangeStep(3);
                                tick = 50;
                            }
                        }
                        
                    }
                } else if (step == 2) {
                    // Step 2 plays sound 52 on its first frame. On tick 25 it launches the reward
                    // effect toward the bonus box drawn by Paint at lcd_cw+240.
                    if (tick == 1) {
                        Sound.SetEf(52);
                    } else if (tick == 25) {
                        //본펀
                        if (Applet.playMode == 0) {
                            int curStage = sdata.GetCurStageMain();
                            int roundCnt = def.npcData.GetRound();
                            if (def.GetMainStarCntByRound(curStage, roundCnt) > 2) {
                                // The reward flies only for 3 or more stars and a round count not
                                // above the stored minimum. Since ResultSave has not yet run, this
                                // accepts a new record or a tie.
                                if (roundCnt <= sdata.GetRoundMain(curStage)) {
                                    // The reward kind, parameter and value come from the stage's
                                    // triple in mainjcComp_3star at curStage*3, +1 and +2.
                                    Applet.moveApplyEffect.AddMoveApplyEffect(Graph.lcd_cw+243,  Graph.lcd_ch+120, 0, 0, 2, def.mainjcComp_3star[curStage*3], def.mainjcComp_3star[curStage*3+1], def.mainjcComp_3star[curStage*3+2],0,0);
                                }
                            }
                        }
                        //신규재판
                        else {
                            int newListIndex = def.newData.GetIndexByUniqId(sdata.GetCurUniqNew());
                            byte door = sdata.GetCurDoorNew();
                            if (newListIndex >= def.newData.newList.size()) return 0;
                            if (door >= def.newData.newList.get(newListIndex).incidents.size()) return 0;
                            
                            NewListIncident incident = def.newData.newList.get(newListIndex).incidents.get(door);
                            int roundCnt = incident.info.GetRound();
                            if (incident.GetStarCntByRound(incident.info.GetRound()) > 2) {
                                if (roundCnt <= incident.GetRoundCnt()) {
                                    Applet.moveApplyEffect.AddMoveApplyEffect(Graph.lcd_cw+243,  Graph.lcd_ch+120, 0, 0, 2, incident.compensation.GetKind(), incident.compensation.GetParam(), incident.compensation.GetValue(),0,0);
                                }
                            }
                        }
                    }
                }
            }
    
            // ACTION ends only after step > 0, tick > 50 and no moving effects left. This way the
            // reward animation finishes before ResultSave records the result, and the state moves
            // to RUN so the save runs once per visit.
            if (step > 0 && tick > 50) {
                if (Applet.moveApplyEffect.listCnt == 0) {
                    ResultSave();
                    changeRunState(STATE_RUN);
                }
            }
            break;
        case STATE_RUN:
            break;
        case STATE_END:
        {
            // END waits 15 ticks so Paint's slide-out and button animation can play.
            boolean isContinue = false;
            
            if (tick > 15) {
                //본펀
                if (Applet.playMode == 0) {
                    //다음 스테이지 재판 준비
                    def.mainData.Prepare(sdata.GetCurStageMain());
                    
                    //해금 처리
                    if (sdata.GetMainProc() == sdata.GetCurStageMain()+1) {
                        // When saved progress is exactly one stage past the current stage, the
                        // current stage advances to it and is saved. Otherwise the current stage
                        // is kept.
                        sdata.SetCurStageMain(sdata.GetMainProc());
                        Applet.SaveFile(11, 0, 0);
                    }
                }
                
                isContinue = true;
            }
            
            if (isContinue) {
                // Images and NPC data are released before returning 1, which is the only non-zero
                // result of Update and tells the caller the screen is finished.
                Free();
                return 1;
            }
        }
            break;
        }

        return 0;
    }

    //////////////////////////////////////////////////////
    //단계변경
    public void ChangeStep(int _step) {
        // Every step change restarts the phase clock, so each step's tick-based timeline starts
        // again from tick 1.
        step = _step;
        tick = 0;
    }
    
    //////////////////////////////////////////////////////
    //상태변경
    public void changeRunState(int _state) {
        // Every state change also runs ChangeStep(0), which resets both step and tick.
        runState = _state;
        
        ChangeStep(0);
        
        switch (runState) {
        case STATE_START:
            Load();
            // Sets all three glow slots to -1 (idle) so the reveal starts with no glow.
            ClbUtil.memset(starTick, -1, 0, 3);
            break;
        case STATE_STAR:
            break;
        case STATE_ACTION:
            break;
        case STATE_RUN:
        	// Entering RUN plays the prompt sound and sets up touch areas, so the exit button
        	// exists only from this state on.
        	Sound.SetEf(39, 2);
            Applet.TouchSetting(0, 0);
            break;
        case STATE_END:
            break;
        }
    }

    //////////////////////////////////////////////////////
    //그리기
    public void Paint() {
        int cw = Graph.lcd_cw;
        int ch = Graph.lcd_ch;
        
        int sw, sh, bw, bh, ex, exTick;
        
        // starCnt stays 0 when playMode is neither 0 nor 2, or when the new-case index or door is
        // out of range. Then no stars or gauge fill are drawn.
        int starCnt = 0;
        int curStage = 0;
        int starIdx;
        
        byte door = 0;
        int newListIndex = 0;
        NewListIncident incident  = null;
        
        //현재 스테이지 및 스타
        if (Applet.playMode == 0) {
            curStage = sdata.GetCurStageMain();
            starCnt = def.GetMainStarCntByRound(curStage, def.npcData.GetRound());
        }
        
        //신규사건재판
        else if (Applet.playMode == 2) {
            newListIndex = def.newData.GetIndexByUniqId(sdata.GetCurUniqNew());
            door = sdata.GetCurDoorNew();
            if (newListIndex < def.newData.newList.size() && door < def.newData.newList.get(newListIndex).incidents.size()) {
                incident = def.newData.newList.get(newListIndex).incidents.get(door);
                starCnt = incident.GetStarCntByRound(incident.info.GetRound());
            }
        }
        
        //동작 처리
        if (runState == STATE_START) {
            // START slides the board in and counts ex down from 10 to 0, while END slides it out
            // and counts ex up to 10. ex*20 offsets the ranking panel; for example START tick 3
            // gives ex 7, which puts the panel 140 pixels lower.
            cw += Applet.PopupMoveTick(75, 15, tick, 1);
            ex = 10 - ((tick > 10) ? 10 : tick);
        } else if (runState == STATE_END) {
            cw += Applet.PopupMoveTick(75, 15, tick, 2);
            ex = (tick > 10) ? 10 : tick;
        } else {
            ex = 0;
        }
        
        //게시판 그림
        Graph.DrawImage(imgBoard, cw, ch-640, 0, 0, 0, 1, 0, 0, null);

        //본펀 처리
        def.Draw_direct_scale(def.curNpcKind, 1, cw+60+def.characterBig[def.curNpcKind].charControl.shake_x, ch + 90 + def.characterBig[def.curNpcKind].charControl.shake_y, def.characterBig[def.curNpcKind].charControl.scale_shake_x, def.characterBig[def.curNpcKind].charControl.scale_shake_y);
        if (Applet.playMode == 0) {
            ClbTextData.SetFont(4);
            {
                // The prefix before each name is kept exactly as written and is passed through to
                // DrawString with the rest of the text.
                Applet.tempString = "$y" + def.MAINJC_NAME[curStage];
                ClbTextData.DrawString(Applet.tempString, cw, ch+190, 1, 1, 0, -1, 0);
            }
            
            {
                Applet.tempString = "$o" + def.MAINJC_INCIDENT_NAME[curStage];
                ClbTextData.DrawString(Applet.tempString, cw, ch+230, 1, 1, 0, -1, 0);
            }
            ClbTextData.SetFont(3);
        } else if (Applet.playMode == 2 && incident != null) {
            ClbTextData.SetFont(4);
            {
                Applet.tempString = "$w" + incident.charName + " $y(" + incident.jobName + ")";
                ClbTextData.DrawString(Applet.tempString, cw, ch+190, 1, 1, 0, -1, 0);
            }
            {
                Applet.tempString = "$o" + incident.incidentTitle;
                ClbTextData.DrawString(Applet.tempString, cw, ch+230, 1, 1, 0, -1, 0);
            }
            ClbTextData.SetFont(3);

        }
        
        
        //스테이지 게이지 그림
        sw = cw-295;
        sh = ch-470;
        // Full gauge size. Partial fills below pass a width and keep this height.
        bw = myImage.getWidth_Image(imgGage, 0);
        bh = myImage.getHeight_Image(imgGage, 0);
        int fillW = (starCnt*bw)/3;
        
        Graph.DrawImage(imgGage, sw, sh, 0, 1, 0, 0, 1, 0, null);
        
        for (int i = 0; i < 3; ++i) {
            //단계 프레임 그림
            Graph.DrawImage(imgStarFrame, cw-175+i*175, ch-480-((i==1) ? 20:0), 0, i, 0, 1, 1, 0, null);
        }
        
        // Gauge fill during the reveal: step 0 draws nothing until tick 31. Otherwise the width is
        // 115 + k*175, where k is step-1 up to tick 30 and step afterwards; for example step 1
        // shows 115 at tick 10 and 290 at tick 40. From step 2 after tick 30 the gauge is full.
        if (runState == STATE_STAR) {
            //채워넣기
            if (step >= 2 && tick > 30) {
                Graph.DrawImagePart(imgGage, sw, sh, bw, bh, 0, 0, 0, 0, 0, 0, 1, 0, null);
            } else if (step >= (0) && tick > 30 || step > 0) {
                Graph.DrawImagePart(imgGage, sw, sh, 115+((step > 0 && tick <= 30) ? step-1 : step)*175, bh, 0, 0, 0, 0, 0, 0, 1, 0, null);
            }
            
            //최대값 지정(단순 애니매이션용)
            int maxCnt = step;
            // Keeps the animated star index within the earned count.
            if (maxCnt > starCnt) {
                maxCnt = starCnt;
            }
            
            Applet.gPixelOp.kind = 0;
            exTick = 100;
            
            // On ticks 21 to 29 the current star shrinks from scale 145 to 105 while the PixelOp
            // value falls from 450 to 50. For example tick 21 gives 100 + 9*5 = 145 and 9*50 =
            // 450.
            if ((tick > 20) && (tick < 30)) {
                PixelOp.set(Applet.gPixelOp, 4, (30 - tick)*50, -1L);
                exTick = 100+(30-tick)*5;
            }
            
            // Stars for earlier steps are drawn plain. After the loop starIdx equals step, and the
            // scaled star below uses it for its frame and vertical offset.
            for (starIdx = 0; starIdx < step; ++starIdx) {
                Graph.DrawImage(imgStar, cw-175+starIdx*175, ch-480-((starIdx==1) ? 20:0), 0, starIdx, 0, 1, 1, 0, null);
            }
            
            //최대값 처리
            if (tick > 20) {
                Graph.DrawImageScale(imgStar, cw-175+maxCnt*175, ch-480-((starIdx==1) ? 20:0), 0, starIdx, 0, exTick, exTick, 1, 1, 0, 0, Applet.gPixelOp);
            }
        } else if (runState > STATE_STAR) {
            //채워넣기
            if (starCnt >= 3) {
                Graph.DrawImagePart(imgGage, sw, sh, bw, bh, 0, 0, 0, 0, 0, 0, 1, 0, null);
            } else if (starCnt > 0) {
                Graph.DrawImagePart(imgGage, sw, sh, 115+(starCnt-1)*175, bh, 0, 0, 0, 0, 0, 0, 1, 0, null);
            }
            //별그리기
            for (int i = 0; i < starCnt; ++i) {
                Graph.DrawImage(imgStar, cw-175+i*175, ch-480-((i==1) ? 20:0), 0, i, 0, 1, 1, 0, null);
            }
        }
        
        // Glow for each started slot: after tick 10 a ring animation grows at 160+starTick.
        // Between 11 and 29 a text image rises starTick pixels and grows 2% per tick. It fades in
        // over 11 to 13 (70 to 210) and fades out over 26 to 29 (200 to 50).
        for (int i = 0; i < 3; ++i) {
            if (starTick[i] > 10) {
                KeyAniManager.Paint_OP_Container_Ani(Applet.aniGoodCircle, starTick[i]-10, cw-175+i*175, ch-480-((i==1) ? 20:0), 0, 160+starTick[i], 160+starTick[i], 0, 0, 0, 0, -16777216L);
                
                if (starTick[i] > 10 && starTick[i] < 30) {
                    Applet.gPixelOp.kind = 0;
                    
                    if (starTick[i] < 14) {
                        PixelOp.set(Applet.gPixelOp, 1, (starTick[i]-10)*70, -16777216L);
                    } else if (starTick[i] > 25) {
                        PixelOp.set(Applet.gPixelOp, 1, (30-starTick[i])*50, -16777216L);
                    }
                    
                    Graph.DrawImageScale(Applet.imgTxtStars, cw-175+i*175,   ch-480-((i==1) ? 20:0)-starTick[i], 0, 0, 0, 100+(starTick[i]-10)*2,  100+(starTick[i]-10)*2, 1, 1, 0, 0, Applet.gPixelOp);
                }
            }
        }
        
        //동작 별 처리(추가 동작)
        if (runState >= STATE_ACTION) {
            Applet.gPixelOp.kind = 0;
            exTick = 100;
            bh = 0;
            
            if (runState == STATE_ACTION && step == 0) {
                // During ACTION step 0 the door object zooms: ticks 0 to 9 grow from 101 to 191
                // while rising 2 pixels per tick, ticks 10 to 17 hold at 200 raised 20, and ticks
                // 18 and 19 shrink back. exTick never equals 100 here, which keeps the crime text
                // hidden until the step ends.
                exTick = 101;
                if (tick < 10) {
                    PixelOp.set(Applet.gPixelOp, 1, tick*20, -16777216L);
                    exTick = 101+(tick)*10;
                    bh = -((tick)*2);
                } else if (tick < 18) {
                    PixelOp.set(Applet.gPixelOp, 1, 200, -16777216L);
                    exTick = 200;
                    bh = -20;
                } else if (tick < 20) {
                    PixelOp.set(Applet.gPixelOp, 4, Graph.ALPHA_MAX-(tick-15)*50, -1L);
                    exTick = 101+(20-tick)*50;
                    bh = -((20-tick)*10);
                }
            }
            
            Graph.DrawImageScale(Applet.imgDoorObj, cw+60, ch-340+bh,     6, 0, 0, exTick, exTick, 1, 1, 0, 0, Applet.gPixelOp);
            // The crime text is drawn only at rest scale or after ACTION, and it sits 2 pixels
            // above the door object.
            if ((runState > STATE_ACTION) || (exTick == 100)) {
                if (Applet.playMode == 0) {
                    Applet.DrawOutlineString(cw+60, ch-342+bh, 1, 1, -1L, -5824740L, def.GetMainCrimeStringByRound(curStage, def.npcData.GetRound(), starCnt), 3, 4);
                }
                //신규 사건
                else if (Applet.playMode == 2 && incident != null) {
                    Applet.DrawOutlineString(cw+60, ch-342+bh, 1, 1, -1L, -5824740L, def.GetCrimeString(incident.info.GetRound(), starCnt, incident.GetStar3AllinCnt(), incident.GetStar2AllinCnt()), 3, 4);
                }
            }

            //열리는 폰트
            if ((runState > STATE_ACTION || (runState == STATE_ACTION && step > 0)) && starCnt > 1) {
                //효과
                Applet.gPixelOp.kind = 0;

                // In step 1 the opened board object fades with (20-tick)*15 over that step's 20
                // ticks.
                if (runState == STATE_ACTION && step == 1) {
                    PixelOp.set(Applet.gPixelOp, 4, (20-tick)*15, -1L);
                }

                // Frame 0 is used for three stars and frame 1 for two. One star or none draws
                // nothing, because of the starCnt > 1 test.
                Graph.DrawImage(imgBoardObj, cw+62,  ch+120, (starCnt > 2) ? 0 : 1, 0, 0, 1, 2, 0, Applet.gPixelOp);

                // With three stars and CHAR_SEX 1, two extra door-object frames are drawn at 110%
                // scale; the second is flipped by the differing argument.
                if (starCnt > 2 && def.CHAR_SEX[def.curNpcKind] == 1) {
                    Graph.DrawImageScale(Applet.imgDoorObj, cw+4,   ch-114, 11, 0, 0, 110, 110, 1, 1, 0, 0, null);
                    Graph.DrawImageScale(Applet.imgDoorObj, cw+117, ch-112, 11, 0, 0, 110, 110, 1, 1, 1, 0, null);
                }
            }
        }
        

        byte compKind;
        int compParam, compValue;
        
        //보상(별3개시에 그림)
        if (Applet.playMode == 0) {
            // compKind -1 means no reward box. The box shows only with 3 stars and a round count
            // not above the stored minimum, which holds for a new record both before and after
            // ResultSave stores it.
            if (starCnt < 3 || def.npcData.GetRound() > sdata.GetRoundMain(curStage)) {
                compKind = -1;
                compParam = 0;
                compValue = 0;
            }
            else {
                compKind = def.mainjcComp_3star[curStage*3];
                compParam = def.mainjcComp_3star[curStage*3+1];
                compValue = def.mainjcComp_3star[curStage*3+2];
            }
        }
        else if (Applet.playMode == 2) {
            if (starCnt < 3 || incident.info.GetRound() > incident.GetRoundCnt()) {
                compKind = -1;
                compParam = 0;
                compValue = 0;
            }
            else {
                compKind = incident.compensation.GetKind();
                compParam = incident.compensation.GetParam();
                compValue = incident.compensation.GetValue();
            }
        }
        else {
            compKind  = -1;
            compParam = 0;
            compValue = 0;
        }
        
        //보상 그림
        if (compKind >= 0) {
            bh = 178;
            Graph.DrawImage(imgUiBonus, cw+240, ch+130, 0, 0, 0, 1, 1, 0, null);
            Applet.DrawOutlineString(cw+240, ch+bh, 1, 1, -2293761L, -16703738L, "3stars", 1, 3);

            
            Applet.gPixelOp.kind = 0;
            
            // During ACTION step 2 the win light plays on ticks 2 to 29. The icon fades in over
            // ticks 2 to 9 with (10-tick)*20, reaching the reward effect launched at tick 25 of
            // the same step.
            if (runState == STATE_ACTION && step == 2) {
                if (tick > 1 && tick < 30) {
                    KeyAniManager.Paint_OP_Container_Ani(Applet.aniWinLight, tick, cw+240,  ch+130, 0, 70, 70, 0, 0, 0, 0, 0L);
                    if (tick < 10) {
                        PixelOp.set(Applet.gPixelOp, 4, (10-tick)*20, -1L);
                    }
                }
            }
            
            Applet.DrawCompensationIcon(cw+240,  ch+122, compKind, compParam, compValue, -1, 18, 1, 1, -1, Applet.imgNumber_itemPack, Applet.gPixelOp);

            //성공표시
            Graph.DrawImage(Applet.imgSignSuccess, cw+290, ch+178, 0, 0, 0, 1, 1, 0, null);
        }


        //스테이지 처리
        if (Applet.playMode == 0) {
            // Main mode passes -1 and the stage, and new-case mode passes list index and door.
            // Both panels are shifted down by ex*20 during the slides.
            Applet.netManager.faceBook.Paint_Stage(cw-220, ch+590+ex*20, -1, curStage);
        }

        else if (Applet.playMode == 2) {
            Applet.netManager.faceBook.Paint_Stage(cw-220, ch+590+ex*20, newListIndex, door);
        }
        
        //버튼 그리기
        if (runState >= STATE_RUN) {
            // The exit button appears from RUN on, at the same position and move-tick id 17 as the
            // touch button and the key press handled in InputKey.
            Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, cw, ch+350,     0, 0, 0, 1, 1, 0, null, 17, 0, 0, 21, 0);
            Applet.DrawImageScaleByMoveTick(Applet.imgTxtBtnComm, cw, ch+350, 6, 0, 0, 1, 1, 0, null, 17, 0, 0, 21, 0);
        }
        
        //연출효과 그리기
        Applet.moveApplyEffect.DrawMoveApplyEffect();
    }
}
