/*
 * Runs a screen that lists the day's challenge entries from Applet.inviteData, animating each
 * entry's opponent character and letting the player start a match or close the screen. The caller
 * calls init once, then Update and Paint every frame. Update returns 0 while the screen stays, 1
 * once a chosen challenge's intro has played, and -1 once the close animation ends. Every state
 * change goes through ChangeState, which resets tick, rebuilds touch input for RUN and GO, and
 * loads images and characters on START. The list scroll offset lives in touch area 1, and
 * store_list_pos_y carries it across a selection.
 */
package com.ellator.game.gostopjc.canvas.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.lib.AniContainer;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.KeyAniManager;
import com.ellator.game.gostopjc.lib.myImage;

public class View_DayChallenge
{
    /**
     * Values of state; ChangeState and Update branch on them.
     */
    public static final int STATE_START = 0;
    public static final int STATE_RUN = 1;
    public static final int STATE_GO = 3;
    public static final int STATE_END = 4;
    
    /**
     * tick counts frames since the last ChangeState and runState_tick since the last
     * ChangeRunState; runState 1 expires after 10 frames, and runState 2 switches to pushState
     * after 10 frames.
     */
    public int tick,state,pushState,runState,runState_tick;
    AniContainer aniBattle;
    myImage imgListBar;
    /**
     * list_start_y is the first row's y before scrolling; store_list_pos_y holds a saved drag
     * offset, where 0 means none.
     */
    public int list_contents_height,list_start_y,store_list_pos_y; //한개 리스트의 길이
        
    /**
     * ChangeState(STATE_START) runs first, so Load happens before the row geometry is set.
     */
    public void init()
    {
    	ChangeState(STATE_START);
    	list_contents_height = 305;
    	list_start_y = Graph.lcd_ch-275;

    	// The saved offset is copied into both curDrag and touchDragMove so hit-testing and
    	// drawing agree, then cleared so Paint follows the live drag again.
    	if(store_list_pos_y!=0){
    		TouchScreen.mTouchArea[1].curDrag.y = store_list_pos_y;
    		TouchScreen.mTouchArea[1].touchDragMove.y = store_list_pos_y;
    		store_list_pos_y = 0;
    	}
    }
    /**
     * The imgListBar null check makes Load run once until Free; each entry's opponent is loaded,
     * and one whose npc money is 0 or less gets a different motion and face.
     */
    public void Load()
    {
    	if(imgListBar==null){
    		imgListBar = ClbLoader.CreateImage(612, 0, 0);
    		
    		int cnt = Applet.inviteData.GetInviteListCnt();
    		
        for(int i=0;i<cnt;i++){
		    		int type = Applet.inviteData.inviteData[i].GetType();
		    		int pn = def.CharacterIndexByResourceId(def.dayjcCharacterType[type]);
		    		def.LoadEnemyResource(pn, 0);
		    		
		    		if(Applet.inviteData.inviteData[i].npc.GetMoney()<=0){
					def.ChangeMotion(pn, 1, 0, 0);
					def.ChangeFace(pn, 2, 0);
				}
				def.character[pn].charControl.Init(pn);					
    			}
    		ClbUtil.SystemGC();
    	}
    }
    /**
     * Finds each entry's character through its type, the same way Load does, and releases it
     * together with the row image.
     */
    public void Free()
    {
    	cons.SAFE_DELETE_IMAGE(imgListBar);
    	
    	imgListBar = null;
    	
    		int cnt = Applet.inviteData.GetInviteListCnt();
    		
    		for(int i=0;i<cnt;i++){
		    		int type = Applet.inviteData.inviteData[i].GetType();
		    		int pn = def.CharacterIndexByResourceId(def.dayjcCharacterType[type]);
		    		def.FreeCharData(pn, 0);
    			}
    		ClbUtil.SystemGC();
    }
    public void TouchSetting(int touchType, int playerNum)
    {
        // STATE_RUN gets a clear button plus a drag area matching Paint's clip window; every other
        // state gets one button covering the whole screen.
        TouchScreen.initTouch();        
        if (state == STATE_RUN)
        {
	    		TouchScreen.SetButton_Clr(Graph.lcd_cw+240, Graph.lcd_ch+560);
	    		TouchScreen.mTouchArea[1].SetTouchDragArea(1,Graph.lcd_cw,Graph.lcd_ch-430, 630, 924, 1, 0, 0, 0);
	    		TouchScreen.dragTime = 50;
	        TouchScreen.touchArea_count = 2;
	        
	        int cnt = Applet.inviteData.GetInviteListCnt();
          // The list scrolls only when there are 3 or more rows; for 5 rows the lowest drag offset
          // is -((5-3)*305+300) = -910.
          TouchScreen.mTouchArea[1].minmax_height.x = -(cnt<3 ? 0 : ((cnt - 3) * (list_contents_height) + 300));
	        TouchScreen.mTouchArea[1].minmax_height.y = 0;
	        
	        // Restores a scroll offset saved before leaving, as init does.
	        if(store_list_pos_y!=0){
	        	TouchScreen.mTouchArea[1].curDrag.y = store_list_pos_y;
	        	TouchScreen.mTouchArea[1].touchDragMove.y = store_list_pos_y;
	    		store_list_pos_y = 0;
	    	}
        }
        else
		{
        	TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
		}        
    }
   
    /**
     * Hit-tests the list only while touch area 1 is active and returns true only when the
     * start-button zone was tapped.
     */
    public boolean TouchClick(int x, int y)
    {
    	if(TouchScreen.touchArea_value == 1)
        {
			// Rows begin half a row above list_start_y plus the drag offset; with drag 0, a tap
			// 200 px below list_start_y gives (200+152)/305 = 1.
			int row = (y - (list_start_y - (list_contents_height>>1) + TouchScreen.mTouchArea[1].curDrag.y)) / list_contents_height;
	
			int cnt = Applet.inviteData.GetInviteListCnt();
			
			if(row>=0 && row<cnt)
			{
			    // The start button is drawn at x+40, yy+100, and this zone is a 180 px wide strip
			    // with offY between 65 and 145.
			    if (x > Graph.lcd_cw - 90 && x < Graph.lcd_cw + 90)
		    		{
		    			int offY = y - row * list_contents_height - (list_start_y + TouchScreen.mTouchArea[1].curDrag.y);
		    			if (offY > 65 && offY < 145)
					{
						// Only an entry with GetSuccess() of 0 starts a match; a tap on a
						// completed entry is still consumed and returns true.
						if(Applet.inviteData.inviteData[row].GetSuccess() == 0){
							Applet.ChangeMoveTick(-5, 16, row);
							
				    		    Applet.inviteData.curInviteData = Applet.inviteData.inviteData[row];
				    		    Applet.inviteData.curSelect = row;
				    		    
				    		    // Saves the scroll so init and TouchSetting reopen the list at
				    		    // this row.
				    		    store_list_pos_y = TouchScreen.mTouchArea[1].curDrag.y;
				    		    
				    		    int type = Applet.inviteData.curInviteData.GetType();
				    		    
				    		    Applet.playMode = 1;
				    		    // The round count and enemy are set before SaveFile, and
				    		    // ChangeState(STATE_GO) then swaps the touch layout for the
				    		    // full-screen button.
				    		    Applet.inviteData.curInviteData.AddRound((short)1);
				    		    
				    		    def.SetEnemy(def.CharacterIndexByResourceId(def.dayjcCharacterType[type]), Applet.inviteData.curInviteData.npc,row);
				    		    Applet.SaveFile(12,0,0);
				    		    ChangeState(STATE_GO);
				    		    
				    		    // Any previous battle animation is released before it is
				    		    // recreated.
				    		    if(aniBattle != null)
				        			cons.SAFE_DELETE_ANICONTAINER(aniBattle);
				    		    
				    		    aniBattle = ClbLoader.CreateAniContainer(10001);
				    		    
				    		    if(aniBattle!=null){
				    		    		//상대
				    		    	if(type >= 0 || type < def.DAYJC_MAXNUM)
				    		    		aniBattle.res_id_List[0] = (short)(def.dayjcCharacterType[type] + 1000);
				    		    	
				    		    	//내 캐릭터
				    		    	if(def.GetHeroResourceIndexBySkill()>0){
				    		    		// The hero's slot in the animation is replaced only when
				    		    		// GetHeroResourceIndexBySkill is above 0.
				    		    		aniBattle.res_id_List[1] = (short)(def.CheckMotionChangeResource(0, 0, 1) + 20000);
				    		    	}
				    		    }
				    			}
	
						Applet.KeyPressReset();
						return true;
					}
		    		}
  			    // The strip from cw-245 to cw-125 covers the portrait drawn at x-185; tapping it
  			    // plays a hit reaction and returns false.
  			    if (x > Graph.lcd_cw - 245 && x < Graph.lcd_cw - 125)
		    		{
		    			int offY = y - row * list_contents_height - (list_start_y + TouchScreen.mTouchArea[1].curDrag.y);
		    			if (offY < 90 && offY > -110)
					{
		    				int type = Applet.inviteData.inviteData[row].GetType();
		    				int pn = def.CharacterIndexByResourceId(def.dayjcCharacterType[type]);
		    				def.character[pn].charControl.SetScaleShake(90, 90, 5);
		    				if(pn>=8)def.character[pn].charControl.ChangeCharClothInstant(pn, 1, 5);
		    				// Picks face 2 on an 80% chance, else face 3.
		    				def.character[pn].charControl.ChangeCharFace(pn, ClbUtil.Rand(100)<80 ? 2 : 3, 15, false, false);
		    				Applet.AddEffectList(10,TouchScreen.pointerX,TouchScreen.pointerY,1,0,0);
		    			    def.character[pn].charControl.AddDamage();
					}
		    		}
			}
  		}
    	return false;
    }
    public void InputKey(int keyCode)
    {
    	// Input is ignored during the first 5 frames of any state.
    	if(keyCode==0)return;
    	
    	if(tick < 5)return;
    	
    	if(state == STATE_RUN){
    		if(Applet.KeyPressCheck(17)){
    			TouchScreen.DeleteClrBtn();
    			ChangeState(STATE_END);
    			Sound.SetEf(0,0);
			    }
		}else if(state == STATE_GO){
			// A key between frames 21 and 119 jumps tick to 120, cutting the intro to its last 30
			// frames before Update's exit at 151.
			if(tick>20 && tick<120)tick = 120; 
		}
        Applet.KeyPressReset();
    }
    public void ChangeState(int nextState)
    {
        state   = nextState;
        tick    = 0;
        
        ChangeRunState(1);
        
        switch(state)
        {
        case STATE_START:
        	Applet.inviteData.Start();
        	Load();
        break;
        // STATE_RUN falls through to STATE_GO so both rebuild touch input; TouchSetting then picks
        // the layout by state.
        case STATE_RUN:
        	
        case STATE_GO:
        	TouchSetting(0, 0);
            break;
        }
    }
    public void ChangeRunState(int nextRunState)
    {
    	runState = nextRunState;
    	runState_tick = 0;
    }
    /**
     * Defers the change: Update calls ChangeState(pushState) after runState 2 has lasted 10
     * frames.
     */
    public void PushState(int state)
    {
    	pushState = state;
    	ChangeRunState(2);
    }
    public int Update()
    {
    	tick++;
    	runState_tick++;
    	
    	switch(runState)
    	{
    	case 1:
    		if(runState_tick>10)runState = 0;
    		break;
    	case 2:
    		if(runState_tick>10){
    			ChangeState(pushState);
    		}
    		break;
    	}
    	
        switch(state)
        {
        case STATE_START:
        	// START lasts 15 frames, the same length as Paint's slide-in via
        	// PopupMoveTick(75,15,tick,1).
        	if(tick>15)ChangeState(STATE_RUN);
        	break;
        case STATE_GO:
        	// Sounds play at frames 5 and 20; after frame 150 the list and characters are freed
        	// and 1 is returned.
        	if(tick==5)Sound.SetEf(2);
        	else if(tick==20)Sound.SetEf(30);
        	else if(tick>150){
				Applet.inviteData.Free();
				Free();
				return 1;
			}
			
			break;
        case STATE_END:
        	// After the 15-frame slide-out the screen frees its data and returns -1.
        	if(tick>15){
				Applet.inviteData.Free();
				Free();
				return -1;
			}
        	break;
        }

		// Advances every listed character's animation each frame, including the tap reactions
		// started in TouchClick.
		int cnt = Applet.inviteData.GetInviteListCnt();
		
		for(int i=0;i<cnt;i++){
			int type = Applet.inviteData.inviteData[i].GetType();
			int pn = def.CharacterIndexByResourceId(def.dayjcCharacterType[type]);
			def.character[pn].charControl.CharControl(pn);
		}
		
        return 0;
    }
    public void Paint()
    {    	
    	int x = Graph.lcd_cw;
        int y = Graph.lcd_ch + 40;
        int px,py,px2;
        int cnt = Applet.inviteData.GetInviteListCnt();
        // A nonzero store_list_pos_y overrides the live drag, so rows stay where they were when a
        // challenge was chosen.
        int yy = store_list_pos_y==0? list_start_y + TouchScreen.mTouchArea[1].touchDragMove.y : list_start_y + store_list_pos_y;
        
        int moveX = 0;
        
        switch(state)
        {
        case STATE_START:
        	// START and END shift the whole popup horizontally for the slide-in and slide-out.
        	moveX = Applet.PopupMoveTick(75,15,tick,1);
        	x += moveX;
	    		break;
        case STATE_END:
        	moveX = Applet.PopupMoveTick(75,15,tick,2);
        	x += moveX;
        break;
        }

        // 배경
		Applet.DrawWoodCommonPopup(x, y, 1160, 1, 1,0);

		//타이틀
    	Graph.DrawImage(Applet.imgTitleBand, x, Graph.lcd_ch-485, 0, 2, 0, 1,1, 0, null);
    	Applet.DrawOutlineString(x, Graph.lcd_ch-487, 1, 1, -2951L,Applet.color_titleBand_outline,"일일적패",3,5);

    	// 네모박스
    	Applet.DrawRoundTextRectHorz(x-80, Graph.lcd_ch+534, 260, 1, 1, null);
    	{
    		// Shows 23 minus field 3 and 60 minus field 4, so 21 and 40 give 2 and 20; the first
    		// part is omitted when it is 0.
    		int hour = 23-ClbUtil.GetCurrentDayTime(3);
    		int minute = 60-ClbUtil.GetCurrentDayTime(4);
    		Applet.tempString = "$w"+LanguageGlobal.STR_SRC_ETC_2[31]+": $y";
    		if(hour>0)Applet.tempString +=hour+LanguageGlobal.STR_SRC_WORD[17];
    		Applet.tempString +=minute+LanguageGlobal.STR_SRC_WORD[18];
    		ClbTextData.DrawString(Applet.tempString, x-80, Graph.lcd_ch+534, 1, 1, 0, -1, 0);
    	}
    	
    	// 네모박스
    	Applet.DrawRoundTextRectHorz(x-70, Graph.lcd_ch+582, 490, 1, 1, null);
    	Applet.DrawOutlineString(x-70, Graph.lcd_ch+582, 1, 1, -1L,-16777216L,"자정 0시에 초기화되고 다시 셋팅됩니다",1,3);
    	
    	// The clip matches the drag area set in TouchSetting, so rows scrolled outside it are cut
    	// off.
    	Graph.SetClip(x, Graph.lcd_ch-430, 630, 924, 1, 0);
    	
		for(int i=0;i<cnt;i++){
	    		// 리스트
	    		Graph.DrawImage(imgListBar, x, yy, 0, 0, 0,1,1, 0, null);
	    	  
	    	  int type = Applet.inviteData.inviteData[i].GetType();
	    	  int diff = Applet.inviteData.inviteData[i].GetDifficult();
	    	  
	    	  // Out-of-range type or difficulty falls back to 0 here only; other methods index
	    	  // with the raw type.
	    	  if(type<0 || type >= def.DAYJC_MAXNUM)type = 0;
	    	  if(diff<0 || diff >=3)diff = 0;
	    	  
	    	  px = x - 185;
		      py = yy + 95;
	    	  
	    	  int pn = def.CharacterIndexByResourceId(def.dayjcCharacterType[type]);
	    	  
	    	  def.Draw_direct_scale(pn, 0, px, py, def.character[pn].charControl.scale_shake_x ,def.character[pn].charControl.scale_shake_y);

	    	  Applet.tempString = "$w"+LanguageGlobal.STR_SRC_ETC_2[29]+": $y"+def.DAYJC_JOB[type];
	    	  ClbTextData.DrawString(Applet.tempString, x-70, yy-85, 0, 1, 0, -1, 0);

	    	  Applet.tempString = "$w"+LanguageGlobal.STR_SRC_ETC_2[37]+": $o"+def.DAYJC_INCIDENT_NAME[type];
	    	  ClbTextData.DrawString(Applet.tempString, x-70, yy-50, 0, 1, 0, -1, 0);

	    	  Applet.tempString = "$w"+LanguageGlobal.STR_SRC_ETC_2[30]+": $y"+LanguageGlobal.STR_SRC_ETC_2[35];
	    	  if(Applet.inviteData.inviteData[i].GetSuccess() > 0)
		        {
		        	Applet.tempString += "$s("+LanguageGlobal.STR_SRC_ETC_2[16]+")";
		        }
	    	  ClbTextData.DrawString(Applet.tempString, x-70, yy-15, 0, 1, 0, -1, 0);

	    	  Applet.tempString = "$w"+LanguageGlobal.STR_SRC_ETC_2[38]+": $y"+Applet.ConvertMoneyString(Applet.inviteData.inviteData[i].npc.GetMoney(), 1);
	    	  ClbTextData.DrawString(Applet.tempString, x-70, yy+20, 0, 1, 0, -1, 0);
	    	  
	    	  Graph.DrawImage(Applet.imgUi3star, x+240, yy+75, 0, 0, 0,1,1, 0, null);
	    	  
	    	  // Each difficulty has three reward values, so diff 2 reads indices 6, 7 and 8.
	    	  Applet.DrawCompensationIcon(x+240, yy+67, def.dayjcCompensation_allin[diff*3], 
	    			  def.dayjcCompensation_allin[diff*3+1], 
	    			  def.dayjcCompensation_allin[diff*3+2]);
	    	  Applet.tempString = LanguageGlobal.STR_SRC_ETC_2[35]+" "+LanguageGlobal.STR_SRC_ETC_2[34];
	    	  Applet.DrawOutlineString(x+240, yy+123, 1, 1, -2293761L, -16703738L, Applet.tempString, 1, 2);
	    	  if(Applet.inviteData.inviteData[i].GetSuccess() > 0)
		        {
	    		  	Graph.DrawImage(Applet.imgSignSuccess, x+290, yy+48, 0, 0, 0,1,1, 0, null);
		        }
	    	  if(Applet.inviteData.inviteData[i].GetSuccess() == 0)
		        {
	    		  int tick2 = 0;
	    		  // The button sinks by twice move_tick when the move value is 16 and its param is
	    		  // this row, the same values TouchClick passes to ChangeMoveTick.
	    		  if(Applet.move_tick<0 && Applet.moveValue == 16 && Applet.moveParam==i)tick2 = Applet.move_tick<<1;
	    		  Graph.DrawImage(Applet.imgBtnComm, x+40, yy+100+tick2, 0, 4, 0,1,1, 0, null);
	    		  Applet.DrawOutlineString(x+40, yy+98+tick2, 1, 1, -1L, -10677248L, LanguageGlobal.STR_SRC_ETC_2[14], 2, 5);
		        }
	    	  yy += list_contents_height;
		}
		Graph.ResetClip();

    	// Past frame 10 of STATE_GO, the hero's details are drawn on the left and the chosen
    	// opponent's on the right over the battle animation.
    	if(state == STATE_GO){
			KeyAniManager.Paint_OP_Container_Ani(aniBattle, tick, Graph.lcd_cw, Graph.lcd_ch, 0, 100, 100, 0, 0, 0, 0, -16777216L);
	    		
			if(tick>10){
			    int type = Applet.inviteData.curInviteData.GetType();
				
				px = x - 340;
				py = Graph.lcd_ch + 185;
				px2 = px + 340;
				
				Applet.tempString = "$w"+def.HERO_NAME+" $y("+def.HERO_JOB+")";
				ClbTextData.DrawString(Applet.tempString, px, py, 0, 1, 0, -1, 0);
				Applet.tempString = "$w"+LanguageGlobal.STR_SRC_ETC_2[40]+": $y"+def.HERO_EXPLAIN;
				ClbTextData.DrawMultiLineString(Applet.tempString, px, py+40, 0,1, Graph.lcd_cw-50, 2, 0, -1, 0, 0);
	    		Applet.tempString = "$w"+LanguageGlobal.STR_SRC_ETC_2[38]+": $y"+Applet.ConvertMoneyString(def.defaultHeroData.GetMoney(), 1);
	    		ClbTextData.DrawMultiLineString(Applet.tempString, px, py+115, 0, 1, Graph.lcd_cw-50, 2, 0, -1, 0, 0);
	    		
	    		px2 += 20;
	    		
	    		Applet.tempString = "$w"+LanguageGlobal.STR_SRC_ETC_2[29]+": $o("+def.DAYJC_JOB[type]+")";
	    		ClbTextData.DrawString(Applet.tempString, px2, py, 0, 1, 0, -1, 0);
	    		Applet.tempString = "$w"+LanguageGlobal.STR_SRC_ETC_2[37]+": $o"+def.DAYJC_INCIDENT_NAME[type];
	    		ClbTextData.DrawMultiLineString(Applet.tempString, px2, py+40, 0,  1, Graph.lcd_w-50, 2, 0, -1, 0, 0);
	    		Applet.tempString = "$w"+LanguageGlobal.STR_SRC_ETC_2[38]+": $o"+Applet.ConvertMoneyString(Applet.inviteData.curInviteData.npc.GetMoney(), 1);
	    		ClbTextData.DrawMultiLineString(Applet.tempString, px2, py+115, 0, 1, Graph.lcd_w-50, 2, 0, -1, 0, 0);
	    	
		ClbTextData.SetFont(3);
	    	}
		}
    }
}
