package com.ellator.game.gostopjc;

import android.util.Log;

import com.ellator.game.gostopjc.lib.AniContainer;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.StandingChara;
import com.ellator.game.gostopjc.lib.myImage;
import com.ellator.game.gostopjc.lib.myViewRes;

/**
 * Shared constants and small static helpers: 16.16 fixed point, out-values of the anchor
 * helpers, font sizes, and the safe release of view resources.
 */
public class cons {

	private static final String LOG_TAG = "gostopjc";

	// out-values written by Graph.MoveAnchor and similar helpers; read them right after the call
	public static int wrapInt_x;
	public static int wrapInt_y;
	public static long wrapLong;

	// text
	public static String encodingChar = "UTF-8";
	// text size of the font slots 0..6 (0-2 regular, 3-6 bold); slot 3 is the normal text
	public static int[] SYSFONT_SIZE_HEIGHT = { 16, 18, 20, 24, 28, 32, 36 };
	// line heights of wrapped text: slot 3 (normal) and slot 4 (large)
	public static int TEXT_GAP_NORMAL = 30;
	public static int TEXT_GAP_LARGY = 36;

	// titles of the card popups: [0] four cards of a month, [1] three cards of a month
	public static String[] titleNameStr = { "총통", "흔들기" };

	//=============================================================
	// fixed point 16.16
	//=============================================================
	public static int FIX(int a) {
		// Only -32768..32767 fit: FIX(3) = 196608.
		return a << 16;
	}

	public static int UNFIX(int a) {
		// The shift rounds toward negative infinity: UNFIX(-32768) = -1.
		return a >> 16;
	}

	public static int FIXMULT(int a, int b) {
		// The long product keeps the high bits: FIXMULT(FIX(2), FIX(3)) = FIX(6).
		return (int) (((long) a * b) >> 16);
	}

	public static int FIXDIV(int a, int b) {
		// b of 0 throws ArithmeticException. FIXDIV(FIX(1), FIX(4)) = 16384, which is 0.25.
		return (int) (((long) a << 16) / b);
	}

	//=============================================================
	// bits and values
	//=============================================================
	public static int ABS(int a) {
		return a < 0 ? -a : a;
	}

	public static long ABS(long a) {
		return a < 0 ? -a : a;
	}

	public static int BIT_CHECK(int bits, int index) {
		// Returns the masked bit, not 0 or 1: BIT_CHECK(8, 3) = 8.
		return bits & (1 << index);
	}

	/**
	 * Adds a rotation to an angle and keeps the result in 0..359.
	 */
	public static int ROTATE_RESULT(int rotate, int add) {
		// Java's % keeps the sign: 10 + -30 gives -20, which becomes 340.
		int r = (rotate + add) % 360;
		if (r < 0)
			r += 360;
		return r;
	}

	//=============================================================
	// release of view resources (the caller nulls its own field)
	//=============================================================
	public static void SAFE_DELETE_IMAGE(myImage img) {
		if (img != null)
			ClbLoader.DeleteImage(img);
	}

	public static void SAFE_DELETE_ANICONTAINER(AniContainer ani) {
		if (ani != null)
			ClbLoader.DeleteAniContainer(ani, ResourceManager.imgResHashTable);
	}

	public static void SAFE_DELETE_STANDINGCHARA(StandingChara sc) {
		if (sc != null)
			ClbLoader.DeleteStandingCharacter(sc, ResourceManager.imgResHashTable);
	}

	public static void SAFE_DELETE_VIEWRES(myViewRes res) {
		if (res != null)
			ClbLoader.DeleteMyViewResource(res);
	}

	//=============================================================
	// log
	//=============================================================
	public static void DebugLog(String msg) {
		// String.valueOf logs a null message as "null".
		Log.d(LOG_TAG, String.valueOf(msg));
	}

	public static void OutputMsg(String msg) {
		Log.i(LOG_TAG, String.valueOf(msg));
	}
}
