package com.ellator.game.gostopjc.cdata;

import com.ellator.game.gostopjc.lib.AniContainer;
import com.ellator.game.gostopjc.lib.myImage;

/**
 * One slot of GameEvtAction: the kind, owner and parameters of a timed event, its run state
 * (0 idle, 1 entering, 2 leaving, 3 free on the next Run) and the resources it shows.
 */
public class EvtActionPart
{
	public int runState;
	public int mEventKind, mEventUser;
	public int mEventParam, mEventParam_2, mEventParam_3, mEventParam_4, mEventParam_5, mEventParam_6, mEventParam_7;
	/**
	 * mTick restarts at 0 on every change of runState.
	 */
	public int mTick, mStackTick, maxTick, skipOutTick;
	public boolean bGamePause;

	/**
	 * One animation and two images per part, released and nulled by GameEvtAction.ImgRelease.
	 */
	public AniContainer[] aniContainer = new AniContainer[1];
	public myImage[] ppImg = new myImage[2];
}
