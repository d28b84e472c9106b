package com.ellator.game.gostopjc.social;

import java.io.Serializable;

/**
 * One social profile (id, name and picture url), as Gson reads it from the Graph API
 * ({"id":..,"name":..,"picture":{"data":{"url":..}}}) or as the game server's friend list builds it.
 * Serializable because it is saved inside SocialFriendContent.
 */
public class SocialFriendData implements Serializable {
	/**
	 * Changing this value makes SocialFriendContent objects that were saved before it fail to
	 * load.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private Picture picture;

	/**
	 * Builds the same nesting Gson fills from the Graph API, so getPicture().getData().getUrl()
	 * reads alike for friends from both sources. The url is stored as given, null included.
	 */
	public SocialFriendData(String id, String name, String url) {
		this.id = id;
		this.name = name;
		this.picture = new Picture();
		this.picture.data = new PictureData();
		this.picture.data.url = url;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Picture getPicture() {
		return picture;
	}

	public static class Picture implements Serializable {
		private static final long serialVersionUID = 1L;

		private PictureData data;

		public PictureData getData() {
			return data;
		}
	}

	public static class PictureData implements Serializable {
		private static final long serialVersionUID = 1L;

		private String url;

		public String getUrl() {
			return url;
		}
	}
}
