/*
 * Shows a popup of daily rewards for watching rewarded videos: it slides in, waits for the player
 * to close it or request a video, then slides out, frees its board image and reports the end
 * through Update. changeRunState resets tick and loads or registers what each state needs, Update
 * counts ticks and moves START to RUN and END to finished, InputKey turns the two touch buttons
 * into state changes or a video request, and Paint draws everything from tick, runState and the
 * compensationVideo table.
 */
package com.ellator.game.gostopjc.canvas.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.M_Compensation;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.myImage;

public class View_RewardBox
{
	
	/**
	 * Update moves START to RUN after 15 ticks, InputKey moves RUN to END, and END frees the image
	 * and makes Update return 1.
	 */
	public final static int 	STATE_START 	= 0;
	public final static int 	STATE_RUN 		= 1;
	public final static int 	STATE_END 		= 2;

	public myImage imgBoard;	
	
	/**
	 * ChangeStep resets this to 0 on each state change, and Update increments it before testing,
	 * so the first frame of a state sees 1.
	 */
	public int tick;
	public int runState;
	
	public int step;
	
	
	
	
	
	
	public void init(int e1)
	{
		changeRunState(STATE_START);
		Sound.SetEf(39);		
	}

	public void Load()
	{
		// The null check keeps repeated loads from recreating the image; Free nulls the field so a
		// later Load builds it again.
		if(imgBoard == null)		
		{
			imgBoard = ClbLoader.CreateImage(601, 0, 0);
			ClbUtil.SystemGC();
		}
	}	
	public void Free()
	{
		cons.SAFE_DELETE_IMAGE(imgBoard);
		imgBoard = null;
		ClbUtil.SystemGC();
	}
	
	
	
	
	

	public void TouchSetting(int x, int y)
	{
		TouchScreen.initTouch();

		// These ids (17 close, 16 video) are the codes InputKey tests, and the positions match
		// where Paint draws the buttons at center y + 290 and x ± 120.
		int by = Graph.lcd_ch + 290;
		
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, 		Graph.lcd_cw-120, by, 180, 80, 1, 1, 0, 0);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw+120, by, 200, 80, 1, 1, 0, 0);
	}

	
	
	
	
	
	public void InputKey(int code)
	{
		if (code == 0)
			return;
		
		if(runState == STATE_RUN)
		{
			if (Applet.KeyPressCheck(17))
			{
				Sound.SetEf(2);				
				changeRunState(STATE_END);
			}
			else if (Applet.KeyPressCheck(16))
			{
				// Uses the same availability test as Paint, so the video button acts only when it
				// is drawn; Paint offsets that button while move_tick is negative and moveValue is
				// 16.
				if (Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0))
				{
					Applet.ChangeMoveTick(-5, 16);					
					Applet.netManager.adControl.ShowRewardVideo();
				}				
			}
		}
		
		// Runs for every non-zero code, so presses during the slide in or out are discarded.
		Applet.KeyPressReset();
	}
	
	
	
	
	
	
	/**
	 * Returns 1 only on the frame END reaches tick 16, after Free; every other frame returns 0.
	 */
	public int Update()
	{		
		tick++;
		
		switch(runState)
	    {
	    case STATE_START:
	    	if(tick == 1)
	    	{
	    		Sound.SetEf(2, 0);
	    	}
	    	else if(tick > 15)
	    	{
	    		changeRunState(STATE_RUN);
	    	}
	    	break;
	    	
	    case STATE_RUN:
	    	
	    	break;
	    	
	    case STATE_END:
	    	if(tick == 1)
	    	{
	    		Sound.SetEf(2, 0);
	    	}
	    	else if(tick > 15)
	    	{
	    		Free();
	    		return 1;
	    	}
	    	break;
	    }

		return 0;
	}
	
	
	
	
	
	public void ChangeStep(int value)
	{
		step = value;
		tick = 0;
	}

	
	
	
	
	/**
	 * ChangeStep runs first so the next Update sees tick 1 and plays the state's opening sound.
	 */
	public void changeRunState(int value)
	{
		runState = value;
		ChangeStep(0);

		switch(value)
		{
		case STATE_START:
			Load();
			break;
			
		case STATE_RUN:
			// Buttons are registered only once sliding stops.
			Applet.TouchSetting(0, 0);
			break;
			
		case STATE_END:
			break;
		}
	}	
	
	
	
	
	
	
	
	// three values per reward slot, 20 slots per row
	public static int[][] compensationVideo =
	{
		{
			1, 3, 1,
			1, 2, 1,
			1, 4, 1,
			
			1, 1, 1,
			1, 5, 1,
			1, 9, 1,

			1, 0, 1,
			1, 8, 1,
			1, 6, 1,
			
			1, 7, 1,
			2, 0, 1,
			2, 1, 1,
			
			2, 2, 1,
			3, 0, 1,
			4, 0, 2,
						
			4, 0, 2,
			3, 0, 2,
			4, 0, 2,
			
			4, 0, 2,
			4, 0, 2,			
		},
		
		{
			1, 3, 1,
			1, 2, 1,
			1, 4, 1,
			
			1, 1, 1,
			1, 5, 1,
			1, 9, 1,

			1, 0, 1,
			1, 8, 1,
			1, 6, 1,
			
			1, 7, 1,
			2, 0, 1,
			2, 1, 1,
			
			2, 2, 1,
			3, 0, 1,
			4, 0, 2,
						
			4, 0, 3,
			3, 0, 3,
			4, 0, 3,
			
			4, 0, 3,
			4, 0, 3,			
		},
		
		{
			1, 3, 1,
			1, 2, 1,
			1, 4, 1,
			
			1, 1, 1,
			1, 5, 1,
			1, 9, 1,

			1, 0, 1,
			1, 8, 1,
			1, 6, 1,
			
			1, 7, 1,
			2, 0, 1,
			2, 1, 1,
			
			2, 2, 1,
			3, 0, 1,
			4, 0, 3,
						
			4, 0, 3,
			3, 0, 3,
			4, 0, 4,
			
			4, 0, 5,
			4, 0, 5,			
		},
	};	
	
	
	
	
	
	
	
	public void Paint()
	{
		int cx = Graph.lcd_cw;
		int cy = Graph.lcd_ch;
		
		Applet.getActiveCanvasId();
			
		int by = cy + 360;
		
		if (runState == STATE_START)
		{			
			int moveX;
			
			// During START and END the whole panel is shifted horizontally by the PopupMoveTick
			// offset; RUN draws it centered.
			moveX = Applet.PopupMoveTick(75, 15, tick, 1);
			cx += moveX;
		}
		else if (runState == STATE_END)
		{
			int moveX;

			moveX = Applet.PopupMoveTick(75, 15, tick, 2);
			cx += moveX;
		}

		PixelOp.set(Applet.gPixelOp, 1, 160, 0xFF000000);
		Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);		
		
		

		int todayCnt 	= Applet.netManager.adControl.adGame.GetVideoDayRewardCnt();
		// Slot and row come from the day's count, for example 45 gives slot 5 of row 0, and 650
		// gives slot 10 with row 3 clamped to 2.
		int todayIdx 	= todayCnt % 20 ;
		
		int compensationVideoIdx = (todayCnt / 200);

		if(compensationVideoIdx >= 3)
			compensationVideoIdx = 2;
		
		
		
		
		Graph.DrawImage(imgBoard, cx, by, 0, 0, 0, 1, 2, 0, null);
		
		Applet.DrawTitleBandString(cx, cy-440, 0, LanguageGlobal.STR_SRC_ETC[8]); 		
		Applet.DrawOutlineString(cx, cy-340, 1, 1, -3475713L, -16107429L, LanguageGlobal.STR_SRC_ETC[9], 2, 3);
		
		
		// Slot todayIdx reads its three values at todayIdx*3, so slot 5 uses entries 15 to 17 of
		// the row.
		Applet.tempString = M_Compensation.ToString(compensationVideo[compensationVideoIdx][todayIdx*3+0], compensationVideo[compensationVideoIdx][todayIdx*3+1], compensationVideo[compensationVideoIdx][todayIdx*3+2], 0); 
		Applet.DrawOutlineString(cx, cy-290, 1, 1, -12714497L, -16777216L, Applet.tempString, 1, 3);
		
		
		
		// Grid is 5 columns by 4 rows; earlier slots get board frame 1, and the current slot gets
		// a frame and bobs by |15 - tick%30| - 7, from 8 at tick 0 to -7 at tick 15.
		for(int i = 0; i < 20; i++)
		{
			by = 0;
			
			int ix = cx-238 + (i%5)*120;
			int iy = cy-202 + (i/5)*110;
			
			if(i < todayIdx)
				Graph.DrawImage(imgBoard, ix, iy, 1, 0, 0, 1, 1, 0, null);
			
			if(i == todayIdx)
			{
				Graph.DrawImage(imgBoard, ix-59, iy-54, 2, 0, 0, 0, 0, 0, null);			
				by = cons.ABS(15-(tick%30))-7;
			}
			
			Applet.DrawCompensationIcon(ix, iy+by, compensationVideo[compensationVideoIdx][i*3+0], compensationVideo[compensationVideoIdx][i*3+1], compensationVideo[compensationVideoIdx][i*3+2], 0, 35, 1, 1, -2, Applet.imgNumber_Lv_Yellow);	// 당첨금액
		}
		
		by = cy+290;
		
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, 		cx-120, 		by, 				0, 1, 0, 1, 1, 0, null, 17, 0, 0, 32, 0);
		Applet.DrawImageScaleByMoveTick(Applet.imgTxtBtnComm, 		cx-120, 		by, 				6, 0, 0, 1, 1, 0, null, 17, 0, 0, 32, 0);
		
		if (Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0))
		{
			int tempBy = 0;
			// While the press offset is active the button moves by twice move_tick, for example
			// -10 px for -5.
			if (Applet.move_tick < 0 && Applet.moveValue == 16)
			{
				tempBy = (Applet.move_tick << 1);
			}
			Graph.DrawImage(Applet.imgBtnReward, 		cx+120, 		by+7+tempBy, 	0, 1, 0, 1, 1, 0, null);
		}

	}
	
}
