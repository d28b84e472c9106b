package com.ellator.game.gostopjc.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ellator.game.gostopjc.AppDriver;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.R;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.mainActivity;
import com.ellator.game.gostopjc.server.CouponServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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

	/**
	 * Started from the resource before each test and stopped after it, so no two tests share a
	 * running server.
	 */
	CouponServer server;
	final AppDriver app = new AppDriver();
	mainActivity activity;

	@Before
	public void start() throws Exception {
		server = CouponServer.start(getClass().getResourceAsStream("/standin/coupons.json"));
		activity = app.launch().activity;
		app.frames(5);
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Opens the coupon dialog, types the code and presses its button, as the player does. */
	void enter(String code) throws InterruptedException {
		// Cleared first so that the wait below sees this code's answer and not an earlier toast.
		ShadowToast.reset();
		Applet.netManager.adControl.ShowCouponDialog();
		app.frames(1);
		View dialog = activity.findViewById(R.id.coupon_edit);
		((EditText) dialog).setText(code);
		activity.findViewById(R.id.coupon_button).performClick();
		// The answer arrives later; the latest toast is the only sign here that the request ended.
		app.until(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void heldCouponGrantsItsRewardOnce() throws Exception {
		enter("WELCOME2026");
		assertEquals(LanguageGlobal.STR_SRC_COUPON[1], ShadowToast.getTextOfLatestToast());
		// Screen 31 is the compensation box that pays the code's items.
		app.until(() -> Applet.getActiveCanvasId() == 31);
		// the dialog closes on success
		assertNull(activity.findViewById(R.id.coupon_edit));

		// The same code a second time must be refused; the error code is the suffix of the toast
		// text.
		enter("WELCOME2026");
		assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith(":-302"));
		// On an error the dialog stays open, so its exit button closes it.
		activity.findViewById(R.id.coupon_exit).performClick();
	}

	@Test
	public void unknownCouponShowsItsError() throws Exception {
		enter("NOSUCHCODE");
		assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith(":-201"));
		// An error grants nothing, so the compensation box never appears.
		assertTrue(Applet.getActiveCanvasId() != 31);
	}
}
