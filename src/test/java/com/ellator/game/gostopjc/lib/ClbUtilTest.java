package com.ellator.game.gostopjc.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The value cipher that keeps counters packed in memory and saves.
 */
@RunWith(RobolectricTestRunner.class)
public class ClbUtilTest {
	/**
	 * The key is a plain byte array, and the second test builds an equal copy, so only its
	 * contents may matter.
	 */
	static final byte[] KEY = "com.ellator.game.gostopjc".getBytes();

	@Test
	public void cipherRoundTripOnEdgeValues() {
		int[] ints = { 0, -1, 1, Integer.MIN_VALUE, Integer.MAX_VALUE };
		for (int v : ints)
			assertEquals(v, ClbUtil.GetUnpackValueCipher(KEY, ClbUtil.PackValueCipher(KEY, v)));

		// Long.MIN_VALUE, Long.MAX_VALUE and a value above 2^62 check that packing keeps the top
		// bits and the sign.
		long[] longs = { 0L, -1L, Long.MIN_VALUE, Long.MAX_VALUE, 7_999_999_999_999_999_999L };
		for (long v : longs)
			assertEquals(v, ClbUtil.GetUnpackValueCipher(KEY, ClbUtil.PackValueCipher(KEY, v)));

		// Every byte value is tried, because bytes have their own overload.
		for (int v = Byte.MIN_VALUE; v <= Byte.MAX_VALUE; v++)
			assertEquals((byte) v, ClbUtil.GetUnpackValueCipher(KEY, ClbUtil.PackValueCipher(KEY, (byte) v)));
		// A step of 97 samples the short range in 676 values (65535 / 97 = 675, plus the start)
		// and keeps the test fast.
		for (int v = Short.MIN_VALUE; v <= Short.MAX_VALUE; v += 97)
			assertEquals((short) v, ClbUtil.GetUnpackValueCipher(KEY, ClbUtil.PackValueCipher(KEY, (short) v)));

		// a zero is not stored as a zero, so a raw zero does not read back as 0
		assertNotEquals(0, ClbUtil.PackValueCipher(KEY, 0));
	}

	@Test
	public void keyFollowsContentsSoSavesStayReadable() {
		// another array with the same bytes (the key of the next launch) unpacks the same value
		byte[] sameKey = "com.ellator.game.gostopjc".getBytes();
		long saved = ClbUtil.PackValueCipher(KEY, 123456789012L);
		assertEquals(123456789012L, ClbUtil.GetUnpackValueCipher(sameKey, saved));

		short[] counts = new short[4];
		// This fills all four slots with the packed 10000. Only slot 2 is overwritten next, so
		// slot 3 must still read 10000.
		ClbUtil.PackCipherShortArrayMemset(KEY, counts, 10000, 0, counts.length);
		ClbUtil.SetPackCipherByShortArrayIndex(KEY, counts, 2, (short) -5);
		assertEquals(10000, ClbUtil.GetUnpackCipherByShortArrayIndex(sameKey, counts, 3));
		assertEquals(-5, ClbUtil.GetUnpackCipherByShortArrayIndex(sameKey, counts, 2));
	}
}
