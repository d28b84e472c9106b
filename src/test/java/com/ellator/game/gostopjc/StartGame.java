package com.ellator.game.gostopjc;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.server.CouponServer;
import com.ellator.game.gostopjc.server.GameServer;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: Robolectric is the host that starts mainActivity, as Android would, on a
 * 720x1280 px screen with native graphics. Commands come from the file named by -Dcommands:
 * tap X Y, drag X1 Y1 X2 Y2, back, wait N (frames), shot FILE.png,
 * type ID TEXT and press ID (an Android view of the game by its id name, e.g. the coupon
 * dialog's), quit. Taps and keys go through the activity's own onTouchEvent/onKeyDown/onKeyUp; the main
 * looper runs between commands. Run it with the README's start command; the normal test run
 * skips it because no -Dcommands is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
	static mainActivity activity;

	@Test
	public void run() throws Exception {
		String source = System.getProperty("commands");
		if (source == null)
			return;
		// the game server and coupon server stand-ins, seeded from src/test/resources/standin/
		GameServer.start(StartGame.class.getResourceAsStream("/standin/gameserver.json"));
		CouponServer.start(StartGame.class.getResourceAsStream("/standin/coupons.json"));
		// the id Android gives every device, which the server registration (kind 1) sends
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "4f3a9c2e7b1d6a80");
		ActivityController<mainActivity> controller = Robolectric.buildActivity(mainActivity.class).setup();
		controller.windowFocusChanged(true);
		activity = controller.get();
		BufferedReader in = new BufferedReader(new FileReader(source));
		frames(1);
		for (String line; (line = in.readLine()) != null; ) {
			String[] a = line.trim().split("\\s+");
			System.out.println("> " + line.trim());
			switch (a[0]) {
			case "tap":
				touch(MotionEvent.ACTION_DOWN, num(a, 1), num(a, 2));
				touch(MotionEvent.ACTION_UP, num(a, 1), num(a, 2));
				frames(1);
				break;
			case "drag":
				touch(MotionEvent.ACTION_DOWN, num(a, 1), num(a, 2));
				for (int i = 1; i <= 8; i++) {
					touch(MotionEvent.ACTION_MOVE, num(a, 1) + (num(a, 3) - num(a, 1)) * i / 8, num(a, 2) + (num(a, 4) - num(a, 2)) * i / 8);
					frames(1);
				}
				touch(MotionEvent.ACTION_UP, num(a, 3), num(a, 4));
				frames(1);
				break;
			case "back":
				activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				frames(1);
				break;
			case "wait":
				frames(num(a, 1));
				break;
			case "shot":
				try (OutputStream out = new FileOutputStream(a[1])) {
					Graph.frameBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("screen " + Applet.getActiveCanvasId() + " saved to " + a[1]);
				break;
			case "type": // type ID TEXT: text into an Android view of the game, e.g. type coupon_edit CODE
				((android.widget.TextView) view(a[1])).setText(line.trim().split("\\s+", 3)[2]);
				frames(1);
				break;
			case "press": // press ID: clicks an Android view of the game, e.g. press coupon_button
				view(a[1]).performClick();
				frames(1);
				break;
			case "quit":
				controller.pause().stop().destroy();
				return;
			default:
				break;
			}
		}
	}

	static android.view.View view(String idName) {
		return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
	}

	static int num(String[] a, int i) {
		return Integer.parseInt(a[i]);
	}

	static void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.onTouchEvent(ev);
		ev.recycle();
	}

	/** Runs n frames of the game: the main looper's pending work, then one frame each. */
	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Applet.refreshTime));
			Applet.RefreshCB();
		}
	}
}
