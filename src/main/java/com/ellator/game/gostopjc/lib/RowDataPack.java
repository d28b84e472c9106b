package com.ellator.game.gostopjc.lib;

/**
 * Row images sharing the pack's palettes; the image index of a draw call picks the row image.
 */
public class RowDataPack extends myImage {
	public RowData[] rowData_array_mid2;
	public int arrayCount;
	public byte palCount;
	public PaletteCvt[] palCvt_mid2;

	public RowDataPack(int count) {
		// Row lookups in myImage are bounded by arrayCount, so it must match the array length.
		arrayCount = count;
		rowData_array_mid2 = new RowData[count];
	}
}
