package com.ellator.game.gostopjc.lib;

import java.util.zip.CRC32;

/**
 * PNG layout helpers for palette swaps: where the PLTE chunk sits and the chunk CRC.
 */
public class ClbPng {
	/**
	 * Offset of the PLTE chunk type in a PNG whose first chunk is IHDR: 8 (signature) + 25 (IHDR)
	 * + 4 (PLTE length). The chunk length is the 4 bytes before it.
	 */
	public static final int POS_PLTE = 37;

	/**
	 * CRC-32 of data[offset .. offset+len), as PNG stores it for a chunk's type and data.
	 */
	public static int calc_crc(byte[] data, int offset, int len) {
		CRC32 crc = new CRC32();
		crc.update(data, offset, len);
		// CRC32 fits in 32 bits; the cast keeps the same bits, which may read as a negative int.
		return (int) crc.getValue();
	}
}
