/*
 * Pairs a friend's SocialFriendData with that friend's current stage and next friend-gift time,
 * both stored packed through ClbUtil with Applet.cipherKey and unpacked by their getters. Two
 * bitmaps are marked transient, so Java serialization writes only the data and the two packed
 * numbers.
 */
package com.ellator.game.gostopjc.social;

import android.graphics.Bitmap;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.lib.ClbUtil;

import java.io.Serializable;

public class SocialFriendContent implements Serializable {

	private SocialFriendData data;

	public SocialFriendData getData() {
		return data;
	}

	public void setData(SocialFriendData data) {
		this.data = data;
	}

	private int curStage;
	private long friendGiftNextTime;

	/**
	 * Sets the counters through the setters so the fields hold the packed form of 0 that the
	 * getters expect. The two null picture calls return at once and leave the bitmaps null.
	 */
	public SocialFriendContent(SocialFriendData data) {
		this.data = data;
		SetCurStage(0);
		SetFriendGiftNextTime(0);
		setPicture(null);
		setLargyPicture(null);
	}

	public int GetCurStage() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, curStage);
	}

	public void SetCurStage(int curStage) {
		this.curStage = ClbUtil.PackValueCipher(Applet.cipherKey, curStage);
	}

	public long GetFriendGiftNextTime() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, friendGiftNextTime);
	}

	public void SetFriendGiftNextTime(long friendGiftNextTime) {
		this.friendGiftNextTime = ClbUtil.PackValueCipher(Applet.cipherKey, friendGiftNextTime);
	}

	private transient Bitmap picture;
	private transient Bitmap largyPicture;

	public Bitmap getPicture() {
		return picture;
	}

	/**
	 * A null argument is ignored, so a picture, once set, can't be cleared through this setter;
	 * the same holds for setLargyPicture.
	 */
	public void setPicture(Bitmap picture) {
		if (picture == null){
			return;
		}
		this.picture = picture;
	}

	public Bitmap getLargyPicture() {
		return largyPicture;
	}

	public void setLargyPicture(Bitmap largyPicture) {
		if (largyPicture == null){
			return;
		}
		this.largyPicture = largyPicture;
	}
}
