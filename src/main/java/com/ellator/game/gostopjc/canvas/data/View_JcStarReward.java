/*
 * Shows a popup listing star rewards in three rows, for 3, 2 and 1 stars. The first two rows show
 * a required count, and the 3-star row can also show a compensation item and a round number.
 * playMode 0 reads main-stage tables indexed by listIndex, and playMode 2 reads the incident
 * returned by def.newData.GetIncident(). It has the same START, RUN and END cycle as the incident
 * popup: 15 ticks for each transition, input ignored for the first 5 ticks, and button 17 to
 * close.
 */
package com.ellator.game.gostopjc.canvas.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.data.NewListIncident;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.lib.Graph;

public class View_JcStarReward  
{
	public static final int STATE_START = 0;
	public static final int STATE_RUN = 1;
	public static final int STATE_END = 2;

	public int state;
	
	public int playMode;
	public int listIndex;
	public int runState;
	public int tick;
	
	public void init( int id )
	{
		ChangeState(STATE_START);

		if( id >= 10000 ) {
			playMode = 2;
			// In mode 2 Paint takes its values from the current incident, so listIndex is stored
			// but not used for drawing.
			listIndex = id;
		}
		else {
			playMode = 0;
			listIndex = id;
			// Main ids are clamped to the last entry so the table lookups in Paint stay within
			// the table.
			if( listIndex >= def.MAINJC_MAXNUM ) listIndex = def.MAINJC_MAXNUM - 1;
		}
	}

	public void TouchSetting( int mx, int my )
	{
		TouchScreen.initTouch(false);

		// Its position matches the close button that Paint draws at lcd_cw+160 and lcd_ch+240.
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(
				17, Graph.lcd_cw+160, Graph.lcd_ch+240, 90, 90, 1, 1, 0, 0);
	}
	public boolean TouchClick( int mx, int my )
	{
		int button = TouchScreen.touchArea_value;
		switch(button) {

		}
		return false;
	}

	public void InputKey(int keyValue){
		if (keyValue==0) return;
		if( tick < 5 ) {
			Applet.KeyPressReset();
			return;
		}
		switch(state) {
		case STATE_START: break;
		case STATE_RUN:
			// Button 17 is the only key handled; it clears the close button and starts the END
			// slide-out.
			if( Applet.KeyPressCheck(17) ) {
				Applet.ChangeMoveTick( -5, 17 );
				TouchScreen.DeleteClrBtn();
				ChangeState(STATE_END);
			}
			break;
		case STATE_END: break;
		}
		Applet.KeyPressReset();
	}

	public int Update(){
		tick++;

		switch(state) {
		case STATE_START:
			if( tick > 15 ) ChangeState(STATE_RUN);
			break;
		case STATE_RUN:
			break;
		case STATE_END:
			// Returns 1 once, when END has run 15 ticks, after Free; every other frame returns 0.
			if( tick > 15 ) { Free(); return 1; }
			break;
		}
		return 0;
	}

	public void ChangeState( int t ){
		state = t; tick = 0;
		switch(t)
		{
		case STATE_START: Load(); break;
		case STATE_RUN:
			Applet.TouchSetting(0, 0);
			break;
		case STATE_END:
			break;
		}
	}
//-------------------------------------------------------------------
//
//                      주요 그림함수
//
//-------------------------------------------------------------------
	public void Paint(){
		int dx = Graph.lcd_cw;
		int dy = Graph.lcd_ch;
		int py = dy-300;
		if( state == STATE_START) dx += Applet.PopupMoveTick(75,15, tick, 1);
		else if( state == STATE_END ) dx += Applet.PopupMoveTick(75,15, tick, 2);

		Applet.DrawWoodCommonPopupSmall(dx, py, 600, 1, 0, 1);
		Applet.DrawTitleBandString(dx, dy-250, 1, "스타 보상");

		// Rows start at dy-120 and step by 110: the 3-star row is at dy-120, the 2-star row at
		// dy-10, and the 1-star row at dy+100. Row i draws 3-i stars.
		int ry = dy - 120;
		if( playMode == 0 ) {
			for( int i = 0; i < 3; i++, ry += 110 ) {
				Applet.DrawIcon2TypeStarsReverse(dx-180, ry, 0, 1, 100, -18, 3, 3-i, 1, 0, Applet.imgStarIcon);
				if( i < 2 ) {
					Graph.DrawImage(Applet.imgNumber_Lv_Yellow, dx-20, ry, 17, 0, 0, 1, 1, 0, null);
					// mainjcStarLimit holds two entries per stage, and the 3-star row shows the
					// second. For example, listIndex 4 shows entry 9 in row 0 and entry 8 in row
					// 1.
					Graph.DrawNum(Applet.imgNumber_Lv_Yellow, dx-38, ry, 0, 
							(i==0)?def.mainjcStarLimit[listIndex*2+1]:def.mainjcStarLimit[listIndex*2], 
									2,1,-1, false);
					if( i == 0 ) {
						int stageId = sdata.GetCurStageMain();
						int rndCnt = def.npcData.GetRound();
						int stCnt = def.GetMainStarCntByRound(stageId, rndCnt);
						// The compensation is shown while the stage has fewer than 3 stars or the
						// current round is below the stored round.
						if( stCnt < 3 || rndCnt < sdata.GetRoundMain(stageId)  ) {
							Graph.DrawImageScale(Applet.imgItemRectFrame, dx+100, ry, 0, 0, 0, 80, 80, 1, 1, 0, 0, null);
							// mainjcComp_3star holds three entries per stage, so listIndex 4 reads
							// entries 12, 13 and 14.
							Applet.DrawCompensationIcon(dx+100,ry,
									def.mainjcComp_3star[listIndex*3], def.mainjcComp_3star[listIndex*3+1],
									def.mainjcComp_3star[listIndex*3+2]);
							// The stored round number is drawn only when the stage already has 3
							// stars and that round is below 100.
							if( stCnt >= 3 && sdata.GetRoundMain(stageId) < 100 ) {
								Graph.DrawImage(Applet.imgNumber_Lv_Yellow, dx+210, ry, 17, 0, 0, 1, 1, 0, null);
								Graph.DrawNum(Applet.imgNumber_Lv_Yellow, dx+192, ry, 0, sdata.GetRoundMain(stageId),
										2,1,-1, false);
							}
						}
					}
				}
				else {
					// The 1-star row draws a single image instead of a count.
					Graph.DrawImage(Applet.imgNumber_Lv_Yellow, dx-30, ry, 18, 0, 0, 1, 1, 0, null);
				}
				// Divider lines go 55 pixels below only the first two rows.
				if( i < 2 )
					Graph.DrawImage(Applet.imgLightLineHorz, dx, ry+55, 0, 1, 0, 1, 1, 0, null);
			}
		}
		else {
			NewListIncident incident = def.newData.GetIncident();
			for( int i = 0; i < 3; i++, ry += 110 ) {
				Applet.DrawIcon2TypeStarsReverse(dx-180, ry, 0, 1, 100, -18, 3, 3-i, 1, 0, Applet.imgStarIcon);
				if( i < 2 ) {
					Graph.DrawImage(Applet.imgNumber_Lv_Yellow, dx-20, ry, 17, 0, 0, 1, 1, 0, null);
					Graph.DrawNum(Applet.imgNumber_Lv_Yellow, dx-38, ry, 0, 
							(i==0)?incident.GetStar3AllinCnt():incident.GetStar2AllinCnt(), 
							2,1,-1, false);
					if( i == 0 ) {
						int rndCnt = incident.info.GetRound();
						byte stCnt = incident.GetStarCnt();
						// This applies the same rule as the main stages, using the incident's star
						// count and round count.
						if( stCnt < 3 || rndCnt < incident.GetRoundCnt()  ) {
							Graph.DrawImageScale(Applet.imgItemRectFrame, dx+100, ry, 0, 0, 0, 80, 80, 1, 1, 0, 0, null);
							Applet.DrawCompensationIcon(dx+100,ry,
									incident.compensation.GetKind(),incident.compensation.GetParam(),incident.compensation.GetValue()); 
							if( stCnt >= 3 && incident.GetRoundCnt() < 100 ) {
								Graph.DrawImage(Applet.imgNumber_Lv_Yellow, dx+210, ry, 17, 0, 0, 1, 1, 0, null);
								Graph.DrawNum(Applet.imgNumber_Lv_Yellow, dx+192, ry, 0, incident.GetRoundCnt(),
										2,1,-1, false);
							}
						}
					}
				}
				else {
					Graph.DrawImage(Applet.imgNumber_Lv_Yellow, dx-30, ry, 18, 0, 0, 1, 1, 0, null);
				}
				if( i < 2 )
					Graph.DrawImage(Applet.imgLightLineHorz, dx, ry+55, 0, 1, 0, 1, 1, 0, null);
			}
		}

		// dx still carries the slide offset, so the close button moves with the popup.
		dy += 240; 
		Applet.DrawImageScaleByMoveTick( 
				Applet.imgBtnClr_2, dx+160, dy, 
				0, 0, 0, 1 ,1 ,0, null, 17, 0, 0, 25, 0);
	}


//-------------------------------------------------------------------
//
//              Load, Free
//
//-------------------------------------------------------------------	

	public void Load(){
	}

	public void Free(){
	}
}
