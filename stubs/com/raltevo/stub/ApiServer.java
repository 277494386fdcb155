/*
 * Stand-in for the comic API server (the hosts api.*.example, one API under many names, paths /v1/...)
 * and for Google's userinfo call (/oauth2/v1/userinfo). It is a small HTTP server on 127.0.0.1
 * (JDK com.sun.net.httpserver), keyed on the request path only, GET and POST alike. Its state
 * (users, authors, series, chapters, pages, comments, shouts, subscriptions, thumbs up, points,
 * purchases) is loaded from stubs/server/data.json and changed by the requests; the page, cover and
 * avatar images are the placeholder files in stubs/server/images, served under /images/.
 *
 * Endpoints that the first commit does not name, chosen here (the sign-in and push code uses these):
 *   POST /v1/users/init      email [, name, gender, picture]     -> {status:1, user} (creates the user if new)
 *   POST /v1/users/login     email, password                     -> {status:1, user}; wrong password: {status:0, error}
 *   POST /v1/users/facebook  email, password, token              -> {status:1, user}
 *   POST /v1/devices/register, /v1/devices/unregister  google_token, reg_id -> {status:1}
 * Google userinfo answers for the access tokens named in data.json (google_access_token), 401 otherwise.
 * Billing: /v1/users/refill and /v1/voucher/dompetku refuse every code; points are never credited
 * (only test code, in the tests' folder, gives a user points).
 *
 * Start on its own: java -cp target/classes com.raltevo.stub.ApiServer [port]   (port 8765 by default;
 * run from the project folder, or set -Dstub.dir=<folder holding data.json and images/>).
 */
package com.raltevo.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

@SuppressWarnings("unchecked")
public final class ApiServer implements HttpHandler {
	private static final Map<Integer, ApiServer> RUNNING = new HashMap<>();

	private final HttpServer http;
	private final int port;
	private final File dir;

	/** the users (read by the tests of this package) */
	List<Object> users;
	private List<Object> authors, series, chapters, comments, shouts, categories;
	private final Map<String, byte[]> uploads = new HashMap<>();
	private final List<String> devices = new ArrayList<>();
	private long nextId;

	/** Starts the server on 127.0.0.1:port, or returns the one this JVM already runs there. */
	public static synchronized ApiServer start(int port) {
		ApiServer s = RUNNING.get(port);
		if (s != null && System.getProperties().get("raltevo.stub.server." + s.port) == s.http) return s;
		try {
			s = new ApiServer(port);
		} catch (IOException e) {
			throw new IllegalStateException("stub API server cannot start on port " + port, e);
		}
		RUNNING.put(port, s);
		RUNNING.put(s.port, s);
		return s;
	}

	public static void main(String[] args) {
		ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("stub API server on http://127.0.0.1:" + s.port + "/ (data: " + s.dir + ")");
	}

	private ApiServer(int port) throws IOException {
		dir = findDir();
		reset();
		// Robolectric loads this class once per sandbox; a server that another sandbox of this JVM left
		// on the port (HttpServer is a JDK class, shared by all of them) hands the port over.
		Object left = System.getProperties().get("raltevo.stub.server." + port);
		if (left instanceof HttpServer) ((HttpServer) left).stop(0);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this);
		http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-api"); t.setDaemon(true); return t; }));
		http.start();
		this.port = http.getAddress().getPort();
		System.getProperties().put("raltevo.stub.server." + this.port, http);
	}

	public synchronized void stop() {
		synchronized (ApiServer.class) { RUNNING.values().removeIf(v -> v == this); }
		System.getProperties().remove("raltevo.stub.server." + port, http);
		http.stop(0);
	}

	public int port() { return port; }

	/** For tests only: reloads the data file, dropping every change the requests made. */
	public synchronized void reset() {
		Map<String, Object> d = (Map<String, Object>) new Json(read(new File(dir, "data.json"))).value();
		users = list(d, "users"); authors = list(d, "authors"); series = list(d, "series");
		comments = list(d, "comments"); shouts = list(d, "shouts"); categories = list(d, "categories");
		chapters = new ArrayList<>();
		for (Object o : series) {
			for (Object c : list((Map<String, Object>) o, "chapters")) {
				((Map<String, Object>) c).put("series_id", ((Map<String, Object>) o).get("id"));
				chapters.add(c);
			}
		}
		uploads.clear();
		devices.clear();
		nextId = 10000;
	}

	// ---------------------------------------------------------------------------------------- HTTP

	@Override
	public void handle(HttpExchange ex) throws IOException {
		int code = 200;
		byte[] body;
		String type = "application/json; charset=utf-8";
		try {
			String path = ex.getRequestURI().getRawPath();
			if (path.startsWith("/images/")) {
				String name = URLDecoder.decode(path.substring(8), "UTF-8");
				byte[] img;
				synchronized (this) { img = uploads.get(name); }
				File f = new File(dir, "images/" + name);
				if (img == null && !name.contains("..") && f.isFile()) img = Files.readAllBytes(f.toPath());
				if (img == null) throw new Fail(404, "image not found");
				body = img;
				type = name.endsWith(".png") ? "image/png" : "image/jpeg";
			} else {
				Map<String, Object> reply;
				Map<String, Object> p = params(ex);
				synchronized (this) { reply = route(ex.getRequestMethod(), path, p); }
				if (!path.startsWith("/oauth2/")) reply.putIfAbsent("status", 1);
				body = Json.write(reply).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Fail f) {
			code = f.code;
			body = Json.write(obj("status", 0, "error", f.getMessage(), "messages", f.getMessage())).getBytes(StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			code = 500;
			body = Json.write(obj("status", 0, "error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) { out.write(body); }
	}

	private static final class Fail extends RuntimeException {
		final int code;
		Fail(int code, String message) { super(message); this.code = code; }
	}

	private Map<String, Object> route(String method, String path, Map<String, Object> p) {
		// The token is read only from the access_token request parameter, in the query string or
		// the form body. A token sent in an Authorization: Bearer header is ignored here, though
		// Google's userinfo endpoint also accepts the token that way.
		if (path.equals("/oauth2/v1/userinfo")) return googleUserInfo(str(p, "access_token"));
		if (!path.startsWith("/v1/")) throw new Fail(404, "no such endpoint");
		String[] s = path.substring(4).split("/");
		String a = s[0], b = s.length > 1 ? s[1] : "", c = s.length > 2 ? s[2] : "";
		Map<String, Object> me = userByToken(str(p, "google_token"));
		boolean post = method.equalsIgnoreCase("POST");
		switch (a) {
		case "contents":
			if (b.equals("showcase")) return showcase(me, p);
			break;
		case "series":
			if (b.isEmpty()) return page(seriesList(filterSeries(series, p), str(p, "order")), p, s2 -> comic(s2, me, p, false));
			if (b.equals("random")) return comic((Map<String, Object>) series.get((int) (Math.random() * series.size())), me, p, true);
			if (c.equals("comments")) return commentPage(seriesChapterIds(need(series, b)), p);
			return comic(need(series, b), me, p, true);
		case "chaptersbynumber":
			for (Object o : chapters) {
				Map<String, Object> ch = (Map<String, Object>) o;
				if (str(ch, "series_id").equals(str(p, "comic_id")) && str(ch, "number").equals(str(p, "number"))) return readChapter(ch, me, p);
			}
			throw new Fail(404, "chapter not found");
		case "chapters":
			if (b.isEmpty()) return page(chapterList(chapters, me, p), p, ch -> chapter(ch, me, p, false));
			if (c.equals("comments")) {
				Map<String, Object> ch = need(chapters, b);
				if (post) return postComment(ch, needUser(me), str(p, "content"));
				return commentPage(Collections.singletonList(str(ch, "id")), p);
			}
			return readChapter(need(chapters, b), me, p);
		case "authors":
			if (b.isEmpty()) return page(filterAuthors(str(p, "keyword")), p, au -> author(au, p));
			// a user's own profile (My Profile) is an author page too
			Map<String, Object> au = author(find(authors, b) != null ? need(authors, b) : need(users, b), p);
			List<Object> theirs = new ArrayList<>();
			for (Object o : series) if (str((Map<String, Object>) o, "author_id").equals(b)) theirs.add(comic((Map<String, Object>) o, me, p, false));
			au.put("series", theirs);
			return au;
		case "users":
			return users(b, c, s.length > 3 ? s[3] : "", me, p);
		case "image":
			if (c.equals("regenerate")) {
				needUser(me);
				for (Object o : chapters) {
					for (int n = 1; n <= num((Map<String, Object>) o, "pages"); n++) {
						Map<String, Object> page = pageJson((Map<String, Object>) o, n, p);
						if (str(page, "id").equals(b)) return obj("status", 1, "page", page);
					}
				}
				throw new Fail(404, "page not found");
			}
			break;
		case "voucher":
			needUser(me);
			return obj("status", 0, "error", "Voucher not accepted", "messages", "Voucher not accepted");
		case "murals":
			if (b.equals("post")) return postShout(needUser(me), "0", p);
			if (c.equals("comments")) return postShout(needUser(me), str(need(shouts, b), "id"), p);
			return shoutPage(b.isEmpty() ? "0" : str(need(shouts, b), "id"), p);
		case "devices":
			needUser(me);
			devices.remove(str(p, "reg_id"));
			if (b.equals("register")) devices.add(str(p, "reg_id"));
			return obj("status", 1);
		}
		throw new Fail(404, "no such endpoint");
	}

	private Map<String, Object> users(String b, String c, String d, Map<String, Object> me, Map<String, Object> p) {
		switch (b) {
		case "me":
			return obj("status", 1, "user", user(needUser(me)));
		case "update": {
			Map<String, Object> u = needUser(me);
			if (!str(p, "name").isEmpty()) { u.put("display_name", str(p, "name")); u.put("mode", "updated"); }
			if (!str(p, "gender").isEmpty()) u.put("gender", str(p, "gender"));
			if (p.get("avatar") instanceof byte[]) {
				String name = "avatars/" + str(u, "id") + ".jpg";
				uploads.put(name, (byte[]) p.get("avatar"));
				u.put("avatar", name);
			}
			return obj("status", 1, "user", user(u));
		}
		case "adsviewed": {
			Map<String, Object> u = needUser(me);
			list(u, "ads").add(obj("item_id", str(p, "item_id"), "type", str(p, "type"), "time", now()));
			return obj("status", 1, "user", user(u));
		}
		case "thumbsup": {
			Map<String, Object> u = needUser(me);
			Map<String, Object> ch = need(chapters, str(p, "item_id"));
			if (list(u, "liked").contains(str(ch, "id"))) return obj("status", 0, "error", "Already rated");
			list(u, "liked").add(str(ch, "id"));
			ch.put("thumb_count", num(ch, "thumb_count") + 1);
			return obj("status", 1, "thumb_count", num(ch, "thumb_count"));
		}
		case "buy": {
			Map<String, Object> u = needUser(me);
			Map<String, Object> ch = find(chapters, str(p, "item_id"));
			if (ch == null || str(ch, "price").equals("0")) throw new Fail(406, "This chapter is not for sale");
			if (list(u, "purchased").contains(str(ch, "id"))) throw new Fail(417, "You already own this chapter");
			long price = Long.parseLong(str(ch, "price"));
			if (num(u, "cash") < price) throw new Fail(402, "Not enough points: " + price + " needed, " + num(u, "cash") + " left");
			u.put("cash", num(u, "cash") - price);
			list(u, "purchased").add(str(ch, "id"));
			return obj("status", 1, "item", chapter(ch, u, p, true), "user", user(u));
		}
		case "refill":
			needUser(me);
			return obj("status", 0, "error", "Voucher code not found or already used", "messages", "Voucher code not found or already used");
		case "init": case "login": case "facebook":
			return account(b, p);
		case "collections": {
			Map<String, Object> u = needUser(me);
			if (c.equals("subscribed") && d.equals("chapters")) {
				List<Object> mine = new ArrayList<>();
				for (Object o : chapters) if (list(u, "subscribed").contains(str((Map<String, Object>) o, "series_id"))) mine.add(o);
				return page(chapterList(mine, me, p), p, ch -> chapter(ch, me, p, false));
			}
			List<Object> mine = new ArrayList<>();
			for (Object o : series) {
				Map<String, Object> sr = (Map<String, Object>) o;
				if (c.equals("subscribed") ? list(u, "subscribed").contains(str(sr, "id")) : !Collections.disjoint(list(u, "purchased"), seriesChapterIds(sr))) mine.add(sr);
			}
			return page(seriesList(filterSeries(mine, p), str(p, "order")), p, sr -> comic(sr, me, p, false));
		}
		}
		if (c.equals("subscribe") || c.equals("unsubscribe")) {
			Map<String, Object> u = need(users, b);
			String id = str(need(series, str(p, "item_id")), "id");
			list(u, "subscribed").remove(id);
			if (c.equals("subscribe")) list(u, "subscribed").add(id);
			return obj("status", 1);
		}
		throw new Fail(404, "no such endpoint");
	}

	private Map<String, Object> account(String how, Map<String, Object> p) {
		String email = str(p, "email").trim().toLowerCase();
		if (!email.contains("@")) throw new Fail(400, "A valid email is needed");
		if (how.equals("facebook") && str(p, "token").isEmpty()) throw new Fail(400, "Facebook token missing");
		Map<String, Object> u = null;
		for (Object o : users) if (str((Map<String, Object>) o, "email").equalsIgnoreCase(email)) u = (Map<String, Object>) o;
		if (u != null && how.equals("login") && !str(u, "password").equals(str(p, "password"))) return obj("status", 0, "error", "Wrong username and password");
		if (u == null) {
			String name = str(p, "name").isEmpty() ? email.substring(0, email.indexOf('@')) : str(p, "name");
			u = obj("id", String.valueOf(nextId++), "username", email.substring(0, email.indexOf('@')), "email", email, "display_name", name,
					"avatar", str(p, "picture").isEmpty() ? "a4.png" : str(p, "picture"), "cash", 0L, "mode", "new", "password", str(p, "password"),
					"gender", str(p, "gender"), "subscribed", new ArrayList<>(), "purchased", new ArrayList<>(), "liked", new ArrayList<>(), "read", new ArrayList<>());
			users.add(u);
		}
		return obj("status", 1, "user", user(u));
	}

	private Map<String, Object> googleUserInfo(String token) {
		for (Object o : users) {
			Map<String, Object> u = (Map<String, Object>) o;
			if (!token.isEmpty() && token.equals(str(u, "google_access_token"))) {
				String name = str(u, "display_name");
				int sp = name.indexOf(' ');
				// Every matched user gets verified_email true and locale "id", whatever data.json
				// holds for them. Google's userinfo reports each account's own verification state
				// and locale.
				return obj("id", "1180000000" + str(u, "id"), "email", str(u, "email"), "verified_email", true, "name", name,
						"given_name", sp < 0 ? name : name.substring(0, sp), "family_name", sp < 0 ? "" : name.substring(sp + 1),
						"link", "https://plus.google.example/" + str(u, "username"), "picture", img(str(u, "avatar"), null),
						"gender", str(u, "gender"), "locale", "id");
			}
		}
		// This failure leaves through handle's Fail branch, so the 401 body is the flat {status:0,
		// error, messages}. Google answers an invalid token with a nested error object that
		// carries code, message and an errors list.
		throw new Fail(401, "Invalid Credentials");
	}

	// ----------------------------------------------------------------------------------- content

	private Map<String, Object> showcase(Map<String, Object> me, Map<String, Object> p) {
		List<Object> featured = new ArrayList<>(), top = seriesList(series, "popular"), fresh = seriesList(series, "newest"), rec = new ArrayList<>();
		for (Object o : series) {
			Map<String, Object> sr = (Map<String, Object>) o;
			if (Boolean.TRUE.equals(sr.get("featured"))) featured.add(sr);
			if (me == null || !list(me, "subscribed").contains(str(sr, "id"))) rec.add(sr);
		}
		List<Object> subs = new ArrayList<>();
		if (me != null) for (Object o : chapters) if (list(me, "subscribed").contains(str((Map<String, Object>) o, "series_id"))) subs.add(o);
		Map<String, Object> order = obj("order", "last-read");
		return obj("status", 1,
				"featured_comic", map(featured, sr -> comic(sr, me, p, false)),
				"subscription_update", map(head(chapterList(subs, me, p), 10), ch -> chapter(ch, me, p, false)),
				"all_update", map(head(chapterList(chapters, me, p), 10), ch -> chapter(ch, me, p, false)),
				"top_series", map(top, sr -> comic(sr, me, p, false)),
				"new_release", map(fresh, sr -> comic(sr, me, p, false)),
				"recommendation", map(rec, sr -> comic(sr, me, p, false)),
				"latest_read", me == null ? new ArrayList<>() : map(head(chapterList(chapters, me, order), 10), ch -> chapter(ch, me, p, false)));
	}

	private List<Object> filterSeries(List<Object> from, Map<String, Object> p) {
		List<Object> out = new ArrayList<>();
		String type = str(p, "type"), cat = str(p, "category"), kw = str(p, "keyword").toLowerCase();
		for (Object o : from) {
			Map<String, Object> sr = (Map<String, Object>) o;
			if (!type.isEmpty() && !type.equals("all") && !type.equals(str(sr, "type"))) continue;
			if (!cat.isEmpty() && !cat.equals("all") && !cat.equals(str(sr, "category"))) continue;
			if (!kw.isEmpty() && !str(sr, "title").toLowerCase().contains(kw)) continue;
			out.add(sr);
		}
		return out;
	}

	private List<Object> seriesList(List<Object> from, String order) {
		List<Object> out = new ArrayList<>(from);
		Comparator<Object> cmp;
		if (order.equals("popular")) cmp = Comparator.comparingLong(o -> -subscribers((Map<String, Object>) o));
		else if (order.equals("alphabet")) cmp = Comparator.comparing(o -> str((Map<String, Object>) o, "title"));
		else if (order.equals("newest")) cmp = Comparator.comparing(o -> str((Map<String, Object>) o, "created"), Comparator.reverseOrder());
		else cmp = Comparator.comparing(o -> lastChapter((Map<String, Object>) o), Comparator.reverseOrder());
		out.sort(cmp);
		return out;
	}

	/** Chapters filtered by price, type and keyword, in the order asked for (newest by default). */
	private List<Object> chapterList(List<Object> from, Map<String, Object> me, Map<String, Object> p) {
		String order = str(p, "order"), kw = str(p, "keyword").toLowerCase();
		List<Object> out = new ArrayList<>();
		for (Object o : from) {
			Map<String, Object> ch = (Map<String, Object>) o, sr = find(series, str(ch, "series_id"));
			if (str(p, "price").equals("premium") && str(ch, "price").equals("0")) continue;
			if (str(p, "type").equals("featured") && !Boolean.TRUE.equals(sr.get("featured"))) continue;
			if (!kw.isEmpty() && !(str(ch, "title") + " " + str(sr, "title")).toLowerCase().contains(kw)) continue;
			if (order.equals("last-read") && (me == null || !list(me, "read").contains(str(ch, "id")))) continue;
			out.add(ch);
		}
		if (order.equals("last-read")) out.sort(Comparator.comparingInt(o -> list(me, "read").indexOf(str((Map<String, Object>) o, "id"))));
		else if (order.equals("popular")) out.sort(Comparator.comparingLong(o -> -num((Map<String, Object>) o, "thumb_count")));
		else if (order.equals("hot")) out.sort(Comparator.comparingLong(o -> -num((Map<String, Object>) o, "view_count")));
		else out.sort(Comparator.comparing(o -> str((Map<String, Object>) o, "created"), Comparator.reverseOrder()));
		return out;
	}

	private List<Object> filterAuthors(String keyword) {
		List<Object> out = new ArrayList<>();
		for (Object o : authors) if (str((Map<String, Object>) o, "display_name").toLowerCase().contains(keyword.toLowerCase())) out.add(o);
		return out;
	}

	/** A chapter opened for reading: counts the view, remembers it as read, adds pages and neighbours. */
	private Map<String, Object> readChapter(Map<String, Object> ch, Map<String, Object> me, Map<String, Object> p) {
		ch.put("view_count", num(ch, "view_count") + 1);
		if (me != null) { list(me, "read").remove(str(ch, "id")); list(me, "read").add(0, str(ch, "id")); }
		Map<String, Object> out = chapter(ch, me, p, true);
		List<Object> all = new ArrayList<>();
		for (Object o : chapters) if (str((Map<String, Object>) o, "series_id").equals(str(ch, "series_id"))) all.add(o);
		all.sort(Comparator.comparingLong(o -> Long.parseLong(str((Map<String, Object>) o, "number"))));
		int i = all.indexOf(ch);
		if (i > 0) out.put("prev_chapter", chapter((Map<String, Object>) all.get(i - 1), me, p, false));
		if (i < all.size() - 1) out.put("next_chapter", chapter((Map<String, Object>) all.get(i + 1), me, p, false));
		return out;
	}

	private Map<String, Object> postComment(Map<String, Object> ch, Map<String, Object> u, String content) {
		if (content.trim().isEmpty()) throw new Fail(400, "Comment is empty");
		Map<String, Object> c = obj("id", String.valueOf(nextId++), "chapter_id", str(ch, "id"), "user_id", str(u, "id"), "content", content.trim(), "created", now());
		comments.add(c);
		return comment(c);
	}

	private Map<String, Object> commentPage(List<String> chapterIds, Map<String, Object> p) {
		List<Object> out = new ArrayList<>();
		for (Object o : comments) if (chapterIds.contains(str((Map<String, Object>) o, "chapter_id"))) out.add(o);
		out.sort(Comparator.comparing(o -> str((Map<String, Object>) o, "created"), Comparator.reverseOrder()));
		Map<String, Object> q = new LinkedHashMap<>(p);
		q.put("limit", "15");
		return page(out, q, this::comment);
	}

	private Map<String, Object> postShout(Map<String, Object> u, String parent, Map<String, Object> p) {
		if (str(p, "content").trim().isEmpty()) return obj("status", 0, "messages", "Your shout is empty !");
		Map<String, Object> sh = obj("id", String.valueOf(nextId++), "user_id", str(u, "id"), "content", str(p, "content").trim(),
				"category", str(p, "category").isEmpty() ? "general" : str(p, "category"), "parent_id", parent, "created", now());
		shouts.add(sh);
		return obj("status", 1, "mural", shout(sh));
	}

	/**
	 * Shouts (or the replies of one shout) in the order "type" asks for: newest (posted time), latest
	 * (last reply, or the posted time of a shout without one) or popular (most replies, newest first);
	 * 10 after the cursor "next", the posted time of the last shout the client has.
	 */
	private Map<String, Object> shoutPage(String parent, Map<String, Object> p) {
		long next = str(p, "next").isEmpty() ? 0 : Long.parseLong(str(p, "next"));
		String cat = str(p, "category");
		List<Object> out = new ArrayList<>();
		for (Object o : shouts) {
			Map<String, Object> sh = (Map<String, Object>) o;
			if (!str(sh, "parent_id").equals(parent) || (!cat.isEmpty() && !cat.equals(str(sh, "category")))) continue;
			out.add(sh);
		}
		Comparator<Object> newest = Comparator.comparing(o -> str((Map<String, Object>) o, "created"), Comparator.reverseOrder());
		if (str(p, "type").equals("latest")) {
			out.sort(Comparator.comparing(o -> {
				String last = str((Map<String, Object>) o, "created");
				for (Object r : replies(o)) if (str((Map<String, Object>) r, "created").compareTo(last) > 0) last = str((Map<String, Object>) r, "created");
				return last;
			}, Comparator.reverseOrder()));
		} else if (str(p, "type").equals("popular")) {
			out.sort(Comparator.comparingInt((Object o) -> -replies(o).size()).thenComparing(newest));
		} else {
			out.sort(newest);
		}
		int from = 0;
		for (int i = 0; i < out.size(); i++) if (next > 0 && stamp(str((Map<String, Object>) out.get(i), "created")) == next) from = i + 1;
		return obj("status", 1, "data", map(head(out.subList(from, out.size()), 10), this::shout));
	}

	private List<Object> replies(Object shout) {
		List<Object> out = new ArrayList<>();
		for (Object r : shouts) if (str((Map<String, Object>) r, "parent_id").equals(str((Map<String, Object>) shout, "id"))) out.add(r);
		return out;
	}

	// ------------------------------------------------------------------------------ JSON shapes

	private Map<String, Object> comic(Map<String, Object> sr, Map<String, Object> me, Map<String, Object> p, boolean withChapters) {
		Map<String, Object> au = find(authors, str(sr, "author_id"));
		List<Object> chs = new ArrayList<>();
		for (Object o : chapters) if (str((Map<String, Object>) o, "series_id").equals(str(sr, "id"))) chs.add(o);
		chs.sort(Comparator.comparingLong(o -> Long.parseLong(str((Map<String, Object>) o, "number"))));
		Map<String, Object> out = obj("id", str(sr, "id"), "type", str(sr, "type"), "title", str(sr, "title"), "category", str(sr, "category"),
				"description", str(sr, "description"), "uploader", str(au, "username"), "created", str(sr, "created"),
				"url", seriesLink(sr), "permalink", seriesLink(sr),
				"cover_image", img(str(sr, "cover"), size(p, "cover")), "thumbnail_image", img(str(sr, "cover"), size(p, "thumbnail")),
				"cover_color", str(sr, "cover_color"),
				"author", obj("display_name", str(au, "display_name"), "id", str(au, "id"), "avatar", img(str(au, "avatar"), null), "role", str(au, "role")),
				"chapter_count", chs.size(), "subscribed", me != null && list(me, "subscribed").contains(str(sr, "id")) ? 1 : 0,
				"subscriber_count", subscribers(sr), "badges", sr.get("badges"));
		if (!chs.isEmpty()) {
			out.put("first_chapter", chapter((Map<String, Object>) chs.get(0), me, p, false));
			out.put("last_chapter", chapter((Map<String, Object>) chs.get(chs.size() - 1), me, p, false));
		}
		if (withChapters) out.put("chapters", map(chs, ch -> chapter(ch, me, p, false)));
		return out;
	}

	private Map<String, Object> chapter(Map<String, Object> ch, Map<String, Object> me, Map<String, Object> p, boolean withPages) {
		Map<String, Object> sr = find(series, str(ch, "series_id")), au = find(authors, str(sr, "author_id"));
		String link = seriesLink(sr) + "/" + str(ch, "number");
		int comments = 0;
		for (Object o : this.comments) if (str((Map<String, Object>) o, "chapter_id").equals(str(ch, "id"))) comments++;
		boolean free = str(ch, "price").equals("0");
		Map<String, Object> out = obj("id", str(ch, "id"), "number", str(ch, "number"), "title", str(ch, "title"), "synopsis", str(ch, "synopsis"),
				"uploader", str(au, "username"), "price", str(ch, "price"), "created", str(ch, "created"), "published", str(ch, "created"),
				"created_utc", str(ch, "created"), "permalink", link, "url", link,
				"cover_image", img(str(sr, "cover"), size(p, p.containsKey("chapter_cover_width") ? "chapter_cover" : "cover")),
				"thumbnail_image", img(str(sr, "cover"), size(p, "thumbnail")),
				"author", obj("display_name", str(au, "display_name"), "id", str(au, "id"), "avatar", img(str(au, "avatar"), null)),
				"category", str(sr, "category"), "thumb_count", num(ch, "thumb_count"), "comment_count", comments,
				"view_count", num(ch, "view_count"), "page_count", num(ch, "pages"),
				"is_buy", !free && me != null && list(me, "purchased").contains(str(ch, "id")),
				"is_like", me != null && list(me, "liked").contains(str(ch, "id")), "display_ad", free,
				"badges", ch.containsKey("badges") ? ch.get("badges") : new ArrayList<>(), "series_id", str(sr, "id"),
				"series_info", obj("title", str(sr, "title"), "id", str(sr, "id"), "type", str(sr, "type"), "permalink", seriesLink(sr),
						"cover", img(str(sr, "cover"), size(p, "cover")), "thumbnail", img(str(sr, "cover"), size(p, "thumbnail")),
						"description", str(sr, "description"), "subscribed", me != null && list(me, "subscribed").contains(str(sr, "id")) ? 1 : 0,
						"subscriber_count", subscribers(sr)));
		if (withPages) {
			List<Object> pages = new ArrayList<>();
			for (int n = 1; n <= num(ch, "pages"); n++) pages.add(pageJson(ch, n, p));
			out.put("pages", pages);
		}
		return out;
	}

	private Map<String, Object> pageJson(Map<String, Object> ch, int n, Map<String, Object> p) {
		return obj("id", str(ch, "id") + (n < 10 ? "0" : "") + n, "number", String.valueOf(n),
				"url", img("p" + ((n - 1) % 4 + 1) + ".png", size(p, "page")),
				"permalink", seriesLink(find(series, str(ch, "series_id"))) + "/" + str(ch, "number") + "/" + n);
	}

	private Map<String, Object> author(Map<String, Object> au, Map<String, Object> p) {
		String cover = str(au, "cover");
		return obj("id", str(au, "id"), "username", str(au, "username"), "created", str(au, "created"), "modified", str(au, "created"),
				"last_activity", str(au, "created"), "url", "http://comicreader.example/author/" + str(au, "username"),
				"avatar", img(str(au, "avatar"), null), "display_name", str(au, "display_name"),
				"permalink", "http://comicreader.example/author/" + str(au, "username"), "about", str(au, "about"),
				"cover", cover.isEmpty() || cover.startsWith("#") ? cover : img(cover, size(p, "cover")), "links", au.get("links"));
	}

	private Map<String, Object> comment(Object o) {
		Map<String, Object> c = (Map<String, Object>) o, u = find(users, str(c, "user_id"));
		return obj("id", str(c, "id"), "parent_id", "0", "content", str(c, "content"), "chapter_id", str(c, "chapter_id"), "created", str(c, "created"),
				"author", obj("id", str(u, "id"), "username", str(u, "display_name"), "avatar", img(str(u, "avatar"), null)));
	}

	private Map<String, Object> shout(Object o) {
		Map<String, Object> sh = (Map<String, Object>) o, u = find(users, str(sh, "user_id"));
		String cat = str(sh, "category");
		for (Object c : categories) if (str((Map<String, Object>) c, "slug").equals(cat)) cat = str((Map<String, Object>) c, "name");
		return obj("id", str(sh, "id"), "content", str(sh, "content").replace("src=\"/images/", "src=\"" + base() + "/images/"),
				"parent_id", str(sh, "parent_id"), "created", str(sh, "created"), "author_id", str(u, "id"),
				"author_display_name", str(u, "display_name"), "author_avatar", img(str(u, "avatar"), null),
				"comment_count", replies(sh).size(), "category_name", cat, "created_timestamp", stamp(str(sh, "created")));
	}

	private Map<String, Object> user(Map<String, Object> u) {
		return obj("id", str(u, "id"), "username", str(u, "username"), "email", str(u, "email"), "display_name", str(u, "display_name"),
				"avatar", img(str(u, "avatar"), null), "cash", String.valueOf(num(u, "cash")), "mode", str(u, "mode"));
	}

	// ---------------------------------------------------------------------------------- helpers

	private interface Fn { Map<String, Object> apply(Map<String, Object> m); }

	private static List<Object> map(List<Object> in, Fn f) {
		List<Object> out = new ArrayList<>();
		for (Object o : in) out.add(f.apply((Map<String, Object>) o));
		return out;
	}

	private static List<Object> head(List<Object> l, int n) { return new ArrayList<>(l.subList(0, Math.min(n, l.size()))); }

	/** One page ("page" 1-based, "limit" items, 10 by default) as {status:1, data:[...]}. */
	private static Map<String, Object> page(List<Object> all, Map<String, Object> p, Fn f) {
		int page = Math.max(1, str(p, "page").isEmpty() ? 1 : Integer.parseInt(str(p, "page")));
		int limit = Math.max(1, str(p, "limit").isEmpty() ? 10 : Integer.parseInt(str(p, "limit")));
		int from = Math.min(all.size(), (page - 1) * limit);
		return obj("status", 1, "data", map(all.subList(from, Math.min(all.size(), from + limit)), f),
				"paging", obj("page", page, "limit", limit, "total", all.size()));
	}

	private String base() { return "http://127.0.0.1:" + port; }

	/** Image URL on this server; the query carries the size asked for, so "&t=..." can follow. */
	private String img(String name, String size) {
		if (name.startsWith("http")) return name;
		return base() + "/images/" + name + "?size=" + (size == null ? "0x0" : size);
	}

	private static String size(Map<String, Object> p, String prefix) {
		String w = str(p, prefix + "_width"), h = str(p, prefix + "_height");
		return (w.isEmpty() ? "0" : w) + "x" + (h.isEmpty() ? "0" : h);
	}

	private static String seriesLink(Map<String, Object> sr) {
		return "http://comicreader.example/comic/" + str(sr, "id") + "-" + str(sr, "title").toLowerCase().replace(' ', '-');
	}

	private long subscribers(Map<String, Object> sr) {
		long n = 0;
		for (Object o : users) if (list((Map<String, Object>) o, "subscribed").contains(str(sr, "id"))) n++;
		return n;
	}

	private String lastChapter(Map<String, Object> sr) {
		String last = "";
		for (Object o : chapters) {
			Map<String, Object> ch = (Map<String, Object>) o;
			if (str(ch, "series_id").equals(str(sr, "id")) && str(ch, "created").compareTo(last) > 0) last = str(ch, "created");
		}
		return last;
	}

	private List<String> seriesChapterIds(Map<String, Object> sr) {
		List<String> ids = new ArrayList<>();
		for (Object o : chapters) if (str((Map<String, Object>) o, "series_id").equals(str(sr, "id"))) ids.add(str((Map<String, Object>) o, "id"));
		return ids;
	}

	private Map<String, Object> userByToken(String token) {
		if (token.isEmpty()) return null;
		for (Object o : users) if (md5(str((Map<String, Object>) o, "email")).equals(token)) return (Map<String, Object>) o;
		return null;
	}

	private static Map<String, Object> needUser(Map<String, Object> u) {
		if (u == null) throw new Fail(401, "Unknown user: sign in again");
		return u;
	}

	private static Map<String, Object> find(List<Object> l, String id) {
		for (Object o : l) if (str((Map<String, Object>) o, "id").equals(id)) return (Map<String, Object>) o;
		return null;
	}

	private static Map<String, Object> need(List<Object> l, String id) {
		Map<String, Object> m = find(l, id);
		if (m == null) throw new Fail(404, "Item " + id + " not found");
		return m;
	}

	private static String str(Map<String, Object> m, String k) {
		Object v = m == null ? null : m.get(k);
		return v == null || v instanceof byte[] ? "" : String.valueOf(v);
	}

	private static long num(Map<String, Object> m, String k) { return ((Number) m.get(k)).longValue(); }

	private static List<Object> list(Map<String, Object> m, String k) {
		if (!(m.get(k) instanceof List)) m.put(k, new ArrayList<>());
		return (List<Object>) m.get(k);
	}

	private static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

	private static long stamp(String created) {
		try { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(created).getTime() / 1000; } catch (Exception e) { return 0; }
	}

	private static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes())) sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) { throw new IllegalStateException(e); }
	}

	private static File findDir() {
		String prop = System.getProperty("stub.dir");
		if (prop != null) return new File(prop);
		for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
			File f = new File(d, "stubs/server");
			if (new File(f, "data.json").isFile()) return f;
		}
		throw new IllegalStateException("stubs/server/data.json not found from " + System.getProperty("user.dir"));
	}

	private static String read(File f) {
		try { return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8); } catch (IOException e) { throw new IllegalStateException(e); }
	}

	/** Query string plus url-encoded or multipart body; a multipart file part becomes a byte[]. */
	private static Map<String, Object> params(HttpExchange ex) throws IOException {
		Map<String, Object> p = new LinkedHashMap<>();
		form(ex.getRequestURI().getRawQuery(), p);
		byte[] body;
		try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
		String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (ct.startsWith("multipart/form-data")) {
			byte[] sep = ("--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
			int at = indexOf(body, sep, 0);
			while (at >= 0) {
				int start = at + sep.length + 2, next = indexOf(body, sep, start);
				if (next < 0) break;
				int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				String head = new String(body, start, Math.max(0, headEnd - start), StandardCharsets.UTF_8);
				int nameAt = head.indexOf("name=\"");
				if (headEnd > 0 && nameAt >= 0) {
					String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
					byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
					p.put(name, head.contains("filename=") ? data : new String(data, StandardCharsets.UTF_8));
				}
				at = next;
			}
		} else {
			form(new String(body, StandardCharsets.UTF_8), p);
		}
		return p;
	}

	private static void form(String s, Map<String, Object> p) throws IOException {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int eq = kv.indexOf('=');
			if (eq > 0) p.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
		}
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
			return i;
		}
		return -1;
	}

	/** A small JSON reader (objects, arrays, strings, numbers, true/false/null) and writer. */
	private static final class Json {
		private final String s;
		private int i;

		Json(String s) { this.s = s; }

		Object value() {
			skip();
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<>();
				i++;
				skip();
				if (s.charAt(i) == '}') { i++; return m; }
				while (true) {
					skip();
					String k = (String) value();
					skip();
					i++; // ':'
					m.put(k, value());
					skip();
					if (s.charAt(i++) == '}') return m;
				}
			}
			if (c == '[') {
				List<Object> l = new ArrayList<>();
				i++;
				skip();
				if (s.charAt(i) == ']') { i++; return l; }
				while (true) {
					l.add(value());
					skip();
					if (s.charAt(i++) == ']') return l;
				}
			}
			if (c == '"') {
				StringBuilder sb = new StringBuilder();
				for (i++; s.charAt(i) != '"'; i++) {
					char ch = s.charAt(i);
					if (ch == '\\') {
						ch = s.charAt(++i);
						if (ch == 'u') { ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16); i += 4; }
						else if (ch == 'n') ch = '\n';
						else if (ch == 't') ch = '\t';
						else if (ch == 'r') ch = '\r';
					}
					sb.append(ch);
				}
				i++;
				return sb.toString();
			}
			int start = i;
			while (i < s.length() && ",]} \n\r\t".indexOf(s.charAt(i)) < 0) i++;
			String w = s.substring(start, i);
			if (w.equals("true") || w.equals("false")) return Boolean.valueOf(w);
			if (w.equals("null")) return null;
			return w.contains(".") ? (Object) Double.valueOf(w) : (Object) Long.valueOf(w);
		}

		private void skip() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

		static String write(Object o) {
			StringBuilder sb = new StringBuilder();
			write(o, sb);
			return sb.toString();
		}

		private static void write(Object o, StringBuilder sb) {
			if (o instanceof Map) {
				sb.append('{');
				boolean first = true;
				for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
					if (!first) sb.append(',');
					first = false;
					write(e.getKey(), sb);
					sb.append(':');
					write(e.getValue(), sb);
				}
				sb.append('}');
			} else if (o instanceof List) {
				sb.append('[');
				for (int k = 0; k < ((List<Object>) o).size(); k++) {
					if (k > 0) sb.append(',');
					write(((List<Object>) o).get(k), sb);
				}
				sb.append(']');
			} else if (o instanceof String) {
				sb.append('"');
				for (char c : ((String) o).toCharArray()) {
					if (c == '"' || c == '\\') sb.append('\\').append(c);
					else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
					else sb.append(c);
				}
				sb.append('"');
			} else {
				sb.append(o);
			}
		}
	}
}
