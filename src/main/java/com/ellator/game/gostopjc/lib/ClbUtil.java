package com.ellator.game.gostopjc.lib;

import com.ellator.game.gostopjc.cons;

import java.util.Calendar;
import java.util.Random;

/**
 * Byte reading and writing (little-endian unless named _reverse), paths, random numbers, time,
 * array helpers, and the keyed value cipher that keeps counters packed in memory and in saves.
 */
public class ClbUtil {

	static Random random = new Random();

	//=============================================================
	// bytes (little-endian)
	//=============================================================
	public static short readShort(byte[] data, int pos) {
		// For example, bytes 34 12 give 0x1234. The short cast keeps the sign.
		return (short) ((data[pos] & 0xFF) | ((data[pos + 1] & 0xFF) << 8));
	}

	public static short readShort_Sign(byte[] data, int pos) {
		// The short cast in readShort already sign-extends, so this gives the same result.
		return readShort(data, pos);
	}

	public static int readInt(byte[] data, int pos) {
		return (data[pos] & 0xFF) | ((data[pos + 1] & 0xFF) << 8)
				| ((data[pos + 2] & 0xFF) << 16) | ((data[pos + 3] & 0xFF) << 24);
	}

	public static int readInt_Sign(byte[] data, int pos) {
		// The same as readInt; an int read is already signed.
		return readInt(data, pos);
	}

	/**
	 * Big-endian, as PNG chunk fields are stored.
	 */
	public static int readInt_reverse(byte[] data, int pos) {
		// For example, bytes 00 00 00 0D give 13.
		return ((data[pos] & 0xFF) << 24) | ((data[pos + 1] & 0xFF) << 16)
				| ((data[pos + 2] & 0xFF) << 8) | (data[pos + 3] & 0xFF);
	}

	public static void writeShort_Sign(int value, byte[] data, int pos) {
		// Only the low 16 bits of value are stored.
		data[pos] = (byte) value;
		data[pos + 1] = (byte) (value >> 8);
	}

	public static void writeInt(int value, byte[] data, int pos) {
		data[pos] = (byte) value;
		data[pos + 1] = (byte) (value >> 8);
		data[pos + 2] = (byte) (value >> 16);
		data[pos + 3] = (byte) (value >> 24);
	}

	public static void writeInt_reverse(int value, byte[] data, int pos) {
		data[pos] = (byte) (value >> 24);
		data[pos + 1] = (byte) (value >> 16);
		data[pos + 2] = (byte) (value >> 8);
		data[pos + 3] = (byte) value;
	}

	//=============================================================
	// strings
	//=============================================================
	/**
	 * Length up to the first 0 byte, or the whole array when there is none.
	 */
	public static int strlen(byte[] str) {
		if (str == null)
			return 0;
		int i = 0;
		// Without a 0 byte the scan stops at the array end, never past it.
		while (i < str.length && str[i] != 0)
			i++;
		return i;
	}

	public static String ConvertBytesToString(byte[] data, int pos, int len) {
		try {
			// An unknown encoding or a bad range gives an empty string instead of an exception.
			return new String(data, pos, len, cons.encodingChar);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Writes the decimal digits of number into buffer at pos and returns how many bytes were written.
	 */
	public static int AddNumberToString(byte[] buffer, int pos, int number) {
		// Negative numbers include the sign, so -42 writes 3 bytes; buffer must have room, or
		// arraycopy throws.
		byte[] digits = Integer.toString(number).getBytes();
		System.arraycopy(digits, 0, buffer, pos, digits.length);
		return digits.length;
	}

	//=============================================================
	// paths
	//=============================================================
	public static String DirectoryCombine(String dir, String name) {
		// No slash is trimmed, so "a/" and "b" give "a//b".
		return dir + "/" + name;
	}

	/**
	 * Turns a data path into the plain asset-relative path that AssetManager opens.
	 */
	public static String DirectoryCombine_FullPath(String path) {
		if (path == null)
			return null;
		// For example, " \data\x.bin" becomes "data/x.bin".
		String p = path.trim().replace('\\', '/');
		// The loop also removes repeats such as "//./".
		while (p.startsWith("/") || p.startsWith("./"))
			p = p.substring(p.startsWith("/") ? 1 : 2);
		return p;
	}

	//=============================================================
	// random, time, memory
	//=============================================================
	/**
	 * 0 .. max-1 (0 when max is not positive).
	 */
	public static int Rand(int max) {
		if (max <= 0)
			return 0;
		// nextInt(max) gives 0 to max - 1.
		return random.nextInt(max);
	}

	/**
	 * min .. max-1.
	 */
	public static int Rand_2(int min, int max) {
		// When max <= min the result is min, because Rand then gives 0.
		return min + Rand(max - min);
	}

	public static long CurrentTimeMs() {
		return System.currentTimeMillis();
	}

	/**
	 * 0 year, 1 month (1..12), 2 day of month, 3 hour (0..23), 4 minute.
	 */
	public static int GetCurrentDayTime(int kind) {
		Calendar c = Calendar.getInstance();
		switch (kind) {
		case 0:	return c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the + 1.
		case 1:	return c.get(Calendar.MONTH) + 1;
		case 2:	return c.get(Calendar.DAY_OF_MONTH);
		case 3:	return c.get(Calendar.HOUR_OF_DAY);
		case 4:	return c.get(Calendar.MINUTE);
		}
		// Any other kind gives 0.
		return 0;
	}

	public static void SystemGC() {
		System.gc();
	}

	//=============================================================
	// arrays
	//=============================================================
	public static void memset(byte[] arr, int value, int start, int len) {
		for (int i = start; i < start + len; i++)
			arr[i] = (byte) value;
	}

	public static void memset(int[] arr, int value, int start, int len) {
		for (int i = start; i < start + len; i++)
			arr[i] = value;
	}

	public static void memset(long[] arr, long value, int start, int len) {
		for (int i = start; i < start + len; i++)
			arr[i] = value;
	}

	public static void memcpy(Object src, int srcPos, Object dst, int dstPos, int len) {
		System.arraycopy(src, srcPos, dst, dstPos, len);
	}

	/**
	 * Sorts value[start .. start+num) from small to big and moves order along with it.
	 */
	public static void SimpleSortFSAndIndex(int[] value, int[] order, int start, int num) {
		SimpleSortAndIndex(value, order, start, num, false);
	}

	/**
	 * Sorts value[start .. start+num) from big to small and moves order along with it.
	 */
	public static void SimpleSortFBAndIndex(int[] value, int[] order, int start, int num) {
		SimpleSortAndIndex(value, order, start, num, true);
	}

	/**
	 * Insertion sort in place, quadratic in num; order must cover the same index range as value.
	 */
	static void SimpleSortAndIndex(int[] value, int[] order, int start, int num, boolean big) {
		for (int i = start + 1; i < start + num; i++) {
			int v = value[i];
			int o = order[i];
			int j = i - 1;
			// The strict comparison keeps equal values in their first order. For example, value
			// {3,1,2} with order {0,1,2}, sorted small to big, gives {1,2,3} and order {1,2,0}.
			while (j >= start && (big ? value[j] < v : value[j] > v)) {
				value[j + 1] = value[j];
				order[j + 1] = order[j];
				j--;
			}
			value[j + 1] = v;
			order[j + 1] = o;
		}
	}

	//=============================================================
	// value cipher: pack and unpack are exact inverses for every value of each width
	//=============================================================
	/**
	 * The key comes from the key object's contents, so the same key object value gives the same
	 * key on every launch.
	 */
	static long CipherKey(Object key) {
		// A fixed start gives a null key a key too; each element folds in as h * 31 + element.
		long h = 0x5DEECE66DL;
		if (key instanceof Number) {
			h = h * 31 + ((Number) key).longValue();
		} else if (key instanceof byte[]) {
			// Bytes are signed here, so -1 adds -1, not 255.
			for (byte b : (byte[]) key) h = h * 31 + b;
		} else if (key instanceof short[]) {
			for (short s : (short[]) key) h = h * 31 + s;
		} else if (key instanceof int[]) {
			for (int i : (int[]) key) h = h * 31 + i;
		} else if (key instanceof long[]) {
			for (long l : (long[]) key) h = h * 31 + l;
		} else if (key instanceof char[]) {
			// char is unsigned, so every element adds 0 to 65535.
			for (char ch : (char[]) key) h = h * 31 + ch;
		} else if (key != null) {
			// Any other object goes through toString().hashCode(), so the key is only as stable as
			// that text.
			h = h * 31 + key.toString().hashCode();
		}
		// spread the bits so that every width gets a non-trivial part of the key
		h += 0x9E3779B97F4A7C15L;
		h = (h ^ (h >>> 30)) * 0xBF58476D1CE4E5B9L;
		h = (h ^ (h >>> 27)) * 0x94D049BB133111EBL;
		return h ^ (h >>> 31);
	}

	public static byte PackValueCipher(Object key, byte value) {
		// XOR undoes itself, so pack and unpack are the same operation; bytes use key bits 40 to
		// 47.
		return (byte) (value ^ (byte) (CipherKey(key) >>> 40));
	}

	public static byte GetUnpackValueCipher(Object key, byte value) {
		return (byte) (value ^ (byte) (CipherKey(key) >>> 40));
	}

	public static short PackValueCipher(Object key, short value) {
		// Shorts use key bits 16 to 31, with XOR on both sides as for bytes.
		return (short) (value ^ (short) (CipherKey(key) >>> 16));
	}

	public static short GetUnpackValueCipher(Object key, short value) {
		return (short) (value ^ (short) (CipherKey(key) >>> 16));
	}

	public static int PackValueCipher(Object key, int value) {
		// XOR first, then rotate left 7. If value ^ key is 1, the packed int is 128.
		return Integer.rotateLeft(value ^ (int) CipherKey(key), 7);
	}

	public static int GetUnpackValueCipher(Object key, int value) {
		// Unpacking must mirror packing: rotate right first, then XOR.
		return Integer.rotateRight(value, 7) ^ (int) CipherKey(key);
	}

	public static long PackValueCipher(Object key, long value) {
		// The same scheme as for int, with a rotation of 13 and the full 64-bit key.
		return Long.rotateLeft(value ^ CipherKey(key), 13);
	}

	public static long GetUnpackValueCipher(Object key, long value) {
		return Long.rotateRight(value, 13) ^ CipherKey(key);
	}

	// one element of a packed array
	public static byte GetUnpackCipherByArrayIndex(Object key, byte[] arr, int index) {
		// The key belongs to the whole array, not the index, so equal values pack to equal values.
		return GetUnpackValueCipher(key, arr[index]);
	}

	public static void SetPackCipherByArrayIndex(Object key, byte[] arr, int index, byte value) {
		arr[index] = PackValueCipher(key, value);
	}

	public static short GetUnpackCipherByShortArrayIndex(Object key, short[] arr, int index) {
		return GetUnpackValueCipher(key, arr[index]);
	}

	public static void SetPackCipherByShortArrayIndex(Object key, short[] arr, int index, short value) {
		arr[index] = PackValueCipher(key, value);
	}

	public static int GetUnpackCipherByIntArrayIndex(Object key, int[] arr, int index) {
		return GetUnpackValueCipher(key, arr[index]);
	}

	public static void SetPackCipherByIntArrayIndex(Object key, int[] arr, int index, int value) {
		arr[index] = PackValueCipher(key, value);
	}

	public static long GetUnpackCipherByLongArrayIndex(Object key, long[] arr, int index) {
		return GetUnpackValueCipher(key, arr[index]);
	}

	public static void SetPackCipherByLongArrayIndex(Object key, long[] arr, int index, long value) {
		arr[index] = PackValueCipher(key, value);
	}

	// fill len elements from start with the packed form of value
	public static void PackCipherArrayMemset(Object key, byte[] arr, int value, int start, int len) {
		// (byte) value keeps the low 8 bits; every element shares the key, so one packed value
		// fills them all.
		byte packed = PackValueCipher(key, (byte) value);
		for (int i = start; i < start + len; i++)
			arr[i] = packed;
	}

	public static void PackCipherShortArrayMemset(Object key, short[] arr, int value, int start, int len) {
		// (short) value keeps the low 16 bits before packing.
		short packed = PackValueCipher(key, (short) value);
		for (int i = start; i < start + len; i++)
			arr[i] = packed;
	}

	public static void PackCipherIntArrayMemset(Object key, int[] arr, int value, int start, int len) {
		int packed = PackValueCipher(key, value);
		for (int i = start; i < start + len; i++)
			arr[i] = packed;
	}

	public static void PackCipherLongArrayMemset(Object key, long[] arr, long value, int start, int len) {
		long packed = PackValueCipher(key, value);
		for (int i = start; i < start + len; i++)
			arr[i] = packed;
	}
}
