package com.ellator.game.gostopjc.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.ellator.game.gostopjc.AppDriver;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.data.NewListIncident;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.mainActivity;
import com.ellator.game.gostopjc.server.GameServer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The game-server jobs of a start, through the game's own client (NetRwData and its callers)
 * against the server stand-in seeded with the start command's data: the weekly list fetched at
 * start and one of its incidents opened for play, a server gift listed and accepted once; and the
 * client's handling of a "no" result and of empty or malformed bodies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetRwDataServerTest {

	GameServer server;
	final AppDriver app = new AppDriver();
	mainActivity activity;

	@Before
	public void startServer() throws Exception {
		server = GameServer.start(getClass().getResourceAsStream("/standin/gameserver.json"));
		// The weekly list is static in def, so lists from an earlier test would break the size
		// checks.
		def.newData.newList.clear();
		// the id Android gives every device, which the registration (kind 1) sends
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "4f3a9c2e7b1d6a80");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Launch to the lobby as a first run: terms, age notice, logo (the weekly request), title. */
	void launchToLobby() throws InterruptedException {
		activity = app.launch().activity;
		// The first screen is either 15 or the age notice 1. Waiting for either avoids tapping too
		// early.
		app.until(() -> Applet.getActiveCanvasId() == 15 || Applet.getActiveCanvasId() == 1);
		if (Applet.getActiveCanvasId() == 15) {
			app.frames(15);
			app.tap(Graph.lcd_cw + 160, Graph.lcd_h - 70);
			app.tap(Graph.lcd_cw + 160, Graph.lcd_h - 70);
		}
		app.until(() -> Applet.getActiveCanvasId() == 1);
		// The taps are spaced by frames so each screen is up before it is tapped: age notice 1,
		// then logo 3, then lobby 4.
		app.frames(40);
		app.tap(Graph.lcd_cw, Graph.lcd_ch);
		app.until(() -> Applet.getActiveCanvasId() == 3);
		app.frames(70);
		app.tap(Graph.lcd_cw, Graph.lcd_ch);
		app.until(() -> Applet.getActiveCanvasId() == 4);
	}

	/** Closes the lobby's first-entry popups (41) with their button's key. */
	void closePopups() {
		app.frames(40);
		// There may be several popups. Key 17 closes them one by one until the lobby is active.
		while (Applet.getActiveCanvasId() == 41) {
			Applet.keyInput = 17;
			app.frames(20);
		}
		assertEquals(4, Applet.getActiveCanvasId());
		app.frames(40);
	}

	@Test
	public void weeklyListFetchedAtStartAndIncidentOpenedForPlay() throws Exception {
		launchToLobby();
		// The list is complete only when both weeks are present and no job is running.
		app.until(() -> def.newData.newList.size() == 2 && Applet.netManager.netData.GetNetRun() == 0);
		assertEquals(1, def.newData.newList.get(0).GetUniqueNum());
		assertEquals("2026-12-07", def.newData.newList.get(0).regDate);
		// The second incident of week 1 is the one the door tap below is expected to open.
		NewListIncident second = def.newData.newList.get(0).incidents.get(1);
		assertEquals("이영희", second.charName);
		assertEquals("회사 장부를 꾸며\n투자금을 가로챘다.", second.incidentExplain);
		assertEquals(1, def.newData.newList.get(1).incidents.size());

		// switch to the weekly list, tap the second door of week 1
		closePopups();
		// The mode button is tapped only when the lobby is not already in mode 1.
		if (Applet.mainmenuManager.curMode != 1)
			app.tap(Graph.lcd_cw + 260, 35);
		app.frames(60);
		app.tap(Graph.lcd_cw + 140, Graph.lcd_h - 300);
		app.until(() -> Applet.getActiveCanvasId() == 20);
		assertEquals(2, Applet.playMode);
		assertEquals(31, def.curNpcKind);
		// The incident's own info object must become def.npcData, so this compares identity, not
		// equality.
		assertTrue(def.npcData == second.info);
		assertEquals(105000, def.npcData.GetMoney());

		// start the match
		app.frames(40);
		app.tap(Graph.lcd_cw + 120, Graph.lcd_ch + 170);
		app.until(() -> Applet.getActiveCanvasId() == 50);
		assertEquals(2, Applet.playMode);
	}

	@Test
	public void serverGiftListedAtStartAndAcceptedOnce() throws Exception {
		launchToLobby();
		app.until(() -> serverGift() >= 0 && Applet.netManager.netData.GetNetRun() == 0);
		assertTrue(Applet.userData.GetUniqueNum() > 1000);
		assertEquals(30000, Applet.messageBox.gift.giftServer[serverGift()].GetGiftCnt());

		// the mailbox (bottom button 1) lists it; its receive button (RecieveServerGift) asks the server
		closePopups();
		long money = def.defaultHeroData.GetMoney();
		app.tap(Graph.lcd_cw - 174, Graph.lcd_h - 60);
		app.until(() -> Applet.getActiveCanvasId() == 18);
		app.frames(30);
		// The seq is kept now, because the accepted gift leaves the list and serverGift() no
		// longer finds it.
		int seq = Applet.messageBox.gift.giftServer[serverGift()].GetSeq();
		assertEquals(1, Applet.messageBox.gift.RecieveServerGift(serverGift()));
		app.until(() -> def.defaultHeroData.GetMoney() == money + 30000 && Applet.netManager.netData.GetNetRun() == 0);

		// accepted once: the server refuses the same gift again, and nothing more is paid
		Applet.netManager.EndServerGiftRecieve();
		Applet.netManager.netData.SetNetWork(NetRwData.WORK_GIFTLIST_ACCEPT, 0, 0, 0, 0, seq);
		Applet.netManager.netData.NetWorkStart();
		// One frame lets the job start. Without it, GetNetRun could read 0 before the request
		// begins.
		app.frames(1);
		app.until(() -> Applet.netManager.netData.GetNetRun() == 0);
		assertEquals(money + 30000, def.defaultHeroData.GetMoney());
	}

	/** The index of the game server's gift (cat 1) among the mailbox's server-pool gifts, or -1. */
	int serverGift() {
		for (int i = 0; i < Applet.messageBox.gift.GetListServerCnt(); i++)
			if (Applet.messageBox.gift.giftServer[i].GetCat() == 1)
				return i;
		return -1;
	}

	@Test
	public void noResultLeavesTheGiftUnapplied() throws Exception {
		launchToLobby();
		app.until(() -> serverGift() >= 0 && Applet.netManager.netData.GetNetRun() == 0);
		// the server no longer holds the gift under that number
		int gift = serverGift();
		Applet.messageBox.gift.giftServer[gift].SetSeq(99);
		long money = def.defaultHeroData.GetMoney();
		int count = Applet.messageBox.gift.GetListServerCnt();
		Applet.messageBox.gift.RecieveServerGift(gift);
		app.frames(1);
		app.until(() -> Applet.netManager.netData.GetNetRun() == 0);
		assertEquals(money, def.defaultHeroData.GetMoney());
		// An unchanged count shows that a "no" result keeps the gift listed.
		assertEquals(count, Applet.messageBox.gift.GetListServerCnt());
	}

	@Test
	public void emptyOrMalformedBodyGivesNoData() throws Exception {
		activity = app.launch().activity;
		NetRwData net = new NetRwData();
		net.initialize();
		// An empty body parses to null, even before any network use.
		assertEquals(null, net.parse(""));
		// The bodies are empty, truncated JSON, an object where a list is expected, and an HTML
		// page.
		for (String body : new String[] { "", "[{\"IDX\":", "{\"IDX\":\"2\"}", "<html>busy</html>" }) {
			// Port 0 lets the system choose a free loopback port for each body.
			HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			bad.createContext("/", ex -> {
				byte[] b = body.getBytes(StandardCharsets.UTF_8);
				// In HttpServer a length of -1 means no body, while 0 would mean a chunked body of
				// any length.
				ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
				ex.getResponseBody().write(b);
				ex.close();
			});
			bad.start();
			// The property points the client at this server for the request below.
			System.setProperty(GameServer.PROPERTY, "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + bad.getAddress().getPort());
			try {
				net.SetNetWork(NetRwData.WORK_SOCIAL_NEWJC_LATEST_INDEX_REQ, 0, 0, 0, 0, 0);
				// The request fails and the weekly list stays empty for every bad body.
				assertFalse(body, net.requestNetWork());
				assertEquals(body, 0, def.newData.newList.size());
			} finally {
				bad.stop(0);
			}
		}
	}
}
