package com.ellator.game.gostopjc.canvas.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ellator.game.gostopjc.AppDriver;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.fbrconfig;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.lib.Graph;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The mailbox (18): a works reward mailed to the gift tab is accepted, the remote config's day
 * gift (GIFT_EVENT: 1,000 chips all day) is paid once and marked as taken, and a gift of the game
 * server's list is asked for from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageBoxTest {

	@Test
	public void acceptLocalAndDayGifts() throws Exception {
		// the day gifts are scanned once a process; the test runner keeps static fields between tests
		Field scans = fbrconfig.class.getDeclaredField("dayGifProcessCnt");
		// The field is private, hence reflection; it must be zeroed before the launch sets off the
		// scan.
		scans.setAccessible(true);
		scans.setInt(null, 0);
		AppDriver app = new AppDriver().launch();
		app.toLobby();
		app.closeLobbyPopups();
		// the scan runs 5 s after the remote config's fetch
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		// the first open hero completes a works step, whose reward is mailed
		sdata.SetHeroOpenCheck(0, (byte) 1);
		View_MessageBox.MessageBox_Gift gifts = Applet.messageBox.gift;
		assertEquals(1, gifts.GetListCnt());

		app.tap(Graph.lcd_cw - 174, Graph.lcd_h - 60);
		app.until(18, 30);
		app.frames(30);
		// The day gift is kept in the server list, apart from the local gift.
		assertEquals(1, gifts.GetListServerCnt());

		// row 0: the local gift
		app.tap(Graph.lcd_cw + 200, Graph.lcd_ch - 360);
		assertEquals(0, gifts.GetListCnt());
		// The reload shows that the removal was saved and not only made in memory.
		assertTrue(Applet.LoadFile(9, 0, 0));
		assertEquals(0, gifts.GetListCnt());
		app.frames(10);

		// row 0 again: the day gift
		long money = def.defaultHeroData.GetMoney();
		app.tap(Graph.lcd_cw + 200, Graph.lcd_ch - 360);
		assertEquals(money + 1000, def.defaultHeroData.GetMoney());
		assertEquals(0, gifts.GetListServerCnt());
		// Record 20 must be loaded again before the taken mark is checked.
		assertTrue(Applet.LoadFile(20, 0, 0));
		assertTrue(fbrconfig.CheckReceivedDayGift(0));

		// a gift from the game server's list (cat 1) is asked for from the server, not paid here
		gifts.AddGiftServer(0, 0, 0, 500, 1, 77, 1, "");
		money = def.defaultHeroData.GetMoney();
		app.tap(Graph.lcd_cw + 200, Graph.lcd_ch - 360);
		assertFalse(Applet.netManager.CheckServerGiftRecieve());
		assertEquals(1, gifts.GetListServerCnt());
		assertEquals(money, def.defaultHeroData.GetMoney());

		// a friend's message of more than 127 bytes is kept through a save and a load
		String message = "선물".repeat(30);
		View_MessageBox.MessageBox_FriendGift friendGifts = Applet.messageBox.friendGift;
		friendGifts.AddGift(0, 0, 500, 7, 78, "", message);
		Applet.SaveFile(9, 0, 0);
		assertTrue(Applet.LoadFile(9, 0, 0));
		assertEquals(message, friendGifts.gifts[friendGifts.GetListCnt() - 1].message);
	}
}
