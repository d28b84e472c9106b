/*
 * Runs a slide-in purchase popup that offers a game item, booster or replay item in two quantity
 * rows, each with a price, plus close, buy and ad buttons. SetCanvas opens it by choosing the tab,
 * setting focus and entering STATE_START, which loads images. update() advances ticks and moves
 * START or ENTER to SKILL after 15 ticks, and moves DISAPPEAR to freed and closed. inputProcess()
 * maps pressed button ids to actions, and paint() draws the current state. The tick, runState and
 * the shared TouchScreen button list tie these calls together, so touch buttons must be rebuilt
 * whenever the state changes.
 */
package com.ellator.game.gostopjc.game;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.game.gostop.ItemBox;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.myImage;

public class SkillBox
{	
	/**
	 * Popup states: START and ENTER slide in, SKILL is the interactive shop page, ERROR and
	 * MESSAGE overlay a text popup, DISAPPEAR slides out, and END frees images at once.
	 */
	public static final int STATE_START = 0;
	public static final int STATE_SKILL = 1;
	public static final int STATE_ERROR = 2;
	public static final int STATE_MESSAGE = 3;
	public static final int STATE_DISAPPEAR = 4;
	public static final int STATE_ENTER = 5;
	public static final int STATE_END = 6;
	
	public void init()
	{
		StageInit();
	}

	
	public void StageInit()
	{
		mError=0;
		bFocus=false;
	}
	
	
	
	int state;
	

	/**
	 * SetError treats code 0 specially: it uses SKILL_ERROR_STR[0] as a format pattern and fills
	 * it with the item name and quantity, instead of showing a fixed text.
	 */
	public static final int ERROR_BUY_CHIP_THANKS = 0;
	public static final int ERROR_MAXNUM = ERROR_BUY_CHIP_THANKS+1;
	public static String [] SKILL_ERROR_STR;
	public int mError;

	public static final int CASH_TAP_GAMEITEM = 0;
	public static final int CASH_TAP_BOOSTER = 1;
	public static final int CASH_TAP_REPLAY = 2;
	public static final int CASH_TAP_MAXNUM = 3;
	public int tabSub;
	public static final int [] CASH_HERO_SKILL_MONEY = 
	{
		9900,
		9900,
		9900,
		9900,
		9900
	};
	public static final int [] CASH_HERO_PACK_MONEY = 
	{
		99000,39900
	};
	public static final int [] DIS_HERO_PACK = 
	{
		73,20
	};
	
	public static final int [] CASH_ITEM_PACK_MONEY = 
	{
		55500,57000,47500,28500
	};
	public static int [] DIS_ITEM_PACK = 
	{
		70,70,50,25
	};
	public static int CASH_BOOSTER_PACK_MONEY = 19900;
	public static int DIS_BOOST_PACK = 32;

	public static int [] CASH_ITEM_SPECIAL_MONEY = 
	{
		4400,3300,3300,27000
	};
	public static int [] DIS_ITEM_SPECIAL = 
	{
		42,40,50,70
	};
	
	/**
	 * Quantities of the two purchase rows; row i here pairs with column i of every price table
	 * below.
	 */
	public static int [] CASH_GAMITEM_CNT  = 
	{
		10,30
	};
	/**
	 * Prices indexed as [item index][row]; for example, item 5 in row 1 shows 3500 for 30 units.
	 */
	public static int [][] CASH_GAMEITEM_MONEY  = 
	{
		{1100,2500},
		{1100,2500},
		{1100,2500},
		{1100,2500},
		{1100,2500},
		
		{1500,3500},
		{2200,4900},
		{2200,4900},
		
		{1500,3500},
		{1100,2500}
	};
	
	public static int [] CASH_REPLAY_ITEM_MONEY = 
	{
		2200,4900
	};
	
	
	/**
	 * Booster prices, indexed as [booster index][row] in the same way as the game item table.
	 */
	public static int [][] CASH_BOOSTER_MONEY =
	{
		{1500,3500},{2200,4900},{2500,5500}
	};
	

	
	public static final int TIME_EXPLAIN_POPUP = 100;
	
	public static final int CASH_GAMEITEM_MAXNUM = 2;
	public int clickedCashTab;
	public byte cashItemKind;

	public int curSelectCash;
	

	
	public static final int SPECIAL_BUY_NONE = -1;
	public static final int SPECIAL_BUY_BIG = 0;
	public static final int SPECIAL_BUY_JOCBO = 1;
	public static final int SPECIAL_BUY_REVERSAL = 2;
	public static final int SPECIAL_BUY_BIG_SPECAL = 3;
	public static final int SPECIAL_BUY_MAXNUM = 4;
		
	public int specialBuyParam;
	public int specialBuy;
	
	
	
	// runState 1: 진입 대기, 2: pushState 로 전환 대기
	public int runState, runState_tick;
	
	
	/**
	 * Resetting runState_tick makes the six-tick wait in update() start counting again from this
	 * call.
	 */
	public void ChangeRunState(int state)
	{
		runState = state;
		runState_tick = 0;
	}	
	
	public int pushState;
	public boolean bFocus;
	
	int tick;
	public int tick_clickCash;
	
	public int mSelect;
	public int touchParam;
		
	/**
	 * Defers the state change: after more than five ticks, update() calls changeState(pushState),
	 * which gives the popup in DrawPopupMessage time to shrink first.
	 */
	public void PushState(int state)
	{
		pushState = state;
		ChangeRunState(2);
	}
	
	/**
	 * Sets the state and starts an entry wait with runState 1. START loads images, SKILL rebuilds
	 * the touch buttons, and END releases images. Other states only reset tick.
	 */
	public void changeState(int state)
	{
		tick = 0;
		this.state = state;
		ChangeRunState(1);
		
		switch(state)
		{
			case STATE_START:
				tick = 0;
				Load();
				break;
			case STATE_ENTER:
				tick = 0;
				break;
			case STATE_SKILL:
				TouchSetting(0, 0);
				break;
			case STATE_END:
				Free();
				break;
		}
	}
	
	
	public boolean TouchClick(int x, int y)
	{
		return true;
	}

	/**
	 * Key 0 means no input and returns false; every other key is consumed. In START or ENTER, any
	 * key skips the slide-in animation.
	 */
	public boolean inputProcess(int key)
	{
		if(key == 0)
			return false;
		
		switch(state)
		{
			case STATE_START:
			case STATE_ENTER:
				changeState(STATE_SKILL);
				break;
				
			case STATE_SKILL:
			{
				// 닫기 버튼.
				if(Applet.KeyPressCheck(17))
				{
					// The negative move tick on id 17 drives the pressed scaling of the close icon
					// in paint().
					Applet.ChangeMoveTick(-5, 17);
					TouchScreen.DeleteClrBtn();
					changeState(STATE_DISAPPEAR);
					return true;
				}
				// 구매 버튼.
				if(Applet.KeyPressCheck(16))
				{
					// The buy buttons carry their row (0 or 1) as a parameter, which arrives here
					// through TouchScreen.paramStore and selects the quantity or price row.
					ClickBtnIcon(clickedCashTab, TouchScreen.paramStore);
					return true;
				}
				// 광고 보기 버튼.
				if(Applet.KeyPressCheck(10) && Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0))
				{
					Applet.ChangeMoveTick(-5, 10);
					Applet.changeNextScreenDirect(32, 1, 0, 0);
				}
			}
			break;
			
			case STATE_ERROR:
			{
				if(Applet.KeyPressCheck_Ctrl(16) || Applet.KeyPressCheck(17))
				{
					Applet.ChangeMoveTick(-5, 17);
					PushState(STATE_SKILL);
				}
			}
			break;
		}
		return true;
	}

	/**
	 * Returns true only when the popup has finished closing (END, or DISAPPEAR after 15 ticks),
	 * which tells the caller to drop it.
	 */
	public boolean update()
	{
		tick++;
		runState_tick++;
		
		// Counts down to zero and never below it.
		if (tick_clickCash > 0) tick_clickCash--; 
		
		if (runState == 1)
		{
			if (runState_tick > 5)
				runState = 0;
		}
		else if(runState == 2)
		{
			if(runState_tick>5)
			{
				// changeState sets runState back to 1, so after a pushed switch the new state
				// starts its own entry wait.
				changeState(pushState);
			}
		}
		
		switch (state)
		{
			case STATE_START:
			case STATE_ENTER:
			{
				if(tick > 15)
					changeState(STATE_SKILL);
			}
			break;
			
			case STATE_SKILL:
			{
				// If something else has reset the shared touch list, leaving fewer than two
				// buttons, the SKILL buttons are registered again on the next tick.
				if(tick > 2 && TouchScreen.button_count < 2)
					 TouchSetting(0,0);
			}
			break;
			case STATE_END:
				bFocus = false;
				return true;
			case STATE_DISAPPEAR:
				if(tick>15)
				{
					Free();
					bFocus = false;
					return true;
				}
				break;
		}

		return false;
	}

	/**
	 * Clears the shared touch list and registers buttons for the current state. In SKILL, ids 16
	 * (buy, rows 0 and 1), 17 (close) and 10 (ad) sit at the same positions paint() uses, with the
	 * rows at sy-40 and sy+100.
	 */
	public void TouchSetting(int errorY, int messageY_c)
	{
		TouchScreen.initTouch();
		
		int sx = Graph.lcd_cw;
		int sy = Graph.lcd_ch;
		
		if(state == STATE_SKILL)
		{
			int tab = clickedCashTab;
			
			//구매 버튼.
			if (tab == CASH_TAP_GAMEITEM || tab == CASH_TAP_BOOSTER || tab == CASH_TAP_REPLAY)
			{
				for(int i = 0; i < 2; i++)
				{
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, sx+180, sy-40 + i*140, 230, 80, 1, 1, 0, i);						
				}
			}
			// 닫기 버튼.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, sx+310 ,sy - 490 , 80, 80, 1, 1, 0, 0);
			
			// 광고 보기 버튼.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(10,  sx, sy + 415, 180, 80, 1, 1, 0, 0);
		}
		else if (state == STATE_ERROR)
		{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, errorY, 40, Graph.lcd_ch, 1, 1, 0, 0);
		}
		else if(state == STATE_MESSAGE)
		{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw-40, errorY, 40, Graph.lcd_ch, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw+40, messageY_c, 40, Graph.lcd_ch, 1, 1, 0, 0);
		}
	}

	
	/**
	 * Draws nothing unless the popup has focus. Passed coordinates are replaced with the screen
	 * center, and then shifted sideways by the slide animation in START, ENTER and DISAPPEAR.
	 */
	public void paint(int sx, int sy)
	{
		int screen_id = Applet.getActiveCanvasId();
		
		if(bFocus==false) return;

		sx = Graph.lcd_cw;
		sy = Graph.lcd_ch;
		
		switch(state)
		{
		case STATE_ENTER:
		case STATE_START:
			sx += Applet.PopupMoveTick(75, 15, tick, 1);
			break;	
		case STATE_DISAPPEAR:
			sx += Applet.PopupMoveTick(75, 15, tick, 2);
			break;
		default:
			break;
		}
		
		Graph.DrawImage(imgBoard, sx, sy-520, 0, 0, 0, 1, 0, 0, null);
		Graph.DrawImage(Applet.imgTitleBand, sx, sy-502, 0, 0, 0, 1, 1, 0, null);
		if(clickedCashTab == CASH_TAP_BOOSTER || clickedCashTab == CASH_TAP_REPLAY || clickedCashTab == CASH_TAP_GAMEITEM)
		{
			// The same index selects the item name, explanation, image frame and price row, and
			// BuyLink reads it again.
			byte itemIndex = Applet.GetChiper(5);
			if(clickedCashTab == CASH_TAP_GAMEITEM)
				Applet.tempString = ItemBox.ITEM_NAME_STR[itemIndex];
			else if(clickedCashTab == CASH_TAP_BOOSTER)
				Applet.tempString = ItemBox.BOOSTER_NAME_STR[itemIndex];
			else
				Applet.tempString = ItemBox.REPLAY_NAME;
			
			Applet.tempString += " " + LanguageGlobal.STR_SRC_WORD[11];
			Applet.DrawOutlineString(sx, sy-505, 1, 1, -2951L, Applet.color_titleBand_outline, Applet.tempString, 3, 5);
			Graph.DrawImage(imgInner, sx, sy-270, 3, 0, 0, 1, 1, 0, null);
			
			Graph.DrawImage(imgInner, sx-7, sy-310, 5, 0, 0, 1, 1, 0, null);
			myImage targetImage = null; int targetFrame;
			int moveTick_rupyMove = 0; 
			if(clickedCashTab == CASH_TAP_GAMEITEM)
			{
				Applet.tempString = ItemBox.ITEM_EXPLAIN_STR[itemIndex];
				targetImage = Applet.imgItemSkill;
				targetFrame = itemIndex;
			}
			else if(clickedCashTab == CASH_TAP_BOOSTER)
			{
				Applet.tempString = ItemBox.BOOSTER_EXPLAIN_STR[itemIndex];
				targetImage = Applet.imgItemStage;
				targetFrame = itemIndex;
			}
			else
			{
				Applet.tempString = ItemBox.REPLAY_EXPLAIN;
				targetImage = Applet.imgItemResult;
				targetFrame = 0;
			}
				
			Graph.DrawImage(targetImage, sx-7, sy-310, 0, targetFrame, 0, 1, 1, 0, null);
			Graph.SetColor(0xff473f35);
			// Text narrower than 600 pixels is drawn on one line. Longer text is wrapped in text
			// slot 2, and slot 0 is restored afterwards.
			if(ClbTextData.GetStringWidth(Applet.tempString) < 600)
				Graph.DRAWSTRING(sx, sy - 220, 1, 1, Applet.tempString);
			else
			{
				ClbTextData.SetTextIndex(2);
				ClbTextData.WordWrapingPage(Applet.tempString, 600, 100, cons.TEXT_GAP_NORMAL, 2);
				ClbTextData.DrawCurPageText(sx, sy - 230, 1, 1, cons.TEXT_GAP_NORMAL, -1);
				ClbTextData.SetTextIndex(0);
			}
			int draw_offset, lowItemY;
			for(int i = 0; i < 2; i++)
			{
				// Row i is 140 pixels below row 0, which matches the buy buttons set in
				// TouchSetting.
				draw_offset = sy-40 + i*140;
				Graph.DrawImage(imgInner, sx, draw_offset, 0, 0, 0, 1, 1, 0, null);
				Graph.DrawImage(imgInner, sx-240, draw_offset, 5, 0, 0, 1, 1, 0, null);
				Graph.DrawImage(targetImage, sx-240, draw_offset, 0, targetFrame, 0, 1, 1, 0, null);
				Graph.DrawImage(imgNumberCnt, sx-140, draw_offset, 10, 0, 0, 2, 1, 0, null);
				Applet.DrawNumberDotSplit(CASH_GAMITEM_CNT[i], sx-145, draw_offset, 0, 1, 0xffff, -2, imgNumberCnt, 13);

				lowItemY = draw_offset;
				// While the buy press on this row (id 16, param i) has a negative move tick, its
				// price badge is shifted by twice that tick. For example, a tick of -5 moves it 10
				// pixels up.
				moveTick_rupyMove = Applet.move_tick < 0 && Applet.moveValue == 16 && Applet.moveParam == i ? Applet.move_tick*2 : 0;
				lowItemY += moveTick_rupyMove;
				
				Graph.DrawImage(imgInner, sx+180, lowItemY, 2, 0, 0, 1, 1, 0, null);
				// The game item row uses targetFrame, which equals itemIndex on that tab.
				long pay_money = clickedCashTab == CASH_TAP_GAMEITEM ? CASH_GAMEITEM_MONEY[targetFrame][i] :
								clickedCashTab == CASH_TAP_BOOSTER ? CASH_BOOSTER_MONEY[itemIndex][i] :
								CASH_REPLAY_ITEM_MONEY[i];
				Applet.DrawNumberDotSplit(pay_money, sx+180+2, lowItemY, 1, 1, 0xffff, -1, Applet.imgNumber_Money, 13);
			}
			
		}
		
		if(Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0))
			Applet.netManager.adControl.DrawRvBtn(sx, sy + 420, screen_id == 6 ? 10 : -1, 0, 0, 0, null);
		
		if(state == STATE_ERROR || state == STATE_MESSAGE)
			DrawPopupMessage();
		else
			Applet.DrawImageScaleByMoveTick(imgInner, sx + 310, sy-510, 6, 0, 0, 1, 1, 0, null
						, 17, 0, 0, 0);	
	}
	
	/**
	 * Draws a dimmed full screen with a warning box whose height (k + 30) is divided by tick2. The
	 * box grows while tick2 falls toward 1 during entry and shrinks as runState_tick rises before
	 * a pushed switch.
	 */
	public void DrawPopupMessage()
	{
		ClbTextData.SetTextIndex(1);
		int k = ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;
		int tick2 = 1;
		if(runState == 1)
		{
			// During the entry wait, the divisor counts down from 5. After more than five ticks
			// the result is 0, which the clamp below turns into 1.
			tick2 = 5-(runState_tick>5 ? 5 : tick);
		}
		else if(runState == 2)
		{
			tick2 =runState_tick;
		}
		// The clamp keeps the divisor at least 1, which avoids division by zero and a negative
		// height.
		if(tick2<=0) tick2=1;
		PixelOp.set(Applet.gPixelOp, 1, 60, 0xff000000);
		Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
		Applet.DrawPopupWarn(Graph.lcd_cw, Graph.lcd_ch, 600, (k + 30)/tick2, 1, 1, state==STATE_ERROR?0:10, 8, 220, null);
		
			// The text is drawn only at full size, so it never overflows a box that is still
			// growing or shrinking.
			if(tick2<=1)
			{
				Graph.SetColor(0xff000000);
		
				ClbTextData.DrawCurPageText(Graph.lcd_cw, Graph.lcd_ch - (k >> 1) + 25, 1, 1, cons.TEXT_GAP_NORMAL, -1);
			}	
		ClbTextData.SetTextIndex(0);
	}


	public myImage imgBoard, imgInner;
	public myImage imgNumberCnt;
	
	/**
	 * Loads only when imgBoard is null, so entering START again keeps the loaded images. After
	 * Free, the next Load reloads them.
	 */
	public void Load()
	{
		if(imgBoard == null)
		{
			imgBoard = ClbLoader.CreateImage(1206, 0, 0);
			imgInner = ClbLoader.CreateImage(1207, 0, 0);
		
			imgNumberCnt = ClbLoader.CreateImage(4205,  0, 0);
			
			ClbUtil.SystemGC();
		}
	}	

	/**
	 * Nulls each image so that Load sees an unloaded popup and creates the images again.
	 */
	public void Free()
	{
		mError=0;
		tick=0;
		cons.SAFE_DELETE_IMAGE(imgBoard);imgBoard=null;
		cons.SAFE_DELETE_IMAGE(imgInner);imgInner=null;
		cons.SAFE_DELETE_IMAGE(imgNumberCnt);imgNumberCnt=null;

		ClbUtil.SystemGC();
	}
	
	String messageStr;
	
	/**
	 * Switches to STATE_ERROR before setting mError, then builds the message and wraps it in text
	 * slot 1, which DrawPopupMessage reads later. The close button goes below the center by half
	 * the box height.
	 */
	public void SetError(int error, int popup_kind, int cur_sel_item_cnt, int item_box_special_index)
	{
		Sound.SetEf(12, 0);
		// changeState runs first, so its entry wait frames the popup animation for this message.
		changeState(STATE_ERROR);
		
		mError = error;
		if(mError != ERROR_BUY_CHIP_THANKS)
		{
			messageStr = SKILL_ERROR_STR[error];
			Sound.SetEf(3, 0);
		}
		else
		{
			switch(popup_kind)
			{
				case 0:
					// cur_sel_item_cnt is a row index into CASH_GAMITEM_CNT; for example, row 1
					// inserts 30. A popup_kind outside 0 to 2 leaves messageStr unchanged from
					// before.
					Applet.tempString = ItemBox.ITEM_NAME_STR[item_box_special_index] + " " + CASH_GAMITEM_CNT[cur_sel_item_cnt] + LanguageGlobal.STR_SRC_WORD[8];				
					messageStr = String.format(SKILL_ERROR_STR[error], Applet.tempString);
					break;
				case 1:
					Applet.tempString = ItemBox.BOOSTER_NAME_STR[item_box_special_index] + " " + CASH_GAMITEM_CNT[cur_sel_item_cnt] + LanguageGlobal.STR_SRC_WORD[8];				
					messageStr = String.format(SKILL_ERROR_STR[error], Applet.tempString);
					break;
				case 2:
					Applet.tempString = ItemBox.REPLAY_NAME + " " + CASH_GAMITEM_CNT[cur_sel_item_cnt] + LanguageGlobal.STR_SRC_WORD[8];				
					messageStr = String.format(SKILL_ERROR_STR[error], Applet.tempString);
					break;
			}
			Sound.SetEf(26);
		}

		ClbTextData.SetTextIndex(1);
		// The text is wrapped 400 wide. Its line count sets h; for example, three lines give 60
		// plus three text gaps.
		ClbTextData.WordWrapingPage(messageStr, 400, 200, cons.TEXT_GAP_NORMAL, 1);

		int h = 60+ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;
		int y = Graph.lcd_ch + (h>>1);
		
		TouchScreen.initTouch();
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, y, 120, 120, 1, 1, 0, 0);	
	
		ClbTextData.SetTextIndex(0);
	}
	
	/**
	 * Only in STATE_MESSAGE does a press on id 16 record that button's param_2 as mSelect. The
	 * group id is always returned unchanged.
	 */
	public int CheckButton(int index, int current_group_select)
	{
		if(state == STATE_MESSAGE)
		{
			if(current_group_select == 16)
			{
				mSelect = TouchScreen.mButton[index].param_2;
				Sound.SetEf(1, 0);
				
			}
		}
		return current_group_select;
	}
	
	public void ChangeTab(int sub)
	{
		clickedCashTab = sub;
		tick_clickCash = 0;
		TouchSetting(0, 0);
	}	
	
	/**
	 * The check always passes, so every buy press starts the press animation on row param and then
	 * calls BuyLink.
	 */
	public boolean ClickBtnIcon(int tab, int param)
	{
		if(CheckItemIndex(tab, param) == false)
		{
			return false;
		}
		
		Applet.ChangeMoveTick(-5, 16, param);
		
		curSelectCash = param;
		BuyLink();
		return true;
	}	
	
	public boolean CheckItemIndex(int kind, int param)
	{
		return true;
	}
	
	public boolean FreeChargingApply()
	{
		return true;
	}
	
	public int FreeChargingCnt()
	{
		return 1;
	}
	
	
	/**
	 * Returns the current time plus 60,000 ms, which is one minute ahead.
	 */
	public long FreeChargingTime()
	{
		long waitTime = ClbUtil.CurrentTimeMs();
		waitTime += 1000*60*1;
		
		return waitTime;
	}
	
	/**
	 * Maps the tab to a purchase kind, or to -1 for an unknown tab, and asks gameNet for the price
	 * of row curSelectCash. A failed price check opens screen 41 instead of buying.
	 */
	public boolean BuyLink()
	{
		int payment_kind = clickedCashTab == CASH_TAP_BOOSTER ? GameNetConnect.BUY_KIND_BOOSTER : clickedCashTab == CASH_TAP_REPLAY ? GameNetConnect.BUY_KIND_REPLAY : clickedCashTab == CASH_TAP_GAMEITEM ? GameNetConnect.BUY_KIND_GAMEITEM : -1;
		byte itemIndex = Applet.GetChiper(5);
		
		int price = (int) Applet.gameNet.CheckPurchaseMoney(payment_kind, curSelectCash, itemIndex);
		if(Applet.purchaseData.CheckPurchase(price) < 0) 
		{
			Applet.changeNextScreenDirect(41, 1, 0, 16);
			return false;
		}
		
		// The purchase starts only for a known kind, after payCount has been reset to 0.
		if(payment_kind >= 0)
		{
			Applet.gameNet.payCount = 0;
			Applet.gameNet.BuyLink(payment_kind, curSelectCash, itemIndex);
		}
		
		return true;
	}
	
	public void ItemInitialize()
	{
		
	}
	
	public boolean SaveData()
	{
		return true;
	}
	
	public boolean LoadData()
	{
		return true;
	}
	
	/**
	 * Entry point that opens the popup: resets the selection, gives focus, builds the buttons for
	 * the tab through ChangeTab, and then enters STATE_START, which rebuilds the touch list and
	 * loads images.
	 */
	public void SetCanvas(int paramKind) 
	{
		curSelectCash = 0;
		clickedCashTab = paramKind;
		tick_clickCash = 0;	
		bFocus = true;
		
		
		ChangeTab(paramKind);
		changeState(STATE_START);
	}
	
}
