package com.ellator.game.gostopjc.social;

import java.util.ArrayList;

/**
 * The Graph API friend list response as Gson reads it: {"data":[ {friend}, ... ], ...}.
 */
public class SocialFriendDataWrapper {
	/**
	 * Null when the response has no "data" field, because Gson leaves a missing field unset.
	 */
	private ArrayList<SocialFriendData> data;

	public ArrayList<SocialFriendData> getData() {
		return data;
	}
}
