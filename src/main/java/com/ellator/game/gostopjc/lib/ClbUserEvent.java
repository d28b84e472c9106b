/*
 * One event's id, four integer parameters, delay and data object; Copy shares the same pData
 * reference rather than duplicating it.
 */
package com.ellator.game.gostopjc.lib;

	public class ClbUserEvent {

	public int eventId;
	public int param1, param2, param3, param4;

	public int delayTime;
		
	public Object pData;
		
	public void SetEvent(int id, int p1, int p2, int p3, int p4, int dtime, Object data)
	{
		eventId = id;
		param1 = p1;
		param2 = p2;
		param3 = p3;
		param4 = p4;
		
		delayTime = dtime;
		pData = data;
	}

	public void Copy(ClbUserEvent eve)
	{
		this.eventId = eve.eventId;
		this.param1 = eve.param1;
		this.param2 = eve.param2;
		this.param3 = eve.param3;
		this.param4 = eve.param4;
		
		this.delayTime = eve.delayTime;
		this.pData = eve.pData;
	}
}
