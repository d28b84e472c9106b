/*
 * Keeps the game's touch-input state in static fields: a pool of 200 button slots, a pool of 5
 * drag-area slots, the pointer position and several tick counters. Screens register hit regions
 * through SetButton, SetTouchArea, SetFullScreen, TouchSetting or SetSysScreen. Input handlers
 * record presses with TouchClick and TouchRelease, then resolve hits with CheckButton and
 * CheckDragArea. TouchProcess and Update advance the counters each frame, and TouchProcess
 * forwards a queued key when its delay runs out. initialize must run first, because init and every
 * slot lookup dereference the objects it allocates.
 */
package com.ellator.game.gostopjc;

import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.lib.AniContainer;
import com.ellator.game.gostopjc.lib.ClbCanvas;
import com.ellator.game.gostopjc.lib.ClbMath;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.KeyAniManager;
import com.ellator.game.gostopjc.lib.stVector2;

public class TouchScreen {
  /**
   * initTouchMove loads this into dragTime, and TouchProcess then counts it down by one per call.
   */
  public static final int TOUCHSCRN_DRAG_TIME = 50;
  /**
   * SetSysScreen recognises this id, and CheckButton then switches to script-choice handling.
   */
  public static final int TOUCHSCRN_SCRIPT_CHOOSE = 1000;

  /**
   * Clear-button style: 0 means none. CheckButton_OkClr tests only 1 and 2, while Draw's last
   * branch handles values above 2.
   */
  public static int bClrBtn;
  public static int clrBtn_x;
  public static int clrBtn_y;
  public static int bOkBtn;
  /**
   * Drag-area slots from index 0 below this count are scanned by Update and CheckDragArea and
   * cleared by initTouch.
   */
  public static int touchArea_count;
  /**
   * Button slots from index 0 below this count are scanned by CheckButton, CheckBack and
   * CheckBtnIndexByKey. SetFullScreen, SetSysScreen and TouchSetting advance it, but SetButton
   * does not.
   */
  public static int button_count;
  public static int tick;
  /**
   * Set to 1 on a press and to 2 on a release or a CheckButton call; TouchProcess counts it down
   * to 0.
   */
  public static int touchTime;
  public static int dragTime;
  public static int dragLength;
  public static boolean bTouch;
  public static int touchTick;
  public static int dragAngle;
  public static stVector2 dragVector;
  /**
   * Fixed pools; SetButton and SetTouchArea claim the first slot whose mActive is 0.
   */
  public static TouchButton[] mButton = new TouchButton[200];
  public static TouchDragArea[] mTouchArea = new TouchDragArea[5];
  public static int pointerX;
  public static int pointerY;
  /**
   * Index from the last CheckDragArea call, or -1 if no area was hit; initTouchMove uses it to
   * pick which area to reset.
   */
  public static int touchArea_value;
  /**
   * Result of the last CheckButton call that reached the end of the method, or -1.
   */
  public static int clk_value;
  public static int dragX;
  public static int dragY;
  public static int paramStore;
  /**
   * Frames left before TouchProcess forwards keyStore; a keyStore of -1 means no key is queued.
   */
  public static int keyDelayTime;
  public static int keyStore;
  /**
   * Update counts this up to 5. A style-1 hit sets it to -20, and Draw needs it above 1, so the
   * button stays hidden for 22 updates.
   */
  public static int clrBtnTick;
  /**
   * -1 means CheckButton passes hits on to the canvas instead of doing system-screen handling.
   */
  public static int curSysScreen;
  public static int start_idx;
  public static int end_idx;

  public TouchScreen()
  {
    TouchScreen.initialize();
  }

  /**
   * Allocates every slot and dragVector before init resets them; calling init on its own before
   * this would fail on null slots.
   */
  public static void initialize()
  {
    int i = 0;

    while (i < 200)
    {
      mButton[i] = new TouchButton();
      ++i;
    }

    i = 0;
    while (i < 5)
    {
      mTouchArea[i] = new TouchDragArea();
      ++i;
    }

    dragVector = new stVector2();
    TouchScreen.init();
  }

  /**
   * Resets all 200 buttons and all 5 areas, whatever the counts are, but leaves button_count and
   * touchArea_count as they were.
   */
  public static void init()
  {
    bClrBtn = 0;
    bOkBtn = 0;
    touchTime = 0; dragTime = 0; dragLength = 0; bTouch = false; touchTick = 0;
    curSysScreen = -1;
    int i = 0;

    while (i < 200) {
      mButton[i].init();
      ++i;
    }
    i = 0;
    while (i < 5) {
      mTouchArea[i].init();
      ++i;
    }
  }

  /**
   * Per-screen reset. Only drag areas below touchArea_count are cleared; button slots keep their
   * contents, but setting button_count to 0 hides them from the scans.
   */
  public static void initTouch()
  {
    int i = 0;

    while (i < touchArea_count)
    {
      mTouchArea[i].init();
      ++i;
    }

    bClrBtn = 0;
    bOkBtn = 0;
    button_count = 0;
    touchArea_count = 0;
    tick = 0;
    touchTime = 0; dragTime = 0; dragLength = 0; TouchScreen.bTouch = false; touchTick = 0;
    curSysScreen = -1;
    touchArea_value = -1;
    clk_value = -1;
  }

  /**
   * With false, the drag areas, touchArea_value, dragTime and dragLength survive, so the buttons
   * can be rebuilt while a drag stays live.
   */
  public static void initTouch(boolean clearDragAreas)
  {
    int i = 0;

    bClrBtn = 0;
    bOkBtn = 0;
    button_count = 0;

    tick = 0;
    touchTime = 0;
    TouchScreen.bTouch = false; touchTick = 0;
    curSysScreen = -1;
    clk_value = -1;
    if (clearDragAreas) {
      while (i < touchArea_count) {
        mTouchArea[i].init();
        ++i;
      }
      touchArea_count = 0;
      dragTime = 0; dragLength = 0;
      touchArea_value = -1;
    }
  }

  public static void initTouchMove()
  {
    dragTime = TOUCHSCRN_DRAG_TIME;
    // dragTime is reloaded even when no area is selected; the return avoids indexing slot -1.
    if (touchArea_value < 0) {
      return;
    }

    mTouchArea[touchArea_value].touchDragBefore.init();
    mTouchArea[touchArea_value].touchClick.init();
    mTouchArea[touchArea_value].touchDragMove.init();
    mTouchArea[touchArea_value].touchDragVec.init();
  }

  /**
   * Both bounds are inclusive, so the caller must keep first and last within 0..199.
   */
  public static void KillButton(int first, int last)
  {
    int i = first;

    while (i <= last)
    {
      mButton[i].reset();
      ++i;
    }
  }

  public static void KillTouchArea(int first, int last)
  {
    int i = first;

    while (i <= last)
    {
      mTouchArea[i].reset();
      ++i;
    }
  }

  /**
   * If all 200 slots are active, the request is dropped without notice.
   */
  public static void SetButton(int ret, int x, int y, int width, int height, int anchorX, int anchorY, int param1, int param2)
  {
    int i = 0;

    while (i < 200)
    {
      if (mButton[i].mActive == 0)
      {
        mButton[i].SetButton(ret, x, y, width, height, anchorX, anchorY, param1, param2);
        break;
      }
      ++i;
    }
  }

  public static void SetTouchArea(int ret, int x, int y, int width, int height, int anchorX, int anchorY, int param1, int param2)
  {
    int i = 0;

    while (i < 5)
    {
      if (mTouchArea[i].mActive == 0)
      {
        mTouchArea[i].SetTouchDragArea(ret, x, y, width, height, anchorX, anchorY, param1, param2);
        break;
      }
      ++i;
    }

  }

  public static void SetButton_Clr(int x, int y)
  {
    bClrBtn = 1;
    clrBtn_x = x;
    clrBtn_y = y;
  }

  public static void SetButton_Clr(int x, int y, int style)
  {
    bClrBtn = style;
    clrBtn_x = x;
    clrBtn_y = y;
  }

  /**
   * Starts a press with the drag origin equal to the press point and no drag length.
   */
  public static void TouchClick(int x, int y)
  {
    pointerX = x;
    pointerY = y;
    dragY = pointerY;
    dragX = pointerX;
    dragLength = 0;
    dragAngle = 0;
    bTouch = true;

    touchTime = 1;
  }

  public static void TouchRelease()
  {
    touchTime = 2;
    // Parks the pointer and the drag origin at -1000, outside the screen, until the next press.
    pointerX = -1000; dragX = pointerX;
    pointerY = -1000; dragY = pointerY;
    dragLength = 0;
    dragAngle = 0;
    bTouch = false;
    touchTick = 0;
  }

  public static void TouchProcess(int paramInt)
  {
    if (touchTime > 0) {
      touchTime -= 1;
    }
    if (dragTime > 0) {
      dragTime -= 1;
    }
    // The key is forwarded only on the call where the delay falls from 1 to 0, and only if
    // keyStore is 0 or more.
    if (keyDelayTime > 0) {
      keyDelayTime -= 1;
      if (keyDelayTime == 0)
      {
        if (keyStore >= 0)
          Applet.KeyForceApply(keyStore);
      }
    }
  }

  /**
   * Per-frame step: moves the active drag areas forward and advances the clear-button and
   * held-touch counters.
   */
  public static void Update()
  {
    tick += 1;
    int k = 0;

    while (k < touchArea_count) {
      mTouchArea[k].Update();
      k+=1;
    }
    if (clrBtnTick < 5) {
      clrBtnTick += 1;
    }
    if (bTouch)
      touchTick += 1;
  }

  public static void Draw()
  {
    if ((bClrBtn == 1) && (clrBtnTick > 1))
    {
      if ((Applet.aniBtn_clr != null) && (AniContainer.Update(Applet.aniBtn_clr) == 0))
      {
        KeyAniManager.Paint_OP_Container_Ani(Applet.aniBtn_clr, Applet.aniBtn_clr.tick, clrBtn_x, clrBtn_y, 0, 100, 100, 0, 0, 0, 0, 0L);
      }
    }
    else if (bClrBtn == 2)
    {
      Graph.DrawImage(Applet.imgBtnClr_2, clrBtn_x, clrBtn_y, 0, 0, 0, 1, 1, 0, null);
    }
    else if (bClrBtn > 1)
    {
      if ((clrBtnTick > 0) && (clrBtnTick < 5) && (AniContainer.Update(Applet.aniBtn_clr) == 0))
      {
        KeyAniManager.Paint_OP_Container_Ani(Applet.aniBtn_clr, clrBtnTick, clrBtn_x, clrBtn_y, 0, 100, 100, 0, 0, 0, 0, 0L);
      }
    }
  }

  // Returns 17 (back) when the point hits the clear button or the OK button area, otherwise -1
  public static int CheckButton_OkClr(int x, int y)
  {
    // The style-1 box is 90 px square around the button, so a button at (100,200) spans x 55 to
    // 145; the style-2 box is 60 px square.
    if (bClrBtn > 0)
    {
      if (bClrBtn == 1) {
        if (ClbMath.Collision_rect2point(clrBtn_x - 45, clrBtn_y - 45, clrBtn_x + 45, clrBtn_y + 45, x, y)) {
          clrBtnTick = -20;
          Applet.aniBtn_clr.tick = 0;
          return 17;
        }
      }
      else if ((bClrBtn == 2) && (ClbMath.Collision_rect2point(clrBtn_x - 30, clrBtn_y - 30, clrBtn_x + 30, clrBtn_y + 30, x, y))) {
        Applet.ChangeMoveTick(-5, 17);
        return 17;
      }
    }
    // The OK button occupies a 50 by 30 strip in the bottom-left corner of the screen.
    if ((bOkBtn > 0) && 
      (ClbMath.Collision_rect2point(0, Graph.lcd_h - 30, 50, Graph.lcd_h, x, y))) {
      return 17;
    }
    return -1;
  }

  public static int CheckDragArea(int x, int y)
  {
    int i = -1;
    int j = 0;

    // The first area in index order that returns 0 or more wins. The result is stored even when it
    // is -1.
    while (j < touchArea_count) {
      i = mTouchArea[j].CheckDragArea(x, y);
      if (i >= 0) {
        break;
      }
      ++j;
    }

    touchArea_value = i;
    return i;
  }

  public static int CheckButton(int x, int y, ClbCanvas canvas)
  {
    int i = 0;

    clk_value = -1;
    keyStore = -1;

    touchTime = 2;

    // The clear and OK buttons take priority over every registered button.
    if ((i = CheckButton_OkClr(x, y)) >= 0) return i;

    int j = 0;
    while (j < button_count)
    {
      if ((i = mButton[j].CheckButton(x, y)) >= 0) {
        break;
      }
      ++j;
    }

    // If no button matches, j equals button_count, so paramStore is read from the first unused
    // slot.
    paramStore = mButton[j].param_2;

    // In script choice, the first tap on an option stores it in counter 11 and returns -1. A
    // second tap on the same option confirms it, clears curSysScreen and returns 16. For example,
    // with the counter at 0, tapping option 2 returns -1, and tapping it again returns 16.
    if ((curSysScreen >= 0) && (curSysScreen == TOUCHSCRN_SCRIPT_CHOOSE) && (i == 16))
    {
      if (Applet.script.getCounter(11) != mButton[j].param_2)
      {
        Sound.SetEf(0, 0);
        Applet.script.setCounter(11, mButton[j].param_2);
        return -1;
      }
      Sound.SetEf(1, 0);
      Applet.script.setCounter(11, mButton[j].param_2);
      curSysScreen = -1;
    }
    else if ((curSysScreen < 0) && 
      (canvas != null))
    {
      // The canvas can remap the result; it also receives the slot index j.
      i = canvas.CheckButton(j, i);
    }

    clk_value = i;
    return i;
  }

  public static void CurCanvasTouchSetting(int paramInt1, int paramInt2)
  {
    ClbCanvas canvas = Applet.getActiveCanvasPtr();
    if (canvas != null)
      canvas.TouchSetting(paramInt1, paramInt2);
  }

  public static void SetFullScreen(int paramInt1, int paramInt2)
  {
    SetFullScreen(16, paramInt1, paramInt2);
  }

  /**
   * Replaces every button with one slot covering the whole screen.
   */
  public static void SetFullScreen(int paramInt1, int paramInt2, int paramInt3)
  {
    initTouch();
    mButton[(button_count++)].SetButton(paramInt1, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, paramInt2, paramInt3);
  }

  /**
   * Appends buttons without resetting. Options are centred on lcd_cw, 70 px apart, starting 120 px
   * above lcd_ch, and param_2 holds the option index. For example, with lcd_ch at 400 they sit at
   * y 280, 350 and 420.
   */
  public static void SetSysScreen(int paramInt1, int paramInt2, int paramInt3)
  {
    if (paramInt1 == TOUCHSCRN_SCRIPT_CHOOSE) {
      curSysScreen = TOUCHSCRN_SCRIPT_CHOOSE;
      int i = 0;

      while (i < paramInt2)
      {
        mButton[(button_count++)].SetButton(16, Graph.lcd_cw, Graph.lcd_ch - 120 + i * 70, Graph.lcd_cw + (Graph.lcd_cw >> 1), 50, 1, 1, 0, i);

        ++i;
      }
    }
  }

  /**
   * Mode 40 places return-16 and return-17 squares at lcd_cw minus and plus 80 times ratio_lcd,
   * each 120 times ratio_lcd wide; a ratio of 1.5 gives offsets of 120 and a size of 180. Mode 41
   * places one 160 by 120 button.
   */
  public static void TouchSetting(int paramInt1, int paramInt2)
  {
    initTouch();
    if (paramInt1 == 40)
    {
      Applet.lcd_value = (int) (Applet.ratio_lcd * 80.0F);
      Applet.lcd_value2 = (int) (Applet.ratio_lcd * 120.0F);
      mButton[(button_count++)].SetButton(16, Graph.lcd_cw - Applet.lcd_value, paramInt2, Applet.lcd_value2, Applet.lcd_value2, 1, 1, 0, 0);
      mButton[(button_count++)].SetButton(17, Graph.lcd_cw + Applet.lcd_value, paramInt2, Applet.lcd_value2, Applet.lcd_value2, 1, 1, 0, 1);
    }
    else if (paramInt1 == 41)
    {
      mButton[(button_count++)].SetButton(16, Graph.lcd_cw, paramInt2, 160, 120, 1, 1, 0, 0);
    }
  }

  /**
   * Reports whether a back action is on screen: any clear-button style, or any registered button
   * returning 17.
   */
  public static boolean CheckBack()
  {
    int i = 0;
    if (bClrBtn > 0) return true;

    while (i < button_count)
    {
      if (mButton[i].mRet == 17)
        return true;
      ++i;
    }

    return false;
  }

  /**
   * Returns the index of the first button whose return value and both params match, or -1.
   */
  public static int CheckBtnIndexByKey(int ret, int param1, int param2)
  {
    int i = 0;

    while (i < button_count)
    {
      if ((mButton[i].mRet == ret) && (mButton[i].param_1 == param1) && (mButton[i].param_2 == param2)) return i;
      ++i;
    }
    return -1;
  }

  public static void DeleteClrBtn()
  {
    bClrBtn = 0; dragTime = 0;
  }
}
