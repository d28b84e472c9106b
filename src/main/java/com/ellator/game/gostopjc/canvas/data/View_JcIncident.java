/*
 * Shows a popup with an incident's title and wrapped explanation text, plus an optional link
 * button that opens the incident URL through an ACTION_VIEW intent. init takes the text either
 * from the weekly new-data list (ids from 10000 up) or from the main incident tables, then
 * word-wraps the explanation into text slot 2. Update counts ticks each frame: START moves to RUN
 * after 15 ticks, and END frees the popup and returns 1 after 15 ticks. Paint slides the popup
 * during START and END, and InputKey acts only in RUN.
 */
package com.ellator.game.gostopjc.canvas.data;

import android.content.Intent;
import android.net.Uri;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.mainActivity;
import com.safedk.android.utils.Logger;

public class View_JcIncident 
{
	public static final int STATE_START = 0;
	public static final int STATE_RUN = 1;
	public static final int STATE_END = 2;

	public int state;
	
	public int runState;
	public String incidentName;
	public String incidentExplain;
	public String incidentLink;
	public int tick;
	
	public void init( int id )
	{
		ChangeState(STATE_START);
		// The link is reset first, so an id that matches no entry leaves no link, while the name
		// and explanation keep their previous values.
		incidentLink = "";
		
		// Ids from 10000 up encode 10000 + week*10 + index, so 10023 gives weekId 2 and newId 3;
		// this allows only indexes 0 to 9 per week.
		if( id >= 10000 ) {
			int weekId, newId;
			id -= 10000;
			weekId = id/10;
			newId = id%10;
			if( weekId < def.newData.newList.size() ) {
				if( newId < def.newData.newList.get(weekId).incidents.size() ) {
					incidentName = def.newData.newList.get(weekId).incidents.get(newId).incidentTitle;
					incidentExplain = def.newData.newList.get(weekId).incidents.get(newId).incidentExplain;
					incidentLink = def.newData.newList.get(weekId).incidents.get(newId).incidentUrl;
				}
			}
		}
		else {
			if( id < def.MAINJC_MAXNUM ) {
				incidentName = def.MAINJC_INCIDENT_NAME[id];
				incidentExplain = def.MAINJC_INCIDENT_CONTENTS[id];
				incidentLink = def.MAINJC_URL[id];
			}
		}
		
		// Paint draws with the same font 4 and text index 2, so the pages wrapped here are the
		// ones DrawCurPageText shows; both places restore index 0 and font 3 afterwards.
		ClbTextData.SetFont(4);
		ClbTextData.SetTextIndex(2);
		ClbTextData.WordWrapingPage(incidentExplain, 560, 500, cons.TEXT_GAP_LARGY, 2);
		ClbTextData.SetTextIndex(0);
		ClbTextData.SetFont(3);
	}

	public void TouchSetting( int mx, int my )
	{
		// The buttons sit at lcd_ch+280, the same height Paint uses for them after dy += 280.
		// Button 10 is registered even without a link, and InputKey then ignores it.
		int yPos = Graph.lcd_ch+280;
		TouchScreen.initTouch(false);

		TouchScreen.mButton[TouchScreen.button_count++].SetButton(
				17, Graph.lcd_cw+220, yPos, 90, 90, 1, 1, 0, 0);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(
				10, Graph.lcd_cw-200, yPos, 100, 80, 1, 1, 0, 0);
	}
	public boolean TouchClick( int mx, int my )
	{
		int button = TouchScreen.touchArea_value;
		switch(button) {

		}
		// There are no cases, so touches always return false and buttons act only through
		// InputKey.
		return false;
	}

	public void InputKey(int keyValue)
	{
		if (keyValue==0) return;
		// Any key in the first 5 ticks of a state is cleared and discarded.
		if( tick < 5 ) {
			Applet.KeyPressReset();
			return;
		}
		switch(state) {
		case STATE_START:
			break;
		case STATE_RUN:
			if( Applet.KeyPressCheck(17) ) {
				// Closing moves to END, where Update frees the popup after 15 more ticks.
				Applet.ChangeMoveTick(-5, 17);
				TouchScreen.DeleteClrBtn();
				ChangeState(STATE_END);
			}
			else if( Applet.KeyPressCheck(10) ) {
				// A link opens only when it is non-null with at least two characters, the same
				// test Paint uses to draw the link button.
				if( incidentLink != null && incidentLink.length() > 1 && incidentLink.length() > 0) {
					Applet.ChangeMoveTick(-5, 10);
					Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(incidentLink));
					logAndStartActivity(Applet.mainApp, it);
				}
			}
			break;
		case STATE_END:
			break;
		}
		// The key press is cleared after each handled key, whatever the state.
		Applet.KeyPressReset();
	}

	public int Update()
	{
		tick++;

		switch(state) {
		case STATE_START:
			if( tick > 15 ) ChangeState(STATE_RUN);
			break;
		case STATE_RUN:
			break;
		case STATE_END:
			if( tick > 15 ) { Free(); return 1; }
			break;
		}
		return 0;
	}

	public void ChangeState( int t )
	{
		// Each state change resets tick, so the 15-tick and 5-tick limits count from the change.
		state = t; tick = 0;
		switch(t)
		{
		case STATE_START: Load(); break;
		case STATE_RUN:
			Applet.TouchSetting(0, 0);
			break;
		case STATE_END: break;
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
		int py = dy-360;

		// The x offset during START and END depends on tick, which slides the popup in or out.
		if( state == STATE_START ) dx += Applet.PopupMoveTick(75,15, tick, 1);
		else if( state == STATE_END ) dx += Applet.PopupMoveTick(75,15, tick, 2);

		Applet.DrawWoodCommonPopup( dx, py, 700, 1, 0, 0 );
		Applet.DrawTitleBandString(dx, dy-305, 0, "사건내용");
		Applet.DrawOutlineString(dx, dy-180, 1, 1, -256L, -16777216L, 
				incidentName, 1, 5);
		ClbTextData.SetFont(4);
		ClbTextData.SetTextIndex(2);
		ClbTextData.BeginOutlineText(-1L, -16777216L, 1);
		ClbTextData.DrawCurPageText(dx, dy-100, 1, 1, cons.TEXT_GAP_LARGY,
				-1);
		ClbTextData.EndOutlineText();
		ClbTextData.SetTextIndex(0);
		ClbTextData.SetFont(3);
		 
		dy += 280;
		// The link button is drawn only for links of two or more characters, but the close button
		// is always drawn.
		if( incidentLink == null || incidentLink.length() <= 1 || incidentLink.length() == 0) {
		}
		else {
			Applet.DrawImageScaleByMoveTick( Applet.imgBtnComm, dx-200, dy, 
					0, 2, 0, 1, 1, 0, null, 10, 0, Applet.moveParam, 0 );
			Applet.DrawImageScaleByMoveTick( Applet.imgTxtBtnComm, dx-200, dy,
					0, 0, 0, 1, 1, 0, null, 10, 0, Applet.moveParam, 0 );
		}
		Applet.DrawImageScaleByMoveTick( 
				Applet.imgBtnClr_2, dx+220, dy, 
				0, 0, 0, 1 ,1 ,0, null, 17, 0, 0, 0);
	}

	// Logs the call and starts the activity when an intent is given
	public static void logAndStartActivity(mainActivity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/ellator/game/gostopjc/mainActivity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}


//-------------------------------------------------------------------
//
//               Load, Free
//
//-------------------------------------------------------------------	

	public void Load(){
	}		

	public void Free(){
	}
}
