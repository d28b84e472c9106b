/*
 * Runs the event screen of the game. It shows the current ranked event with its reward text,
 * period and a ranking list. From there the player can start a game for that event or open a popup
 * listing up to five finished events, and each finished round is scored against the event's rule.
 * Update advances a frame-counted state machine (START, RUN, VIEW_SAVE, GO, END), InputKey moves
 * it on button presses, and Paint reads the same counters, so slides in and out last about five
 * Update calls. Event data lives in the inner EvtData class, whose numeric fields are kept packed
 * through ClbUtil's cipher helpers. curEvent is the current event, and saveEvent holds finished
 * ones, newest first.
 */
package com.ellator.game.gostopjc.canvas.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.RankStage;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.game.GameMain;
import com.ellator.game.gostopjc.game.gostop.GamePlayer;
import com.ellator.game.gostopjc.game.gostop.Game_Gostop;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.myImage;

public class View_EventRegist
{

    /**
     * Event kinds index the four evt_period and evt_arrival text tables, each of EVT_KIND_MAXNUM
     * (8) entries. They also pick the scoring rule in UpdateResult and the unit in
     * ReturnScoreString.
     */
    public final static int EVT_KIND_TTI_DAN = 0;
    public final static int EVT_KIND_GODORY = 1;
    public final static int EVT_KIND_GWANG_5 = 2;
    public final static int EVT_KIND_MISSION = 3;
    public final static int EVT_KIND_STRAIGHT = 4;
    public final static int EVT_KIND_WIN_CNT = 5;
    public final static int EVT_KIND_BEST_SCORE = 6;
    public final static int EVT_KIND_BEST_MONEY = 7;

    public final static int EVT_KIND_MAXNUM = 8;

    /**
     * One title per CAT_KIND value, in the same order as the category comments in UpdateResult.
     */
    public final static String[] cat_title = {"누가누가 많이 모을까", "누가누가 빨리 도달할까", "누가누가 빨리 올인시킬까"};

    public final static String[] evt_period_title = {"청홍초단 최대 모으기", "고도리 최대 모으기", "5광 최대 모으기", "미션성공 최대", "최고 연승 도전",
            "최고 승수 도전", "최고점수 도전", "최고머니 도전"};
    public final static String[] evt_period_ment = {"이벤트 기간중 청홍초단 모으신 순위에 따라 선물을 드려요", "이벤트 기간중 고도리 모으신 순위에 따라 선물을 드려요", "5광 최대 모으기",
            "미션성공 최대", "최고 연승 도전", "최고 승수 도전", "최고점수 도전", "최고머니 도전"};

    public final static String[] evt_arrival_title = {"청홍초단 먼저 모으기", "고도리 먼저 모으기", "5광 먼저 모으기", "미션성공 먼저 도달하기", "최고 연승 먼저 도달하기", "최고 승수 먼저 도달하기", "최고점수 먼저 도달하기",
            "최고머니 먼저 도달하기"};
    public final static String[] evt_arrival_ment = {"이벤트 기간중 청홍초단을 먼저 모으신 순위에 따라 선물을 드려요", "이벤트 기간중 고도리를 먼저 모으신 순위에 따라 선물을 드려요", "5광 최대 모으기", "미션성공 최대",
            "최고 연승 도전", "최고 승수 도전", "최고점수 도전", "최고머니 도전"};

    /**
     * All-in uses single strings because that category ignores the event kind everywhere in this
     * class.
     */
    public final static String evt_allin_title = "올인시키기";
    public final static String evt_allin_ment = "이벤트기간중 올인 또는 딴금액 순위에 따라 선물을 드려요";

    /**
     * The category stored in EvtData chooses the text table, the start-button layout in
     * TouchSetting and Paint, and the scoring branch in UpdateResult.
     */
    public final static int CAT_KIND_PERIOD = 0;
    public final static int CAT_KIND_ARRIVAL = 1;
    public final static int CAT_KIND_ALLIN = 2;

    /**
     * Start adds one to an ended event's viewCnt on each visit until it reaches this value.
     */
    public final static int BEFORE_EVENT_VIEW_CNT = 3;
    /**
     * Length of saveEvent; AddSaveEvent keeps at most this many finished events and drops the
     * oldest.
     */
    public final static int SAVE_EVENT_MAXNUM = 5;

    /**
     * Counts Update calls since the last ChangeState. InputKey ignores keys until it reaches 5,
     * and START, GO and END use it to time their transitions.
     */
    public int tick;
    public int state;
    /**
     * runState 1 plays an entry slide, 2 plays an exit slide that ends in ChangeState(pushState),
     * and 0 is idle; runState_tick counts frames within it.
     */
    public int runState, runState_tick;
    public int pushState;

    /**
     * Only the first GetSaveEventCnt() entries of saveEvent are meaningful, and index 0 holds the
     * newest finished event.
     */
    public EvtData curEvent = new EvtData();
    public EvtData[] saveEvent = new EvtData[SAVE_EVENT_MAXNUM];

    /**
     * Rank-list scroll offset kept while the past-events popup is open. Zero means nothing is
     * stored, so Paint and TouchSetting fall back to the live drag value of touch area 0.
     */
    public int store_list_pos_y;

    /**
     * Created by Load and released by Free; both are null between visits.
     */
    myImage imgBottom;
    myImage imgIconRank;

    public final static int STATE_START = 0;
    public final static int STATE_RUN = 1;
    public final static int STATE_VIEW_SAVE = 2;
    public final static int STATE_GO = 3;
    public final static int STATE_END = 4;


    /**
     * Passed to RankStage.SaveData for archived events, while the current event passes 0.
     */
    public final static int SAVE_RANK_MAXNUM = 5;


    /**
     * Number of valid saveEvent entries, held only in packed form; SaveCompleteData writes this
     * packed byte as is and LoadCompleteData reads it straight back.
     */
    private byte saveEventCnt;

    public byte GetSaveEventCnt()
    {
        // Both the stored field and the value returned here go through the cipher keyed by
        // Applet.cipherKey, so the raw field must never be compared directly.
        return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, saveEventCnt);
    }

    public void SetSaveEventCnt(byte val)
    {
        saveEventCnt = ClbUtil.PackValueCipher(Applet.cipherKey, val);
    }

    /**
     * Unpacks, adds and repacks, so the stored field stays packed.
     */
    public void AddSaveEventCnt(byte val)
    {
        SetSaveEventCnt((byte) (GetSaveEventCnt() + val));
    }


    /**
     * Every slot is filled up front, so AddSaveEvent's Copy and LoadCompleteData's LoadData can
     * write into any index without allocating.
     */
    public View_EventRegist()
    {
        int i;

        for (i = 0; i < SAVE_EVENT_MAXNUM; i++) saveEvent[i] = new EvtData();
    }

    /**
     * Goes through the setter so the field holds the packed form of zero.
     */
    public void Initialize()
    {
        SetSaveEventCnt((byte) 0);
    }


    /**
     * Loads files 15 and 16, replaces curEvent with a fixed all-in event, then writes file 15
     * back.
     */
    public void Init()
    {
        Applet.LoadFile(15, 0, 0);
        Applet.LoadFile(16, 0, 0);

        // Because the category is CAT_KIND_ALLIN, Set keeps character index 1 (already within
        // 0..2) and copies the target 500 * 1000 * 1000 = 500,000,000 into bestScore; defMoney is
        // 10 and score starts at 0.
        curEvent.Set(1, CAT_KIND_ALLIN, 0, 0, 500 * 1000 * 1000, 10, 1, 2, 10, 0, 2, 16, 24,
                        "1등 : 골드100개\n2등 : 골드20개\n3등 : 골드10개\n4~10등 : 골드5개");
        Applet.SaveFile(15, 0, 0);
    }

    /**
     * Entry point for each visit: if the period is over, the event's viewCnt is raised and
     * persisted, and the event is archived once. The START state then loads the images.
     */
    public void Start()
    {
        Applet.LoadFile(16, 0, 0);
        if (curEvent.CheckEnable() < 0)
        {
            // 이벤트 종료
            if (curEvent.GetViewCnt() < BEFORE_EVENT_VIEW_CNT)
            {
                curEvent.AddViewCnt((byte) 1);
                Applet.SaveFile(15, 0, 0);
            }
            // AddSaveEvent checks the saved flag and the newest seqid again, so calling Start
            // repeatedly cannot archive the same event twice.
            if (curEvent.GetSaved() != 1)
            {
                AddSaveEvent();
            }
        }

        ChangeState(STATE_START);
        // Clearing the stored offset makes the rank list start from the live drag position.
        store_list_pos_y = 0;
    }

    /**
     * Writes curEvent with isCurrent true, so its rank block is saved with argument 0.
     */
    public boolean SaveData()
    {
        return curEvent.SaveData(true);
    }

    public boolean LoadData()
    {
        return curEvent.LoadData();
    }

    /**
     * Writes the packed count and then that many archived events, each with isCurrent false.
     * LoadCompleteData reads them in the same order and with the same Applet.cipherKey, so both
     * sides must change together.
     */
    public boolean SaveCompleteData()
    {
        byte i, sc = GetSaveEventCnt();

        ClbRms.writeByte(saveEventCnt);

        for (i = 0; i < sc; i++)
        {
            saveEvent[i].SaveData(false);
        }

        return true;
    }

    /**
     * The count is read as stored and only then unpacked to learn how many EvtData records follow.
     * It must not exceed SAVE_EVENT_MAXNUM (5), the length of saveEvent.
     */
    public boolean LoadCompleteData()
    {
        byte i;

        saveEventCnt = ClbRms.readByte();
        byte sc = GetSaveEventCnt();
        for (i = 0; i < sc; i++)
        {
            saveEvent[i].LoadData();
        }

        return true;
    }

    /**
     * Does its work only while imgBottom is null, so the images are reused until Free. For all-in
     * events it also picks the opponent: charIndex is clamped to 0..2 (5 becomes 2) and goes into
     * def.matchNpcIndex with Applet.playMode 2. Paint later uses that index to draw the NPC.
     */
    public void Load()
    {
        if (imgBottom == null)
        {
            int npcIndex = 0;

            imgBottom = ClbLoader.CreateImage(4424, 0, 0);
            imgIconRank = ClbLoader.CreateImage(1204, 5 * 3, 0);

            if (curEvent.GetCat() == CAT_KIND_ALLIN)
            {
                npcIndex = curEvent.GetCharIndex();
                if (npcIndex < 0) npcIndex = 0;
                else if (npcIndex > 2) npcIndex = 2;

                Applet.playMode = 2;
                def.matchNpcIndex = npcIndex;
            }

            ClbUtil.SystemGC();
        }
    }

    /**
     * Nulling the fields after release is what lets Load create the images again on the next
     * visit.
     */
    public void Free()
    {
        cons.SAFE_DELETE_IMAGE(imgBottom);
        imgBottom = null;
        cons.SAFE_DELETE_IMAGE(imgIconRank);
        imgIconRank = null;

        curEvent.GetCat();

        ClbUtil.SystemGC();
    }

    /**
     * Rebuilds the touch buttons and drag areas for the current state after TouchScreen.initTouch.
     * Button ids 17, 10 and 16 are the same codes InputKey tests with Applet.KeyPressCheck.
     */
    public void TouchSetting(int x, int y)
    {
        TouchScreen.initTouch();

        if (state == STATE_VIEW_SAVE)
        {
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, Graph.lcd_ch + 575, 280, 80, 1, 1, 0, 0);


            // Touch area 1 scrolls the past-events popup vertically within the clip band that
            // Paint also uses.
            TouchScreen.mTouchArea[1].SetTouchDragArea(1, Graph.lcd_cw, 152, 632, 990, 1, 0, 0, 0);
            TouchScreen.dragTime = 50;
            TouchScreen.touchArea_count = 2;

            // Clamped to 0..4. With 3 saved events dataNum is 2 and the lowest scroll offset is
            // -(2 * 730) = -1460; with none it is 0, so the list cannot move.
            int dataNum = GetSaveEventCnt() - 1;
            if (dataNum < 0) dataNum = 0;
            else if (dataNum > 4) dataNum = 4;

            TouchScreen.mTouchArea[1].minmax_height.x = -(dataNum * 730);
            TouchScreen.mTouchArea[1].minmax_height.y = 0;
        } else
        {
            Applet.SetTouchMenuPay(0);

            TouchScreen.SetButton_Clr(Graph.lcd_cw, Graph.lcd_h - 55);

            TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw, 100 + 40, 100, 60, 1, 0, 0, 0);
            if (curEvent != null)
            {
                // This is the same test Paint uses. An ended event gets only the past-events
                // button at y 720, beside the message Paint draws. Otherwise the start buttons and
                // the rank-list drag area are set up.
                if (curEvent.CheckEnable() < 0 && curEvent.GetViewCnt() >= 0)
                    TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw, 720, 280, 80, 1, 1, 0, 1);
                else
                {
                    // All-in has one centred start button. Other categories get two id-16 buttons
                    // 150 pixels either side of centre, which differ only in their last argument.
                    if (curEvent.GetCat() == CAT_KIND_ALLIN)
                    {
                        TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw, 1100, 280, 80, 1, 1, 0, 0);
                    } else
                    {
                        TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw - 150, 1100, 280, 80, 1, 1, 0, 0);
                        TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 150, 1100, 280, 80, 1, 1, 0, 1);
                    }
                    TouchScreen.mTouchArea[0].SetTouchDragArea(0, Graph.lcd_cw, 650, 600, 310, 1, 0, 0, 0);
                    TouchScreen.dragTime = 50;
                    TouchScreen.touchArea_count = 1;

                    // Integer arithmetic from left to right: -6 * 100 = -600, / 3 = -200, * 4 =
                    // -800, the lowest scroll offset of the rank list.
                    TouchScreen.mTouchArea[0].minmax_height.x = -6 * 100 / 3 * 4;
                    TouchScreen.mTouchArea[0].minmax_height.y = 0;
                }
            }

            // Puts back the rank-list offset kept when the popup opened, then clears it so the
            // restore happens once.
            if (store_list_pos_y != 0)
            {
                TouchScreen.mTouchArea[0].touchDragMove.y = TouchScreen.mTouchArea[0].curDrag.y = store_list_pos_y;
                store_list_pos_y = 0;
            }
        }
    }

    /**
     * Always returns false, so no touch is reported as handled by this method.
     */
    public boolean TouchClick(int x, int y)
    {
        int idx = TouchScreen.touchArea_value;

        return false;
    }

    public void InputKey(int keyCode)
    {
        if (keyCode == 0) return;
        // tick restarts at 0 in every ChangeState, so keys are ignored for the first frames of
        // each state while its slide plays.
        if (tick < 5) return;

        if (state == STATE_RUN)
        {
            // None of the buttons below react while Applet.CheckTouchMenuPay() returns true.
            if (!Applet.CheckTouchMenuPay())
            {
                if (Applet.KeyPressCheck(17))
                {
                    TouchScreen.DeleteClrBtn();
                    ChangeState(STATE_END);
                    Sound.SetEf(0);
                } else if (Applet.KeyPressCheck(10))
                {
                    Applet.ChangeMoveTick(-5, 10, TouchScreen.paramStore);
                    ChangeState(STATE_VIEW_SAVE);
                } else if (Applet.KeyPressCheck(16))
                {
                    // Starting a game is allowed only while the period is running (CheckEnable 1);
                    // ended or not-yet-started events ignore the key.
                    if (curEvent.CheckEnable() > 0)
                    {
                        Applet.ChangeMoveTick(-5, 16, TouchScreen.paramStore);
                        // For all-in the opponent is chosen again from charIndex, clamped to 0..2
                        // exactly as in Load.
                        if (curEvent.GetCat() == CAT_KIND_ALLIN)
                        {
                            int npcIndex = 0;
                            Applet.playMode = 2;

                            npcIndex = curEvent.GetCharIndex();
                            if (npcIndex < 0) npcIndex = 0;
                            else if (npcIndex > 2) npcIndex = 2;

                            def.matchNpcIndex = npcIndex;
                        }

                        ChangeState(STATE_GO);
                    }
                }
            }
        } else if (state == STATE_VIEW_SAVE)
        {
            // Uses PushState rather than ChangeState, so the popup slides out for a few frames
            // before the main layout is rebuilt in STATE_RUN.
            if (Applet.KeyPressCheck(17))
            {
                TouchScreen.DeleteClrBtn();
                Applet.ChangeMoveTick(-5, 17);
                PushState(STATE_RUN);
            }
        }

        Applet.KeyPressReset();
    }

    /**
     * Every state change restarts tick and starts the entry slide (runState 1) before running that
     * state's setup.
     */
    public void ChangeState(int s)
    {
        state = s;
        tick = 0;
        ChangeRunState(1);

        switch (state)
        {
            case STATE_START:
                Load();
                break;
            case STATE_RUN:
                Applet.TouchSetting(0, 0);
                break;
            case STATE_VIEW_SAVE:
                // Keeps the rank list's drag offset so TouchSetting can restore it when the view
                // returns to STATE_RUN.
                store_list_pos_y = TouchScreen.mTouchArea[0].curDrag.y;

                Applet.TouchSetting(0, 0);
                break;
        }


    }

    public void ChangeRunState(int s)
    {
        runState = s;
        runState_tick = 0;
    }

    /**
     * Defers the change: Update calls ChangeState(s) once runState_tick passes 5, after the exit
     * slide.
     */
    public void PushState(int s)
    {
        pushState = s;
        ChangeRunState(2);
    }

    /**
     * Returns 0 while the screen stays open. Once GO or END has run past 5 ticks, it frees invite
     * data and images. It then returns -1 for END, 3 for an all-in GO, and otherwise 1 or 2
     * depending on whether TouchScreen.paramStore is 0.
     */
    public int Update()
    {
        tick++;
        runState_tick++;

        if (runState == 1)
        {
            // ChangeState set runState_tick to 0 and it is incremented first, so the slide ends on
            // the sixth Update, the first with a value above 5.
            if (runState_tick > 5) runState = 0;
        } else if (runState == 2)
        {
            if (runState_tick > 5) ChangeState(pushState);
        }


        switch (state)
        {
            case STATE_START:
                // START moves to RUN on the sixth Update, by which time btwSpace in Paint has
                // reached 0 or below.
                if (tick > 5) ChangeState(STATE_RUN);
                break;
            case STATE_GO:
            case STATE_END:
                if (tick > 5)
                {
                    Applet.inviteData.Free();
                    Free();
                    if (state == STATE_END) return -1;
                    else if (curEvent.GetCat() == CAT_KIND_ALLIN) return 3;
                    else if (TouchScreen.paramStore == 0) return 1;

                    return 2;
                }
                break;
        }

        return 0;
    }

    /**
     * Draws the main event panel, then the bottom image, and in STATE_VIEW_SAVE the past-events
     * popup on top of both.
     */
    public void Paint()
    {
        int i, j, y = 0;
        int cx, cy;
        cx = Graph.lcd_cw;
        byte dataNum;
        byte cat = curEvent.GetCat();
        int btwSpace;
        btwSpace = 0;

        // btwSpace slides the bottom image 25 pixels per step. In START it shrinks as tick rises,
        // so tick 2 gives 3 steps, 75 pixels lower; in GO and END it grows with tick.
        switch (state)
        {
            case STATE_START:
                btwSpace = 5 - tick;
                break;
            case STATE_GO:
            case STATE_END:
                btwSpace = tick;
                break;
        }


        // Same condition as in TouchSetting, so the message and past-events button drawn here line
        // up with the button placed there.
        if (curEvent.CheckEnable() < 0 && curEvent.GetViewCnt() >= 0)
        {
            Applet.DrawWoodCommonListBar(cx, 650, 400, 1, 1, 1, Applet.imgWoodCommonListBar, null);
            Applet.DrawOutlineString(cx, 600, 1, 1, -1, 0xff34120e, "현재 진행중인 이벤트가 없습니다.", 2, 4);

            y = 720;
            Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, cx, y, 0, 0, 0, 1, 1, 0, null, 10, 1, Applet.moveParam, 0);
            Applet.DrawOutlineString(cx, y + 3, 1, 1, 0xffffffff, 0xff000000, "과거이벤트", 2, 5);
        } else
        {
            // 바 그리기
            Applet.DrawWoodCommonListBar(cx, 410, 400, 1, 1, 0, Applet.imgWoodCommonListBar, null);
            Applet.DrawWoodCommonListBar(cx, 830, 400, 1, 1, 1, Applet.imgWoodCommonListBar, null);

            PixelOp.set(Applet.gPixelOp, 1, 120, 0xff000000);
            Graph.FillRect_Ex(cx, 320, 600, 230, 1, 0, 0, Applet.gPixelOp);

            // 내용 적기
            Applet.tempString = "";
            Applet.infoString = "";
            // Title and description come from the category's table, indexed by kind. All-in
            // ignores kind and also draws the opponent NPC and a money bar.
            if (cat == CAT_KIND_PERIOD)
            {
                Applet.tempString = String.format("'%s' 이벤트", evt_period_title[curEvent.GetKind()]);
                Applet.infoString = evt_period_ment[curEvent.GetKind()];
            } else if (cat == CAT_KIND_ARRIVAL)
            {
                Applet.tempString = String.format("'%s' 이벤트", evt_arrival_title[curEvent.GetKind()]);
                Applet.infoString = evt_arrival_ment[curEvent.GetKind()];
            } else if (cat == CAT_KIND_ALLIN)
            {
                Applet.tempString = String.format("'%s' 이벤트", evt_allin_title);
                Applet.infoString = evt_allin_ment;
                // The position offset is chosen by def.matchNpcIndex, which Load and InputKey set.
                final int adjNpcGayaXY[] = {0, 30, -20, 45}; // 캐릭터별 위치 보정값
                def.Draw_direct(def.matchNpcIndex, cx - 170 + adjNpcGayaXY[def.matchNpcIndex], 640 - 120);

                Applet.DrawRoundTextRectHorz(cx - 300, 534, 595, 0, 1, null);
                ClbTextData.SetFont(1);
                // For all-in, bestScore holds the target from Set and, after each round, the
                // opponent's money written by UpdateResult.
                ClbTextData.DrawString("$w보유머니: " + Applet.ConvertMoneyString(curEvent.GetBestScore(), 1), cx - 280, 535, 0, 1, 0, -1, 0);
                Graph.SetColor(0xffffffff);
                Graph.DRAWSTRING(cx + 270, 535, 2, 1, "점 " + Applet.ConvertMoneyString(curEvent.GetDefMoney(), 1));
                ClbTextData.SetFont(3);
            }
            Applet.DrawOutlineString(cx, 255, 1, 1, 0xffffffff, 0xff34120e, Applet.tempString, 2, 4);
            Applet.DrawOutlineString(cx, 255 + 40, 1, 1, 0xffffff00, 0xff34120e, Applet.infoString, 2);

            Applet.tempString = curEvent.compenString;
            // All-in reward text is shifted 60 pixels right, clear of the NPC drawing.
            ClbTextData.DrawDirectWraping(Applet.tempString, cx + ((cat == CAT_KIND_ALLIN) ? 60 : 0), 255 + 105, 600, 200, 35, 1, 1, 0xff00ff00, 3, 2);

            // Only month and day are shown; CheckEnable's result appends an ended or reserved
            // mark.
            Applet.tempString = String.format("$y이벤트 기간: %d월%d일부터 %d월%d일까지", curEvent.monthStart, curEvent.dayStart, curEvent.monthEnd, curEvent.dayEnd);
            if (curEvent.CheckEnable() < 0)
                Applet.tempString += " (종료)";
            else if (curEvent.CheckEnable() == 0)
                Applet.tempString += " (예약)";
            ClbTextData.DrawString(Applet.tempString, cx, 580, 1, 1, 0, -1, 0);

            // 순위 박스
            PixelOp.set(Applet.gPixelOp, 1, 120, 0xff000000);
            Graph.FillRect_Ex(cx, 650, 600, 310, 1, 0, 0, Applet.gPixelOp);
            Graph.SetClip(cx, 655, 600, 300, 1, 0);
            // 전당 보여주기!
            y = (store_list_pos_y == 0) ? TouchScreen.mTouchArea[0].touchDragMove.y : store_list_pos_y;
            y += 680;
            // Draws 30 rows, 35 pixels apart, with imgIconRank drawn on the first three. Row i
            // shows 5000 - i * 200, for example 4600 on row 2.
            for (i = 0; i < 30; ++i)
            {
                if (i < 3)
                    Graph.DrawImage(imgIconRank, cx - 280, y + 2, 0, i, 0, 1, 1, 0, null);

                Applet.tempString = String.format("%d등 (%s)", i + 1, "000111");
                ClbTextData.DrawString_Simple(Applet.tempString, cx - 280 + 10, y, 0, 1, 0xffffffff);

                Applet.tempString = ReturnScoreString(cat, curEvent.GetKind(), 5000 - i * 200);
                ClbTextData.DrawString_Simple(Applet.tempString, cx + 280, y, 2, 1, 0xffffffff);

                Graph.SetColor(0xff273b88);
                Graph.DrawLine(cx - 295, y + 16, cx + 295, y + 16);
                y += 35;
            }

            Graph.ResetClip();
            TouchScreen.mTouchArea[0].DrawScrollBar(0, 0, 1, true, true);
            // 나의 순위
            Applet.tempString = String.format("%d등 (%s)", 1050, "011245");

            ClbTextData.DrawString_Simple(Applet.tempString, cx - 300, 1000, 0, 1, 0xffffffff);

            // The player's own line shows curEvent's best score in the unit of the event kind.
            Applet.tempString = ReturnScoreString(cat, curEvent.GetKind(), curEvent.GetBestScore());
            ClbTextData.DrawString_Simple(Applet.tempString, cx + 300, 1000, 2, 1, 0xffffffff);

            // 게임시작 버튼
            if (curEvent.CheckEnable() > 0)
            {
                if (cat == CAT_KIND_ALLIN)
                {
                    y = 1100;
                    Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, cx, y, 0, 0, 0, 1, 1, 0, null, 16, 0, Applet.moveParam, 0);
                    Applet.DrawOutlineString(cx, y + 3, 1, 1, 0xffffffff, 0xff000000, "올인도전", 2, 5);
                } else
                {
                    y = 1100;
                    Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, cx - 150, y, 0, 0, 0, 1, 1, 0, null, 16, 0, Applet.moveParam, 0);
                    Applet.DrawOutlineString(cx - 150, y + 3, 1, 1, 0xffffffff, 0xff000000, "게임시작", 2, 5);

                    Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, cx + 150, y, 0, 0, 0, 1, 1, 0, null, 16, 1, Applet.moveParam, 0);
                    Applet.DrawOutlineString(cx + 150, y + 3, 1, 1, 0xffffffff, 0xff000000, "맞고대회", 2, 5);
                }
            } else if (curEvent.CheckEnable() < 0)
            {
                Applet.DrawStampString(cx + 250, 550, "종료");
            }
        }

        Applet.DrawButtonPlus(0, 0);

        // 하단 이미지
        Graph.DrawImage(imgBottom, cx, Graph.lcd_h + 80 + (btwSpace * 25), 0, 0, 0, 1, 2, 0, null);

        if (state == STATE_VIEW_SAVE)
        {
            btwSpace = 0;

            // Popup slide offset is (5 - runState_tick) while entering and runState_tick while
            // leaving, times 200 pixels. One frame into the entry, the popup sits 800 pixels right
            // of centre.
            if (runState == 1) btwSpace = 5 - runState_tick;
            else if (runState == 2) btwSpace = runState_tick;

            cx = cx + (btwSpace * 200);
            cy = Graph.lcd_ch;
            Applet.DrawWoodCommonPopup(cx, cy + 640, 1280, 1, 2, 0);
            Graph.DrawImage(Applet.imgTitleBand, cx, cy - 570, 0, 0, 0, 1, 1, 0, null);
            Applet.DrawOutlineString(cx, cy - 570, 1, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, "과거이벤트전적", 1, 4);

            Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, cx, cy + 575, 0, 0, 0, 1, 1, 0, null, 16, 0, 0, 0);
            Applet.DrawOutlineString(cx, cy + 578, 1, 1, 0xffffffff, 0xff000000, "닫기", 2, 5);

            Graph.SetClip(0, 152, Graph.lcd_w, 990);
            // The list starts at cy - 660 plus the scroll of area 1. Each event block then
            // advances y by 700 + 5 * 35 - 160 = 715 pixels.
            y = cy - 400;
            y -= 260;
            y += TouchScreen.mTouchArea[1].touchDragMove.y;

            dataNum = GetSaveEventCnt();
            for (i = 0; i < dataNum; i++)
            {
                EvtData timeEvent = saveEvent[i];

                Applet.DrawWoodCommonListBar(cx, y + 410, 400, 1, 1, 0, Applet.imgWoodCommonListBar, null);

                PixelOp.set(Applet.gPixelOp, 1, 120, 0xff000000);
                Graph.FillRect_Ex(cx, y + 320, 600, 230, 1, 0, 0, Applet.gPixelOp);

                // 내용 적기
                Applet.tempString = "";
                Applet.infoString = "";
                if (cat == CAT_KIND_PERIOD)
                {
                    Applet.tempString = String.format("'%s' 이벤트", evt_period_title[timeEvent.GetKind()]);
                    Applet.infoString = evt_period_ment[timeEvent.GetKind()];
                } else if (cat == CAT_KIND_ARRIVAL)
                {
                    Applet.tempString = String.format("'%s' 이벤트", evt_arrival_title[timeEvent.GetKind()]);
                    Applet.infoString = evt_arrival_ment[timeEvent.GetKind()];
                } else if (cat == CAT_KIND_ALLIN)
                {
                    Applet.tempString = String.format("'%s' 이벤트", evt_allin_title);
                    Applet.infoString = evt_allin_ment;
                    final int adjNpcGayaXY[] = {0, 30, -20, 45}; // 캐릭터별 위치 보정값

                    def.Draw_direct(def.matchNpcIndex, cx - 170 + adjNpcGayaXY[def.matchNpcIndex], y + 640 - 120);
                    Applet.DrawRoundTextRectHorz(cx - 300, y + 534, 595, 0, 1, null);
                    ClbTextData.SetFont(1);
                    ClbTextData.DrawString("$w보유머니: " + Applet.ConvertMoneyString(curEvent.GetBestScore(), 1), cx - 280, y + 535, 0, 1, 0, -1, 0);
                    Graph.SetColor(0xffffffff);
                    Graph.DRAWSTRING(cx + 270, y + 535, 2, 1, "점 " + Applet.ConvertMoneyString(curEvent.GetDefMoney(), 1));
                    ClbTextData.SetFont(3);
                }
                Applet.DrawOutlineString(cx, y + 255, 1, 1, 0xffffffff, 0xff34120e, Applet.tempString, 2, 4);
                Applet.DrawOutlineString(cx, y + 255 + 40, 1, 1, 0xffffff00, 0xff34120e, Applet.infoString, 2);

                Applet.tempString = timeEvent.compenString;
                ClbTextData.DrawDirectWraping(Applet.tempString, cx + ((cat == CAT_KIND_ALLIN) ? 60 : 0), y + 255 + 105, 600, 200, 35, 1, 1, 0xffffffff, 3, 2);

                Applet.tempString = String.format("$y이벤트 기간: %d월%d일부터 %d월%d일까지", timeEvent.monthStart, timeEvent.dayStart, timeEvent.monthEnd, timeEvent.dayEnd);
                // Archived entries are always labelled ended, without calling CheckEnable.
                Applet.tempString += " (종료)";
                ClbTextData.DrawString(Applet.tempString, cx, y + 580, 1, 1, 0, -1, 0);

                Applet.DrawWoodCommonListBar(cx, y + 620, 270, 1, 0, 1, Applet.imgWoodCommonListBar, null);

                PixelOp.set(Applet.gPixelOp, 1, 120, 0xff000000);
                Graph.FillRect_Ex(cx, y + 680, 600, 176, 1, 0, 0, Applet.gPixelOp);

                // 나의 순위
                Applet.tempString = String.format("%d등 (%s)", 1050, "011245");
                ClbTextData.DrawString_Simple(Applet.tempString, cx - 290, y + 650, 0, 1, 0xffffffff);
                Applet.tempString = ReturnScoreString(timeEvent.GetCat(), timeEvent.GetKind(), timeEvent.GetBestScore());
                ClbTextData.DrawString_Simple(Applet.tempString, cx + 290, y + 650, 2, 1, 0xffffffff);

                // 전당 보여주기!
                y += 700;

                // Each archived event lists five rows, with rank icons on the first three.
                for (j = 0; j < 5; ++j)
                {
                    if (j < 3)
                        Graph.DrawImage(imgIconRank, cx - 280, y + 2, 0, j, 0, 1, 1, 0, null);

                    Applet.tempString = String.format("%d등 (%s)", j + 1, "000111");
                    ClbTextData.DrawString_Simple(Applet.tempString, cx - 280 + 10, y, 0, 1, 0xffffffff);

                    Applet.tempString = ReturnScoreString(cat, timeEvent.GetKind(), 5000 - j * 200);
                    ClbTextData.DrawString_Simple(Applet.tempString, cx + 280, y, 2, 1, 0xffffffff);

                    Graph.SetColor(0xff273b88);
                    Graph.DrawLine(cx - 295, y + 16, cx + 295, y + 16);
                    y += 35;
                }

                // Pulls the next block up 160 pixels after the five 35-pixel rows.
                y -= 160;
            }
            // 스크롤바
            TouchScreen.mTouchArea[1].DrawScrollBar(0, 0, 1, true, true);

            Graph.ResetClip();
        }
    }

    /**
     * Archives curEvent at saveEvent[0] and shifts older entries down. It returns false when
     * curEvent is already marked saved or when the newest archived entry has the same seqid.
     */
    public boolean AddSaveEvent()
    {
        int i, sc;

        if (curEvent.GetSaved() != 0 || saveEvent[0].GetSeqId() == curEvent.GetSeqId()) return false;
        // The count is clamped to 0..4 so the shift never writes past index 4. With five stored,
        // the loop copies 3 to 4, 2 to 3, 1 to 2 and 0 to 1, dropping the old index 4, and the
        // count stays 5.
        if ((sc = GetSaveEventCnt()) < 0) sc = 0;
        else if (sc > 4) sc = 4;

        for (i = sc; i > 0; i--)
        {
            saveEvent[i].Copy(saveEvent[i - 1]);
        }
        // The copy is taken before SetSaved, so saveEvent[0] keeps the saved value curEvent had on
        // entry; files 15 and 16 are written afterwards.
        saveEvent[0].Copy(curEvent);
        curEvent.SetSaved((byte) 1);
        SetSaveEventCnt((byte) (sc + 1));

        Applet.SaveFile(15, 0, 0);
        Applet.SaveFile(16, 0, 0);


        return true;
    }

    /**
     * For period and arrival events, formats a score in the unit of the kind; for example
     * EVT_KIND_STRAIGHT with 7 gives "7연승", and an unknown kind gives an empty string. Any other
     * category formats the score as money.
     */
    public String ReturnScoreString(int cat, int kind, long score)
    {
        String s;

        if (cat == CAT_KIND_PERIOD || cat == CAT_KIND_ARRIVAL)
        {
            switch (kind)
            {
                case EVT_KIND_GODORY:
                case EVT_KIND_GWANG_5:
                case EVT_KIND_TTI_DAN:
                    s = score + "개";
                    break;
                case EVT_KIND_MISSION:
                    s = score + "번";
                    break;
                case EVT_KIND_STRAIGHT:
                    s = score + "연승";
                    break;
                case EVT_KIND_WIN_CNT:
                    s = score + "승";
                    break;
                case EVT_KIND_BEST_SCORE:
                    s = Applet.ConvertNumberDotString(score) + "점";
                    break;
                case EVT_KIND_BEST_MONEY:
                    s = Applet.ConvertMoneyString(score, 1);
                    break;
                default:
                    s = "";
                    break;
            }
        } else
        {
            s = Applet.ConvertMoneyString(score, 1);
        }

        return s;
    }


    /**
     * Gives a one-line title and current best score only while the event is running (CheckEnable
     * 1); otherwise it returns an empty string.
     */
    public String ReturnStringLineCurEvent()
    {
        String s = "";

        if (curEvent.CheckEnable() != 1) return s;

        byte cat = curEvent.GetCat();

        if (cat == CAT_KIND_PERIOD)
        {
            s += String.format("'%s' 이벤트", evt_period_title[curEvent.GetKind()]);
        } else if (cat == CAT_KIND_ARRIVAL)
        {
            s += String.format("'%s' 이벤트", evt_arrival_title[curEvent.GetKind()]);
        } else if (cat == CAT_KIND_ALLIN)
        {
            s += String.format("'%s' 이벤트", evt_allin_title);
        }

        s += String.format(" (현재:%s)", ReturnScoreString(cat, curEvent.GetKind(), curEvent.GetBestScore()));

        return s;
    }

    /**
     * Applies the finished round to curEvent. Returns 0 when no event is running, when the round
     * is not won, or when nothing changed; -1 when the kind's condition failed, in which case file
     * 15 is not written; and 1 after an update.
     */
    public int UpdateResult()
    {
        int ret = 0, scrMode;

        if (curEvent == null) return ret;
        if (curEvent.CheckEnable() <= 0) return ret;

        Game_Gostop game_gostop = GameMain.gameGostop;
        GamePlayer player = game_gostop.m_Player[0];
        boolean isUpdate = false;

        // 누가누가 많이 모을까
        // 누가누가 빨리 도달할까
        if (curEvent.GetCat() == CAT_KIND_PERIOD || curEvent.GetCat() == CAT_KIND_ARRIVAL)
        {
            // A round that is not won adds nothing; a loss ends a straight-win streak.
            if (game_gostop.m_Winner != 0)
            {
                // A lost round clears the streak score and saves it, but leaves bestScore
                // untouched.
                if (curEvent.GetKind() == EVT_KIND_STRAIGHT)
                {
                    curEvent.SetScore(0);
                    Applet.SaveFile(15, 0, 0);
                }
                return 0;
            }

            // scrMode is the amount to add. For TTI_DAN it counts how many of m_MkCk[5], [4] and
            // [3] are at least 3, so two qualifying sets give 2.
            switch (curEvent.GetKind())
            {
                case EVT_KIND_TTI_DAN:
                    scrMode = 0;
                    if (player.m_MkCk[5] >= 3) scrMode++;
                    if (player.m_MkCk[4] >= 3) scrMode++;
                    if (player.m_MkCk[3] >= 3) scrMode++;
                    break;
                case EVT_KIND_GODORY:
                    scrMode = ((player.m_MkCk[2] >= 3) ? 1 : 0);
                    break;
                case EVT_KIND_GWANG_5:
                    scrMode = ((player.GetScore(1) >= 15) ? 1 : 0);
                    break;
                case EVT_KIND_MISSION:
                    scrMode = ((game_gostop.m_Mission[7] == 0) ? 1 : 0);
                    break;
                // The streak score grows by one per win; only the non-winning branch above resets
                // it.
                case EVT_KIND_STRAIGHT:
                    scrMode = 1;
                    curEvent.AddScore(1);
                    break;
                case EVT_KIND_WIN_CNT:
                    scrMode = 1;
                    break;
                case EVT_KIND_BEST_SCORE:
                    scrMode = 1;
                    curEvent.SetScore(game_gostop.m_TurnScore);
                    break;
                case EVT_KIND_BEST_MONEY:
                    scrMode = 1;
                    curEvent.SetScore(game_gostop.m_TurnMoney);
                    break;
                default:
                    scrMode = 0;
                    break;
            }

            // Counting kinds add scrMode to bestScore. Record kinds keep bestScore as the highest
            // score seen: score 4 over best 3 makes best 4, while a lower score leaves it.
            if (scrMode > 0)
            {
                // 해당 조건 맞음
                switch (curEvent.GetKind())
                {
                    case EVT_KIND_TTI_DAN:
                    case EVT_KIND_GODORY:
                    case EVT_KIND_GWANG_5:
                    case EVT_KIND_MISSION:
                    case EVT_KIND_WIN_CNT:
                    {
                        curEvent.AddBestScore(scrMode);
                        isUpdate = true;
                        break;
                    }
                    case EVT_KIND_STRAIGHT:
                    case EVT_KIND_BEST_SCORE:
                    case EVT_KIND_BEST_MONEY:
                    {
                        if (curEvent.GetScore() > curEvent.GetBestScore())
                        {
                            curEvent.SetBestScore(curEvent.GetScore());
                        }

                        isUpdate = true;
                        break;
                    }
                }
            } else return -1;
        }
        // 누가누가 빨리 올인시킬까
        else
        {
            // All-in replaces rather than accumulates: score takes this round's money, and
            // bestScore becomes the opponent's money from def.npcData.
            curEvent.SetScore(game_gostop.m_TurnMoney);
            curEvent.SetBestScore(def.npcData.GetMoney());
            isUpdate = true;
        }


        Applet.SaveFile(15, 0, 0);
        if (isUpdate == false) return ret;

        ret = 1;

        return ret;
    }

    /**
     * Data for one event. Most numeric fields are packed with Applet.cipherKey and must go through
     * their getters and setters. The month, day and hour fields and compenString are plain.
     */
    public class EvtData
    {
        private int seqid;

        private byte cat;
        private byte kind;
        private long score;
        private long target; // 목표 점수
        private long bestScore;

        // cat == CAT_KIND_ALLIN
        private int defMoney;//기본점수
        private int charIndex; // 상대 NPC 인덱스

        public byte monthStart;
        public byte dayStart;
        public byte hourStart;
        public byte monthEnd;
        public byte dayEnd;
        public byte hourEnd;
        public String compenString;

        private byte saved;//저장된 이벤트인지 여부 1:저장됨 0:현재 이벤트
        private byte viewCnt; // 종료 후 화면을 보여준 회수

        /**
         * Ranking data for this event, saved, loaded and copied together with the rest of the
         * record.
         */
        RankStage rank = new RankStage();


        /**
         * Resets fields through the setters, so the packed fields hold the packed form of zero.
         */
        public void init()
        {
            SetSeqId(0);
            SetCat((byte) 0);
            SetKind((byte) 0);
            SetScore(0);
            SetTarget(0);
            SetBestScore(0);
            SetSaved((byte) 0);
            SetViewCnt((byte) 0);

            SetDefMoney(0);
            SetCharIndex(0);

            hourStart = 0;
            dayStart = 0;
            monthStart = 0;
            hourEnd = 0;
            dayEnd = 0;
            monthEnd = 0;
            compenString = "";

            rank.init();
        }

        /**
         * Calls init first, so fields not passed here, such as bestScore, saved and viewCnt,
         * restart from zero. A null reward text leaves the empty string set by init.
         */
        public void Set(int _seqid, int _cat, int _kind, long _score, long _target, int _defMoney, int _charIndex, int _monthStart, int _dayStart, int _hourStart, int _monthEnd, int _dayEnd, int _hourEnd, String _compenString)
        {
            init();
            SetSeqId(_seqid);
            SetCat((byte) _cat);
            SetKind((byte) _kind);
            SetScore(_score);
            SetTarget(_target);

            SetDefMoney(_defMoney);
            SetCharIndex(_charIndex);

            monthStart = (byte) _monthStart;
            dayStart = (byte) _dayStart;
            hourStart = (byte) _hourStart;
            monthEnd = (byte) _monthEnd;
            dayEnd = (byte) _dayEnd;
            hourEnd = (byte) _hourEnd;

            if (_compenString != null) compenString = _compenString;

            // All-in events clamp the opponent index to 0..2 and start bestScore at the target.
            if (_cat == CAT_KIND_ALLIN)
            {
                if (_charIndex < 0) SetCharIndex(0);
                else if (_charIndex > 2) SetCharIndex(2);

                SetBestScore(_target);
            }

        }

        /**
         * Writes raw field values, packed ones still packed, in a fixed order that LoadData reads
         * back identically. Adding or reordering a field needs the same change on both sides.
         */
        public boolean SaveData(boolean isCurrent)
        {
            byte[] temp;

            ClbRms.writeInt(seqid);
            ClbRms.writeByte(cat);
            ClbRms.writeByte(kind);
            ClbRms.writeLong(score);
            ClbRms.writeLong(target);
            ClbRms.writeLong(bestScore);
            ClbRms.writeByte(saved);
            ClbRms.writeByte(viewCnt);

            ClbRms.writeInt(defMoney);
            ClbRms.writeInt(charIndex);
            ClbRms.writeByte(monthStart);
            ClbRms.writeByte(dayStart);
            ClbRms.writeByte(hourStart);
            ClbRms.writeByte(monthEnd);
            ClbRms.writeByte(dayEnd);
            ClbRms.writeByte(hourEnd);

            // The length goes into one signed byte, so the encoded text must stay within 127 bytes
            // to be read back. getBytes here and new String in LoadData both use the platform
            // default charset.
            temp = compenString.getBytes();
            ClbRms.writeByte((byte) temp.length);
            ClbRms.writeByteArray(temp, 0, temp.length);

            // The rank block gets 0 for the current event and SAVE_RANK_MAXNUM (5) for archived
            // ones; RankStage.LoadData takes no such argument.
            if (isCurrent) rank.SaveData(0);
            else rank.SaveData(SAVE_RANK_MAXNUM);

            return true;
        }

        public boolean LoadData()
        {
            byte[] temp;
            int len;

            seqid = ClbRms.readInt();
            cat = ClbRms.readByte();
            kind = ClbRms.readByte();
            score = ClbRms.readLong();
            target = ClbRms.readLong();
            bestScore = ClbRms.readLong();
            saved = ClbRms.readByte();
            viewCnt = ClbRms.readByte();

            defMoney = ClbRms.readInt();
            charIndex = ClbRms.readInt();
            monthStart = ClbRms.readByte();
            dayStart = ClbRms.readByte();
            hourStart = ClbRms.readByte();
            monthEnd = ClbRms.readByte();
            dayEnd = ClbRms.readByte();
            hourEnd = ClbRms.readByte();

            // Reads the length byte written by SaveData and then exactly that many text bytes.
            len = ClbRms.readByte();
            temp = new byte[len];
            ClbRms.readByteArray(temp, 0, len);
            compenString = new String(temp);
            rank.LoadData();

            return true;
        }

        /**
         * Copies raw field values, so packed fields stay valid under the same key without
         * unpacking. compenString refers to the same immutable String, and rank is copied through
         * RankStage.Copy.
         */
        public void Copy(EvtData src)
        {
            seqid = src.seqid;
            cat = src.cat;
            kind = src.kind;
            score = src.score;
            target = src.target;
            bestScore = src.bestScore;
            saved = src.saved;
            viewCnt = src.viewCnt;

            defMoney = src.defMoney;
            charIndex = src.charIndex;
            monthStart = src.monthStart;
            dayStart = src.dayStart;
            dayEnd = src.dayEnd;
            hourStart = src.hourStart;
            monthEnd = src.monthEnd;
            hourEnd = src.hourEnd;
            compenString = src.compenString;

            rank.Copy(src.rank);
        }

        /**
         * Returns 1 while today lies within start and end inclusive, -1 after the end and 0 before
         * the start. Dates compare as month * 50 + day, which keeps order because a day never
         * reaches 50: month 3 day 31 gives 181, below month 4 day 1 at 201. The hour fields take
         * no part.
         */
        public int CheckEnable()
        {
            int curTime, startTime, endTime;

            // The two ClbUtil.GetCurrentDayTime values are combined with the same weighting as the
            // stored start and end.
            curTime = (byte) ClbUtil.GetCurrentDayTime(1) * 50 + (byte) ClbUtil.GetCurrentDayTime(2);
            startTime = monthStart * 50 + dayStart;
            endTime = monthEnd * 50 + dayEnd;

            if (curTime >= startTime && curTime <= endTime) return 1;
            else if (curTime > endTime) return -1;
            else return 0; // 예약 중
        }

        /**
         * Each getter and setter pair below unpacks or packs one field with Applet.cipherKey, and
         * each Add method unpacks, adds and repacks.
         */
        public int GetSeqId()
        {
            return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, seqid);
        }

        public void SetSeqId(int val)
        {
            seqid = ClbUtil.PackValueCipher(Applet.cipherKey, val);
        }

        public byte GetCat()
        {
            return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, cat);
        }

        public void SetCat(byte val)
        {
            cat = ClbUtil.PackValueCipher(Applet.cipherKey, val);
        }

        public byte GetKind()
        {
            return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, kind);
        }

        public void SetKind(byte val)
        {
            kind = ClbUtil.PackValueCipher(Applet.cipherKey, val);
        }

        public long GetScore()
        {
            return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, score);
        }

        public void SetScore(long val)
        {
            score = ClbUtil.PackValueCipher(Applet.cipherKey, val);
        }

        public void AddScore(long val)
        {
            SetScore(GetScore() + val);
        }

        public long GetTarget()
        {
            return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, target);
        }

        public void SetTarget(long val)
        {
            target = ClbUtil.PackValueCipher(Applet.cipherKey, val);
        }

        public void AddTarget(long val)
        {
            SetTarget(GetTarget() + val);
        }

        /**
         * For period and arrival events this is the ranked value; for all-in it holds the
         * opponent's money.
         */
        public long GetBestScore()
        {
            return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, bestScore);
        }

        public void SetBestScore(long val)
        {
            bestScore = ClbUtil.PackValueCipher(Applet.cipherKey, val);
        }

        public void AddBestScore(long val)
        {
            SetBestScore(GetBestScore() + val);
        }

        public byte GetSaved()
        {
            return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, saved);
        }

        public void SetSaved(byte val)
        {
            saved = ClbUtil.PackValueCipher(Applet.cipherKey, val);
        }

        public byte GetViewCnt()
        {
            return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, viewCnt);
        }

        public void SetViewCnt(byte val)
        {
            viewCnt = ClbUtil.PackValueCipher(Applet.cipherKey, val);
        }

        public void AddViewCnt(byte val)
        {
            SetViewCnt((byte) (GetViewCnt() + val));
        }


        public int GetDefMoney()
        {
            return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, defMoney);
        }

        public void SetDefMoney(int val)
        {
            defMoney = ClbUtil.PackValueCipher(Applet.cipherKey, val);
        }

        public int GetCharIndex()
        {
            return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, charIndex);
        }

        public void SetCharIndex(int val)
        {
            charIndex = ClbUtil.PackValueCipher(Applet.cipherKey, val);
        }
    }

}
