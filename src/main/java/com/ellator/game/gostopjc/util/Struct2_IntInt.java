package com.ellator.game.gostopjc.util;

import java.io.Serializable;

/**
 * A pair of numbers (e.g. friend index and score); saved inside the social object files.
 */
public class Struct2_IntInt implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Both fields are long. Changing a field's type or serialVersionUID stops objects already
	 * saved from loading.
	 */
	private long cnt1;
	private long cnt2;

	public Struct2_IntInt(long cnt1, long cnt2) {
		Set(cnt1, cnt2);
	}

	public void Set(long cnt1, long cnt2) {
		this.cnt1 = cnt1;
		this.cnt2 = cnt2;
	}

	public long GetCnt1() {
		return cnt1;
	}

	public long GetCnt2() {
		return cnt2;
	}
}
