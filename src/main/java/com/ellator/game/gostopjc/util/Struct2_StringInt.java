package com.ellator.game.gostopjc.util;

import java.io.Serializable;

/**
 * A string with a number (e.g. a social id and its score); saved inside the social object files.
 */
public class Struct2_StringInt implements Serializable {
	private static final long serialVersionUID = 1L;

	private String str;
	/**
	 * The count is a long. A changed field type or serialVersionUID stops saved objects from
	 * loading.
	 */
	private long cnt;

	public Struct2_StringInt(String str, long cnt) {
		this.str = str;
		this.cnt = cnt;
	}

	public String getString() {
		return str;
	}

	public long GetCnt() {
		return cnt;
	}
}
