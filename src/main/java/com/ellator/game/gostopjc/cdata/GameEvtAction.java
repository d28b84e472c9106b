/*
 * Keeps a fixed pool of EvtActionPart slots, of which the first eventCnt are live, and passes Set,
 * Run, Draw, key input and forced exit on to its EvtAction along with itself, so EvtAction reads
 * and changes the slots. bAction and bGamePause sum up the live slots, and Free recomputes both
 * after each removal.
 */
package com.ellator.game.gostopjc.cdata;

import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.game.EvtAction;

/**
 * The queue of in-game events (Applet.gameEvent): at most 3 live parts, run, drawn and closed
 * through EvtAction.
 */
public class GameEvtAction
{
	public int eventCnt;
	/**
	 * Filled once by the constructor; Free only reorders these objects, so every index always
	 * holds a part.
	 */
	public EvtActionPart[] eventPart = new EvtActionPart[EvtAction.GAME_EVENT_MAXNUM];
	public boolean bAction, bGamePause;
	public EvtAction evtAction = new EvtAction();

	public GameEvtAction()
	{
		for (int i = 0; i < eventPart.length; i++)
			eventPart[i] = new EvtActionPart();
	}

	public void init()
	{
		for (int i = 0; i < eventPart.length; i++)
		{
			// Releases the images first and then resets the state, so a reused slot starts empty.
			ImgRelease(i);
			eventPart[i].runState = 0;
		}
		eventCnt = 0;
		bAction = bGamePause = false;
	}

	/** Changing the state restarts the part's tick, so states 1-3 are timed from 0. */
	public void ChangeRunState(int slot, int state)
	{
		eventPart[slot].runState = state;
		eventPart[slot].mTick = 0;
		evtAction._ChangeRunState(this, slot, state);
	}

	public void ImgRelease(int slot)
	{
		EvtActionPart part = eventPart[slot];
		for (int i = 0; i < part.ppImg.length; i++)
		{
			cons.SAFE_DELETE_IMAGE(part.ppImg[i]);
			part.ppImg[i] = null;
		}
		for (int i = 0; i < part.aniContainer.length; i++)
		{
			cons.SAFE_DELETE_ANICONTAINER(part.aniContainer[i]);
			part.aniContainer[i] = null;
		}
		evtAction._ImgRelease(part);
	}

	/** Removes a live slot; the part object moves behind the live ones and stays usable. */
	public void Free(int slot)
	{
		if (slot < 0 || slot >= eventCnt) return;
		EvtActionPart part = eventPart[slot];
		// Example: with eventCnt 3 and Free(0), parts B and C move to 0 and 1, A goes to 2, and
		// eventCnt becomes 2.
		for (int i = slot; i < eventCnt - 1; i++)
			eventPart[i] = eventPart[i + 1];
		eventPart[--eventCnt] = part;
		part.runState = 0;

		// Stays true only if any remaining live part still pauses the game.
		bGamePause = false;
		for (int i = 0; i < eventCnt; i++)
			if (eventPart[i].bGamePause) bGamePause = true;
		bAction = eventCnt > 0;
	}

	public void Set(int player, int kind, int param, int x1, int y1, int x2, int y2, int param2, int param3)
	{
		evtAction.Set(this, player, kind, param, x1, y1, x2, y2, param2, param3);
	}

	public boolean Run()			{ return evtAction.Run(this); }
	public void Draw()				{ evtAction.Draw(this); }
	public void ForceExit()			{ evtAction._ForceExit(this); }
	public boolean InputKey(int key){ return evtAction.InputKey(this, key); }
	public boolean CheckAutoProcess(){ return evtAction.CheckAutoProcess(this); }
}
