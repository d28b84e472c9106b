// Stand-in for the game's own server (the host NetRwData posts to): a small HTTP server on this
// machine's loopback address that answers the four paths the client uses, with the form fields of
// each request kind, as JSON arrays of rows whose values are all strings. It keeps users, gifts,
// the weekly incident lists, saved game data and the social data of Facebook players in memory.
// Every Facebook player it knows is a friend of every other one (the Facebook stand-in lists no
// friends), so a player's uploaded friend list (32) adds nothing. The seed can name Facebook players
// with their best values per stage, who are thus every player's friends.
// start() picks a free port and sets the system property "gostopjc.gameserver" to its base URL,
// which NetRwData uses in place of the host its URLs name.
package com.ellator.game.gostopjc.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameServer {
	public static final String PROPERTY = "gostopjc.gameserver";
	static final long GIFT_GAP_MS = 7L * 24 * 3600 * 1000;

	static class User {
		String userid, email, phoneid, pushid, lang, pushyn;
		String etcinfo, rankcnt;
	}

	static class Gift {
		int seq;
		String userid, eventType, giftType, subItem, value, sendId;
		Set<String> acceptedBy = new LinkedHashSet<String>();
	}

	static class Player {
		String fbid, name, picurl, userid;
		Map<String, Long> giftSent = new HashMap<String, Long>();
		List<Map<String, String>> pushes = new ArrayList<Map<String, String>>();
	}

	static class FriendGift {
		int seq;
		String from, kind, param, cnt, etc;
		boolean accepted;
	}

	private HttpServer http;
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private int nextUserId = 1001;
	private final List<Gift> gifts = new ArrayList<Gift>();
	private int nextGiftSeq = 1;
	private final List<Map<String, String>> incidents = new ArrayList<Map<String, String>>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	/** Best (lowest) value per stage key ("12" or "uid_stage"), per Facebook id. */
	private final Map<String, Map<String, Integer>> scores = new HashMap<String, Map<String, Integer>>();
	private final Map<String, List<FriendGift>> friendGifts = new HashMap<String, List<FriendGift>>();
	private int nextFriendGiftSeq = 1;

	/** Starts on the loopback address (free port), seeded from a JSON document when one is given. */
	public static GameServer start(InputStream seed) throws IOException {
		GameServer server = new GameServer();
		if (seed != null) {
			try (Reader in = new InputStreamReader(seed, StandardCharsets.UTF_8)) {
				server.load(in);
			}
		}
		server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.http.createContext("/service/", server::handle);
		server.http.start();
		System.setProperty(PROPERTY, "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.http.getAddress().getPort());
		return server;
	}

	public void stop() {
		http.stop(0);
		System.clearProperty(PROPERTY);
	}

	/**
	 * Seed: {"incidents":[{week keys.., "list":[{incident keys..}]}], "gifts":[{"userid":"*" or an id, ..}],
	 * "players":[{"fbid", "name", "picurl", "scores":{stage key: best value}}]}.
	 */
	void load(Reader in) {
		Map<String, Object> doc = new Gson().fromJson(in, new TypeToken<Map<String, Object>>() {}.getType());
		if (doc.get("incidents") != null)
			for (Object week : (List<?>) doc.get("incidents"))
				AddIncidentWeek(strings(week), stringList(((Map<?, ?>) week).get("list")));
		if (doc.get("gifts") != null)
			for (Object g : (List<?>) doc.get("gifts")) {
				Map<String, String> m = strings(g);
				AddGift(m.get("userid"), m.get("event_type"), m.get("gift_type"), m.get("giftSubItem"), m.get("gift_value"), m.get("send_id"));
			}
		if (doc.get("players") != null)
			for (Object o : (List<?>) doc.get("players")) {
				Map<String, String> m = strings(o);
				Player p = new Player();
				p.fbid = m.get("fbid");
				p.name = m.get("name");
				p.picurl = m.get("picurl");
				players.put(p.fbid, p);
				Map<String, Integer> best = new HashMap<String, Integer>();
				for (Map.Entry<String, String> e : strings(((Map<?, ?>) o).get("scores")).entrySet())
					best.put(e.getKey(), Integer.parseInt(e.getValue()));
				scores.put(p.fbid, best);
			}
	}

	/** An operator's new weekly list: its index is the next one; each incident's keys get the suffix 1..n. */
	public synchronized int AddIncidentWeek(Map<String, String> week, List<Map<String, String>> list) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		int idx = incidents.size() + 1;
		row.put("ATV", "Y");
		row.put("IDX", Integer.toString(idx));
		row.put("CTL_CNT", "0");
		row.put("SEQCNT", Integer.toString(list.size()));
		row.put("WEKEND", week.get("WEKEND"));
		row.put("START_DATE", week.get("START_DATE"));
		row.put("END_DATE", week.get("END_DATE"));
		for (int i = 0; i < list.size(); i++)
			for (Map.Entry<String, String> e : list.get(i).entrySet())
				row.put(e.getKey() + (i + 1), e.getValue());
		incidents.add(row);
		return idx;
	}

	/** An operator's change to one incident of a weekly list: its modify number goes up. */
	public synchronized void ModifyIncident(int idx, int incident, String key, String value) {
		Map<String, String> row = incidents.get(idx - 1);
		row.put(key + incident, value);
		row.put("CTL_CNT", Integer.toString(Integer.parseInt(row.get("CTL_CNT")) + 1));
	}

	/** A gift for one user id, or for every user ("*"); returns its sequence number. */
	public synchronized int AddGift(String userid, String eventType, String giftType, String subItem, String value, String sendId) {
		Gift g = new Gift();
		g.seq = nextGiftSeq++;
		g.userid = userid;
		g.eventType = eventType;
		g.giftType = giftType;
		g.subItem = subItem;
		g.value = value;
		g.sendId = sendId;
		gifts.add(g);
		return g.seq;
	}

	void handle(HttpExchange ex) throws IOException {
		List<Map<String, String>> rows;
		try {
			Map<String, String> f = form(ex);
			String path = ex.getRequestURI().getPath();
			synchronized (this) {
				if (path.endsWith("/pushUser/addpro.jsp")) rows = user(f);
				else if (path.endsWith("/user/getUserInfo.jsp")) rows = get(f);
				else if (path.endsWith("/user/setUserInfo.jsp")) rows = set(f);
				else if (path.endsWith("/moongostop/getEventList.jsp")) rows = events(f);
				else rows = null;
			}
		} catch (RuntimeException e) {
			rows = result(false);
		}
		byte[] body = (rows == null ? "" : new Gson().toJson(rows)).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(rows == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	// ---- registration and push id (init, pushupdate) ----

	List<Map<String, String>> user(Map<String, String> f) {
		String type = f.containsKey("type") ? f.get("type") : "init";
		User u = findUser(f.get("emailaddr"), f.get("phoneid"));
		if (type.equals("init")) {
			if (u == null) {
				u = new User();
				u.userid = Integer.toString(nextUserId++);
				u.email = f.get("emailaddr");
				u.phoneid = f.get("phoneid");
				u.pushid = f.get("pushid");
				users.put(u.userid, u);
			}
			u.lang = f.get("language");
			u.pushyn = f.get("pushyn");
		} else if (type.equals("pushupdate")) {
			if (u == null) return result(false);
			u.pushid = f.get("pushid");
			u.pushyn = f.get("pushyn");
			u.lang = f.get("language");
		} else return result(false);
		return rows(row("user_id", u.userid, "push_id", u.pushid == null ? "" : u.pushid));
	}

	User findUser(String email, String phoneid) {
		for (User u : users.values()) {
			if (email != null && email.length() > 2 && email.equals(u.email)) return u;
			if (phoneid != null && phoneid.length() > 2 && phoneid.equals(u.phoneid)) return u;
		}
		return null;
	}

	// ---- reads (getUserInfo.jsp) ----

	List<Map<String, String>> get(Map<String, String> f) {
		String type = f.get("type");
		String userid = f.get("userid");
		String fbid = f.get("userfbid");
		Player me = players.get(fbid);
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		switch (type) {
		case "giftbox":
		case "giftbox_all":
			for (Gift g : gifts)
				if (visible(g, type, userid) && !g.acceptedBy.contains(userid))
					out.add(row("seq", Integer.toString(g.seq), "event_type", g.eventType, "gift_type", g.giftType,
							"giftSubItem", g.subItem, "gift_value", g.value, "send_id", g.sendId));
			return out;
		case "12": {
			User u = users.get(userid);
			if (u == null || u.etcinfo == null) return out;
			return rows(row("STGPOS", Integer.toString(curStage(fbid)), "ETEMP", u.etcinfo));
		}
		case "20":
			return result(me != null);
		case "22":
			if (me == null) return out;
			return rows(row("FID", me.fbid, "FNAME", me.name, "FPURL", me.picurl));
		case "23": {
			Map<String, Integer> mine = scores.get(fbid);
			int max = -1;
			if (mine != null)
				for (String k : mine.keySet())
					if (!k.contains("_")) max = Math.max(max, Integer.parseInt(k));
			for (int s = 0; s <= max; s++) {
				Integer v = mine.get(Integer.toString(s));
				out.add(row("STGPOS", Integer.toString(s), "STGVALUE", v == null ? "0" : v.toString()));
			}
			return out;
		}
		case "30":
			if (me == null) return out;
			for (Player p : friendsOf(me)) {
				Long sent = me.giftSent.get(p.fbid);
				out.add(row("FID", p.fbid, "FNAME", p.name, "FPURL", p.picurl, "STGPOS", Integer.toString(curStage(p.fbid)),
						"FGTIME", sent == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sent + GIFT_GAP_MS))));
			}
			return out;
		case "33":
		case "51":
			return ranks(fbid, f.get("stgpos"));
		case "35":
			if (me == null) return out;
			out.add(row("FID", me.fbid, "STGPOS", Integer.toString(curStage(me.fbid))));
			for (Player p : friendsOf(me))
				out.add(row("FID", p.fbid, "STGPOS", Integer.toString(curStage(p.fbid))));
			return out;
		case "65": {
			List<FriendGift> box = friendGifts.get(fbid);
			if (box != null)
				for (FriendGift g : box)
					if (!g.accepted)
						out.add(row("SEQ", Integer.toString(g.seq), "GIFTKIND", g.kind, "GIFTPARAM", g.param, "GIFTCNT", g.cnt,
								"USERFBID", g.from, "GIFTETC", g.etc));
			return out;
		}
		default:
			return result(false);
		}
	}

	// ---- writes (setUserInfo.jsp) ----

	List<Map<String, String>> set(Map<String, String> f) {
		String type = f.get("type");
		String userid = f.get("userid");
		String fbid = f.get("userfbid");
		Player me = players.get(fbid);
		switch (type) {
		case "giftbox":
		case "giftbox_all": {
			int seq = Integer.parseInt(f.get("seq"));
			for (Gift g : gifts)
				if (g.seq == seq && visible(g, type, userid))
					return result(g.acceptedBy.add(userid));
			return result(false);
		}
		case "13": {
			User u = users.get(userid);
			if (u == null) return result(false);
			u.etcinfo = f.get("etcinfo");
			u.rankcnt = f.get("rankcnt");
			return result(true);
		}
		case "21":
			if (fbid == null || fbid.equals("GUEST")) return result(false);
			if (me == null) {
				me = new Player();
				me.fbid = fbid;
				players.put(fbid, me);
			}
			me.name = decode(f.get("userfbnn"));
			me.picurl = f.get("userfbimgurl");
			me.userid = userid;
			return result(true);
		case "32":
			return result(me != null);
		case "34":
		case "50":
			return upload(me, f.get("stgpos"), Integer.parseInt(f.get("stgvalue")));
		case "60":
		case "61":
			return sendGift(me, f.get(type.equals("60") ? "tofbid" : "tofbids"), f);
		case "66": {
			int seq = Integer.parseInt(f.get("seq"));
			List<FriendGift> box = friendGifts.get(fbid);
			if (box != null)
				for (FriendGift g : box)
					if (g.seq == seq && !g.accepted) {
						g.accepted = true;
						return result(true);
					}
			return result(false);
		}
		case "67": {
			boolean any = false;
			List<FriendGift> box = friendGifts.get(fbid);
			if (box != null)
				for (FriendGift g : box)
					if (!g.accepted) {
						g.accepted = true;
						any = true;
					}
			return result(any);
		}
		case "70":
		case "71": {
			if (me == null) return result(false);
			boolean any = false;
			for (String id : f.get(type.equals("70") ? "tofbid" : "tofbids").split(":")) {
				Player to = players.get(id);
				if (to == null) continue;
				to.pushes.add(row("from", fbid, "title", decode(f.get("title")), "body", decode(f.get("body"))));
				any = true;
			}
			return result(any);
		}
		default:
			return result(false);
		}
	}

	// ---- weekly incident lists (getEventList.jsp) ----

	List<Map<String, String>> events(Map<String, String> f) {
		String type = f.get("type");
		if (type.equals("55")) {
			StringBuilder mods = new StringBuilder();
			for (Map<String, String> row : incidents)
				mods.append(mods.length() > 0 ? ":" : "").append(row.get("IDX")).append('=').append(row.get("CTL_CNT"));
			return rows(row("IDX", Integer.toString(incidents.size())), row("CTL_CNT", mods.toString()));
		}
		if (type.equals("56")) {
			int idx = Integer.parseInt(f.get("idx"));
			if (idx < 1 || idx > incidents.size()) return new ArrayList<Map<String, String>>();
			return rows(new LinkedHashMap<String, String>(incidents.get(idx - 1)));
		}
		return result(false);
	}

	// ---- helpers ----

	/** A user's gift box ("giftbox") holds the gifts for that user and those for every user; "giftbox_all" only the latter. */
	boolean visible(Gift g, String type, String userid) {
		if (userid == null || !users.containsKey(userid)) return false;
		return g.userid.equals("*") || (type.equals("giftbox") && g.userid.equals(userid));
	}

	/** A player's friends: every other Facebook player the server knows. */
	List<Player> friendsOf(Player me) {
		List<Player> out = new ArrayList<Player>();
		for (Player p : players.values())
			if (p != me) out.add(p);
		return out;
	}

	/** The stage a player stands on: one past the highest main stage with a score. */
	int curStage(String fbid) {
		int cur = 0;
		Map<String, Integer> mine = scores.get(fbid);
		if (mine != null)
			for (String k : mine.keySet())
				if (!k.contains("_")) cur = Math.max(cur, Integer.parseInt(k) + 1);
		return cur;
	}

	List<Map<String, String>> upload(Player me, String stage, int value) {
		if (me == null) return result(false);
		Map<String, Integer> mine = scores.get(me.fbid);
		if (mine == null) scores.put(me.fbid, mine = new HashMap<String, Integer>());
		Integer old = mine.get(stage);
		if (old == null || value < old) mine.put(stage, value);
		return ranks(me.fbid, stage);
	}

	/** Row 0: the player's own rank (1-based, 0 when unranked) and value; then up to ten rows in rank order. */
	List<Map<String, String>> ranks(String fbid, String stage) {
		Player me = players.get(fbid);
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		if (me == null) return out;
		List<Player> field = friendsOf(me);
		field.add(me);
		List<String[]> ranked = new ArrayList<String[]>();
		for (Player p : field) {
			Map<String, Integer> s = scores.get(p.fbid);
			if (s != null && s.containsKey(stage)) ranked.add(new String[] { p.fbid, s.get(stage).toString() });
		}
		ranked.sort((a, b) -> Integer.parseInt(a[1]) - Integer.parseInt(b[1]));
		Map<String, String> own = row("STGPOS", stage, "RANK", "0", "STGVALUE", "0");
		for (int i = 0; i < ranked.size(); i++)
			if (ranked.get(i)[0].equals(fbid)) {
				own = row("FID", fbid, "STGPOS", stage, "RANK", Integer.toString(i + 1), "STGVALUE", ranked.get(i)[1]);
			}
		out.add(own);
		for (int i = 0; i < ranked.size() && i < 10; i++)
			out.add(row("FID", ranked.get(i)[0], "STGPOS", stage, "RANK", Integer.toString(i + 1), "STGVALUE", ranked.get(i)[1]));
		return out;
	}

	/** A friend gift to each named player who is a friend and was not sent one in the last 7 days. */
	List<Map<String, String>> sendGift(Player me, String to, Map<String, String> f) {
		if (me == null || to == null) return result(false);
		long now = System.currentTimeMillis();
		boolean any = false;
		for (String id : to.split(":")) {
			Player p = players.get(id);
			if (p == null || !friendsOf(me).contains(p)) continue;
			Long sent = me.giftSent.get(id);
			if (sent != null && now < sent + GIFT_GAP_MS) continue;
			FriendGift g = new FriendGift();
			g.seq = nextFriendGiftSeq++;
			g.from = me.fbid;
			g.kind = f.get("giftkind");
			g.param = f.get("giftparam");
			g.cnt = f.get("giftcnt");
			g.etc = decode(f.get("giftetc"));
			List<FriendGift> box = friendGifts.get(id);
			if (box == null) friendGifts.put(id, box = new ArrayList<FriendGift>());
			box.add(g);
			me.giftSent.put(id, now);
			any = true;
		}
		return result(any);
	}

	static Map<String, String> form(HttpExchange ex) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try (InputStream in = ex.getRequestBody()) {
			in.transferTo(buf);
		}
		String body = buf.toString(StandardCharsets.ISO_8859_1);
		String query = ex.getRequestURI().getRawQuery();
		if (query != null && query.length() > 0) body = query + (body.length() > 0 ? "&" + body : "");
		Map<String, String> f = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.length() == 0) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			f.put(decode(k), decode(v));
		}
		return f;
	}

	/** The client URL-encodes some fields itself before the form encoding, so those are decoded twice. */
	static String decode(String s) {
		if (s == null) return null;
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	static Map<String, String> row(String... kv) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < kv.length; i += 2)
			m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		return m;
	}

	@SafeVarargs
	static List<Map<String, String>> rows(Map<String, String>... r) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : r)
			out.add(m);
		return out;
	}

	static List<Map<String, String>> result(boolean ok) {
		return rows(row("result", ok ? "ok" : "no"));
	}

	static Map<String, String> strings(Object o) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
			if (!(e.getValue() instanceof List)) m.put(e.getKey().toString(), plain(e.getValue()));
		return m;
	}

	static List<Map<String, String>> stringList(Object o) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Object e : (List<?>) o)
			out.add(strings(e));
		return out;
	}

	/** Gson reads numbers as doubles: whole ones are written back without ".0". */
	static String plain(Object v) {
		if (v instanceof Double && (Double) v == Math.floor((Double) v)) return Long.toString(((Double) v).longValue());
		return String.valueOf(v);
	}
}
