package com.ellator.game.gostopjc.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.ellator.game.gostopjc.Applet;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Animation and standing-character files in the game's binary format, parsed by ClbLoader and
 * painted by KeyAniManager into Graph's frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyAniManagerTest {
	static final int RED = 0xffff0000;
	static final int BLUE = 0xff0000ff;

	@Before
	public void setUp() {
		Applet.context = RuntimeEnvironment.getApplication();
		Graph.CreateFrameBuffer().eraseColor(0xff000000);
		// A new camera and script for each test keep state in these static fields from carrying
		// over.
		Applet.curCameraView = new CameraView();
		Applet.script = new ScriptEngine();
		KeyAniManager.initialize();
	}

	/** little-endian writer for the record layouts of ClbLoader */
	static class Bin {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bin b(int v) { out.write(v); return this; }
		Bin s(int v) { out.write(v); out.write(v >> 8); return this; }
		Bin i(int v) { s(v); s(v >> 16); return this; }
		/** kind, key_start, key_end, pos_x, pos_y, anchor_x, anchor_y of a kind below 22 */
		Bin head(int kind, int keyStart, int x, int y) { return b(kind).s(keyStart).s(0).i(x).i(y).s(0).s(0); }
		/** a filled Rect_Base part (kind 3) of w x h in colour, with no lists and no links */
		Bin rect(int keyStart, int x, int y, int w, int h, int color) {
			return head(3, keyStart, x, y).b(0).s(w).s(h).b(0).b(0).i(color).i(0).b(0).b(0);
		}
		byte[] get() { return out.toByteArray(); }
	}

	static int pixel(int x, int y) {
		return Graph.frameBitmap.getPixel(x, y);
	}

	@Test
	public void containerAdvancesWithUpdateAndPaintsItsWrap() {
		Bin f = new Bin().b(1).b(0).b(0).b(0);					// header, no resources
		f.head(7, 0, 100, 200).b(0).b(0).b(0);					// root: Container_Base
		f.b(1).head(0, 0, 0, 0).b(0).b(0).b(0);					// one wrap: Wrap_Base
		f.b(1).rect(1, 0, 0, 10, 10, 0xff0000);					// its part, shown from frame 1
		f.b(0);													// no cameras
		AniContainer ac = ClbLoader.CreateAniContainer_MemId(f.get(), 0, 10000, null);
		assertNotNull(ac);

		// The first Update leaves tick at 0. A part keyed from frame 1 is not painted then, and is
		// painted only after the next Update.
		assertEquals(0, AniContainer.Update(ac));
		assertEquals(0, ac.tick);
		KeyAniManager.Paint_OP_Container_Ani(ac, ac.tick, 0, 0, 0, 100, 100, 0, 0, 0, 0, 0L);
		// (105, 205) lies inside the 10x10 rect placed at the root's (100, 200).
		assertNotEquals(RED, pixel(105, 205));

		AniContainer.Update(ac);
		assertEquals(1, ac.tick);
		KeyAniManager.Paint_OP_Container_Ani(ac, ac.tick, 0, 0, 0, 100, 100, 0, 0, 0, 0, 0L);
		assertEquals(RED, pixel(105, 205));
	}

	@Test
	public void positionListInterpolatesBetweenKeys() {
		Bin f = new Bin().b(1).b(0).b(0).b(0);
		f.head(7, 0, 0, 0).b(0).b(0).b(0);
		// Wrap_Simp (kind 9) with one position list: (0,0) at tick 0, (100,50) at tick 10
		f.b(1).head(9, 0, 0, 0).b(0);
		f.b(1).b(2).b(0).b(0).b(0).s(0).i(0).i(0).s(10).i(100).i(50);
		f.s(0).b(0);
		f.b(1).rect(0, 0, 0, 4, 4, 0xff0000);
		f.b(0);
		AniContainer ac = ClbLoader.CreateAniContainer_MemId(f.get(), 0, 10000, null);

		// At tick 5 of 0..10 the position is halfway: x = 100 * 5 / 10 = 50 and y = 50 * 5 / 10 =
		// 25. The 4x4 rect then covers (50..53, 25..28), and neither end point is red.
		KeyAniManager.Paint_OP_Container_Ani(ac, 5, 0, 0, 0, 100, 100, 0, 0, 0, 0, 0L);

		assertEquals(RED, pixel(51, 26));
		assertNotEquals(RED, pixel(1, 1));
		assertNotEquals(RED, pixel(101, 51));
	}

	@Test
	public void wrapWithSoundListPaintsPastItsKeyCount() {
		Bin f = new Bin().b(1).b(0).b(0).b(0);
		f.head(7, 0, 0, 0).b(0).b(0).b(0);
		// Wrap_Simp with a sound list (kind 35) of one key, then one part
		f.b(1).head(9, 0, 0, 0).b(0);
		f.b(1).b(1).b(35).b(0).b(0).s(0).i(3).i(0);
		f.s(0).b(0);
		f.b(1).rect(0, 20, 20, 4, 4, 0xff0000);
		f.b(0);
		AniContainer ac = ClbLoader.CreateAniContainer_MemId(f.get(), 0, 10000, null);

		// Tick 5 lies past the sound list's only key at tick 0. Paint must still return 0 and draw
		// the part.
		assertEquals(0, KeyAniManager.Paint_OP_Container_Ani(ac, 5, 0, 0, 0, 100, 100, 0, 0, 0, 0, 0L));
		assertEquals(RED, pixel(21, 21));
	}

	@Test
	public void standingCharacterPaintsTheChosenItemOfEachLayer() {
		Bin f = new Bin().b(2).b(0).b(0);
		f.b(1).b(0).b(0).b(0).b(0).b(2).b(0).b(0);				// 1 motion, 2 Base items
		f.b(0).b(0).b(0);										// no resources
		f.head(0, 0, 0, 0).b(0).b(0).b(0).b(1).rect(0, 10, 10, 4, 4, 0xff0000);
		f.head(0, 0, 0, 0).b(0).b(0).b(0).b(1).rect(0, 10, 10, 4, 4, 0x0000ff);
		StandingChara sc = ClbLoader.CreateStandingCharacter_MemId(f.get(), 0, 20000, null);
		assertNotNull(sc);

		// Base item 0 is the red rect, placed at 300 + 10, so it covers x 310..313.
		sc.Paint_StandCharacter(0, 300, 300, 0, 100, 100, 0, 0, 0, 0, 0L);
		assertEquals(RED, pixel(311, 311));

		// Choosing base item 1 switches to the blue rect, and move_x shifts it by 50 to x
		// 360..363.
		sc.curBase = 1;
		sc.move_x = 50;
		sc.Paint_StandCharacter(0, 300, 300, 0, 100, 100, 0, 0, 0, 0, 0L);
		assertEquals(BLUE, pixel(361, 311));
	}
}
