/*
 * Keeps ClbThread objects in a table by id and forwards start, stop, pause, resume and interval
 * changes to them. Ids at or above the size given to init are ignored, as are empty slots, and
 * init must run first.
 */
package com.ellator.game.gostopjc.lib;

public class ClbThreadSystem {
	public static final int CLBTHREAD_MAIN = 0;
	public static final int CLBTHREAD_NETWORK = 1;
	public static final int CLBTHREAD_MAXNUM = 2;

	static int thread_maxNumber = -1;
	static ClbThread[] pClbThread;

	public static void init(int maxNum) {
		pClbThread = new ClbThread[maxNum];
		thread_maxNumber = maxNum;
	}

	/**
	 * A new thread replaces the slot without stopping any thread already stored there.
	 */
	public static void start(int id, ClbThread clbThread) {
		if (id >= thread_maxNumber)
			return;

		pClbThread[id] = clbThread;
		pClbThread[id].Play();
	}

	public static void stop(int id) {
		if (id >= thread_maxNumber)
			return;
		if (pClbThread[id] == null)
			return;
		pClbThread[id].Stop();
	}

	/**
	 * Stops slots in id order, and each call blocks until that thread ends.
	 */
	public static void stopAll() {
		for (int i = 0; i < thread_maxNumber; i++) {
			ClbThreadSystem.stop(i);
		}
	}

	public static void pause(int id) {
		if (id >= thread_maxNumber)
			return;
		if (pClbThread[id] == null)
			return;

		pClbThread[id].Pause();
	}

	public static void resume(int id) {
		if (id >= thread_maxNumber)
			return;
		if (pClbThread[id] == null)
			return;

		pClbThread[id].Resume();
	}

	public static void changeCallTime(int id, int time) {
		if (id >= thread_maxNumber)
			return;
		if (pClbThread[id] == null)
			return;

		pClbThread[id].ChangeCallTime(time);
	}
}
