package com.ellator.game.gostopjc.cdata;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.game.GameNetConnect;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.Graph;

/**
 * State of the purchase in progress and the screens of the purchase flow. The product, price and
 * grant come from GameNetConnect; the store's answer arrives through mainActivity's billing code.
 * Screens 80, 83 and 84 (handed here by Canvas_Menu) show the current purchase message over the
 * page below and close on a touch.
 */
public class GameNet {

	/** Screen that SetMessage opens. */
	public static final int SCREEN_MESSAGE = 84;
	/** Text slot of ClbTextData that holds the wrapped message. */
	static final int TEXT_INDEX = 4;

	static final String MESSAGE_INVALID_PRODUCT = "구매할 수 없는 상품입니다.";

	public GameNetConnect gameNetConnect = new GameNetConnect();

	// product of the purchase in progress (set by GameNetConnect.BuySet)
	public String payCodeId = "";
	public String bp_pay_name = "";
	public float pay_money;
	public String bp_pay_money = "";
	public int payCount;
	public int buyResult;

	// what BuySet was asked for; CashBuyApply grants from these
	public int storeKind;
	public int storeSub;
	public int storeParam;
	public int storeParam2;

	String messageStr = "";
	int tick;

	/**
	 * Starts the purchase of product (mode, sub, sub2) with the store. kind 0 marks a purchase
	 * started from a screen (BuyApplyByProductid uses 1 for one the store hands back).
	 */
	public boolean BuyLink(int mode, int sub, int sub2) {
		return gameNetConnect.BuyLink(this, 0, mode, sub, sub2);
	}

	public float CheckPurchaseMoney(int mode, int par1, int par2) {
		return gameNetConnect.CheckPurchaseMoney(mode, par1, par2);
	}

	/**
	 * Grants the product stored by the last BuySet.
	 */
	public boolean CashBuyApply() {
		return gameNetConnect.CashBuyApply(this);
	}

	/**
	 * Opens the message screen. kind 10: the product cannot be bought.
	 */
	public void SetMessage(int kind, int param) {
		// Any kind but 10 shows an empty message.
		messageStr = (kind == 10) ? MESSAGE_INVALID_PRODUCT : "";
		tick = 0;
		// Wrapping goes into slot 4, and slot 0 is selected again afterwards for the other text.
		ClbTextData.SetTextIndex(TEXT_INDEX);
		ClbTextData.WordWrapingPage(messageStr, 400, 200, cons.TEXT_GAP_NORMAL, TEXT_INDEX);
		ClbTextData.SetTextIndex(0);
		Sound.SetEf(3, 0);
		Applet.postScreenPush(SCREEN_MESSAGE, 0, 1, 0);
	}

	public void Run() {
		// Counts frames since SetMessage; InputProcess ignores closing for the first 5.
		tick++;
	}

	public void Draw() {
		ClbTextData.SetTextIndex(TEXT_INDEX);
		// Height of the wrapped text: 2 lines give k = 60 and a popup 90 tall.
		int k = ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;
		Applet.DrawPopupWarn(Graph.lcd_cw, Graph.lcd_ch, 600, k + 30, 1, 1, 0, 8, 220, null);
		Graph.SetColor(0xff000000);
		// The text block starts half its height above the centre, moved 25 down into the popup.
		ClbTextData.DrawCurPageText(Graph.lcd_cw, Graph.lcd_ch - (k >> 1) + 25, 1, 1, cons.TEXT_GAP_NORMAL, -1);
		ClbTextData.SetTextIndex(0);
	}

	public void InputProcess(int keyInput) {
		// A zero key returns before the reset, so pending presses are kept.
		if (keyInput == 0)
			return;

		// a touch (Canvas_Menu's full-screen key 16) or back (17) closes it; a press held from the
		// page below does not close the message at once
		if (tick >= 5 && (Applet.KeyPressCheck(16) || Applet.KeyPressCheck(17))) {
			TouchScreen.DeleteClrBtn();
			Sound.SetEf(0);
			Applet.postScreenBackDirect();
		}
		// Presses are cleared on every call, so one that came too early is dropped, not applied
		// later.
		Applet.KeyPressReset();
	}
}
