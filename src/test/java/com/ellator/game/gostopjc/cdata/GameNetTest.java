/*
 * Each test launches the app fresh. Purchase attempts go through the shop screen, and the results
 * are read from Robolectric's captured log and toasts. Grants are checked by calling
 * BuyApplyByProductid directly, wiping memory, and loading the saved record back. That shows a
 * product changes only its own items or hero flag and that the change reaches the file.
 */
package com.ellator.game.gostopjc.cdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.ellator.game.gostopjc.AppDriver;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.mainActivity;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.game.SkillBox;
import com.ellator.game.gostopjc.game.gostop.ItemBox;
import com.ellator.game.gostopjc.lib.Graph;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

/**
 * Purchases through Applet.gameNet: the shop button reaches the billing stand-in, which answers
 * unpaid; a purchase it hands back still meets the signature check; and what runs after a
 * verified purchase grants and saves exactly the product bought.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameNetTest {

	/**
	 * The helper methods use this field, so it is created once per test instance and launched in
	 * setUp.
	 */
	final AppDriver app = new AppDriver();
	mainActivity activity;

	@Before
	public void setUp() {
		// The reset runs before launch, so billing state set by an earlier test, such as a queued
		// purchase, does not carry into this one.
		BillingClient.resetForTest();
		activity = app.launch().activity;
		app.frames(3);
	}

	/** Opens the shop (6) for item 3, as the item box does for an item owned 0 of, and taps the 10-pack buy button. */
	void buyTenOfItem3() {
		Applet.SetChiper(5, 3);
		Applet.changeNextScreenDirect(6, 1, 0, 0);
		app.frames(25);
		assertEquals(6, Applet.getActiveCanvasId());
		// This tap lands on the 10-pack buy button, and a payCodeId of "131" confirms the product
		// the shop picked for item 3.
		app.tap(Graph.lcd_cw + 180, Graph.lcd_ch - 40);
		assertEquals("131", Applet.gameNet.payCodeId);
	}

	/**
	 * Returns true at the first message for the tag that contains part, and false when nothing
	 * matches or the tag never logged.
	 */
	boolean logged(String tag, String part) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.contains(part))
				return true;
		return false;
	}

	@Test
	public void shopPurchaseEndsUnpaidAndGrantsNothing() {
		assertEquals(0, Applet.itemBox.GetItemContents(3));
		buyTenOfItem3();

		// Product 131 reached billing and the IAP message tag logged its unpaid answer. Item 3
		// stays at 0 both in memory and in record 17 loaded back.
		assertTrue(logged("billing", "pid:131"));
		assertTrue(logged("### IAP Msg ###", "구매 취소"));
		assertEquals(0, Applet.itemBox.GetItemContents(3));
		assertTrue(Applet.LoadFile(17, 0, 0));
		assertEquals(0, Applet.itemBox.GetItemContents(3));
	}

	@Test
	public void returnedPurchaseIsRefusedBySignatureCheck() {
		// A purchase of product 131 is queued with this JSON and signature. The check refuses the
		// pair, so the toast reports an invalid purchase.
		String json = "{\"productId\":\"131\",\"purchaseState\":0,\"purchaseToken\":\"t\"}";
		String signature = Base64.getEncoder().encodeToString(new byte[256]);
		BillingClient.setNextPurchaseForTest("131", json, signature);

		buyTenOfItem3();

		assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
		// The unpaid message is missing here, so the refusal came from the signature check and not
		// from the store's answer.
		assertFalse(logged("### IAP Msg ###", "구매 취소"));
		assertEquals(0, Applet.itemBox.GetItemContents(3));
	}

	@Test
	public void itemPackGrantIsExactAndSaved() {
		int cnt = ItemBox.SET_ITEM_CNT[1];
		assertTrue(Applet.gameNet.gameNetConnect.BuyApplyByProductid("402"));

		// Emptying memory first means the counts asserted below can only come from record 17 as it
		// was saved.
		Applet.itemBox.ItemInitialize();
		assertTrue(Applet.LoadFile(17, 0, 0));
		for (int i = 0; i < 10; i++)
			assertEquals(cnt, Applet.itemBox.GetItemContents(i));
		for (int i = 0; i < 3; i++)
			assertEquals(0, Applet.itemBox.GetBoostContents(i));
		assertEquals(0, Applet.itemBox.GetReplayCnt());
		for (int i = 0; i < 6; i++)
			assertEquals(0, sdata.GetHeroOpenCheck(i));
	}

	@Test
	public void heroSkillGrantIsExactAndSaved() {
		assertTrue(Applet.gameNet.gameNetConnect.BuyApplyByProductid("004"));

		// Hero 3 is cleared in memory first, so a 1 read back can only come from record 11.
		// Product "004" opens hero 3 alone and charges CASH_HERO_SKILL_MONEY[3].
		sdata.SetHeroOpenCheck(3, (byte) 0);
		assertTrue(Applet.LoadFile(11, 0, 0));
		for (int i = 0; i < 6; i++)
			assertEquals(i == 3 ? 1 : 0, sdata.GetHeroOpenCheck(i));
		assertEquals(0, Applet.itemBox.GetHasAllItemCnt());
		assertEquals(SkillBox.CASH_HERO_SKILL_MONEY[3], (int) Applet.gameNet.pay_money);
	}

	@Test
	public void unknownProductShowsMessageThatATapCloses() {
		int below = Applet.getActiveCanvasId();
		// Product kind 9 opens the message screen without ever reaching the purchase dialog. The
		// id in below lets the test check that one tap returns to the screen underneath.
		Applet.gameNet.BuyLink(9, 0, 0);
		app.frames(30);
		assertEquals(GameNet.SCREEN_MESSAGE, Applet.getActiveCanvasId());
		assertFalse(logged("billing", "IAP_popPurchaseDlg"));

		app.tap(Graph.lcd_cw, Graph.lcd_ch);
		app.frames(5);
		assertEquals(below, Applet.getActiveCanvasId());

		// a product id the game does not sell grants nothing; only its purchase is tracked
		assertFalse(Applet.gameNet.gameNetConnect.BuyApplyByProductid("999"));
	}
}
