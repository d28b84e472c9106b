/*
 * Base for worker threads with user data, a call interval and a loop flag. Play starts the thread;
 * Stop sets bExit and joins, retrying after interruption, so it blocks until run returns. Pause
 * and Resume only toggle bPause.
 */
package com.ellator.game.gostopjc.lib;

public abstract class ClbThread extends Thread {
	public Object pUserData;
	public int callTime;
	public boolean bLoop;
	
	public ClbThread(Object userData, int time, boolean bloop) {
		pUserData = userData;
		callTime = time;
		bLoop = bloop;
	}

	public void Play() {
		bPause = false;
		bExit = false;

		this.start();
	}

	public void Stop() {
		bExit = true;

		while (true) {
			try {
				this.join();
				break;
			} catch (Exception e) {
			}
		}
	}

	public void Pause() {
		bPause = true;
	}

	public void Resume() {
		bPause = false;
	}

	public void ChangeCallTime(int time) {
		callTime = time;
	}

	public volatile boolean bPause;
	public volatile boolean bExit;

}
