/*
 * A popup screen whose drawing, setup and key handling live in Game_Popup. This class holds the
 * state Game_Popup receives: the text, the kinds, the selection and a stored value. screenChange
 * resets that state, lets Game_Popup set it up, word-wraps popupString to size the box, and places
 * the buttons from that height. runState 1 fades in for pageFadeTick ticks. runState 2 fades out,
 * then either pops the canvas stack or applies a pending screen change, depending on bScreenBack.
 */
package com.ellator.game.gostopjc.canvas;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.game.Game_Popup;
import com.ellator.game.gostopjc.lib.CanvasData;
import com.ellator.game.gostopjc.lib.ClbCanvas;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.Graph;

public class Canvas_Popup extends ClbCanvas {

    /**
     * The text is wrapped to POPUP_WIDTH - 60 = 540 pixels.
     */
    public static final int POPUP_WIDTH = 600;
    public String popupString;
    public int title_kind;
    public int warnKind;
    public int warnKind_Before;

    public int menuSelect;

    public boolean bScreenBack = false;

    public int storeVal;

    @Override
    public int CheckButton(int index, int ReturnValue) {
        // Only button 16 on screen 40 records a selection, taken from that button's param_2.
        if(screenId == 40 && ReturnValue == 16)
        {
            menuSelect = TouchScreen.mButton[index].param_2;
        }
        return ReturnValue;
    }

    @Override
    public void TouchSetting(int activeIndex, int dest) {
        TouchScreen.initTouch();
        switch (this.screenId)
        {
            case 40:
                // Screen 40 gets two 280x120 buttons at lcd_cw-150 and lcd_cw+150. activeIndex
                // goes in the third argument, and screenChange sets it to lcd_ch plus half the
                // popup height.
                TouchScreen.mButton[TouchScreen.button_count++].
                        SetButton( 16, Graph.lcd_cw-150,  activeIndex, 280, 120, 1, 1, 0,0 );
                TouchScreen.mButton[TouchScreen.button_count++].
                        SetButton( 17, Graph.lcd_cw + 150,  activeIndex, 280, 120, 1, 1, 0,0 );
                break;

            case 41:
                TouchScreen.mButton[TouchScreen.button_count++].
                        SetButton( 17, Graph.lcd_cw,  activeIndex, 280, 120, 1, 1, 0,0 );
                break;

            default:
                break;

        }
    }
    @Override
    	public boolean inputProcess() {
    		    if (Applet.keyInput == 0)
    			return false;
    		// In state 2 any key pops the popup right away instead of waiting for the fade to
    		// finish.
    		if (runState == 2)
            {
                Applet.popCanvasStack(true);
                Applet.KeyPressReset();
                return true;
            }
            return Game_Popup.inputProcess(this);

          }

    @Override
    public void update () {
        tick++;
        runState_tick++;

        if (runState == 2)
        {
            if(runState_tick > pageFadeTick)
            {
                // After the fade-out, bScreenBack (set by changeNextScreenBack) pops the stack.
                // Otherwise updateChangeScreen applies a change requested elsewhere. The flag is
                // then cleared.
                if (bScreenBack)
                {
                    Applet.popCanvasStack(true);
                }
                else
                    Applet.updateChangeScreen();
                bScreenBack = false;
                return;
            }
        }
        else if (runState == 1){
            if(runState_tick > pageFadeTick)
            {
                runState = 0;
            }

        }
    }

    @Override
    public void paint (CanvasData gc) {
        Game_Popup.paint(this);
    }
    

    @Override
    public void changeRunState (int runState) {
	    this.runState = runState;
	    runState_tick = 0;
    }
    
    @Override
    public boolean screenChange (int scr, int slot_num, int popupKind) {
        // SCREEN_NONE is rejected with no state changed.
        if(scr==Applet.SCREEN_NONE)
            return  false;
        this.screenId = scr;
        changeRunState(1);

        // The previous kind is kept before popupKind replaces it.
        this.warnKind_Before = warnKind;
        this.warnKind = popupKind;
        this.title_kind = 8;
        bScreenBack = false;
        menuSelect = 0;
        popupString = "";

        Game_Popup.screenChange(this,scr,popupKind);

		// 스크린의 변화
        if(TouchScreen.touchArea_count > 0)
            for(int i = 0 ;i < TouchScreen.touchArea_count ; i++)
                TouchScreen.mTouchArea[i].storeDragPos.copy( TouchScreen.mTouchArea[i].curDrag);

        // Text slot 1 is used for this measurement only, and slot 0 is restored afterwards.
        ClbTextData.SetTextIndex(1);
        ClbTextData.WordWrapingPage(popupString,
                (POPUP_WIDTH-60), 300 /* 최대 라인수*/,
                cons.TEXT_GAP_NORMAL, 1);
        // For example, three wrapped lines give a height of 160 + 3 × TEXT_GAP_NORMAL. The buttons
        // sit half that height below lcd_ch.
        int PopHeight = 160 + ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;

        TouchSetting(Graph.lcd_ch+ (PopHeight>>1), 0);

        ClbTextData.SetTextIndex(0);

        Sound.SetEf(12, 0);

		return true;
    }
        
    @Override
	public boolean TouchClick(int touch_dx, int touch_dy) {
        return true;
    }

	@Override
	public boolean TouchDrag(int touch_dx, int touch_dy){
        return true;
    }

	@Override
	public boolean TouchRelease(int touch_dx, int touch_dy){
        return true;
    }

    /**
     * Plays sound 1, records warnKind as the previous kind, and posts the push through
     * Applet.postScreenPush. runState is left unchanged.
     */
    public void changeNextScreenPush(int screen, int storeVal, int tick, int menuSelect)
    {
        Sound.SetEf(1, 0);
        this.warnKind_Before = this.warnKind;
        Applet.postScreenPush(screen, storeVal, tick, menuSelect);
    }

    /**
     * Leaving by back sets bScreenBack and enters state 2, so update pops the stack once the fade
     * ends.
     */
    public void changeNextScreenBack()
    {
        Sound.SetEf(1, 0);

        bScreenBack = true;
        changeRunState(2);

    }
    @Override
    public boolean delete_this(){
            return true;
    }



    @Override
    public boolean freeResource(int screen_id, int isDestroy){
        return true;
    }
    @Override
    public boolean loadResource(int screen_id, int isDestroy){
        return true;
    }

    @Override
	public boolean handleEvent(int eventID){
        return true;
    }
    
}
