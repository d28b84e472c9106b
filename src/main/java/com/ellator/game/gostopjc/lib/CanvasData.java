package com.ellator.game.gostopjc.lib;

/**
 * One entry of Applet's canvas stack: the screen id, the canvas that draws it and the arguments
 * it was opened with. storeVal 1 marks an entry drawn over the entries below it (a popup or
 * sub-view); 0 marks a full screen, below which nothing is painted. tick keeps the canvas tick
 * while another entry of the same canvas is on top.
 */
public class CanvasData {
	public int id;
	public ClbCanvas canvas;
	public int storeVal;
	public int changeType;
	public int param;
	public int tick;

	/**
	 * Values are stored as given, with no check on id, storeVal or changeType.
	 */
	public CanvasData(int id, ClbCanvas canvas, int storeVal, int changeType, int param) {
		this.id = id;
		this.canvas = canvas;
		this.storeVal = storeVal;
		this.changeType = changeType;
		this.param = param;
		// A new entry starts at tick 0; this class only holds the value and never advances it.
		this.tick = 0;
	}
}
