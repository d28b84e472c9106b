package com.ellator.game.gostopjc.lib;

/**
 * One screen handler of the canvas stack. Applet sends update and input only to the canvas at the
 * top of the stack and paints every visible stack entry, bottom to top, through paint(CanvasData).
 * runState is 0 idle, 1 fading in and 2 fading out; the fade lasts pageFadeTick ticks.
 */
public abstract class ClbCanvas {

	public int screenId;
	public int runState;
	public int runState_tick;
	public int tick;
	/**
	 * The default fade lasts 10 ticks; a subclass may set its own length.
	 */
	public int pageFadeTick = 10;

	public abstract void changeRunState(int runState);

	public abstract boolean screenChange(int screenId, int changeType, int param);

	public abstract void update();

	/**
	 * paint receives the stack entry, so a canvas that appears in several entries can draw each
	 * with that entry's param and tick.
	 */
	public abstract void paint(CanvasData canvasData);

	public abstract boolean handleEvent(int eventId);

	public abstract void TouchSetting(int activeIndex, int dest);

	public abstract boolean freeResource(int screenId, int type);

	public abstract boolean loadResource(int screenId, int type);

	public abstract boolean delete_this();

	public abstract boolean inputProcess();

	public abstract boolean TouchClick(int x, int y);

	public abstract boolean TouchDrag(int x, int y);

	public abstract boolean TouchRelease(int x, int y);

	public abstract int CheckButton(int buttonIndex, int returnValue);
}
