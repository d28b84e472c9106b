/*
 * Draws a myImage through Graph, choosing one of four calls by whether a clip area is set and
 * whether either scale differs from 100.
 */
package com.ellator.game.gostopjc.lib;

/**
 * An image; a clip_width and clip_height above 0 draw only that part of it.
 */
public class DrawObj_Img extends DrawObj
{
	public myImage	myImg;
	public short	anc_x;
	public short	anc_y;
	public short	imgIndex;
	public short	perspect_h;
	public short	perspect_v;
	public short	clip_x;
	public short	clip_y;
	public short	clip_width;
	public short	clip_height;
	public byte	flip;
	public byte	palIdnex;
	public byte	alphaIndex;

	public DrawObj_Img(myImage img)
	{
		objKind	=	2;
		myImg	=	img;
	}

	public void paint_xy(int px, int py, PixelOp op)
	{
		PixelOp	pop	=	getPixelOp(op);

		// Both clip sizes must be above 0; with clip_width 40 and clip_height 0, the whole image
		// is drawn and clip_x and clip_y are ignored.
		if (clip_width > 0 && clip_height > 0)
		{
			// A scale such as 100 by 50 still takes the scaled call; only 100 by 100 uses the
			// plain one.
			if (scale_x != 100 || scale_y != 100)
				Graph.DrawImageScalePart(myImg, px, py, clip_width, clip_height, clip_x, clip_y, imgIndex, palIdnex, alphaIndex, scale_x, scale_y, anc_x, anc_y, flip, 0, pop);
			else
				Graph.DrawImagePart(myImg, px, py, clip_width, clip_height, clip_x, clip_y, imgIndex, palIdnex, alphaIndex, anc_x, anc_y, flip, pop);
		}
		else if (scale_x != 100 || scale_y != 100)
			Graph.DrawImageScale(myImg, px, py, imgIndex, palIdnex, alphaIndex, scale_x, scale_y, anc_x, anc_y, flip, 0, pop);
		else
			Graph.DrawImage(myImg, px, py, imgIndex, palIdnex, alphaIndex, anc_x, anc_y, flip, pop);
	}

	public void FreeData(ClbHash hashList)
	{
		if (myImg != null)
			ClbLoader.DeleteImage(myImg, hashList);
		// A paint after FreeData passes a null image, which Graph draws as nothing.
		myImg	=	null;
	}
}
