package com.ellator.game.gostopjc.net;

/**
 * One form field (name and value) of a request to the game server.
 */
public class redevilParam {
	/**
	 * Set only in the constructor and never changed; a null key or value is kept as given.
	 */
	private String key;
	private String value;

	public redevilParam(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
