package com.ellator.game.gostopjc.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.R;
import com.ellator.game.gostopjc.canvas.data.View_RewardBox;
import com.ellator.game.gostopjc.fbrconfig;
import com.ellator.game.gostopjc.game.GameMain;
import com.ellator.game.gostopjc.game.gostop.Game_Gostop;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.mainActivity;
import com.google.android.ads.nativetemplates.TemplateView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ad jobs as the game runs them: the rewarded video from the shop's button through the reward
 * box (32) to the compensation box (31), the network order from the remote-config ADS_TYPE, the
 * cooldown after a video, the interstitial on the return to the lobby, and the exit dialog on the
 * back key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdControlTest {

	mainActivity activity;

	/** Frames as the device runs them: the main looper's due work (the clock moves on), then one frame. */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			// idleFor moves the clock, so delayed ad loads and callbacks come due during frames.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Applet.refreshTime));
			Applet.RefreshCB();
		}
	}

	void tap(int gx, int gy) {
		int w = mainActivity.app.getWidth();
		int h = mainActivity.app.getHeight();
		float x = w > 0 ? gx * (float) w / Graph.lcd_w : gx;
		float y = h > 0 ? gy * (float) h / Graph.lcd_h : gy;
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0);
		activity.onTouchEvent(down);
		activity.onTouchEvent(up);
		down.recycle();
		up.recycle();
		frames(8);
	}

	/** Starts the app and runs 2 s, so the networks are set up and have loaded their ads. */
	AdControl start() {
		activity = Robolectric.buildActivity(mainActivity.class).setup().get();
		// 2 s of frames, e.g. 40 frames when refreshTime is 50.
		frames(2000 / Applet.refreshTime);
		return Applet.netManager.adControl;
	}

	/** The shop (6), its video button (opens the reward box 32), then the reward box's video button. */
	void watchVideoFromShop() {
		Applet.changeNextScreenDirect(6, 1, 0, 0);
		frames(40);
		assertEquals(6, Applet.getActiveCanvasId());
		tap(Graph.lcd_cw, Graph.lcd_ch + 415);
		frames(30);
		assertEquals(32, Applet.getActiveCanvasId());
		tap(Graph.lcd_cw + 120, Graph.lcd_ch + 290);
	}

	@Test
	public void rewardVideoFromItsButtonIsAppliedThroughBox31AndSaved() {
		AdControl ac = start();
		// A compensationVideo row holds the kind at [0], the item at [1] and the amount paid at
		// [2].
		int item = View_RewardBox.compensationVideo[0][1];
		int before = Applet.itemBox.GetItemContents(item);

		watchVideoFromShop();
		assertEquals(31, Applet.getActiveCanvasId());
		// AdMob's high-paying fill is picked first (see the order test)
		assertEquals(AdControl.AD_ADMOB, ac.curIdx_rv);
		assertEquals(1, ac.adGame.GetVideoRewardTotalCnt());
		assertEquals(1, ac.adGame.GetVideoDayRewardCnt());
		// the first rung of the reward box's ladder: one item of the kind it names
		assertEquals(View_RewardBox.compensationVideo[0][0], ac.adGame.compensation.GetKind());
		assertEquals(item, ac.adGame.compensation.GetParam());

		// box 31 plays its animation, then pays the reward
		frames(150);
		assertEquals(before + View_RewardBox.compensationVideo[0][2], Applet.itemBox.GetItemContents(item));

		// both the counter (record 18) and the item (record 17) are saved
		ac.adGame.SetVideoRewardTotalCnt(0);
		Applet.itemBox.SetItemContents(item, (short) 0);
		assertTrue(Applet.LoadFile(18, 0, 0));
		assertTrue(Applet.LoadFile(17, 0, 0));
		assertEquals(1, ac.adGame.GetVideoRewardTotalCnt());
		assertEquals(before + View_RewardBox.compensationVideo[0][2], Applet.itemBox.GetItemContents(item));
	}

	@Test
	public void remoteConfigAdsTypeOrdersTheNetworks() {
		AdControl ac = start();
		// ADS_TYPE 3 from res/xml/remote_default_config.xml: IronSource, AppLovin, AdMob
		assertEquals(AdControl.AD_IRON, ac.use_rv[0]);
		assertEquals(AdControl.AD_APPLOVIN, ac.use_rv[1]);
		assertEquals(AdControl.AD_ADMOB, ac.use_rv[2]);
		assertEquals(AdControl.AD_IRON, ac.use_full[0]);

		// AdMob with a high-paying fill goes first whatever the order
		assertEquals(AdControl.AD_ADMOB, ac.CheckShowRewardVideo());
		// a low-paying AdMob fill leaves the choice to the order
		ac.ads[AdControl.AD_ADMOB].cpm_reward = AdControl.CPM_LOW;
		assertEquals(AdControl.AD_IRON, ac.CheckShowRewardVideo());

		frames(6000 / Applet.refreshTime); // AppLovin loads its video 5 s after set-up
		// The order changes live: 2 puts AppLovin first, 1 puts IronSource first, and low-paying
		// AdMob stays behind.
		ac.ChangeConfigAds(2);
		assertEquals(AdControl.AD_APPLOVIN, ac.CheckShowRewardVideo());
		ac.ChangeConfigAds(1);
		assertEquals(AdControl.AD_IRON, ac.CheckShowRewardVideo());
	}

	@Test
	public void cooldownBlocksASecondVideoUntilTheGapHasPassed() {
		AdControl ac = start();
		watchVideoFromShop();
		assertEquals(1, ac.adGame.GetVideoRewardTotalCnt());
		frames(150);
		// The centre tap leaves box 31 and lands back on the reward box (32).
		tap(Graph.lcd_cw, Graph.lcd_ch);
		frames(30);
		assertEquals(32, Applet.getActiveCanvasId());

		// the button is gone: tapping it, or asking for a video at all, pays nothing
		assertFalse(ac.CheckAvailRvBtn(1, 0, 0));
		tap(Graph.lcd_cw + 120, Graph.lcd_ch + 290);
		// Asked for directly, the video is refused too: the screen stays 32 and the count stays 1.
		ac.ShowRewardVideo();
		frames(10);
		assertEquals(32, Applet.getActiveCanvasId());
		assertEquals(1, ac.adGame.GetVideoRewardTotalCnt());

		// REWARD_ADS_TIME_GAP 5 (remote-config default): the gap is 5 minutes of wall-clock time;
		// once it has passed (moved back here), the video is offered again
		long left = ac.videoRewardEnableTick - System.currentTimeMillis();
		// The lower bound allows for the wall-clock time the frames have taken since the gap was
		// set.
		assertTrue(left > 4 * 60 * 1000 && left <= 5 * 60 * 1000);
		ac.videoRewardEnableTick -= 5 * 60 * 1000;
		assertTrue(ac.CheckAvailRvBtn(1, 0, 0));
	}

	@Test
	public void interstitialOnReturnToTheLobbyEveryFullAdsRateStagePlays() {
		AdControl ac = start();
		toLobby();
		int rate = fbrconfig.getFULL_ADS_RATE_CNT();
		// One stage short of the rate, so the next counted stage reaches it.
		ac.adGame.limit_stagePlayCnt = rate - 1;

		// one more stage: lobby, prepare (20), play (50), where it is counted
		tap(180, 1000);
		until(20, 30);
		frames(30);
		tap(Graph.lcd_cw + 120, Graph.lcd_ch + 170);
		until(50, 400);
		// The stage is counted on entering play (50), before the player's first move.
		assertEquals(rate, ac.adGame.limit_stagePlayCnt);
		// the player's turn; boosters that the lobby's starter items gave are left unapplied (41)
		Game_Gostop g = GameMain.gameGostop;
		for (int i = 0; i < 600 && !(g.m_CurrentPro == 3 && g.m_PlayState == Game_Gostop.PS_USER); i++) {
			if (g.m_CurrentPro == 41)
				tap(Graph.lcd_cw, Graph.lcd_ch + 170);
			frames(1);
		}
		assertEquals(Game_Gostop.PS_USER, g.m_PlayState);
		frames(10);

		// back: the game menu's exit, then yes: the lobby plays AdMob's rewarded interstitial,
		// whose reward box 31 shows
		back();
		frames(40);
		tap(Graph.lcd_cw, Graph.lcd_ch - 10);
		frames(40);
		tap(Graph.lcd_cw - 150, Graph.lcd_ch + 200);
		until(31, 100);
		// The counter returns to 0 once the interstitial plays.
		assertEquals(0, ac.adGame.limit_stagePlayCnt);
		assertEquals(4, ac.adGame.compensation.GetKind());
		assertEquals(1, ac.adGame.compensation.GetValue());
	}

	@Test
	public void exitDialogOnBackKeyNoReturnsYesCloses() {
		start();
		// Kept so the test can show that "no" leaves the game on the same screen.
		int screen = Applet.getActiveCanvasId();

		back();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		TemplateView template = dialog.findViewById(R.id.exit_ads_template);
		// The exit dialog carries a native ad template, which must be visible after start().
		assertEquals(View.VISIBLE, template.getVisibility());

		dialog.findViewById(R.id.exit_btn_no).performClick();
		frames(2);
		assertFalse(dialog.isShowing());
		// "No" keeps the activity alive. "Yes" below finishes it.
		assertFalse(activity.isFinishing());
		assertEquals(screen, Applet.getActiveCanvasId());

		back();
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.exit_btn_yes).performClick();
		frames(2);
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Checks before each frame and fails if the screen is not id after max frames.
	 */
	void until(int id, int max) {
		for (int i = 0; i < max && Applet.getActiveCanvasId() != id; i++)
			frames(1);
		assertEquals(id, Applet.getActiveCanvasId());
	}

	/** Terms, age notice, logo, title, then the lobby with its entry popups closed. */
	void toLobby() {
		tap(Graph.lcd_cw + 160, Graph.lcd_h - 70);
		tap(Graph.lcd_cw + 160, Graph.lcd_h - 70);
		// a test run before this one may have accepted the terms already (static state)
		for (int i = 0; i < 30 && Applet.getActiveCanvasId() == 15; i++)
			frames(1);
		// Only the age notice needs a tap. Otherwise the run is already past it and waits for the
		// title.
		if (Applet.getActiveCanvasId() == 1) {
			frames(35);
			tap(Graph.lcd_cw, Graph.lcd_ch);
		}
		until(3, 150);
		frames(72);
		tap(Graph.lcd_cw, Graph.lcd_ch);
		until(4, 40);
		frames(15);
		// At most 4 back presses, 26 frames apart, for the entry popups. The loop stops once the
		// lobby (4) is on top.
		for (int i = 0; i < 4 && Applet.getActiveCanvasId() != 4; i++) {
			back();
			frames(26);
		}
		assertEquals(4, Applet.getActiveCanvasId());
	}

	void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Two frames let the key's effect, such as the exit dialog, show.
		frames(2);
	}
}
