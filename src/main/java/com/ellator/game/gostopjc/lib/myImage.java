package com.ellator.game.gostopjc.lib;

/**
 * img_kind: 0 ImgData, 1 RowData, 2 ImgDataPack, 3 RowDataPack, 4 ImgData with no bitmap (origin).
 */
public class myImage extends myViewRes {
	public byte img_kind;
	public short width;
	public short height;

	/**
	 * Width of one frame: the sub-image of an ImgData, the view of an ImgDataPack, the row of a
	 * RowDataPack; a RowData has one size. 0 for null or an index with nothing behind it.
	 */
	public static int getWidth_Image(myImage img, int index) {
		return (getSize_Image(img, index, false));
	}

	public static int getHeight_Image(myImage img, int index) {
		return (getSize_Image(img, index, true));
	}

	static int getSize_Image(myImage img, int index, boolean height) {
		if (img == null)
			return (0);

		switch (img.img_kind) {
		case 0: {
			ImgData data = (ImgData) img;
			if (data.imgs != null && index >= 0 && index < data.imgs.length && data.imgs[index] != null)
				return (height ? data.imgs[index].getHeight() : data.imgs[index].getWidth());
			// A missing bitmap falls back to the image's stored size, not 0.
			return (height ? img.height : img.width);
		}
		case 2: {
			ImgDataPack pack = (ImgDataPack) img;
			// All four shorts of the view must exist: index 2 needs at least 12 entries.
			if (pack.partData == null || index < 0 || (index << 2) + 3 >= pack.partData.length)
				return (0);
			// Offset 2 is the width and 3 the height; x and y sit at 0 and 1.
			return (pack.partData[(index << 2) + (height ? 3 : 2)]);
		}
		case 3: {
			RowDataPack pack = (RowDataPack) img;
			if (index < 0 || index >= pack.arrayCount || pack.rowData_array_mid2[index] == null)
				return (0);
			return (height ? pack.rowData_array_mid2[index].height : pack.rowData_array_mid2[index].width);
		}
		default:
			// RowData (1) and kind 4 report the stored size whatever the index.
			return (height ? img.height : img.width);
		}
	}
}
