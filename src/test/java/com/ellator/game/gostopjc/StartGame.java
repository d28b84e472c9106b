package com.ellator.game.gostopjc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.server.CouponServer;
import com.ellator.game.gostopjc.server.GameServer;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: Robolectric is the host that starts mainActivity, as Android would, on a
 * 720x1280 px screen with native graphics. Commands come from the file named by -Dcommands:
 * tap X Y, drag X1 Y1 X2 Y2, back, wait N (frames), shot FILE.png (the frame with the Android
 * views over the game), type ID TEXT and press ID (an Android view by its id name, in a showing
 * dialog first, e.g. the exit dialog's, then in the activity, e.g. the coupon view's), pick N
 * (row N of the list of an activity the game started), restart (leave the app and start it again
 * on the same app data), quit. Taps and keys go through the activity's own
 * onTouchEvent/onKeyDown/onKeyUp, or to a showing dialog; the main looper runs between commands.
 * An activity of the app that the game starts is started on top, as Android would, and the
 * commands act on it until it finishes; its result goes back to mainActivity.onActivityResult.
 * An Intent that leaves the app is printed. Run it with the README's start command; the normal
 * test run skips it because no -Dcommands is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
	static ActivityController<mainActivity> controller;
	static mainActivity activity;
	/** The activities that the game started, over mainActivity (the last on top), and their request codes. */
	static final List<ActivityController<? extends Activity>> started = new ArrayList<>();
	static final List<Integer> requestCodes = new ArrayList<>();

	@Test
	public void run() throws Exception {
		// Returns before any server or activity starts, so an ordinary test run does nothing here.
		String source = System.getProperty("commands");
		if (source == null)
			return;
		// the game server and coupon server stand-ins, seeded from src/test/resources/standin/
		GameServer gameServer = GameServer.start(StartGame.class.getResourceAsStream("/standin/gameserver.json"));
		CouponServer couponServer = CouponServer.start(StartGame.class.getResourceAsStream("/standin/coupons.json"));
		// the id Android gives every device, which the server registration (kind 1) sends
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "4f3a9c2e7b1d6a80");
		launch();
		BufferedReader in = new BufferedReader(new FileReader(source));
		frames(1);
		for (String line; (line = in.readLine()) != null; ) {
			// A blank line splits to a single empty word and falls to default. Unknown commands
			// are ignored too.
			String[] a = line.trim().split("\\s+");
			System.out.println("> " + line.trim());
			switch (a[0]) {
			case "tap":
				// Coordinates are screen pixels on the 720x1280 screen and are passed to
				// onTouchEvent unchanged, not game units.
				touch(MotionEvent.ACTION_DOWN, num(a, 1), num(a, 2));
				touch(MotionEvent.ACTION_UP, num(a, 1), num(a, 2));
				frames(1);
				break;
			case "drag":
				touch(MotionEvent.ACTION_DOWN, num(a, 1), num(a, 2));
				for (int i = 1; i <= 8; i++) {
					// Eight moves, one frame each, with integer steps. For example, x from 100 to
					// 180 gives 110, 120, ... 180.
					touch(MotionEvent.ACTION_MOVE, num(a, 1) + (num(a, 3) - num(a, 1)) * i / 8, num(a, 2) + (num(a, 4) - num(a, 2)) * i / 8);
					frames(1);
				}
				touch(MotionEvent.ACTION_UP, num(a, 3), num(a, 4));
				frames(1);
				break;
			case "back":
				// the key goes to the top window: a showing dialog, an activity the game started, or the game
				if (!dialogs().isEmpty())
					dialogs().get(dialogs().size() - 1).onBackPressed();
				else if (!started.isEmpty())
					top().onBackPressed();
				else {
					activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				}
				frames(1);
				break;
			case "wait":
				frames(num(a, 1));
				break;
			case "shot":
				try (OutputStream out = new FileOutputStream(a[1])) {
					shot().compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				if (started.isEmpty())
					System.out.println("screen " + Applet.getActiveCanvasId() + " saved to " + a[1]);
				else
					System.out.println(top().getClass().getSimpleName() + " saved to " + a[1]);
				break;
			case "type": // type ID TEXT: text into an Android view of the game, e.g. type coupon_edit CODE
				((android.widget.TextView) view(a[1])).setText(line.trim().split("\\s+", 3)[2]);
				frames(1);
				break;
			case "press": // press ID: clicks an Android view of the game, e.g. press coupon_button
				// A view that is not found is null here, so the command throws.
				view(a[1]).performClick();
				frames(1);
				break;
			case "pick": // pick N: row N of the list of the activity on top, e.g. a Play Games save
				// With no activity started, the top is mainActivity. A window without a ListView
				// gives null and throws.
				ListView list = list(top().getWindow().getDecorView());
				// A null item view: the listener still gets the position and the adapter's id for
				// it.
				list.performItemClick(null, num(a, 1), list.getItemIdAtPosition(num(a, 1)));
				frames(1);
				break;
			case "restart": // the player leaves the app and starts it again on the same app data
				// leave destroys every activity, so launch builds a new mainActivity. Static game
				// state and saved files carry over.
				leave();
				launch();
				frames(1);
				break;
			case "quit":
				leave();
				// The servers are stopped only here. A command file that ends without quit returns
				// with them still running.
				gameServer.stop();
				couponServer.stop();
				return;
			default:
				break;
			}
		}
	}

	/** Starts mainActivity as Android does when the player opens the app. */
	static void launch() {
		// setup runs create, start, resume and visible. Window focus follows, as when the app
		// comes to the front.
		controller = Robolectric.buildActivity(mainActivity.class).setup();
		controller.windowFocusChanged(true);
		activity = controller.get();
	}

	/** The player leaves the app: the activities on top, then mainActivity, are paused, stopped and destroyed. */
	static void leave() {
		// mainActivity was already paused and stopped when the first activity went over it, so it
		// is stopped here only if none did.
		if (started.isEmpty())
			controller.pause().stop();
		// From the top down.
		for (int i = started.size() - 1; i >= 0; i--)
			started.get(i).pause().stop().destroy();
		// This must come before the loop below: dialogs() lists nothing while started is
		// non-empty.
		started.clear();
		requestCodes.clear();
		// mainActivity is destroyed last, after the activities above it.
		controller.destroy();
		// the windows that the activity left open close with it
		for (Dialog d : dialogs())
			d.dismiss();
	}

	/** The activity on top: the last one the game started, or mainActivity. */
	static Activity top() {
		return started.isEmpty() ? activity : started.get(started.size() - 1).get();
	}

	/** The dialogs of mainActivity that are showing, the one on top last. */
	static List<Dialog> dialogs() {
		List<Dialog> showing = new ArrayList<>();
		// While an activity the game started is on top, mainActivity's dialogs are left out, so
		// back, touches and shots go to that activity. Of the dialogs ever shown, only those still
		// showing are kept.
		if (started.isEmpty())
			for (Dialog d : ShadowDialog.getShownDialogs())
				if (d.isShowing())
					showing.add(d);
		return showing;
	}

	/** A view by its id name: in a showing dialog (the top one first), then in the activity on top. */
	static View view(String idName) {
		// getIdentifier gives 0 for an unknown name.
		int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
		List<Dialog> showing = dialogs();
		// Searches from the top dialog down, so an id found in two dialogs resolves to the one in
		// front.
		for (int i = showing.size() - 1; i >= 0; i--)
			if (showing.get(i).findViewById(id) != null)
				return showing.get(i).findViewById(id);
		return top().findViewById(id);
	}

	/**
	 * Depth-first: the first ListView in child order, or null if there is none.
	 */
	static ListView list(View v) {
		if (v instanceof ListView)
			return (ListView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (list(((ViewGroup) v).getChildAt(i)) != null)
					return list(((ViewGroup) v).getChildAt(i));
		return null;
	}

	/**
	 * What the player sees: the game's frame with the views above the game surface and the
	 * showing dialogs drawn over it, or the activity on top that the game started.
	 */
	static Bitmap shot() {
		// An activity on top covers the screen, so only its decor view is drawn.
		if (!started.isEmpty()) {
			View decor = top().getWindow().getDecorView();
			Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(b));
			return b;
		}
		// A copy, so drawing the views and dialogs leaves the game's own frame unchanged.
		Bitmap b = Graph.frameBitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas c = new Canvas(b);
		int[] at = new int[2];
		// Starts at child 1, leaving out child 0. Later children are drawn after earlier ones, so
		// they land on top.
		for (int i = 1; i < mainActivity.gameView.getChildCount(); i++) {
			// View.draw paints at the canvas origin, so each view's screen position is applied by
			// translation.
			mainActivity.gameView.getChildAt(i).getLocationOnScreen(at);
			draw(c, mainActivity.gameView.getChildAt(i), at[0], at[1]);
		}
		for (Dialog d : dialogs()) {
			WindowManager.LayoutParams lp = d.getWindow().getAttributes();
			// Dims everything drawn so far, lower dialogs included, with black at dimAmount, e.g.
			// 0.6 gives alpha 153.
			if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
				c.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
			Rect frame = frame(d);
			draw(c, d.getWindow().getDecorView(), frame.left, frame.top);
		}
		return b;
	}

	/** Where the window manager places a dialog's window on the screen: by its gravity. */
	static Rect frame(Dialog d) {
		View decor = d.getWindow().getDecorView();
		WindowManager.LayoutParams lp = d.getWindow().getAttributes();
		View screen = activity.getWindow().getDecorView();
		Rect frame = new Rect();
		// The same placement touch() uses to shift events, so what a shot shows matches where a
		// tap lands.
		Gravity.apply(lp.gravity, decor.getWidth(), decor.getHeight(), new Rect(0, 0, screen.getWidth(), screen.getHeight()), lp.x, lp.y, frame);
		return frame;
	}

	static void draw(Canvas c, View v, int x, int y) {
		// Invisible and gone views are skipped.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// save/restore keeps each view's translation from carrying over to the next.
		c.save();
		c.translate(x, y);
		v.draw(c);
		c.restore();
	}

	/**
	 * As Android does for the game's startActivity/startActivityForResult: an activity of the app
	 * is started on top of mainActivity, which is paused and stopped; an Intent that leaves the
	 * app is printed. When the activity on top finishes, mainActivity comes back and gets its
	 * result.
	 */
	static void follow() {
		ShadowActivity shadow = shadowOf(activity);
		for (ShadowActivity.IntentForResult r; (r = shadow.getNextStartedActivityForResult()) != null; ) {
			shadow.getNextStartedActivity();
			Intent i = r.intent;
			// Only an explicit Intent for this package counts as the app's own. An implicit one,
			// with no component, is printed.
			if (i.getComponent() != null && i.getComponent().getPackageName().equals(activity.getPackageName())) {
				// mainActivity stops only for the first activity over it.
				if (started.isEmpty())
					controller.pause().stop();
				try {
					// Built with the Intent, so the activity reads its extras through getIntent().
					started.add(Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup());
				} catch (ClassNotFoundException e) {
					throw new RuntimeException(e);
				}
				// requestCodes stays parallel to started, index for index.
				requestCodes.add(r.requestCode);
				System.out.println("activity " + top().getClass().getSimpleName() + " started on top");
			} else {
				// A chooser wraps the Intent that matters, and the inner one is printed.
				if (Intent.ACTION_CHOOSER.equals(i.getAction()))
					i = i.getParcelableExtra(Intent.EXTRA_INTENT);
				// Prints the data URI, or else the type and the e-mail addresses extra.
				System.out.println("intent " + i.getAction() + " " + (i.getData() != null ? i.getData()
						: i.getType() + " " + java.util.Arrays.toString(i.getStringArrayExtra(Intent.EXTRA_EMAIL))));
			}
		}
		// Pops every finished activity from the top, so a stack that finishes in one frame unwinds
		// fully.
		while (!started.isEmpty() && top().isFinishing()) {
			ActivityController<? extends Activity> done = started.remove(started.size() - 1);
			int requestCode = requestCodes.remove(requestCodes.size() - 1);
			ShadowActivity result = shadowOf(done.get());
			done.pause().stop().destroy();
			System.out.println("activity " + done.get().getClass().getSimpleName() + " finished, result " + result.getResultCode());
			if (started.isEmpty()) {
				// mainActivity comes back only when the last activity is gone. Its result arrives
				// between restart and resume, as Android delivers it before onResume.
				controller.restart();
				// A negative request code asks for no result, as with startActivity.
				if (requestCode >= 0)
					activity.onActivityResult(requestCode, result.getResultCode(), result.getResultIntent());
				controller.resume().windowFocusChanged(true);
			}
		}
	}

	/**
	 * A missing or non-numeric argument throws and ends the run.
	 */
	static int num(String[] a, int i) {
		return Integer.parseInt(a[i]);
	}

	static void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// One timestamp for the event and its down time. Screen pixels are passed as they are.
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
		// the top window gets the touch: a showing dialog, an activity the game started, or the game
		List<Dialog> showing = dialogs();
		if (!showing.isEmpty()) {
			Dialog d = showing.get(showing.size() - 1);
			Rect frame = frame(d);
			// Dialog windows start at their frame's top-left, so the event is shifted into the
			// window's own coordinates.
			ev.offsetLocation(-frame.left, -frame.top);
			d.dispatchTouchEvent(ev);
		} else if (!started.isEmpty())
			top().dispatchTouchEvent(ev);
		else
			activity.onTouchEvent(ev);
		ev.recycle();
	}

	/**
	 * Runs n frames of the game: the main looper's pending work, then one frame each. A frame
	 * takes its time in real time too, as on a device, so the game's network thread keeps pace.
	 */
	static void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			// The sleep comes first so the network thread gets real time. The looper clock then
			// moves by the same step.
			Thread.sleep(Applet.refreshTime);
			// idleFor advances the looper clock, so delayed posts come due as they would on a
			// device.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Applet.refreshTime));
			// the game is paused while an activity it started is on top
			if (started.isEmpty())
				Applet.RefreshCB();
			// Runs after each frame, so an activity started in that frame is on top before the
			// next command.
			follow();
		}
	}
}
