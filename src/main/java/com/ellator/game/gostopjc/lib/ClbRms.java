package com.ellator.game.gostopjc.lib;

import com.ellator.game.gostopjc.Applet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * The save-record stream. open() selects one named record, kept as a file in the app's private
 * storage; reads and writes then go through it in order (little-endian) until close(), which
 * writes a record opened for writing back to its file. Reads past the end of a record give 0.
 * readValue/writeValue address 4-byte slots of the record directly.
 */
public class ClbRms {

	/**
	 * All state is static, so only one record is open at a time.
	 */
	static String curName;
	static boolean writeMode;
	static byte[] buffer;
	static int pos;
	static int length;
	static int oldLength;
	static boolean slotWritten;

	static File RecordFile(String name) {
		return new File(Applet.context.getFilesDir(), "rms_" + name);
	}

	/**
	 * Opens record name for reading (false when it does not exist) or for writing; size is the
	 * starting capacity of the record.
	 */
	public static boolean open(String name, boolean write, int size) {
		// Opening drops any record still open without writing it; a failed open leaves nothing
		// open, so close() then writes nothing.
		curName = null;
		buffer = null;
		pos = 0;
		length = 0;
		if (name == null || Applet.context == null)
			return false;

		byte[] old = Load(RecordFile(name));
		// Reading needs an existing file; a record opened for writing gets its file on close().
		if (!write && old == null)
			return false;

		curName = name;
		writeMode = write;
		if (old == null)
			old = new byte[0];
		// Capacity is at least 16 bytes and never smaller than the old record, so its bytes can be
		// kept; size 0 with a 40-byte record gives 40.
		buffer = new byte[Math.max(Math.max(size, 16), old.length)];
		System.arraycopy(old, 0, buffer, 0, old.length);
		oldLength = old.length;
		slotWritten = false;
		// a record opened for writing is rewritten from the start; its old bytes stay only
		// when writeValue changes single slots of it
		length = write ? 0 : old.length;
		return true;
	}

	public static void close() {
		if (curName != null && writeMode) {
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(RecordFile(curName));
				// Only bytes written this session are saved, unless writeValue touched a slot, in
				// which case the old bytes past length are kept too. For example, a 40-byte record
				// with only slot 2 written gives length 12 and writes 40 bytes.
				out.write(buffer, 0, slotWritten ? Math.max(length, oldLength) : length);
			} catch (Exception e) {
			} finally {
				if (out != null) {
					try { out.close(); } catch (Exception e) { }
				}
			}
		}
		// State is cleared even when the write failed.
		curName = null;
		buffer = null;
		pos = 0;
		length = 0;
	}

	static byte[] Load(File f) {
		if (!f.exists())
			return null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(f);
			// The array is sized from the file length; a short read leaves the rest of it as 0.
			byte[] data = new byte[(int) f.length()];
			int off = 0, n;
			while (off < data.length && (n = in.read(data, off, data.length - off)) > 0)
				off += n;
			return data;
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try { in.close(); } catch (Exception e) { }
			}
		}
	}

	//=============================================================
	// raw bytes
	//=============================================================
	static int Get(int at) {
		// In write mode a read sees the whole buffer, including old bytes past length; in read
		// mode it sees only the record's length. A negative position is not checked.
		if (buffer == null || at >= (writeMode ? buffer.length : length))
			return 0;
		return buffer[at] & 0xFF;
	}

	static void Put(int at, int b) {
		// Writes to a record opened for reading are ignored.
		if (buffer == null || !writeMode)
			return;
		if (at >= buffer.length) {
			// The buffer grows to double its size or to at + 16, whichever is larger, so one far
			// slot write fits in a single step.
			byte[] grown = new byte[Math.max(buffer.length * 2, at + 16)];
			System.arraycopy(buffer, 0, grown, 0, buffer.length);
			buffer = grown;
		}
		buffer[at] = (byte) b;
		// length is the highest byte written plus one; gaps below it hold old bytes or 0.
		if (at >= length)
			length = at + 1;
	}

	static long GetBytes(int n) {
		long v = 0;
		// Little-endian: byte i lands at bits 8 * i.
		for (int i = 0; i < n; i++)
			v |= ((long) Get(pos + i)) << (8 * i);
		// pos advances even past the end, so later reads keep returning 0.
		pos += n;
		return v;
	}

	static void PutBytes(long v, int n) {
		for (int i = 0; i < n; i++)
			Put(pos + i, (int) (v >> (8 * i)));
		pos += n;
	}

	//=============================================================
	// typed reads and writes
	//=============================================================
	public static byte readByte() {
		return (byte) GetBytes(1);
	}

	public static short readShort() {
		// The cast keeps the sign, so bytes FF FF read back as -1.
		return (short) GetBytes(2);
	}

	public static int readInt() {
		return (int) GetBytes(4);
	}

	public static long readLong() {
		return GetBytes(8);
	}

	public static void writeByte(int value) {
		// Only the low 8 bits of value are stored.
		PutBytes(value, 1);
	}

	public static void writeShort(int value) {
		PutBytes(value, 2);
	}

	public static void writeInt(int value) {
		PutBytes(value, 4);
	}

	public static void writeLong(long value) {
		PutBytes(value, 8);
	}

	public static void readByteArray(byte[] arr, int off, int len) {
		// Reads in order from pos; arr must hold at least off + len elements.
		for (int i = off; i < off + len; i++)
			arr[i] = readByte();
	}

	public static void writeByteArray(byte[] arr, int off, int len) {
		for (int i = off; i < off + len; i++)
			writeByte(arr[i]);
	}

	public static void readShortArray(short[] arr, int off, int len) {
		for (int i = off; i < off + len; i++)
			arr[i] = readShort();
	}

	public static void writeShortArray(short[] arr, int off, int len) {
		for (int i = off; i < off + len; i++)
			writeShort(arr[i]);
	}

	public static void readLongArray(long[] arr, int off, int len) {
		for (int i = off; i < off + len; i++)
			arr[i] = readLong();
	}

	public static void writeLongArray(long[] arr, int off, int len) {
		for (int i = off; i < off + len; i++)
			writeLong(arr[i]);
	}

	//=============================================================
	// script slots: the int at slot * 4
	//=============================================================
	public static int readValue(int slot) {
		int save = pos;
		// Slot 3 is bytes 12 to 15. pos is restored afterwards, so slot access does not disturb
		// ordered reads. slot must not be negative.
		pos = slot * 4;
		int v = readInt();
		pos = save;
		return v;
	}

	public static void writeValue(int value, int slot) {
		// Set before writing, so close() keeps the old bytes past this write.
		slotWritten = true;
		int save = pos;
		pos = slot * 4;
		writeInt(value);
		pos = save;
	}
}
