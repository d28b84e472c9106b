package com.ellator.game.gostopjc.lib;

import java.util.HashMap;
import java.util.WeakHashMap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import com.ellator.game.gostopjc.cons;

/**
 * The renderer. Everything is drawn into one off-screen Bitmap, frameBitmap, of lcd_w x lcd_h,
 * which the game loop posts to the screen. It is never cleared between frames.
 *
 * Anchors: 0 left/top, 1 centre, 2 right/bottom; any other value is the pixel offset of the
 * anchor point from the left/top edge. Colours are ARGB in the low 32 bits of a long.
 * Scales are percentages, angles integer degrees. Flip codes: 0 none, 1 horizontal, 2 vertical,
 * 4 and 6 both, 3 and 5 a quarter turn each way.
 *
 * Image indices: an ImgData's sub-image is picked by the palette index; an ImgDataPack's view by
 * the image index and its sub-image by the palette index; a RowData's palette and alpha plane by
 * the palette and alpha indices; a RowDataPack's row image by the image index. A null image, or
 * an index with nothing behind it, draws nothing (a missing sub-image falls back to the first
 * decoded one).
 *
 * PixelOp kinds: 0 plain; 1 alpha (value 0..ALPHA_MAX); 2 additive blend at alpha value; 4 adds
 * the op colour scaled by value; 6 greys out by value; 7 tints toward the op colour by value.
 * Shapes given an op are drawn in the op colour, with the value as alpha for the non-zero kinds
 * (additive for 2 and 4).
 */
public class Graph {
	public static final int ALPHA_MAX = 255;

	/**
	 * lcd_w stays 720. ApplyScreenSizeRatio changes lcd_h and sets lcd_cw and lcd_ch to the
	 * halves.
	 */
	public static int lcd_w = 720;
	public static int lcd_cw = 360;
	public static int lcd_h = 1280;
	public static int lcd_ch = 640;

	/** The frame everything draws into. */
	public static Bitmap frameBitmap;
	/** The copy kept by SaveImageFrameBuffer and drawn by CopyImageFrameBuffer. */
	static Bitmap frameCopy;
	static Canvas canvas;

	/** Text paint; ClbTextData sets its typeface and size. */
	public static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public static long copyColor = 0xFF000000L;

	/**
	 * The clip box runs from gClip_x/gClip_y to gClip_ex/gClip_ey, with the ends exclusive.
	 * clipFull marks a clip that follows the screen size.
	 */
	public static int gClip_y = 0;
	public static int gClip_ey = 1280;
	static int gClip_x = 0;
	static int gClip_ex = 720;
	static boolean clipFull = true;

	static PixelOp geometryOp;

	/**
	 * These paints are reused by every draw and reset before each use, so no setting carries over
	 * from one draw to the next.
	 */
	static final Paint imgPaint = new Paint();
	static final Paint shapePaint = new Paint();
	static final PorterDuffXfermode addMode = new PorterDuffXfermode(PorterDuff.Mode.ADD);

	/**
	 * Scratch state set by resolveImage. It holds only until the next image draw.
	 */
	static Bitmap srcBitmap;
	static final Rect srcRect = new Rect();
	static final Rect partRect = new Rect();
	static final RectF dstRect = new RectF();
	static final Matrix deformMatrix = new Matrix();
	static final float[] polySrc = new float[8];
	static final float[] polyDst = new float[8];

	/** Row images converted to ARGB, per palette and alpha plane. */
	static final WeakHashMap<RowData, HashMap<Integer, Bitmap>> rowCache = new WeakHashMap<RowData, HashMap<Integer, Bitmap>>();

	//*******************************************************************************************
	//	Frame and screen size
	//*******************************************************************************************

	/**
	 * Creates the frame (black) when there is none or its size no longer matches lcd_w x lcd_h,
	 * and returns it.
	 */
	public static synchronized Bitmap CreateFrameBuffer() {
		if (frameBitmap == null || frameBitmap.getWidth() != lcd_w || frameBitmap.getHeight() != lcd_h) {
			Bitmap bmp = Bitmap.createBitmap(lcd_w, lcd_h, Bitmap.Config.ARGB_8888);
			bmp.eraseColor(0xFF000000);
			frameBitmap = bmp;
			canvas = new Canvas(bmp);
			// The old copy no longer matches the frame size, so it is dropped.
			frameCopy = null;
		}
		return (frameBitmap);
	}

	/**
	 * The width stays 720; the height follows the screen's aspect (portrait), never below 1280,
	 * which the layouts are designed for.
	 */
	public static void ApplyScreenSizeRatio() {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		int w = Math.min(dm.widthPixels, dm.heightPixels);
		int h = Math.max(dm.widthPixels, dm.heightPixels);

		int height = 1280;
		if (w > 0)
			height = Math.max(1280, (int)((long)lcd_w * h / w));

		lcd_h = height;
		lcd_ch = lcd_h >> 1;
		lcd_cw = lcd_w >> 1;
		// A custom clip is kept; only a full-screen clip is stretched to the new height.
		if (clipFull)
			ResetClip();

		CreateFrameBuffer();
	}

	/** Keeps a copy of the current frame for CopyImageFrameBuffer. */
	public static synchronized void SaveImageFrameBuffer() {
		CreateFrameBuffer();
		// The copy bitmap is reused while its size matches, and a new one is made only after a
		// resize.
		if (frameCopy == null || frameCopy.getWidth() != frameBitmap.getWidth() || frameCopy.getHeight() != frameBitmap.getHeight())
			frameCopy = Bitmap.createBitmap(frameBitmap.getWidth(), frameBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		new Canvas(frameCopy).drawBitmap(frameBitmap, 0, 0, null);
	}

	/** Draws the kept copy of the frame; nothing when none was kept. */
	public static void CopyImageFrameBuffer(int x, int y, int ax, int ay, int flip) {
		Bitmap bmp = frameCopy;
		if (bmp == null)
			return;

		srcRect.set(0, 0, bmp.getWidth(), bmp.getHeight());
		drawBitmapRect(bmp, srcRect, x, y, bmp.getWidth(), bmp.getHeight(), 100, 100, ax, ay, 0, flip, null);
	}

	static Canvas begin() {
		Canvas c = canvas;
		if (c == null) {
			CreateFrameBuffer();
			c = canvas;
		}
		// Every draw saves and clips here, and its caller must restore exactly once; a missing
		// restore leaves the transform and clip on the canvas.
		c.save();
		c.clipRect(gClip_x, gClip_y, gClip_ex, gClip_ey);
		return (c);
	}

	//*******************************************************************************************
	//	State
	//*******************************************************************************************

	public static void SetColor(long color) {
		// The (int) casts elsewhere read these 32 bits as ARGB.
		copyColor = color & 0xFFFFFFFFL;
	}

	public static long RGB_MAKE(int r, int g, int b) {
		return (0xFF000000L | ((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff));
	}

	public static void SetClip(int x, int y, int w, int h) {
		SetClip(x, y, w, h, 0, 0);
	}

	public static void SetClip(int x, int y, int w, int h, int ax, int ay) {
		// Example: SetClip(360, 640, 200, 100, 1, 1) clips to x 260..460 and y 590..690.
		gClip_x = x - anchorOffset(w, ax);
		gClip_y = y - anchorOffset(h, ay);
		gClip_ex = gClip_x + w;
		gClip_ey = gClip_y + h;
		clipFull = false;
	}

	public static void ResetClip() {
		gClip_x = 0;
		gClip_y = 0;
		gClip_ex = lcd_w;
		gClip_ey = lcd_h;
		clipFull = true;
	}

	/** The top-left corner of a w x h box anchored at (x, y) goes to cons.wrapInt_x/y. */
	public static void MoveAnchor(int x, int y, int w, int h, int ax, int ay) {
		cons.wrapInt_x = x - anchorOffset(w, ax);
		cons.wrapInt_y = y - anchorOffset(h, ay);
	}

	/**
	 * 1 and 2 mean centre and far edge, so a pixel offset of exactly 1 or 2 cannot be given; 0 and
	 * every other value are returned unchanged as the offset.
	 */
	static int anchorOffset(int size, int anchor) {
		if (anchor == 1)
			return (size / 2);
		if (anchor == 2)
			return (size);
		return (anchor);
	}

	/** Lines and shapes drawn without their own op use this one until UnsetImagePixel. */
	public static void SetGeometryPixel(PixelOp op) {
		// Kept by reference, so later changes to op also change how shapes are drawn.
		geometryOp = op;
	}

	public static void UnsetImagePixel() {
		geometryOp = null;
	}

	//*******************************************************************************************
	//	Images
	//*******************************************************************************************

	public static void DrawImage(myImage img, int x, int y, int imgIndex, int palIndex, int alphaIndex, int ax, int ay, int flip, PixelOp op) {
		drawImage(img, x, y, false, 0, 0, 0, 0, imgIndex, palIndex, alphaIndex, 100, 100, ax, ay, 0, flip, op);
	}

	/**
	 * option is not used by any of these forms.
	 */
	public static void DrawImageScale(myImage img, int x, int y, int imgIndex, int palIndex, int alphaIndex, int scaleX, int scaleY, int ax, int ay, int flip, int option, PixelOp op) {
		drawImage(img, x, y, false, 0, 0, 0, 0, imgIndex, palIndex, alphaIndex, scaleX, scaleY, ax, ay, 0, flip, op);
	}

	public static void DrawImageRotate(myImage img, int x, int y, int imgIndex, int palIndex, int alphaIndex, int ax, int ay, int angle, int flip, int option, PixelOp op) {
		drawImage(img, x, y, false, 0, 0, 0, 0, imgIndex, palIndex, alphaIndex, 100, 100, ax, ay, angle, flip, op);
	}

	public static void DrawImageRotateZoom(myImage img, int x, int y, int imgIndex, int palIndex, int alphaIndex, int scaleX, int scaleY, int ax, int ay, int angle, int flip, int option, PixelOp op) {
		drawImage(img, x, y, false, 0, 0, 0, 0, imgIndex, palIndex, alphaIndex, scaleX, scaleY, ax, ay, angle, flip, op);
	}

	/** The *Part forms draw the clipW x clipH area at (clipX, clipY) of the image frame, anchored on that area. */
	public static void DrawImagePart(myImage img, int x, int y, int clipW, int clipH, int clipX, int clipY, int imgIndex, int palIndex, int alphaIndex, int ax, int ay, int flip, PixelOp op) {
		drawImage(img, x, y, true, clipW, clipH, clipX, clipY, imgIndex, palIndex, alphaIndex, 100, 100, ax, ay, 0, flip, op);
	}

	public static void DrawImageScalePart(myImage img, int x, int y, int clipW, int clipH, int clipX, int clipY, int imgIndex, int palIndex, int alphaIndex, int scaleX, int scaleY, int ax, int ay, int flip, int option, PixelOp op) {
		drawImage(img, x, y, true, clipW, clipH, clipX, clipY, imgIndex, palIndex, alphaIndex, scaleX, scaleY, ax, ay, 0, flip, op);
	}

	public static void DrawImageRotatePart(myImage img, int x, int y, int clipW, int clipH, int clipX, int clipY, int imgIndex, int palIndex, int alphaIndex, int ax, int ay, int angle, int flip, int option, PixelOp op) {
		drawImage(img, x, y, true, clipW, clipH, clipX, clipY, imgIndex, palIndex, alphaIndex, 100, 100, ax, ay, angle, flip, op);
	}

	public static void DrawImageRotateZoomPart(myImage img, int x, int y, int clipW, int clipH, int clipX, int clipY, int imgIndex, int palIndex, int alphaIndex, int scaleX, int scaleY, int ax, int ay, int angle, int flip, int option, PixelOp op) {
		drawImage(img, x, y, true, clipW, clipH, clipX, clipY, imgIndex, palIndex, alphaIndex, scaleX, scaleY, ax, ay, angle, flip, op);
	}

	/**
	 * Maps the image frame's corners, at texture coordinates coord (16.16, 0..1), onto (x, y) plus the
	 * 16.16 offsets in vert.
	 */
	public static void DrawImage_Deform(myImage img, int x, int y, int imgIndex, int palIndex, int alphaIndex, stVector3[] vert, stCoordinate[] coord, PixelOp op) {
		if (vert == null || coord == null || !resolveImage(img, imgIndex, palIndex, alphaIndex))
			return;

		Rect s = srcRect;
		for (int k = 0; k < 4; k++) {
			// 65536 is 1.0. A u of 32768 samples half-way across the frame, and a vert.x of 655360
			// lands 10 pixels right of x.
			polySrc[k*2] = s.left + coord[k].u / 65536f * s.width();
			polySrc[k*2+1] = s.top + coord[k].v / 65536f * s.height();
			polyDst[k*2] = x + vert[k].x / 65536f;
			polyDst[k*2+1] = y + vert[k].y / 65536f;
		}
		// Degenerate corners, such as three on one line, have no mapping and draw nothing.
		if (!deformMatrix.setPolyToPoly(polySrc, 0, polyDst, 0, 4))
			return;

		Canvas c = begin();
		// Concatenated after begin's clip, so the clip stays in screen coordinates.
		c.concat(deformMatrix);
		// Destination equals source, so the matrix alone maps source pixels to the screen.
		dstRect.set(s);
		c.drawBitmap(srcBitmap, s, dstRect, imagePaint(op));
		c.restore();
	}

	/** A plain Bitmap (e.g. a profile picture); null draws nothing. */
	public static void DRAWIMAGE(Bitmap bmp, int x, int y, int ax, int ay) {
		if (bmp == null || bmp.isRecycled())
			return;

		srcRect.set(0, 0, bmp.getWidth(), bmp.getHeight());
		drawBitmapRect(bmp, srcRect, x, y, bmp.getWidth(), bmp.getHeight(), 100, 100, ax, ay, 0, 0, null);
	}

	static void drawImage(myImage img, int x, int y, boolean part, int clipW, int clipH, int clipX, int clipY,
			int imgIndex, int palIndex, int alphaIndex, int scaleX, int scaleY, int ax, int ay, int angle, int flip, PixelOp op) {
		if (!resolveImage(img, imgIndex, palIndex, alphaIndex))
			return;

		if (!part) {
			drawBitmapRect(srcBitmap, srcRect, x, y, srcRect.width(), srcRect.height(), scaleX, scaleY, ax, ay, angle, flip, op);
			return;
		}

		if (clipW <= 0 || clipH <= 0)
			return;

		// clipX and clipY are relative to the image frame, not the whole bitmap.
		int left = srcRect.left + clipX;
		int top = srcRect.top + clipY;
		partRect.set(left, top, left + clipW, top + clipH);
		if (!partRect.intersect(srcRect))
			return;

		// The anchor box is the requested area even where it reaches past the image frame.
		Canvas c = transform(x, y, clipW, clipH, scaleX, scaleY, ax, ay, angle, flip);
		if (c == null)
			return;
		// Places the part that survives at its offset inside the requested box. Example: clipX -10
		// puts the frame's first column 10 pixels in.
		dstRect.set(partRect.left - left, partRect.top - top, partRect.right - left, partRect.bottom - top);
		c.drawBitmap(srcBitmap, partRect, dstRect, imagePaint(op));
		c.restore();
	}

	static void drawBitmapRect(Bitmap bmp, Rect src, int x, int y, int w, int h, int scaleX, int scaleY, int ax, int ay, int angle, int flip, PixelOp op) {
		Canvas c = transform(x, y, w, h, scaleX, scaleY, ax, ay, angle, flip);
		if (c == null)
			return;
		dstRect.set(0, 0, w, h);
		c.drawBitmap(bmp, src, dstRect, imagePaint(op));
		c.restore();
	}

	/**
	 * Sets up a saved canvas whose (0,0)-(w,h) box is a w x h area drawn at the given anchor,
	 * scale, angle and flip. null when the scale is zero.
	 */
	static Canvas transform(int x, int y, int w, int h, int scaleX, int scaleY, int ax, int ay, int angle, int flip) {
		if (scaleX == 0 || scaleY == 0 || w <= 0 || h <= 0)
			return (null);

		// Integer percent. A width of 100 at scale 150 gives 150, and the anchor is taken on this
		// scaled size.
		int dw = w * scaleX / 100;
		int dh = h * scaleY / 100;

		Canvas c = begin();
		c.translate(x, y);
		// Rotates about (x, y), the anchor point. The angle is negated, so positive angles turn
		// counter-clockwise on screen.
		if (angle % 360 != 0)
			c.rotate(-angle);
		c.translate(-anchorOffset(dw, ax), -anchorOffset(dh, ay));

		// Flips and quarter turns act on the scaled box. A quarter turn spins about its centre, so
		// on a non-square box the image no longer fills the anchor box.
		switch (flip) {
		case 1:
			c.translate(dw, 0);
			c.scale(-1, 1);
			break;
		case 2:
			c.translate(0, dh);
			c.scale(1, -1);
			break;
		case 4:
		case 6:
			c.translate(dw, dh);
			c.scale(-1, -1);
			break;
		case 3:
			c.rotate(90, dw / 2f, dh / 2f);
			break;
		case 5:
			c.rotate(270, dw / 2f, dh / 2f);
			break;
		default:
			break;
		}

		// Scaling comes last, so callers draw in unscaled w x h units.
		c.scale(scaleX / 100f, scaleY / 100f);
		return (c);
	}

	/** Sets srcBitmap and srcRect to the image frame the indices pick; false when there is none. */
	static boolean resolveImage(myImage img, int imgIndex, int palIndex, int alphaIndex) {
		// Cleared first, so a failed resolve leaves no bitmap from an earlier draw.
		srcBitmap = null;
		if (img == null)
			return (false);

		switch (img.img_kind) {
		case 0:
		case 4: {
			Bitmap bmp = pickBitmap(((ImgData)img).imgs, palIndex);
			if (bmp == null)
				return (false);
			srcBitmap = bmp;
			srcRect.set(0, 0, bmp.getWidth(), bmp.getHeight());
			return (true);
		}
		case 2: {
			ImgDataPack pack = (ImgDataPack)img;
			Bitmap bmp = pickBitmap(pack.imgs, palIndex);
			short[] part = pack.partData;
			// partData holds 4 shorts per view: x, y, width, height. View 2 uses entries 8..11.
			if (bmp == null || part == null || imgIndex < 0 || (imgIndex << 2) + 3 >= part.length)
				return (false);
			int k = imgIndex << 2;
			srcRect.set(part[k], part[k+1], part[k] + part[k+2], part[k+1] + part[k+3]);
			// The view is cut to the bitmap. A view lying wholly outside it draws nothing.
			if (!srcRect.intersect(0, 0, bmp.getWidth(), bmp.getHeight()))
				return (false);
			srcBitmap = bmp;
			return (true);
		}
		case 1: {
			RowData row = (RowData)img;
			srcBitmap = rowBitmap(row, row.palCvt_mid2, row.palCount, palIndex, alphaIndex);
			break;
		}
		case 3: {
			RowDataPack pack = (RowDataPack)img;
			if (pack.rowData_array_mid2 == null || imgIndex < 0 || imgIndex >= pack.arrayCount)
				return (false);
			srcBitmap = rowBitmap(pack.rowData_array_mid2[imgIndex], pack.palCvt_mid2, pack.palCount, palIndex, alphaIndex);
			break;
		}
		default:
			return (false);
		}

		if (srcBitmap == null)
			return (false);
		srcRect.set(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
		return (true);
	}

	static Bitmap pickBitmap(Bitmap[] imgs, int index) {
		if (imgs == null)
			return (null);
		// Falls back to the first decoded, unrecycled bitmap when index picks nothing.
		if (index >= 0 && index < imgs.length && imgs[index] != null && !imgs[index].isRecycled())
			return (imgs[index]);
		for (Bitmap bmp : imgs) {
			if (bmp != null && !bmp.isRecycled())
				return (bmp);
		}
		return (null);
	}

	/**
	 * Converts palette indices to ARGB through palette pal (0 if out of range); with alpha planes,
	 * plane alpha (0 if out of range) gives each pixel's alpha. Results are cached per image.
	 */
	static Bitmap rowBitmap(RowData row, PaletteCvt[] pals, int palCount, int pal, int alpha) {
		if (row == null || row.data_mid == null || pals == null || palCount <= 0 || row.width <= 0 || row.height <= 0)
			return (null);

		// An unusable palette index falls back to palette 0.
		if (pal < 0 || pal >= palCount || pal >= pals.length || pals[pal] == null)
			pal = 0;
		if (pals[pal] == null || pals[pal].data_memid == null)
			return (null);

		short[] plane = null;
		if (row.alphaCount > 0 && row.alphaCh_mid2 != null) {
			if (alpha < 0 || alpha >= row.alphaCount)
				alpha = 0;
			plane = row.alphaCh_mid2[alpha];
		} else {
			// Without alpha planes every request uses plane 0, so all share one cache entry per
			// palette.
			alpha = 0;
		}

		HashMap<Integer, Bitmap> cached = rowCache.get(row);
		if (cached == null) {
			cached = new HashMap<Integer, Bitmap>();
			rowCache.put(row, cached);
		}
		// Example: palette 1, plane 3 gives key 259.
		Integer key = (pal << 8) | (alpha & 0xff);
		Bitmap bmp = cached.get(key);
		if (bmp != null)
			return (bmp);

		int[] colors = pals[pal].data_memid;
		int w = row.width, h = row.height;
		int[] pixels = new int[w * h];
		// Pixels past the end of the row data stay 0, fully transparent.
		int n = Math.min(pixels.length, row.data_mid.length);
		for (int k = 0; k < n; k++) {
			int index = row.data_mid[k];
			// A palette index outside the palette gives a transparent pixel.
			int color = (index >= 0 && index < colors.length) ? colors[index] : 0;
			if (plane != null)
				color = (color & 0x00FFFFFF) | ((k < plane.length ? (plane[k] & 0xff) : 0) << 24);
			pixels[k] = color;
		}
		bmp = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
		cached.put(key, bmp);
		return (bmp);
	}

	static int clampAlpha(int value) {
		return (value < 0 ? 0 : (value > ALPHA_MAX ? ALPHA_MAX : value));
	}

	static Paint imagePaint(PixelOp op) {
		Paint p = imgPaint;
		p.reset();
		p.setFilterBitmap(true);
		if (op == null)
			return (p);

		// Values outside 0..255 are clamped.
		int v = clampAlpha(op.value);
		int color = (int)op.color;
		switch (op.kind) {
		case 1:
			p.setAlpha(v);
			break;
		case 2:
			p.setAlpha(v);
			p.setXfermode(addMode);
			break;
		case 4: {
			// The op colour scaled by value is added to every pixel. Red 0xFF0000 at value 128
			// adds 128 to red.
			int r = ((color >> 16) & 0xff) * v / ALPHA_MAX;
			int g = ((color >> 8) & 0xff) * v / ALPHA_MAX;
			int b = (color & 0xff) * v / ALPHA_MAX;
			p.setColorFilter(new LightingColorFilter(0xFFFFFF, (r << 16) | (g << 8) | b));
			break;
		}
		case 6: {
			ColorMatrix m = new ColorMatrix();
			// Value 0 keeps full colour, and 255 is fully grey.
			m.setSaturation(1f - v / (float)ALPHA_MAX);
			p.setColorFilter(new ColorMatrixColorFilter(m));
			break;
		}
		case 7: {
			// Each channel becomes src * (1 - t) + op colour * t, with the image alpha kept. At
			// 255 the image is a solid silhouette in the op colour.
			float t = v / (float)ALPHA_MAX;
			float k = 1f - t;
			p.setColorFilter(new ColorMatrixColorFilter(new float[] {
				k, 0, 0, 0, t * ((color >> 16) & 0xff),
				0, k, 0, 0, t * ((color >> 8) & 0xff),
				0, 0, k, 0, t * (color & 0xff),
				0, 0, 0, 1, 0 }));
			break;
		}
		default:
			break;
		}
		return (p);
	}

	//*******************************************************************************************
	//	Numbers: image frame d is digit d
	//*******************************************************************************************

	/** digitCount with zeroFill pads the number with leading zeros; the sign is not drawn. */
	public static void DrawNum(myImage img, int x, int y, int digitCount, int number, int ax, int ay, int gap, boolean zeroFill) {
		DrawNum_Ex(img, x, y, digitCount, number, ax, ay, 100, 100, gap, zeroFill, 0, null);
	}

	public static void DrawNum_Ex(myImage img, int x, int y, int digitCount, int number, int ax, int ay, int scaleX, int scaleY, int gap, boolean zeroFill, int option, PixelOp op) {
		if (img == null)
			return;

		String digits = numberDigits(number, digitCount, zeroFill);
		int w = numberWidth(img, digits, gap) * scaleX / 100;
		int h = 0;
		for (int k = 0; k < digits.length(); k++)
			h = Math.max(h, myImage.getHeight_Image(img, digits.charAt(k) - '0'));
		h = h * scaleY / 100;

		int left = x - anchorOffset(w, ax);
		int top = y - anchorOffset(h, ay);
		for (int k = 0; k < digits.length(); k++) {
			int d = digits.charAt(k) - '0';
			// ImgData (kind 0) picks its frame by palette index, and other kinds by image index,
			// so each digit's frame is found both ways.
			drawImage(img, left, top, false, 0, 0, 0, 0, d, img.img_kind == 0 ? d : 0, 0, scaleX, scaleY, 0, 0, 0, 0, op);
			// The gap is scaled with the digits.
			left += (myImage.getWidth_Image(img, d) + gap) * scaleX / 100;
		}
	}

	public static int GetNumberWidth(myImage img, int number, int gap, boolean zeroFill) {
		if (img == null)
			return (0);
		// Unscaled and unpadded, with no digitCount, so it can differ from what DrawNum_Ex lays
		// out.
		return (numberWidth(img, numberDigits(number, 0, zeroFill), gap));
	}

	static String numberDigits(int number, int digitCount, boolean zeroFill) {
		// Widened to long so Integer.MIN_VALUE has an absolute value. digitCount matters only with
		// zeroFill.
		String digits = Long.toString(Math.abs((long)number));
		if (zeroFill) {
			while (digits.length() < digitCount)
				digits = "0" + digits;
		}
		return (digits);
	}

	static int numberWidth(myImage img, String digits, int gap) {
		int w = 0;
		for (int k = 0; k < digits.length(); k++)
			w += myImage.getWidth_Image(img, digits.charAt(k) - '0');
		// The gap falls only between digits. "12" with digits 10 wide and gap 2 is 22.
		return (w + gap * (digits.length() - 1));
	}

	//*******************************************************************************************
	//	Text
	//*******************************************************************************************

	/** ax: 0 left, 1 centre, 2 right; ay: 0 y is the baseline, 1 centre, 2 bottom. */
	public static void DRAWSTRING(int x, int y, int ax, int ay, String str) {
		if (str == null || str.length() == 0)
			return;

		Paint p = paint;
		// The text colour is taken from copyColor on every call.
		p.setColor((int)copyColor);

		float fx = x;
		if (ax == 1)
			fx -= p.measureText(str) / 2f;
		else if (ax == 2)
			fx -= p.measureText(str);

		float fy = y;
		if (ay == 1)
			fy -= (p.ascent() + p.descent()) / 2f;
		else if (ay == 2)
			fy -= p.descent();

		Canvas c = begin();
		c.drawText(str, fx, fy, p);
		c.restore();
	}

	//*******************************************************************************************
	//	Shapes
	//*******************************************************************************************

	/** Without an op: the geometry op if one is set, else the current colour. */
	static Paint shape(PixelOp op, boolean fill, int lineWidth) {
		Paint p = shapePaint;
		p.reset();
		p.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
		// Widths below 1 draw as 1.
		p.setStrokeWidth(lineWidth > 1 ? lineWidth : 1);
		p.setColor(shapeColor(op, p));
		return (p);
	}

	static int shapeColor(PixelOp op, Paint p) {
		if (op == null)
			op = geometryOp;
		if (op == null)
			return ((int)copyColor);

		int color = (int)op.color;
		if (op.kind == 0)
			return (color);

		// The additive mode is set on the caller's paint. In gradient one paint serves both ops,
		// so either op being additive makes the whole gradient additive.
		if (op.kind == 2 || op.kind == 4)
			p.setXfermode(addMode);
		// The op colour's own alpha is scaled by the value. Alpha 255 at value 128 gives 128, and
		// an op colour with alpha 0 stays invisible.
		int a = ((color >>> 24) * clampAlpha(op.value)) / ALPHA_MAX;
		return ((color & 0x00FFFFFF) | (a << 24));
	}

	public static void FillRect(int x, int y, int w, int h, int ax, int ay) {
		FillRect_Ex(x, y, w, h, ax, ay, 0, null);
	}

	public static void FillRect_Ex(int x, int y, int w, int h, int ax, int ay, int corner, PixelOp op) {
		if (w <= 0 || h <= 0)
			return;
		int left = x - anchorOffset(w, ax);
		int top = y - anchorOffset(h, ay);
		Paint p = shape(op, true, 0);
		Canvas c = begin();
		if (corner > 0) {
			p.setAntiAlias(true);
			c.drawRoundRect(left, top, left + w, top + h, corner, corner, p);
		} else {
			c.drawRect(left, top, left + w, top + h, p);
		}
		c.restore();
	}

	public static void DrawRect(int x, int y, int w, int h, int ax, int ay) {
		DrawRect_Ex(x, y, w, h, ax, ay, 0, 1, null);
	}

	public static void DrawRect_Ex(int x, int y, int w, int h, int ax, int ay, int corner, int lineWidth, PixelOp op) {
		if (w <= 0 || h <= 0)
			return;
		int left = x - anchorOffset(w, ax);
		int top = y - anchorOffset(h, ay);
		Paint p = shape(op, false, lineWidth);
		// Inset by half the stroke, so the outline stays inside the w x h box.
		float half = p.getStrokeWidth() / 2f;
		Canvas c = begin();
		if (corner > 0) {
			p.setAntiAlias(true);
			c.drawRoundRect(left + half, top + half, left + w - half, top + h - half, corner, corner, p);
		} else {
			c.drawRect(left + half, top + half, left + w - half, top + h - half, p);
		}
		c.restore();
	}

	public static void DrawEllipse_Ex(int x, int y, int w, int h, int ax, int ay) {
		if (w <= 0 || h <= 0)
			return;
		int left = x - anchorOffset(w, ax);
		int top = y - anchorOffset(h, ay);
		Paint p = shape(null, false, 1);
		p.setAntiAlias(true);
		Canvas c = begin();
		// The half-pixel offset centres 1-pixel strokes on pixel centres.
		c.drawOval(left + 0.5f, top + 0.5f, left + w - 0.5f, top + h - 0.5f, p);
		c.restore();
	}

	public static void DrawLine(int x1, int y1, int x2, int y2) {
		Paint p = shape(null, false, 1);
		Canvas c = begin();
		c.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, p);
		c.restore();
	}

	/** DrawLine, anti-aliased. */
	public static void DrawLine_Ex(int x1, int y1, int x2, int y2) {
		Paint p = shape(null, false, 1);
		p.setAntiAlias(true);
		Canvas c = begin();
		c.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, p);
		c.restore();
	}

	public static void DrawPoly(stScreenVertex[] vert, int n, PixelOp op) {
		polygon(vert, n, 0, 0, false, op);
	}

	public static void FillPoly(stScreenVertex[] vert, int n, PixelOp op) {
		polygon(vert, n, 0, 0, true, op);
	}

	/** vert holds the 4 corners relative to (x, y). */
	public static void FillRect_Rotate_Ex(int x, int y, stScreenVertex[] vert, PixelOp op) {
		polygon(vert, 4, x, y, true, op);
	}

	public static void DrawRect_Rotate_Ex(int x, int y, stScreenVertex[] vert, PixelOp op) {
		polygon(vert, 4, x, y, false, op);
	}

	/** vert holds the 4 corners relative to (x, y), in 16.16 fixed point. */
	public static void FillRect_Deform_Ex(int x, int y, stVector3[] vert, PixelOp op) {
		deformPolygon(x, y, vert, true, op);
	}

	public static void DrawRect_Deform_Ex(int x, int y, stVector3[] vert, PixelOp op) {
		deformPolygon(x, y, vert, false, op);
	}

	static void polygon(stScreenVertex[] vert, int n, int x, int y, boolean fill, PixelOp op) {
		if (vert == null || n < 2)
			return;
		// n is capped at the array length, and the path is closed back to the first vertex.
		n = Math.min(n, vert.length);
		Path path = new Path();
		path.moveTo(x + vert[0].x + 0.5f, y + vert[0].y + 0.5f);
		for (int k = 1; k < n; k++)
			path.lineTo(x + vert[k].x + 0.5f, y + vert[k].y + 0.5f);
		path.close();
		drawPath(path, fill, op);
	}

	static void deformPolygon(int x, int y, stVector3[] vert, boolean fill, PixelOp op) {
		// Only the first 4 vertices are used.
		if (vert == null || vert.length < 4)
			return;
		Path path = new Path();
		path.moveTo(x + vert[0].x / 65536f, y + vert[0].y / 65536f);
		for (int k = 1; k < 4; k++)
			path.lineTo(x + vert[k].x / 65536f, y + vert[k].y / 65536f);
		path.close();
		drawPath(path, fill, op);
	}

	static void drawPath(Path path, boolean fill, PixelOp op) {
		Paint p = shape(op, fill, 1);
		p.setAntiAlias(true);
		Canvas c = begin();
		c.drawPath(path, p);
		c.restore();
	}

	/** Left to right from the first op's colour to the second's. */
	public static void DrawGradient_Horz_Ex(int x, int y, int w, int h, int ax, int ay, PixelOp from, PixelOp to) {
		gradient(x, y, w, h, ax, ay, from, to, true);
	}

	/** Top to bottom from the first op's colour to the second's. */
	public static void DrawGradient_Virt_Ex(int x, int y, int w, int h, int ax, int ay, PixelOp from, PixelOp to) {
		gradient(x, y, w, h, ax, ay, from, to, false);
	}

	static void gradient(int x, int y, int w, int h, int ax, int ay, PixelOp from, PixelOp to, boolean horz) {
		if (w <= 0 || h <= 0)
			return;
		int left = x - anchorOffset(w, ax);
		int top = y - anchorOffset(h, ay);
		Paint p = shapePaint;
		p.reset();
		int c0 = shapeColor(from, p);
		int c1 = shapeColor(to, p);
		p.setStyle(Paint.Style.FILL);
		p.setShader(new LinearGradient(left, top, horz ? left + w : left, horz ? top : top + h, c0, c1, Shader.TileMode.CLAMP));
		Canvas c = begin();
		c.drawRect(left, top, left + w, top + h, p);
		c.restore();
	}
}
