/*
 * The canvas for the game itself, a thin adapter that forwards touches, keys, painting, resources
 * and button setup to GameMain's static methods. runState gates it: state 1 lasts pageFadeTick
 * ticks after a screen change and then redoes touch setup, and state 2 hands off to
 * Applet.updateChangeScreen. In state 0, update calls GameMain.Update, and a return of 1 or 2
 * clears the canvas stack and picks the next screen by Applet.playMode. screenChange resets
 * GameMain, loads resources when pscr is positive, and hides the banner ad.
 */
package com.ellator.game.gostopjc.canvas;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.game.GameMain;
import com.ellator.game.gostopjc.lib.CanvasData;
import com.ellator.game.gostopjc.lib.ClbCanvas;

public class Canvas_PlayGame extends ClbCanvas{
    
    /**
     * 터치 이벤트
     */
	@Override
	public boolean TouchDrag(int touch_dx, int touch_dy){
		return GameMain.TouchDrag(touch_dx, touch_dy);
	}    
	
	@Override
	public boolean TouchClick(int touch_dx, int touch_dy){
        // Clicks are swallowed in states 1 and 2, but drag and release still reach GameMain.
        if(runState == 1 || runState == 2)
            return true;
        else
            {
            	return GameMain.TouchClick(touch_dx, touch_dy);
            }
    }

	@Override
	public boolean TouchRelease(int touch_dx, int touch_dy){
		return GameMain.TouchRelease(touch_dx, touch_dy);
	}

	@Override
	public boolean inputProcess() {
		// Keys are ignored during states 1 and 2 and go to GameMain only in state 0.
		if(runState == 1 || runState == 2)
            return false;
        else
            return GameMain.InputKey(Applet.keyInput);
    }

	@Override
	public void update() {
       tick++;

        runState_tick++;

        if (runState == 1){
            if(runState_tick > pageFadeTick){
                runState = 0;
                Applet.TouchSetting(0,0); 
            }
        }
        else if (runState == 2){
            // For screen id 5, state 2 ends and the change is applied at once. Otherwise it is
            // applied once tick passes 3, i.e. on the fourth update after changeRunState reset
            // tick to 0.
            if(Applet.changeScreen_Id == 5){
                changeRunState(0);
                Applet.updateChangeScreen();
            }
            if(tick > 3)
                Applet.updateChangeScreen();
            return;
        }

       // GameMain.Update runs only in state 0, since states 1 and 2 return earlier or fall through
       // only after switching to 0.
       int nextstate = GameMain.Update();
       if (nextstate == 1)
       {
           // Both outcomes clear the stack. In playMode 1 screen 4 is set and screen 22 follows:
           // outcome 1 pushes it, outcome 2 changes to it directly with other arguments. Every
           // other mode pushes screen 4 either way.
           Applet.popCanvasStackAll();
    	   if(Applet.playMode == 1)
    		   {
    		     Applet.screenChange(4 ,0,1,1, 0,0);
                 Applet.changeNextScreenPush(22,  0 , 1, 0, false);
    		   }
    		else if(Applet.playMode == 2)
           {
           Applet.changeNextScreenPush(4,  0 , 1, 1, false);
    		   }
           else
           {
               Applet.changeNextScreenPush(4,  0 , 1, 1, false);
           }
       }
       else if (nextstate == 2){
           Applet.popCanvasStackAll();
           if(Applet.playMode == 1)
           {
               Applet.screenChange(4 ,0,1,1, 0,0);
               Applet.changeNextScreenDirect(22,  1 , 0, 0, false);
           }
           else if(Applet.playMode == 2)
           {
               Applet.changeNextScreenPush(4,  0 , 1, 1, false);
           }
           else
               Applet.changeNextScreenPush(4,  0 , 1, 1, false);
       }

	}

	@Override
	public void paint(CanvasData gc){
		// 중간 일반 화면 그리기
		GameMain.Paint();
	}

	@Override
	public void changeRunState(int state){
		this.runState = state;
        tick = 0;
	}

	@Override
	public boolean screenChange(int scr, int pscr, int trans_speed){
		// Switching to SCREEN_NONE first frees the current screen's resources.
		if(scr == Applet.SCREEN_NONE) { //스크린을 그냥 NONE상태로 만듦.
			freeResource(screenId, 0);
		}
		this.screenId = scr;
        // Enters state 1 and resets tick, so the update cycle starts again from the first step.
        changeRunState(1);

		 GameMain.InitSetting(trans_speed);
		 // Resources load, and sound channel 1 stops, only when pscr is positive.
		 if(pscr > 0){
			 loadResource(scr,0);  // 스크린의 로드 정보를 리소스에 넣어준다
			 Sound.stop(1);
		 }
		 Applet.netManager.adControl.HideBannerAd();
		 // Screen 50 also calls StageStart after the banner is hidden.
		 if(scr == 50) Applet.netManager.adControl.StageStart();

		Applet.TouchSetting(trans_speed,0);
		return true;
	}
	
    /**
     * 스크린 초기화 및 리소스 해제
     */
    @Override
    public boolean loadResource(int screen_id, int isDestroy){
    	return GameMain.LoadResource(isDestroy);
    }    
    @Override
    public boolean freeResource(int screen_id, int isDestroy){
    	return GameMain.FreeResource(isDestroy);
    }
    @Override
 	public boolean delete_this(){
 		return true;
 	}		
	@Override	
	public void TouchSetting(int curr_select, int first_compare){
		GameMain.SetTouch(curr_select,first_compare);
	}

	@Override
	public boolean handleEvent(int eventID){
        return true;
    }
	@Override
	public int CheckButton(int index, int ReturnValue) {
		return GameMain.CheckButton(index, ReturnValue);
	}	
}
