/*
 * Adds screen-script run state on top of ScriptInstance: its own DrawObjManager, a run type, a
 * run/stop state with its tick, and a key response value.
 */
package com.ellator.game.gostopjc.lib;

public class ScriptInstanceCanvas extends ScriptInstance {

	public DrawObjManager drawobjManager; 

	public int scriptRunType; //1=main코드 실행 = EXEC_RUN 2= 함수나 이벤트 코드 실행 	
	
	public int scriptRunState; //1=RUN 0=STOP
	
	public int runState_tick;
			
	public int key_respond; 
	
	public ScriptInstanceCanvas(ScriptCode_Canvas scptCode)
	{
		super(scptCode);
		this.drawobjManager = new DrawObjManager();	
		this.scriptRunType = 1;
		this.scriptRunState = 1; 
		this.runState_tick = 0;
		this.key_respond = 0;		
	}
	
	/**
	 * Does the same reset as initOffset, plus clearing the run tick and key response; it leaves
	 * scriptRunState at 0 (stop), while the constructor starts it at 1 (run).
	 */
	public static void initOffsetCanvas(ScriptInstanceCanvas scriptInst)
	{
		scriptInst.tick = 0;//스크립트 초기화 시작시간	
		scriptInst.codeOffset_main = scriptInst.scriptCode.codeMainPos;
		scriptInst.codeOffset_update = scriptInst.scriptCode.codeUpdatePos;		
		scriptInst.runState_tick = 0;
		scriptInst.scriptRunState = 0;
		scriptInst.key_respond = 0;
	}
}
