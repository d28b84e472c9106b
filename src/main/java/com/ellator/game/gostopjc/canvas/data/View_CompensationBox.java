/*
 * Runs a timed reward screen. A box animation plays, the reward icon rises, then a popup shows the
 * reward text and waits for a confirm press before fading out. Update advances one shared tick per
 * frame and moves through START, ANI, POPUP and END. Paint reads the same state and tick to pick
 * fades, animation frames and the popup offset. InputKey can skip the animation or close the
 * popup. Every state change resets tick, so each timing threshold counts from entry into the
 * current state.
 */
package com.ellator.game.gostopjc.canvas.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.M_Compensation;
import com.ellator.game.gostopjc.lib.AniContainer;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.KeyAniManager;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.myImage;

public class View_CompensationBox {
	public static final int BOX_TYPE_BOX		= 0;
	public static final int BOX_TYPE_MAX		= 1;
	
	public static final int KIND_GOLD						= 0;
	public static final int KIND_PRE_ITEM						= 1;
	public static final int KIND_PLAY_ITEM						= 2;
	
	public static final int STATE_START = 0;
	public static final int STATE_ANI = 1;
	public static final int STATE_POPUP = 2;
	public static final int STATE_END = 3;
	
	/**
	 * Frames since the last changeRunState call, reset by both ChangeState and PushState.
	 */
	public int tick = 0;
	public int state;
	/**
	 * 1 marks a fresh state change and drops to 0 after 5 ticks; 2 means pushState is entered once
	 * 5 ticks pass.
	 */
	public int runState;
	public int pushState;
	
	M_Compensation compensation = new M_Compensation();
	
	public myImage imgBack;
	public AniContainer aniBox;
	public String compString; 

	public void SetComp(M_Compensation comp)
	{
		if (comp == null)
			return;

		// Copies the three values into the held instance; a null argument keeps the previous
		// reward.
		compensation.Set(comp.GetKind(), comp.GetParam(), comp.GetValue());
	}
	
	public void SetComp(int Kind, int Param, int Value)
	{
		compensation.Set(Kind, Param, Value);
	}
	
	public void init()
	{
		ChangeState(STATE_START);
	}
	
	public void Load() {
		// A null imgBack acts as the loaded flag; Free nulls both resources so a later Load
		// reloads them.
		if(imgBack == null)
		{
			imgBack = ClbLoader.CreateImage(602);	
			aniBox = ClbLoader.CreateAniContainer(11200);
			
			ClbUtil.SystemGC();
		}
	}
	
	public void Free() {
		
		cons.SAFE_DELETE_IMAGE(imgBack);
		imgBack = null;
		cons.SAFE_DELETE_ANICONTAINER(aniBox);
		aniBox = null;
		
		ClbUtil.SystemGC();		
	}

	public void TouchSetting(int title, int IDLEFileNo)
	{
		TouchScreen.initTouch();
		// One button with key 17, sized to the whole screen around its centre, so any tap counts
		// as confirm.
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17,  
				Graph.lcd_cw, Graph.lcd_ch, Graph.lcd_w, Graph.lcd_h, 1, 1, 0, 0);
	}
	
	public void InputKey(int key)
	{
		if (key == 0)
			return;

		// Keys in the first 5 ticks after a state change are ignored, so a press carried over from
		// before does not act at once.
		if (tick < 5)
			return;
		
		if(state == STATE_POPUP)
		{
			if (Applet.KeyPressCheck(17))
			{
				TouchScreen.DeleteClrBtn();
				ChangeState(STATE_END);
				Sound.SetEf(0);
			}
		}
		else if(state == STATE_ANI)
		{
			// A skip sets tick to 85, so the popup opens after 16 more frames instead of at tick
			// 101, and the icon's closing fade starts straight away.
			if(tick > 10 && tick < 85)
			{
				if (Applet.KeyPressCheck(17))
					tick = 85;	
			}
		}
		
		Applet.KeyPressReset();

	}
	

	public int Update() {
		int rtn = 0;
		tick++;
		
		// A pushed state is entered after 5 ticks, and the state switch is skipped for that frame.
		if(runState == 2)
		{
			if(tick > 5)
			{
				ChangeState(pushState);
				return rtn;
			}
		}
		else if(runState == 1)
		{
			if(tick > 5)
			{
				runState = 0;				
			}	
		}

		switch(state)
		{
		case STATE_START:
			if(tick == 3)
				Sound.SetEf(2, 0);
			else if(tick > 30)
			{
				ChangeState(STATE_ANI);
			}
			
			break;
		case STATE_ANI:
		
			if(tick == 10)
			{
				Sound.SetEf(26);
			}
			else if(tick > 100)
			{
				ChangeState(STATE_POPUP);
			}
			break;
		case STATE_POPUP:
		
			break;
		case STATE_END:
			// Waits out the fade in Paint, where (15-tick)*25 runs from 225 at tick 6 to 0 at tick
			// 15, then frees resources and returns 1.
			if(tick > 15)
			{
				Free();
				return 1;
			}
			break;
			
		}
		
	

		return 0;
	}
	
	public void ChangeState(int next_state)
	{
		state = next_state;
		changeRunState(1);
		
		switch(next_state)
		{
		case STATE_START:
				Load();
			
			break;
		case STATE_ANI:
		
			
			break;
		case STATE_POPUP:
			
				// The reward goes to Apply once, on entry. Its text is wrapped at width 390 into
				// text slot 2, which Paint draws from, and the slot is then set back to 0.
				Applet.tempCompensation.Set(compensation.GetKind(),  compensation.GetParam(),  compensation.GetValue());
				Applet.tempCompensation.Apply(false, true);
				compString = M_Compensation.ToString(compensation.GetKind(), compensation.GetParam(), compensation.GetValue(), 1);
				ClbTextData.SetTextIndex(2);
				ClbTextData.WordWrapingPage(compString, 390, 200, cons.TEXT_GAP_NORMAL, 2);
				ClbTextData.SetTextIndex(0);
			break;
		case STATE_END:
		
			break;
		default:
			
			break;
		}

	}
	
	public void PushState(int state)
	{
		pushState = state;
		changeRunState(2);
	}
	
	public void changeRunState(int nextRunState)
	{
		runState = nextRunState;
		tick = 0;
	}

	public void Paint() {
		
		int imgX = Graph.lcd_cw;
		int imgY = Graph.lcd_ch;

		//back
		Applet.gPixelOp.kind = 0;
		
				if (state == STATE_START && tick < 10)
				{
					// Fades in from white: the value is 250 at tick 0 and 25 at tick 9.
					PixelOp.set(Applet.gPixelOp, 4, (10-tick) * 25, -1L);
				}
				else if (state == STATE_END && tick > 5)
				{
					PixelOp.set(Applet.gPixelOp, 1, (15-tick) * 25, -16777216L);
				}
				Graph.DrawImage(imgBack, imgX, imgY+300, 0, 0, 0,
						1, 2, 0, Applet.gPixelOp);
		//box
				aniBox.curWrapIndex = 0;
				// -1 means no box frame; START hides the box for 10 ticks, then plays wrap 4 from
				// tick-10.
				int aniTick = -1;
				Applet.gPixelOp.kind = 0;
				
				int imgBoxY = imgY+200;				
				switch(state)
				{
				case STATE_START:	
					if(tick >= 10)
					{
						aniBox.curWrapIndex = 4;
						aniTick = tick - 10;						
					}	
					break;
				case STATE_ANI:
					aniBox.curWrapIndex = 2;
					aniTick = tick;
					break;
				case STATE_END:
					if (tick > 5)
					{
						PixelOp.set(Applet.gPixelOp, 1, (15-tick) * 25, -16777216L);
					}
					// END and POPUP draw frame 0 of wrap 0.
					aniTick = 0;
					break;
				default:
					aniTick = 0;
					break;
				}
				
				if(aniTick >= 0)
					KeyAniManager.Paint_OP_Container_Ani(aniBox, aniTick, imgX, imgBoxY, 0, 100, 100, 0, 0, Applet.gPixelOp.kind, Applet.gPixelOp.value, Applet.gPixelOp.color);				
				
		//offer
				if(state == STATE_ANI &&  (aniTick > 10 && aniTick < 90))
				{
					Applet.gPixelOp.kind = 0;
					
					if(aniTick < 20)
						PixelOp.set(Applet.gPixelOp, 4, (20-aniTick) * 25, -1L);	
					if(aniTick > 85)
						PixelOp.set(Applet.gPixelOp, 1, (90-aniTick) * 50, -16777216L);	
					Applet.DrawCompensationIcon(imgX, imgY+110, compensation.GetKind(), compensation.GetParam(), compensation.GetValue(), 30, 25,
							2, 1, -1,  Applet.imgNumber_chip_middle, Applet.gPixelOp);
				}
		//popup			
				if(state == STATE_POPUP || state == STATE_END)
				{
					int popOff = 0;
					if(state == STATE_POPUP)
					{
						// The offset from PopupMoveTick uses mode 1 in POPUP and 2 in END, and it
						// shifts all popup content together.
						popOff = Applet.PopupMoveTick(75, 15, tick, 1);
						imgX += popOff;
					}
					else
					{
						popOff = Applet.PopupMoveTick(75, 15, tick, 2);
						imgX += popOff;
					}					
					Graph.DrawImage(Applet.imgStonePopup, imgX, imgBoxY, 0, 0, 0, 1, 1, 0, null);
					
					//icon
				
					Applet.DrawCompensationIcon(imgX-235, imgY+170, compensation.GetKind(), compensation.GetParam(), compensation.GetValue());
					
					// Draws the pre-wrapped page from slot 2 with an outline, then switches back
					// to slot 0.
					ClbTextData.SetTextIndex(2);
					ClbTextData.BeginOutlineText(-1L, -16777216L, 1);
					ClbTextData.DrawCurPageText(imgX+50, imgY+160, 1, 1, cons.TEXT_GAP_NORMAL, -1);							
					ClbTextData.EndOutlineText();
					ClbTextData.SetTextIndex(0);
					
					Applet.DrawBtnCommString(imgX, imgY+310, 3, 3, 17, 0, 0);
				}		
							
	}
}
