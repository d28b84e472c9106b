package com.ellator.game.gostopjc.lib;

/**
 * Calls from a script into the game (script opcode "host function"): the script fills
 * g_HostParamList, calls HostFunc and reads the answer as a number string from g_HostRet.
 * No host function is defined in the game; every call answers "0".
 */
public class CallFunc
{
	public int[]	g_HostParamList	=	new int[128];
	public Object	g_HostRet	=	"0";

	public CallFunc(ScriptEngine engine)
	{
	}

	public void HostFunc(int funcId)
	{
		// funcId and g_HostParamList are never read; the answer is set back to "0" on every call.
		g_HostRet	=	"0";
	}
}
