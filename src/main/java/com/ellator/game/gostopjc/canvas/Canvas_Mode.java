/*
 * A screen canvas with no drawing or per-frame logic. Its touch setup is one full-screen button
 * with id 16, and any pending key is consumed by resetting the key state. Resource load and free
 * requests only trigger ClbUtil.SystemGC and report success.
 */
package com.ellator.game.gostopjc.canvas;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.lib.CanvasData;
import com.ellator.game.gostopjc.lib.ClbCanvas;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;

public class Canvas_Mode extends ClbCanvas {
    @Override
    public void changeRunState (int runState) {
	    this.runState = runState;
	    // runState_tick restarts at 0 on every state change.
	    runState_tick = 0;
    }
    
    @Override
    public boolean screenChange (int screenId, int transData, int flag) {
	    return true;
    }
    
    @Override
    public void update () {

    }
    
    @Override
    public void paint (CanvasData gc) {

    }
    
    @Override
    public boolean handleEvent (int eventID) {
		return true;
	}
    
    @Override
    public void TouchSetting(int curr_select, int first_compare){
    	TouchScreen.initTouch();
		// A single button spans the whole lcd_w by lcd_h area, so every touch maps to id 16.
		TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16 , 0, 0, Graph.lcd_w, Graph.lcd_h , 0, 0, 0, 0);    	
    }
    
    /**
     * 스크린 초기화 및 리소스 해제
     */
    @Override
    public boolean freeResource(int screen_id, int isDestroy)
    {
    	ClbUtil.SystemGC();
        return true;
    }
    @Override
    public boolean loadResource(int screen_id, int isRecover)
    {
    	ClbUtil.SystemGC();
        return true;
    }
    @Override
 	public boolean delete_this(){
 		return true;
 	}		

	/**
	 * Event Handler.
	 */
	@Override
	public boolean inputProcess(){
	    // With no key pending (keyInput 0) this returns false. Otherwise the key is cleared
	    // through KeyPressReset and true is returned.
	    if (Applet.keyInput == 0)
		return false;
		    
	    Applet.KeyPressReset();
	    return true;
	}
	@Override
	public boolean TouchRelease(int touch_dx, int touch_dy){
         if(runState != 2) {
         }
         return true;
    }
    
	@Override
	public boolean TouchClick(int touch_dx, int touch_dy) {
		if(runState != 2) {
		}
		return true;
    }

	@Override
	public boolean TouchDrag(int touch_dx, int touch_dy){
        if(runState != 2) {
        }
        return true;
   }

	@Override
	public int CheckButton(int index, int ReturnValue) {
		
		// Button results pass through unchanged.
		return ReturnValue;
	}
    
}
