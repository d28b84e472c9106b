// Stand-in for the coupon server CouponHungry calls (GET /api/UseCoupon.php?key=..&coupon=..&id=..):
// a small HTTP server on this machine's loopback address that holds the app keys and coupon codes
// it is given, accepts each code once with its item count, and answers unknown or used codes and
// missing fields with the error codes the client maps to its messages. start() picks a free port
// and sets the system property "gostopjc.couponserver" to its base URL, which the client uses in
// place of the host its URL names.
package com.ellator.game.gostopjc.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CouponServer {
	public static final String PROPERTY = "gostopjc.couponserver";

	static class Coupon {
		String itemCode, benefit;
		int itemCount;
		boolean used;
	}

	private HttpServer http;
	private final Set<String> appKeys = new HashSet<String>();
	private final Map<String, Coupon> coupons = new LinkedHashMap<String, Coupon>();

	/** Starts on the loopback address (free port), seeded from {"appkeys":[..], "coupons":[{code, item_code, item_count, benefit}]}. */
	public static CouponServer start(InputStream seed) throws IOException {
		CouponServer server = new CouponServer();
		if (seed != null) {
			try (Reader in = new InputStreamReader(seed, StandardCharsets.UTF_8)) {
				Map<String, Object> doc = new Gson().fromJson(in, new TypeToken<Map<String, Object>>() {}.getType());
				for (Object k : (List<?>) doc.get("appkeys"))
					server.AddAppKey(k.toString());
				for (Object o : (List<?>) doc.get("coupons")) {
					Map<?, ?> c = (Map<?, ?>) o;
					server.AddCoupon(c.get("code").toString(), c.get("item_code").toString(), ((Number) c.get("item_count")).intValue(), String.valueOf(c.get("benefit")));
				}
			}
		}
		server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.http.createContext("/api/UseCoupon.php", server::handle);
		server.http.start();
		System.setProperty(PROPERTY, "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.http.getAddress().getPort());
		return server;
	}

	public void stop() {
		http.stop(0);
		System.clearProperty(PROPERTY);
	}

	public synchronized void AddAppKey(String key) {
		appKeys.add(key);
	}

	public synchronized void AddCoupon(String code, String itemCode, int itemCount, String benefit) {
		Coupon c = new Coupon();
		c.itemCode = itemCode;
		c.itemCount = itemCount;
		c.benefit = benefit;
		coupons.put(code, c);
	}

	void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = GameServer.form(ex);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		synchronized (this) {
			String key = q.get("key"), code = q.get("coupon"), id = q.get("id");
			Coupon c = code == null ? null : coupons.get(code);
			int error;
			if (key == null || key.length() == 0) error = -100;
			else if (code == null || code.length() == 0) error = -101;
			else if (id == null || id.length() == 0) error = -102;
			else if (!appKeys.contains(key)) error = -200;
			else if (c == null) error = -201;
			else if (c.used) error = -302;
			else error = 0;
			answer.put("result", error == 0 ? 1 : 0);
			answer.put("error_code", error);
			answer.put("error_msg", error == 0 ? "" : message(error));
			if (error == 0) {
				c.used = true;
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("item_code", c.itemCode);
				item.put("item_count", c.itemCount);
				List<Object> items = new ArrayList<Object>();
				items.add(item);
				answer.put("benefit", c.benefit);
				answer.put("items", items);
			}
		}
		byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static String message(int error) {
		switch (error) {
		case -100: return "no key";
		case -101: return "no coupon";
		case -102: return "no id";
		case -200: return "unknown app key";
		case -201: return "unknown coupon";
		default: return "coupon already used";
		}
	}
}
