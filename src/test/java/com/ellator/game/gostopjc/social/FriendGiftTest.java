package com.ellator.game.gostopjc.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.mainActivity;
import com.ellator.game.gostopjc.server.GameServer;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * Friend gifts through the game server stand-in, seeded with three Facebook players who are every
 * player's friends: a player logged in with Facebook sends a gift from the social screen (29) to a
 * friend, who can be chosen again only after 7 days; a gift to a friend who plays on another
 * device is found in that friend's mailbox and accepted once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendGiftTest {

	GameServer server;
	ActivityController<mainActivity> controller;

	@Before
	public void startServer() throws Exception {
		// The network and picture threads of an earlier test's game answer into this one's, as
		// when a friend request is spent before the player is registered; they end first.
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			boolean running = false;
			for (Thread t : Thread.getAllStackTraces().keySet())
				running |= t.getClass().getName().startsWith(getClass().getPackage().getName() + ".");
			if (!running) break;
		}
		server = GameServer.start(getClass().getResourceAsStream("/standin/gameserver.json"));
		// a login left by an earlier test of this process
		LoginManager.getInstance().logOut();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			Applet.RefreshCB();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs frames (the server answers on the network thread meanwhile) until cond holds. */
	void waitFor(String what, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 20000;
		while (!cond.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			frames(1);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	void netIdle() {
		frames(3);
		waitFor("the network queue", () -> Applet.netManager.netData.GetWorkCount() == 0
				&& Applet.netManager.netData.GetNetRun() == 0);
	}

	void tap(int gx, int gy) {
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, gx, gy, 0);
		MotionEvent up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, gx, gy, 0);
		controller.get().onTouchEvent(down);
		controller.get().onTouchEvent(up);
		frames(8);
	}

	/** Starts the game up to the age notice (1), which starts the Facebook connection. */
	void launch() {
		controller = Robolectric.buildActivity(mainActivity.class).setup();
		frames(2);
		if (Applet.getActiveCanvasId() == 15) {
			frames(15);
			tap(Graph.lcd_cw + 160, Graph.lcd_h - 70);
			tap(Graph.lcd_cw + 160, Graph.lcd_h - 70);
		}
		waitFor("the age notice", () -> Applet.getActiveCanvasId() == 1);
	}

	/** The Facebook button of the options screen (7): login, or logout when logged in. */
	void optionsFacebookButton() {
		Applet.changeNextScreenDirect(7, 1, 0, 0);
		frames(15);
		assertEquals(7, Applet.getActiveCanvasId());
		Applet.KeyForceApply(3);
		frames(2);
	}

	/** Logs in and waits until the player is registered with the game server. */
	String login() {
		optionsFacebookButton();
		FacebookCon fb = Applet.netManager.facebookCon;
		waitFor("the login", () -> fb.CheckLogin() && fb.socialList.size() > 0 && fb.CheckInitLoadAll());
		waitFor("the registration", () -> Applet.netManager.GetServerSocialReg() == 1);
		netIdle();
		return fb.GetUserSocialId();
	}

	/**
	 * Leaves the game; the next start is another device (its records and Facebook login are gone).
	 * The Facebook stand-in keeps the context it was first started with.
	 */
	void leave(boolean otherDevice) {
		netIdle();
		controller.pause().stop();
		Context context = RuntimeEnvironment.getApplication();
		if (otherDevice) {
			for (File f : context.getFilesDir().listFiles())
				if (f.getName().startsWith("rms_"))
					f.delete();
			FacebookSdk.getApplicationContext().getSharedPreferences("facebook_login_standin", Context.MODE_PRIVATE)
					.edit().clear().commit();
		}
	}

	int itemTotal() {
		int n = 0;
		for (int i = 0; i < 10; i++)
			n += Applet.itemBox.GetItemContents(i);
		return n;
	}

	@Test
	public void aFriendSentAGiftWaitsSevenDays() {
		// the social screen lists the seeded friends
		launch();
		login();
		FacebookCon fb = Applet.netManager.facebookCon;
		waitFor("the seeded friends", () -> fb.socialList.size() == 4);
		netIdle();
		Applet.changeNextScreenDirect(29, 1, 0, 1);
		frames(25);
		assertEquals(29, Applet.getActiveCanvasId());
		assertEquals(3, Applet.socialFriend.gift.GetListCnt());
		assertEquals("김민준", fb.socialList.get(1).getData().getName());

		// the first row is chosen and sent a gift
		tap(Graph.lcd_cw, Graph.lcd_ch - 120);
		assertEquals(1, Applet.socialFriend.gift.GetCntSelect());
		tap(Graph.lcd_cw + 160, Graph.lcd_ch + 575);
		waitFor("the gift to be sent", () -> fb.socialList.get(1).GetFriendGiftNextTime() > 0);
		netIdle();
		assertEquals(NetRwData.AddYMSFromCurrentDate(7), fb.socialList.get(1).GetFriendGiftNextTime());

		// the server keeps the 7 days too: the friend list it sends back carries the next time
		fb.serverRequest_FriendData();
		netIdle();
		assertEquals(NetRwData.AddYMSFromCurrentDate(7), fb.socialList.get(1).GetFriendGiftNextTime());

		// in the same week that friend cannot be chosen again; select all takes the other two
		frames(20);
		Applet.changeNextScreenDirect(29, 1, 0, 1);
		frames(25);
		assertEquals(29, Applet.getActiveCanvasId());
		tap(Graph.lcd_cw, Graph.lcd_ch - 120);
		assertEquals(0, Applet.socialFriend.gift.GetCntSelect());
		assertEquals(1, Applet.socialFriend.gift.GetCntLimitTime());
		Applet.KeyForceApply(1); // select all
		frames(2);
		assertEquals(0, Applet.socialFriend.gift.gift[0].GetChk());
		assertEquals(2, Applet.socialFriend.gift.GetCntSelect());
		controller.pause().stop();
	}

	@Test
	public void giftSentByOnePlayerIsAcceptedByTheOther() {
		// player B logs in once, so the server knows B
		launch();
		String bId = login();
		optionsFacebookButton(); // logout
		leave(true);

		// player A logs in on another device; the server lists B after the seeded friends
		launch();
		String aId = login();
		assertTrue(!aId.equals(bId));
		FacebookCon fb = Applet.netManager.facebookCon;
		waitFor("B in A's friend list", () -> fb.GetFriendIndex_byID(bId) == 4);
		netIdle();

		// the social screen: select every friend that may get a gift, send
		Applet.changeNextScreenDirect(29, 1, 0, 1);
		frames(25);
		assertEquals(29, Applet.getActiveCanvasId());
		Applet.KeyForceApply(1);
		frames(2);
		assertEquals(4, Applet.socialFriend.gift.GetCntSelect());
		TouchScreen.paramStore = 0;
		Applet.KeyForceApply(16);
		frames(2);
		waitFor("the gift to be sent", () -> fb.socialList.get(4).GetFriendGiftNextTime() > 0);
		netIdle();
		optionsFacebookButton(); // logout
		leave(false);

		// player B again: the gift is in the mailbox and is accepted once
		FacebookSdk.getApplicationContext().getSharedPreferences("facebook_login_standin", Context.MODE_PRIVATE)
				.edit().putString("user_id", bId).commit();
		launch();
		assertEquals(bId, login());
		waitFor("the friend gift", () -> Applet.messageBox.friendGift.GetListCnt() == 1);
		int items = itemTotal();
		Applet.messageBox.friendGift.RecieveGift(0);
		waitFor("the accepted gift", () -> Applet.messageBox.friendGift.GetListCnt() == 0);
		assertEquals(items + 1, itemTotal());

		// accepted gifts are not listed again
		Applet.netManager.facebookCon.serverRequest_FriendGift();
		netIdle();
		assertEquals(0, Applet.messageBox.friendGift.GetListCnt());
		controller.pause().stop();
	}
}
