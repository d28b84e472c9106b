/*
 * Holds the run state of one execution of a shared ScriptCode_Base: a start tick, read offsets
 * into its code for the main and update sections, and a wait time.
 */
package com.ellator.game.gostopjc.lib;

public class ScriptInstance {
	//execute code start tick
	public int tick;
	
	public int codeOffset_main;

	public int codeOffset_update; 	
	
	public short scriptWaitTime; //대기 시간	
	
	public ScriptCode_Base scriptCode;

	public ScriptInstance(ScriptCode_Base scptCode)
	{
		this.tick = 0;
		this.scriptWaitTime = 0;
		this.codeOffset_main = 0;		
		this.codeOffset_update = scptCode.codeUpdatePos;
		scriptCode = scptCode;
	}	
	
	/**
	 * Clears tick and moves both offsets to the script's stored entry positions; the constructor
	 * instead starts the main offset at 0.
	 */
	public static void initOffset(ScriptInstance scriptInst)
	{
		scriptInst.tick = 0;//스크립트 초기화 시작시간	
		scriptInst.codeOffset_main = scriptInst.scriptCode.codeMainPos;
		scriptInst.codeOffset_update = scriptInst.scriptCode.codeUpdatePos;
	}
}
