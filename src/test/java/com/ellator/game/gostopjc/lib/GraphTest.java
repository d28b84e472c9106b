/*
 * Builds image files byte by byte in the layouts ClbLoader.CreateImage_MemId reads, loads them,
 * draws them with Graph and reads pixels back from Graph.frameBitmap. Each image test picks a
 * sub-image, view, palette or row through the index arguments of DrawImage and asserts the colour
 * that choice must give, against the black left by setUp. The last test draws text through
 * ClbTextData and checks that a colour escape recolours the following letters without being drawn
 * itself.
 */
package com.ellator.game.gostopjc.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ellator.game.gostopjc.Applet;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Image files in ClbLoader's byte layouts, drawn by Graph into its frame and read back; and text
 * through ClbTextData's colour escapes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphTest {
	static final int RED = 0xffff0000;
	static final int GREEN = 0xff00ff00;
	static final int BLUE = 0xff0000ff;
	static final int WHITE = 0xffffffff;

	@Before
	public void setUp() {
		// Graph's clip and frame are static and shared by every test, so each test starts from a
		// reset clip and an all-black frame; pixels a draw leaves untouched read as 0xff000000.
		Graph.ResetClip();
		Graph.CreateFrameBuffer().eraseColor(0xff000000);
	}

	/** little-endian writer */
	static class Bin {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bin b(int v) { out.write(v); return this; }
		Bin s(int v) { out.write(v); out.write(v >> 8); return this; }
		/**
		 * Low half first: i(0x01020304) writes 04 03 02 01.
		 */
		Bin i(int v) { s(v); s(v >> 16); return this; }
		Bin bytes(byte[] a) { out.write(a, 0, a.length); return this; }
		/** a length-prefixed PNG of w x h, left half colour l, right half colour r */
		Bin png(int w, int h, int l, int r) {
			Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++)
					bmp.setPixel(x, y, x < w / 2 ? l : r);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
			// The PNG's byte count goes first as a 4-byte int, then the PNG bytes.
			return i(png.size()).bytes(png.toByteArray());
		}
		myImage load() {
			byte[] data = out.toByteArray();
			return ClbLoader.CreateImage_MemId(data, 0, -1, 0, 500, null);
		}
	}

	static int pixel(int x, int y) {
		return Graph.frameBitmap.getPixel(x, y);
	}

	@Test
	public void imgDataDrawsTheSubImageThePaletteIndexPicks() {
		// The second header byte differs per layout in these tests (0, 2, 1 and 3); the byte after
		// s(9) is the count of sub-images or palettes that follow.
		myImage img = new Bin().b(0).b(0).s(9).b(2).png(4, 4, RED, RED).png(4, 4, GREEN, GREEN).load();

		Graph.DrawImage(img, 20, 20, 0, 1, 0, 1, 1, 0, null);
		Graph.DrawImage(null, 20, 20, 0, 0, 0, 1, 1, 0, null);

		assertEquals(GREEN, pixel(20, 20));
		// (23,23) stays black, so the 4x4 image does not cover the square from (20,20) under these
		// arguments.
		assertEquals(0xff000000, pixel(23, 23));
	}

	@Test
	public void imgDataPackDrawsTheViewTheImageIndexPicks() {
		// one 8x4 sub-image, red then blue; view 0 is the left half, view 1 the right half
		myImage img = new Bin().b(0).b(2).s(9).b(1).png(8, 4, RED, BLUE)
				.s(2).s(0).s(0).s(4).s(4).s(4).s(0).s(4).s(4).load();

		// After the PNG come a view count of 2 and views (x, y, w, h) of (0,0,4,4) and (4,0,4,4),
		// so view 1 is the blue half, drawn over x 10..13.
		Graph.DrawImage(img, 10, 10, 1, 0, 0, 0, 0, 0, null);

		assertEquals(4, myImage.getWidth_Image(img, 1));
		assertEquals(BLUE, pixel(10, 10));
		assertEquals(BLUE, pixel(13, 13));
		assertEquals(0xff000000, pixel(14, 10));
	}

	@Test
	public void rowDataGoesThroughThePaletteTheIndexPicks() {
		// palettes of B,G,R triplets: 0 = {red, green}, 1 = {blue, white}; a 2x1 image of indices 0, 1
		myImage img = new Bin().b(0).b(1).s(9).b(2)
				.s(6).b(0).b(0).b(0xff).b(0).b(0xff).b(0)
				.s(6).b(0xff).b(0).b(0).b(0xff).b(0xff).b(0xff)
				.s(2).s(1).i(2).b(0).b(1).b(0).load();

		Graph.DrawImage(img, 30, 30, 0, 1, 0, 0, 0, 0, null);
		// With 200 in both scale arguments each source pixel covers 2x2, so index 1 (green) lands
		// at x 32..33.
		Graph.DrawImageScale(img, 30, 40, 0, 0, 0, 200, 200, 0, 0, 0, 0, null);

		assertEquals(BLUE, pixel(30, 30));
		assertEquals(WHITE, pixel(31, 30));
		assertEquals(RED, pixel(30, 41));
		assertEquals(GREEN, pixel(33, 41));
	}

	@Test
	public void rowDataPackDrawsTheRowTheImageIndexPicks() {
		// one palette {red, green}; rows 0 and 1 are 1x1 images of index 0 and 1
		myImage img = new Bin().b(0).b(3).s(9).b(1)
				.s(6).b(0).b(0).b(0xff).b(0).b(0xff).b(0)
				.s(2)
				.s(1).s(1).i(1).b(0).b(0)
				.s(1).s(1).i(1).b(1).b(0).load();

		// Image index 1 is the second row, whose one pixel is palette entry 1.
		Graph.DrawImage(img, 50, 50, 1, 0, 0, 0, 0, 0, null);
		Graph.DrawImage(img, 51, 50, 0, 0, 0, 0, 0, 0, null);

		assertEquals(GREEN, pixel(50, 50));
		assertEquals(RED, pixel(51, 50));
	}

	@Test
	public void colourEscapeRecoloursTheRestAndIsNotDrawn() {
		Applet.context = RuntimeEnvironment.getApplication();
		ClbTextData.initialize();
		ClbTextData.SetFontSize(80);
		Graph.SetColor(WHITE);

		// "$r" switches to red for the rest and is not drawn, so no white pixel may appear.
		ClbTextData.DrawString("$rMM", 10, 200, 0, 0, 0, -1, -1);

		boolean red = false, white = false;
		for (int y = 100; y < 220; y++) {
			for (int x = 0; x < 400; x++) {
				int c = pixel(x, y);
				if (Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60)
					red = true;
				if (Color.red(c) > 200 && Color.green(c) > 200 && Color.blue(c) > 200)
					white = true;
			}
		}
		assertTrue(red);
		assertFalse(white);
	}
}
