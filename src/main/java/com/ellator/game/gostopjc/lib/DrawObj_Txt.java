package com.ellator.game.gostopjc.lib;

/**
 * A line of text in the current colour and font_size (pixels; 0 keeps the current size),
 * anchored by anc_x (0 left, 1 centre, 2 right) and anc_y (0 top, 1 centre, 2 bottom).
 * A clip_width and clip_height above 0 clip it.
 */
public class DrawObj_Txt extends DrawObj
{
	public String	text;
	public byte	font_size;
	public byte	font_style;
	public short	anc_x;
	public short	anc_y;
	public short	clip_x;
	public short	clip_y;
	public short	clip_width;
	public short	clip_height;

	public DrawObj_Txt(String text, int font_size)
	{
		objKind	=	3;
		this.text	=	text;
		this.font_size	=	(byte)font_size;
	}

	public void paint_xy(int px, int py, PixelOp op)
	{
		if (text == null)
			return;

		// This clip replaces Graph's current one, and ResetClip restores the full screen, not
		// whatever clip was set before.
		if (clip_width > 0 && clip_height > 0)
			Graph.SetClip(clip_x, clip_y, clip_width, clip_height);

		// The size stays set for later text drawn by anyone.
		if (font_size > 0)
			ClbTextData.SetFontSize(font_size);
		ClbTextData.DrawString_Simple(text, px, py, anc_x, anc_y);

		if (clip_width > 0 && clip_height > 0)
			Graph.ResetClip();
	}
}
