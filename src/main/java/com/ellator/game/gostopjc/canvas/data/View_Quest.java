/*
 * Runs the quest popup with three tabs: daily quests, ten-block step quests, and ten-row works.
 * init keeps the last tab (clamped), registers the touch buttons and drag area, and enters START,
 * which loads the inner image atlas. Update counts ticks. START becomes RUN after 15 ticks, and
 * END frees the atlas and returns 1 after 15 ticks. InputKey acts only in RUN once at least 5
 * ticks have passed, switching tabs, closing, or sending a request. Paint slides the frame in or
 * out, draws the tab headers, then draws the selected tab's content inside a clip that matches the
 * touch drag area.
 */
package com.ellator.game.gostopjc.canvas.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.GameWorks;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.game.gostop.DayQuest;
import com.ellator.game.gostopjc.game.gostop.StepQuest;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.lib.myImage;

/* Quest screen with day quest, step quest and works tabs.
 */
public class View_Quest {

	/**
	 * Screen states; every ChangeState resets tick to 0, so each state's timing counts from its
	 * own start.
	 */
	public static final int STATE_START	= 0;
	public static final int STATE_RUN		= 1;
	public static final int STATE_END		= 2;
	
	public static final int TAB_DAY_QUEST	= 0;
	public static final int TAB_STEP_QUEST	= 1;
	public static final int TAB_ARCHIEVE	= 2;	// works
	public static final int TAB_MAXNUM		= 3;
	
	/**
	 * tick counts Update calls since the last ChangeState and drives the 15-tick slide and the
	 * 5-tick input guard.
	 */
	public int state, tick;
	/**
	 * Vertical pitch of one step block, also used in TouchSetting to derive how far the step list
	 * may scroll.
	 */
	public int list_step_contents_height;
	public int list_step_start_y;
	public int list_work_contents_height;
	public int list_work_start_y;
	/**
	 * Stored list offsets; while zero the lists follow the live drag offset of touch area 1,
	 * otherwise the stored value is used.
	 */
	public int store_step_list_pos_y, store_work_list_pos_y;
	
	public int tab;
	
	public myImage imgInner;
	
	public int runState;
	
	/**
	 * Only an out-of-range tab is reset, so reopening the screen keeps the tab chosen last time.
	 */
	public void init() {
		
		if( tab < 0 || tab >= TAB_MAXNUM ) tab = TAB_DAY_QUEST;
		ChangeTab( tab );

		ChangeState( STATE_START );
		Applet.works.init();
		
		// Start positions are relative to screen centre, e.g. the step list starts 420 px above
		// lcd_ch.
		list_step_contents_height	= 465;
		list_step_start_y			= Graph.lcd_ch - 420;
		list_work_contents_height	= 250;
		list_work_start_y			= Graph.lcd_ch - 290;
		
		store_step_list_pos_y		= 0;
		store_work_list_pos_y		= 0;
	}
	
	/**
	 * The null check makes repeated entries into START reuse the atlas; Free nulls it so the next
	 * Load recreates it.
	 */
	public void Load() {
		if( imgInner == null )
		{
			imgInner = ClbLoader.CreateImage( 613, 0, 0 );
			ClbUtil.SystemGC();
		}
	}
	
	public void Free()
	{
		cons.SAFE_DELETE_IMAGE(imgInner);
		imgInner = null;
		ClbUtil.SystemGC();
	}
	
	public void ChangeTab( int _tab ) {
		tab = _tab;
		TouchSetting(0, 0);
	}
	
	/**
	 * The x and y arguments are not used; every call rebuilds all buttons from scratch after
	 * initTouch.
	 */
	public void TouchSetting( int x, int y ) {
					
		int i;
		TouchScreen.initTouch();
		for( i = 0; i < TAB_MAXNUM; i++ ) {
			// Three tab buttons of kind 12 at lcd_cw-200, lcd_cw and lcd_cw+200; their last
			// argument i becomes TouchScreen.paramStore, which InputKey reads as the tab index.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(  12, ( Graph.lcd_cw - 200 ) + (i*200), Graph.lcd_ch - 440, 200, 70, 1, 2, 0, i );
		}
		
		//touch area: bottom button
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(  13, Graph.lcd_cw, Graph.lcd_ch + 470, 280, 70, 1, 1, 0, 0 );
		TouchScreen.SetButton_Clr(Graph.lcd_cw + 260, Graph.lcd_ch + 470);

		//touch drag area
		TouchScreen.mTouchArea[1].SetTouchDragArea( 1, Graph.lcd_cw, Graph.lcd_ch - 430, 630, 834, 1, 0, 0, 0 );
		// Drag area 1 is 630x834 at the same place as the content clip in Paint; touchArea_count
		// of 2 keeps entries 0 and 1 active.
		TouchScreen.dragTime = 50;
		TouchScreen.touchArea_count = 2;
		
		switch( tab ) {
		
		case TAB_DAY_QUEST:
			break;	
		
		case TAB_STEP_QUEST:
			int step_level = Applet.stepQuest.GetStepLevel();
			if( step_level > 0 ) {
				// Scroll floor is one block per completed step plus 150; e.g. step level 3 gives
				// -(2*465+150) = -1080. The current drag is set to that floor so the list opens on
				// the newest step.
				TouchScreen.mTouchArea[1].minmax_height.x = -( ( step_level - 1 ) * list_step_contents_height + 150 );
				TouchScreen.mTouchArea[1].minmax_height.y = 0;
				TouchScreen.mTouchArea[1].curDrag.y = TouchScreen.mTouchArea[1].touchDragMove.y = TouchScreen.mTouchArea[1].minmax_height.x;
			}
	
			break;
			
		case TAB_ARCHIEVE:
		default:
			// The works list gets a fixed scroll range from -1800 to 0.
			TouchScreen.mTouchArea[1].minmax_height.x = -1800;
			TouchScreen.mTouchArea[1].minmax_height.y = 0;	
			break;
		}
	}
	
	/**
	 * Always reports the click as unhandled.
	 */
	public boolean TouchClick( int x, int y ) {
		
		return false;
	}
	
	/**
	 * Zero commands and any command in the first 5 ticks of a state return before KeyPressReset,
	 * so pending key flags are kept for later calls.
	 */
	public void InputKey(int cmd) {
		
		if( cmd == 0 ) return;
		if( tick < 5 ) return;
		
		switch( state ) {
			case STATE_START:	
				break;
				
			case STATE_RUN:
				
				// Key 17 closes the screen: the clear button is removed and END starts the
				// slide-out.
				if ( Applet.KeyPressCheck( 17 ) ) {
					TouchScreen.DeleteClrBtn();
					ChangeState( STATE_END );
					Sound.SetEf( 0, 0 );				
				} else if ( Applet.KeyPressCheck( 12 ) ) {
					// Pressing the tab already shown does nothing; otherwise the move tick is
					// started with the tab index and the touch layout is rebuilt for it.
					if( tab != TouchScreen.paramStore ) {
						Applet.ChangeMoveTick( -5, 12, TouchScreen.paramStore, true );
						ChangeTab( TouchScreen.paramStore );			
					}
				} else if ( Applet.KeyPressCheck( 13 ) ) {
					// The bottom button requests works data on the works tab and friend ranking on
					// both quest tabs.
					if( tab == View_Quest.TAB_ARCHIEVE ) {
						Applet.ChangeMoveTick( -5, 13 );
						Applet.RequestWorks();				
					} else {
						Applet.ChangeMoveTick( -5, 13 );
						Applet.RequestFriendRank();								
					}
				}
							
				break;
			
			case STATE_END:
				
				break;
		}
		
		Applet.KeyPressReset();
	}
	
	/**
	 * Returns 1 on every Update after END has lasted more than 15 ticks, freeing the atlas each
	 * time; otherwise returns 0.
	 */
	public int Update() {
		int result = 0;
		tick++;
		
		switch( state ) {
			case STATE_START:
				if( tick > 15 ) ChangeState( STATE_RUN );					
				break;
			
			case STATE_RUN:
				break;
			
			case STATE_END:
				if( tick > 15 ) {
					Free();
					result = 1;
				}	
				break;
		}
		return result;
	}
	
	/**
	 * Entering START loads the atlas, and entering RUN rebuilds the touch layout through Applet.
	 */
	public void ChangeState( int _state ) {
		state = _state;
		tick = 0;
		switch( state ) {
		case STATE_START:
			Load();
			break;
		
		case STATE_RUN:
			Applet.TouchSetting( 0, 0 );
			break;
		
		case STATE_END:
			break;
		}
	}

	/**
	 * The popup is centred horizontally and placed 540 px above screen centre; only START and END
	 * add a horizontal slide offset.
	 */
	public void Paint() {
		int scrMidX = Graph.lcd_cw;
		int scrMidY = Graph.lcd_ch;
		int popupX, popupY;
		popupX = scrMidX;
		popupY = scrMidY - 540;
		switch( state ) {
		case STATE_START:
			popupX += Applet.PopupMoveTick( 75, 15, tick, 1 );
			break;
			
		case STATE_END:
			popupX += Applet.PopupMoveTick( 75, 15, tick, 2 );
			break;
		}
		
		
		Applet.DrawWoodCommonPopup( popupX, popupY, 1070, 1, 0, 1 );
		int popupPosX = popupX, i;
		
		// quest title button
		for( i = 0; i < TAB_MAXNUM; i++ ) {
			if( i != tab ) {
				Graph.DrawImage( imgInner, ( popupPosX - 200+(i*200)),  popupY + 100, 3 + i, 0, 0, 1, 2, 0, null );							
				Applet.DrawOutlineString( ( popupX - 200+(i*200)), popupY + 100 - 25, 1, 1, 0xffffffff, 0xff621e08, LanguageGlobal.STR_SRC_QUEST[i], 1 , 4);			

			}
		}
		Graph.DrawImage( imgInner, ( popupPosX-200)+(tab*200), popupY + 100, 6, 0, 0, 1, 2, 0, null );							
		Applet.DrawOutlineString( ( popupX-200)+(tab*200), popupY + 100 - 30, 1, 1, 0xffffffff, 0xff621e08, LanguageGlobal.STR_SRC_QUEST[tab], 1 , 4);						
		
		// Tab content is clipped to a 630x834 area starting 110 px below the popup top.
		Graph.SetClip( popupX, popupY + 110 , 630, 834, 1, 0 );
		switch( tab ) {
		case TAB_DAY_QUEST:
			DrawDayQuest( popupX, popupY );
			break;
			
		case TAB_STEP_QUEST:
			DrawStepQuest( popupX, popupY );
			break;
		
		case TAB_ARCHIEVE:
		default:
			DrawWorks( popupX, popupY );
			break;
		}
		
		Graph.ResetClip();
	}
	
	/**
	 * Draws the reset countdown, three daily quest slots and the bottom button.
	 */
	public void DrawDayQuest( int popupX, int popupY ) {

		int questSlotH			= 120;
		int remainTimeW			= 280;			// remain time width

		// remaining quest re-set time
		Applet.DrawRoundTextRectHorz( popupX, popupY + 744, remainTimeW, 1, 1, null );
		// Time left until midnight is approximated from the current hour and minute; at 22:15 this
		// gives 1 hour 45 minutes, and at 23:00 the hour part is dropped and 60 minutes shown.
		int hour = 23 - ClbUtil.GetCurrentDayTime( 3 );
		int minute = 60 - ClbUtil.GetCurrentDayTime( 4 );
		Applet.tempString = "$w"+LanguageGlobal.STR_SRC_ETC_2[31]+": $y";
		if( hour > 0 ) Applet.tempString += hour + LanguageGlobal.STR_SRC_WORD[17];// hours
		Applet.tempString += minute + LanguageGlobal.STR_SRC_WORD[18];// minutes
		ClbTextData.DrawString( Applet.tempString, popupX, popupY + 746, 1, 1, 0, -1, 0 );
		Applet.DrawRoundTextRectHorz( popupX, popupY + 802, 500, 1, 1, null );
		// A fixed Korean notice, not taken from LanguageGlobal, about the midnight reset.
		Applet.DrawOutlineString( popupX, popupY + 806, 1, 1, 0xffffffff, 0xff000000, "자정 0시에 초기화되고 다시 셋팅됩니다", 1, 3 );
		
		Graph.DrawImage( imgInner, popupX, popupY + 150, 0, 0, 0, 1, 0, 0, null );
		ClbTextData.SetFont( 4 );		
		int i, questY = popupY + 280;
		byte questKind;
		int questLevel, goal, curCnt;
		// Slots are 120 px apart, the first at popupY+280.
		for( i = 0; i < 3; i++, questY += questSlotH ) {
			questKind = Applet.dayQuest.quest[i].GetKind();
			// Goal index combines level and kind in groups of 8; e.g. level 2, kind 3 gives 19,
			// and its reward uses entries 57 to 59 of dayQuest_comp.
			questLevel = Applet.dayQuest.quest[i].GetLevel()*8+questKind;
			// The bound is checked against the row count of the goal table.
			if( questLevel >= DayQuest.dayQuest_goal.length ) continue;
			
			goal = DayQuest.dayQuest_goal[questLevel];
			curCnt = Applet.dayQuest.quest[i].GetCurCnt();
				
			Applet.DrawCompensationIcon( popupX-73-100, questY + 2, DayQuest.dayQuest_comp[questLevel*3+0], DayQuest.dayQuest_comp[questLevel*3+1], DayQuest.dayQuest_comp[questLevel*3+2] );
			
			if( Applet.dayQuest.quest[i].GetSuccess() > 0 )
				Graph.DrawImage( Applet.imgFinishIcon, popupX-138-100, questY-22, 0, 0, 0, 1, 1, 0, null );
			
			// The gauge is drawn only once there is some progress; a zero count shows just the
			// text.
			if( curCnt > 0 ) {
				Applet.Draw3DivGageBar( popupX-85, questY+23, imgInner, 2, curCnt, goal, 313, 5, 5, 5 );
			}

			// The mission text is formatted from the kind's template and goal, then current/goal
			// progress is appended.
			Applet.tempString = String.format( def.QUEST_MISSION[questKind], goal );
			Applet.tempString += " $s" + String.format( LanguageGlobal.STR_SRC_QUEST[4], curCnt, goal );
			ClbTextData.BeginOutlineText( 0, 0xff000000, 2 );
			Graph.SetColor( 0xffffffff);
			ClbTextData.DrawString( Applet.tempString, 	popupX+70, questY-20, 1, 1, 0, -1, 0 );
			ClbTextData.EndOutlineText();				
		}
		ClbTextData.SetFont( 3 );
		// The clip is cleared before the bottom button so it is drawn outside the list area.
		Graph.ResetClip();
		Applet.DrawBtnString( popupX, popupY + 1010, Applet.imgBtnComm, null, 0, 0, LanguageGlobal.STR_SRC_WORD[25], 13, 0, Applet.moveParam, 0 );
	}
	
	/**
	 * Steps below the current level are drawn as finished, with a full gauge and finish icon. The
	 * current step shows live counts, and the loop stops after it, so later blocks are not drawn.
	 */
	public void DrawStepQuest( int popupX, int popupY ) {

		int listH = list_step_contents_height, listY = 0;
		int curStep = Applet.stepQuest.GetStepLevel();
		
		// A zero stored offset means the list follows the finger; e.g. a drag of -1080 puts the
		// first block at lcd_ch-1500.
		if( store_step_list_pos_y == 0 )		listY = list_step_start_y + TouchScreen.mTouchArea[1].touchDragMove.y;
		else									listY = store_step_list_pos_y + list_step_start_y;

		int questSlotH = 120;
		int i, j, questKind, goal, curCnt;
		int questY = 0;
		ClbTextData.SetFont(4);
		
		for( i = 0; i < 10; i++, listY += listH ) {
			Graph.DrawImage( imgInner, popupX, listY, 0, 0, 0, 1, 0, 0, null );
			
			Graph.DrawImage( imgInner, popupX-140, listY+40, 1, 0, 0, 1, 1, 0, null );						
			Applet.tempString = String.format( LanguageGlobal.STR_SRC_QUEST[5], i+1);
			Applet.DrawOutlineString( popupX-140, listY+40, 1, 1, 0xffffffff, 0xff000000, Applet.tempString, 1 );
			
			if( i < curStep ) {
				for( j = 0; j < 3; j++ ) {
					
					// Each quest row sits 130 px into its block and 120 px below the previous row.
					questY = listY + 50 + 80 + questSlotH*j;
					questKind	= StepQuest.stepQuest_kind[i][j];
					goal		= StepQuest.stepQuest_goal[i][j];
					
					Applet.DrawCompensationIcon( popupX-73-100, questY + 2, StepQuest.stepQuest_comp[i][j*3+0], StepQuest.stepQuest_comp[i][j*3+1], StepQuest.stepQuest_comp[i][j*3+2] );
					Graph.DrawImage( Applet.imgFinishIcon, popupX-138-100, questY-22, 0, 0, 0, 1, 1, 0, null );
					
					Applet.Draw3DivGageBar( popupX-85, questY+23, imgInner, 2, goal, goal, 313, 5, 5, 5 );
					
					Applet.tempString = String.format( def.QUEST_MISSION[questKind], goal );
					Applet.DrawOutlineString( ( popupX+70 ),  questY-20, 1, 1, 0xffffffff, 0xff000000, Applet.tempString, 2	);
					
				}
			} else if ( i == curStep ) {
				for( j = 0; j < 3; j++ ) {
					
					questY = listY + 50 + 80 + questSlotH*j;
					
					questKind	= StepQuest.stepQuest_kind[i][j];
					goal		= StepQuest.stepQuest_goal[i][j];
					// Live progress comes from the current step's three quests, indexed by row j.
					curCnt		= Applet.stepQuest.quest[j].GetCurCnt();
					
					Applet.DrawCompensationIcon( popupX-73-100, questY + 2, StepQuest.stepQuest_comp[i][j*3+0], StepQuest.stepQuest_comp[i][j*3+1], StepQuest.stepQuest_comp[i][j*3+2] );
									
					if( Applet.stepQuest.quest[j].GetSuccess() > 0 )
						Graph.DrawImage( Applet.imgFinishIcon, popupX-138-100, questY-22, 0, 0, 0, 1, 1, 0, null );
					
					if( curCnt > 0 ) {
						
						Applet.Draw3DivGageBar( popupX-85, questY+23, imgInner, 2, curCnt, goal, 313, 5, 5, 5 );
					}
					
					Applet.tempString = String.format( def.QUEST_MISSION[questKind], goal );
					Applet.tempString += " $s" + String.format( LanguageGlobal.STR_SRC_QUEST[4], curCnt, goal );
					ClbTextData.BeginOutlineText( 0, 0xff000000, 2 );
					Graph.SetColor( 0xffffffff);
					ClbTextData.DrawString( Applet.tempString, 	popupX+70, questY-20, 1, 1, 0, -1, 0 );
					ClbTextData.EndOutlineText();
				}
				break;
			}
		}
		
		ClbTextData.SetFont( 3 );
		Graph.ResetClip();
		Applet.DrawBtnString( popupX, popupY + 1010, Applet.imgBtnComm, null, 0, 0, LanguageGlobal.STR_SRC_WORD[25], 13, 0, Applet.moveParam, 0 );
	}	
	
	/**
	 * Draws ten works rows, each with a progress gauge and three reward thresholds along it.
	 */
	public void DrawWorks( int popupX, int popupY ) {
	
		int listH = list_work_contents_height, listY = 0;
		int iconX;
		
		int barX = popupX-260;
		int barWidth = myImage.getWidth_Image( Applet.imgCommGage, 0 ), barHeight = myImage.getHeight_Image( Applet.imgCommGage, 0 );
		
		int maxC = barWidth;
		
		int limitW;
		
		// gPixelOp_2 is set once here and applied below to reward icons whose threshold has not
		// yet been reached.
		PixelOp.set( Applet.gPixelOp_2, 6, Graph.ALPHA_MAX, 0xff000000 );
		if( store_work_list_pos_y == 0)		listY = list_work_start_y + TouchScreen.mTouchArea[1].touchDragMove.y;
		else									listY = store_work_list_pos_y + list_work_start_y;
		
		for( int i = 0; i < 10; i++, listY += listH ) {
			
			Applet.DrawWoodCommonListBar( popupX, listY, list_work_contents_height-10, 1, 1, 0, Applet.imgWoodCommonListBar, null );

			byte step = Applet.works.GetWorksStep( i );
			
			// Per-row translucent black band behind the number and title, alpha 0xb4.
			PixelOp.set( Applet.gPixelOp, 1, 0xb4, 0xff000000  );			
			
			Graph.FillRect_Ex( popupX, listY-70, 309*2, 50, 1, 1, 0, Applet.gPixelOp );
			
			Graph.SetColor( 0xff895c35 );
			Graph.DrawLine( popupX - 309, listY-96, popupX + 309, listY -96 );
			Graph.DrawLine( popupX - 309, listY-46, popupX + 309, listY -46 );
			
			Graph.DrawNum( Applet.imgNumber_Aura, popupX-290+10, listY-70, 0, i+1, 1, 1, -6, false );
			
			int curCnt	= Applet.works.workCurCnt[i];
    		// The third threshold of a row is its full-gauge count, so limitW scales both the fill
    		// and the icon positions.
    		limitW		= GameWorks.workSuccessCount[i*3 + 2];
    		
			// Fill width scales with progress; e.g. a 400 px bar at 30 of 60 fills 200 px, and
			// counts above the limit are clamped to the full bar.
			int drawImgGageBarWidth =  ( maxC ) * curCnt / limitW;
			
    		if( drawImgGageBarWidth > maxC ) drawImgGageBarWidth = maxC;
    		
    		Graph.DrawImage( Applet.imgCommGage, ( barX - 7 ), listY+60, 0, 1, 0, 0, 1, 0, null );
    		Graph.DrawImagePart( Applet.imgCommGage, barX, listY+60, drawImgGageBarWidth, barHeight, 0, 0, 0, 0, 0, 0, 1, 0, null );
    		
    		for( int j = 0; j < 3; j++ ) {
    			// Each reward icon is placed at its threshold's share of the bar width; e.g.
    			// threshold 20 of 60 on a 400 px bar sits 133 px in.
    			iconX = (int)( ( long )( GameWorks.workSuccessCount[i*3+j] * barWidth ) / limitW );
    			Applet.DrawCompensationIcon( (barX-5 + iconX ), listY-5, GameWorks.compensationWorks[i*3*3+j*3+0], GameWorks.compensationWorks[i*3*3+j*3+1], GameWorks.compensationWorks[i*3*3+j*3+2], -1, 18, 1, 1, -1, Applet.imgNumber_itemPack, j >= step ? Applet.gPixelOp_2 : null );
    			Graph.DrawImageScale( Applet.imgArrowHorz, barX + iconX, listY + 35, 0, 0, 0, 50, 50, 1, 1, 5, 0, null );
    			Graph.DrawNum( Applet.imgNumber_lv,  barX + iconX, listY + 95, 0, GameWorks.workSuccessCount[i*3+j], 1, 1, -1, false );
    		}
    		
    		//work clear
    		if( Applet.works.workCurCnt[i] >= limitW ) {
    			Applet.DrawShadowString( ( popupX + 20),  listY - 70, 1, 1, 0xffffff00, 0xff000000, Applet.works.workString[i] );
    			Graph.DrawImage( Applet.imgFinishIcon, popupX+330-42, listY-96, 0, 0, 0, 1, 1, 0, null );
    		} else {
    			Applet.DrawShadowString( ( popupX + 20),  listY - 70, 1, 1, 0xffffffff, 0xff000000, Applet.works.workString[i] );
    		}
			
		}
		
		Graph.ResetClip();		
		
		// The bottom button is drawn as a base image plus text frame 8, both scaled by the move
		// tick for button 13.
		Applet.DrawImageScaleByMoveTick( Applet.imgBtnComm, popupX, popupY + 1010, 0, 0, 0, 1, 1, 0, null, 13, 0, Applet.moveParam, 0 ) ;
		Applet.DrawImageScaleByMoveTick( Applet.imgTxtBtnComm, popupX, popupY + 1010, 8, 0, 0, 1, 1, 0, null, 13, 0, Applet.moveParam, 0 ) ;	
	}
}
