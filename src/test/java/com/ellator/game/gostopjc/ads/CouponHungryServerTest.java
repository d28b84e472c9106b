package com.ellator.game.gostopjc.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.R;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.mainActivity;
import com.ellator.game.gostopjc.server.CouponServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The coupon dialog of AdControl against the coupon server stand-in seeded with the start
 * command's codes: a held code grants its item count through the compensation box (31) once; a
 * used or unknown code shows the error the client maps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponHungryServerTest {

	CouponServer server;
	mainActivity activity;

	@Before
	public void start() throws Exception {
		server = CouponServer.start(getClass().getResourceAsStream("/standin/coupons.json"));
		activity = Robolectric.buildActivity(mainActivity.class).setup().get();
		frames(5);
	}

	@After
	public void stop() {
		server.stop();
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			Applet.RefreshCB();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	void until(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			frames(1);
			Thread.sleep(20);
		}
	}

	/** Opens the coupon dialog, types the code and presses its button, as the player does. */
	void enter(String code) throws InterruptedException {
		ShadowToast.reset();
		Applet.netManager.adControl.ShowCouponDialog();
		frames(1);
		View dialog = activity.findViewById(R.id.coupon_edit);
		((EditText) dialog).setText(code);
		activity.findViewById(R.id.coupon_button).performClick();
		until(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void heldCouponGrantsItsRewardOnce() throws Exception {
		enter("WELCOME2026");
		assertEquals(LanguageGlobal.STR_SRC_COUPON[1], ShadowToast.getTextOfLatestToast());
		until(() -> Applet.getActiveCanvasId() == 31);
		// the dialog closes on success
		assertNull(activity.findViewById(R.id.coupon_edit));

		enter("WELCOME2026");
		assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith(":-302"));
		activity.findViewById(R.id.coupon_exit).performClick();
	}

	@Test
	public void unknownCouponShowsItsError() throws Exception {
		enter("NOSUCHCODE");
		assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith(":-201"));
		assertTrue(Applet.getActiveCanvasId() != 31);
	}
}
