package com.ellator.game.gostopjc.savegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.mainActivity;
import com.google.android.gms.games.PlayGamesStandInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Saved games from the options popups (40): kind 9 saves to the device and to the Play Games
 * cloud, kind 10 loads from the cloud, kind 11 loads from the device. A load restores the game
 * state and saves it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedGameTest {

	mainActivity activity;

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			Applet.RefreshCB();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Opens popup 40 of the given kind as the options screen does and confirms it (ok key). */
	void confirmPopup(int kind) {
		Applet.changeNextScreenDirect(40, 1, 0, kind);
		frames(15);
		assertEquals(40, Applet.getActiveCanvasId());
		activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		activity.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		frames(15);
	}

	/**
	 * Answers the Play Games picker that the game started: the stand-in screen is opened with the
	 * game's intent, its row is tapped, and its result goes back to the game.
	 */
	void pickInPlayGames(int row) {
		ShadowActivity shadow = shadowOf(activity);
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		assertNotNull(started);
		assertEquals(PlayGamesStandInActivity.class.getName(), started.intent.getComponent().getClassName());
		PlayGamesStandInActivity picker = Robolectric.buildActivity(PlayGamesStandInActivity.class, started.intent)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		rows.performItemClick(null, row, row);
		ShadowActivity pickerShadow = shadowOf(picker);
		assertEquals(Activity.RESULT_OK, pickerShadow.getResultCode());
		shadow.receiveResult(started.intent, pickerShadow.getResultCode(), pickerShadow.getResultIntent());
		frames(10);
	}

	@Before
	public void start() {
		activity = Robolectric.buildActivity(mainActivity.class).setup().get();
		frames(20);
	}

	@Test
	public void cloudSaveAndLoadRestoreMoneyAndItems() {
		def.defaultHeroData.SetMoney(1234567L);
		Applet.itemBox.SetItemContents(0, (short) 7);
		Applet.itemBox.SetItemContents(3, (short) 2);
		def.defaultHeroData.count_5gwang_in_5turn = 3;

		confirmPopup(9);
		pickInPlayGames(0); // "New save": the save goes to the game's snapshot

		def.defaultHeroData.SetMoney(10L);
		Applet.itemBox.SetItemContents(0, (short) 0);
		Applet.itemBox.SetItemContents(3, (short) 0);
		def.defaultHeroData.count_5gwang_in_5turn = 0;

		confirmPopup(10);
		pickInPlayGames(0); // the saved snapshot
		assertEquals(1234567L, def.defaultHeroData.GetMoney());
		assertEquals(7, Applet.itemBox.GetItemContents(0));
		assertEquals(2, Applet.itemBox.GetItemContents(3));

		// the restored state was saved again, the hero's counters with it
		def.defaultHeroData.SetMoney(10L);
		def.defaultHeroData.count_5gwang_in_5turn = 0;
		Applet.itemBox.SetItemContents(0, (short) 0);
		Applet.LoadFile(3, 0, 0);
		Applet.LoadFile(17, 0, 0);
		assertEquals(1234567L, def.defaultHeroData.GetMoney());
		assertEquals(3, def.defaultHeroData.count_5gwang_in_5turn);
		assertEquals(7, Applet.itemBox.GetItemContents(0));
	}

	@Test
	public void deviceLoadRestoresMoneyAndItems() {
		def.defaultHeroData.SetMoney(7654321L);
		Applet.itemBox.SetItemContents(1, (short) 5);
		confirmPopup(9);
		shadowOf(activity).getNextStartedActivityForResult(); // the cloud picker is left unanswered

		def.defaultHeroData.SetMoney(10L);
		Applet.itemBox.SetItemContents(1, (short) 0);
		confirmPopup(11);
		assertEquals(7654321L, def.defaultHeroData.GetMoney());
		assertEquals(5, Applet.itemBox.GetItemContents(1));

		def.defaultHeroData.SetMoney(10L);
		Applet.LoadFile(3, 0, 0);
		assertEquals(7654321L, def.defaultHeroData.GetMoney());
	}
}
