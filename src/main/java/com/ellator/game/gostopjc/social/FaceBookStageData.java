package com.ellator.game.gostopjc.social;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.util.Struct2_IntInt;
import com.ellator.game.gostopjc.util.Struct2_StringInt;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the stage ranking list and its order list; only the player's own rank is stored packed
 * with Applet.cipherKey.
 */
public class FaceBookStageData implements Serializable {

	public ArrayList<Struct2_StringInt> stageRank = new ArrayList<>();
	public ArrayList<Struct2_IntInt> rankOrder = new ArrayList<Struct2_IntInt>();

	private int myRank;

	public FaceBookStageData() {
	}

	public void SetStageRank(ArrayList<Struct2_StringInt> stageRank) {
		this.stageRank = stageRank;
	}

	public void EraseStageRank() {
		stageRank.clear();
		rankOrder.clear();
	}

	/**
	 * Unpacks with the same key used in SetMyRank, so both must use Applet.cipherKey.
	 */
	public int GetMyRank() {
		return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, myRank);
	}

	public void SetMyRank(int myRank) {
		this.myRank = ClbUtil.PackValueCipher(Applet.cipherKey, myRank);
	}

}
