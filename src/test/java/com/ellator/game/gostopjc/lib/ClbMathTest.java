/*
 * Checks ClbMath's 16.16 fixed-point results (1.0 is 65536) for square root, vector normalising
 * and magnitude, sine and cosine by whole degrees, and vertex rotation. The tables are built once
 * by initialize before any test runs.
 */
package com.ellator.game.gostopjc.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellator.game.gostopjc.cons;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ClbMath's 16.16 fixed point and trigonometry, on cons.FIX/UNFIX/FIXMULT/FIXDIV.
 */
@RunWith(RobolectricTestRunner.class)
public class ClbMathTest {

	@BeforeClass
	public static void init() {
		// GetSin, GetCos and the rotation depend on what initialize sets up, so it runs before
		// every test in the class.
		ClbMath.initialize();
	}

	@Test
	public void fixedPointRootAndNormal() {
		assertEquals(cons.FIX(2), ClbMath.Sqrt_Fix((long) cons.FIX(4)));

		// (3, 4, 0) normalised is (0.6, 0.8, 0) in 16.16
		stVector3 v = new stVector3(cons.FIX(3), cons.FIX(4), 0);
		ClbMath.NormalVector3(v);
		// 0.6 × 65536 ≈ 39321 and 0.8 × 65536 ≈ 52428, and a tolerance of 100 allows for rounding.
		assertEquals(39321, v.x, 100);
		assertEquals(52428, v.y, 100);
		assertEquals(0, v.z);

		stVector2 w = new stVector2();
		w.x = cons.FIX(3);
		w.y = -cons.FIX(4);
		assertEquals(cons.FIX(5), ClbMath.Magnitude_Vector2D(w), 300);
	}

	@Test
	public void sinCosAndRotation() {
		assertEquals(65536, ClbMath.GetSin(90));
		assertEquals(-65536, ClbMath.GetCos(180));
		// sin 30° is 0.5, or 32768, within 1000. GetSin(370) equals GetSin(10), so angles wrap
		// every 360 degrees.
		assertEquals(32768, ClbMath.GetSin(30), 1000);
		assertEquals(ClbMath.GetSin(10), ClbMath.GetSin(370));

		stScreenVertex[] vert = { new stScreenVertex() };
		vert[0].x = 100;
		vert[0].y = 0;
		assertTrue(ClbMath.RotateVertex(vert, 1, 200, 200, 90));
		// scaled to 200, then x' = x cos + y sin, y' = y cos - x sin
		assertEquals(0, vert[0].x);
		assertEquals(-200, vert[0].y);
	}
}
