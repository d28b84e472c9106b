/*
 * Queues events in reusable pooled objects; deletion shifts later events down, keeping order.
 */
package com.ellator.game.gostopjc.lib;

/**
 * Holds at most 10 pending events. lastEventIndex is the index of the last event, so -1 means
 * none.
 */
public class ClbUserEventSystem {
	static ClbUserEvent[] userEvent;
	
	static int lastEventIndex;
	
	public static void init()
	{
		lastEventIndex = -1;
		userEvent = new ClbUserEvent[10];
		
		for (int i=0; i < 10; i++) {
			userEvent[i] = new ClbUserEvent();
		}
	}
	
	public static void sendUserEvent(int id, int p1, int p2, int p3, int p4, int dtime, Object pData)
	{
		// A send to a full queue is dropped.
		if (lastEventIndex + 1 == 10)
			return;
		
		lastEventIndex++;
		userEvent[lastEventIndex].SetEvent(id, p1, p2, p3, p4, dtime, pData);
	}
	
	/**
	 * Returns lastEventIndex itself, so one held event gives 0.
	 */
	public static int getUserEventCount()
	{
		return lastEventIndex;
	}
	
	public static ClbUserEvent getUserEvent(int index)
	{
		if (index > lastEventIndex)
			return null;
		
		return userEvent[index];
	}
	
	public static void deleteUserEvent(int index)
	{
		// Deleting index 1 of four events copies event 2 into slot 1 and event 3 into slot 2, then
		// lastEventIndex becomes 2.
		if (index == lastEventIndex) {
			lastEventIndex--;
		} else if (index < lastEventIndex) {
			while (index < lastEventIndex) {
				userEvent[index].Copy(userEvent[index+1]);
				index++;
			}
			lastEventIndex--;
		}			
	}
}
