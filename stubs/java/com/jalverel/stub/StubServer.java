// Stand-in for the news (index.php), auth (/token, /api/user), listing (/arhivi) and app-API (/api/values, /api/ireport) servers: one local HTTP server whose answers are computed from stubs/stub-data.json and its state.
package com.jalverel.stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Serves the app's four APIs on one host; tests start it in-process, the start command through main. */
public class StubServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static class Tok {
        String access, refresh, session, userId;
        long expiresAt;
    }

    private static class Reply extends Exception {
        final int code;
        final JsonElement body;
        Reply(int code, JsonElement body) { this.code = code; this.body = body; }
    }

    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Tok> byAccess = new HashMap<>();
    private final Map<String, Tok> byRefresh = new HashMap<>();
    private final Map<String, List<JsonObject>> followedCategories = new HashMap<>();
    private final Map<String, List<JsonObject>> followedArticles = new HashMap<>();
    private final List<JsonObject> registrations = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private int nextFollowId = 1;
    private int tokenLifetimeMinutes = Integer.getInteger("jalverel.stub.tokenMinutes", 1440);

    private StubServer(JsonObject data, int port) throws IOException {
        this.data = data;
        expandGenerated();
        for (Map.Entry<String, JsonElement> e : obj(data, "follows").entrySet()) {
            for (JsonElement id : arr(e.getValue().getAsJsonObject(), "categories")) follow(e.getKey(), "categories", id.getAsString());
            for (JsonElement id : arr(e.getValue().getAsJsonObject(), "articles")) follow(e.getKey(), "articles", id.getAsString());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static StubServer start(String dataFile, int port) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(dataFile), UTF8)) {
            return new StubServer(new JsonParser().parse(r).getAsJsonObject(), port);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer s = start(System.getProperty("jalverel.stub.data", "stubs/stub-data.json"), port);
        System.out.println(s.getUrl());
    }

    public int getPort() { return server.getAddress().getPort(); }

    public String getUrl() { return "http://127.0.0.1:" + getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public JsonObject getData() { return data; }

    public List<JsonObject> getRegistrations() { return registrations; }

    public List<Map<String, String>> getReports() { return reports; }

    public synchronized void setTokenLifetimeMinutes(int minutes) { tokenLifetimeMinutes = minutes; }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement body;
        try {
            byte[] raw = readAll(ex.getRequestBody());
            synchronized (this) {
                body = route(ex, raw);
            }
        } catch (Reply r) {
            code = r.code;
            body = r.body;
        } catch (RuntimeException e) {
            code = 500;
            body = error("server_error", String.valueOf(e));
        }
        byte[] out = GSON.toJson(body).getBytes(UTF8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement route(HttpExchange ex, byte[] raw) throws Reply {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) params.putAll(parseForm(new String(raw, UTF8)));
        if (path.equals("/index.php")) return news(params);
        if (path.equals("/token")) return token(params);
        if (path.startsWith("/api/user/")) return userInfo(path.substring("/api/user/".length()), ex.getRequestHeaders().getFirst("Authorization"));
        if (path.equals("/arhivi/listanjemobile.aspx")) return listings(params.get("Date"), params.get("Username"));
        if (path.equals("/api/values")) {
            try {
                registrations.add(new JsonParser().parse(new String(raw, UTF8)).getAsJsonObject());
            } catch (RuntimeException e) {
                throw new Reply(400, error("bad_request", "JSON body expected"));
            }
            return json("status", true);
        }
        if (path.equals("/api/ireport")) return report(type, raw);
        throw new Reply(404, error("not_found", path));
    }

    // ---- news API ----

    private JsonElement news(Map<String, String> p) throws Reply {
        String task = String.valueOf(p.get("task"));
        if (task.equals("homepageArticles")) {
            JsonArray featured = new JsonArray();
            for (JsonElement id : arr(data, "featured")) {
                JsonObject a = findArticle(id.getAsString());
                if (a != null) featured.add(article(a));
            }
            JsonArray packs = new JsonArray();
            for (JsonElement c : arr(data, "categories")) {
                String cid = str(c.getAsJsonObject(), "id");
                JsonArray news = new JsonArray();
                for (JsonElement id : arr(data, "homepage")) {
                    JsonObject a = findArticle(id.getAsString());
                    if (a != null && !isFeatured(id.getAsString()) && cid.equals(str(topCategory(str(a, "categoryId")), "id"))) news.add(article(a));
                }
                if (news.size() > 0) packs.add(json("categoryTitle", str(c.getAsJsonObject(), "categoryTitle"), "news", news));
            }
            return ok(json("featuredArticles", featured, "normalArticles", packs));
        }
        if (task.equals("categories")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(data, "categories")) {
                JsonObject c = e.getAsJsonObject();
                JsonArray subs = new JsonArray();
                for (JsonElement sub : arr(c, "subCategories")) subs.add(json("id", str(sub.getAsJsonObject(), "id"), "categoryTitle", str(sub.getAsJsonObject(), "categoryTitle")));
                list.add(json("id", str(c, "id"), "categoryTitle", str(c, "categoryTitle"), "subCategories", subs.size() == 0 ? null : subs));
            }
            return ok(list);
        }
        if (task.equals("category")) {
            String cid = p.get("cid");
            JsonObject c = findCategory(cid);
            if (c == null) throw new Reply(404, error("unknown category", cid));
            JsonObject top = topCategory(cid);
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : arr(data, "articles")) {
                String aid = str(e.getAsJsonObject(), "categoryId");
                if (cid.equals(aid) || (c == top && cid.equals(str(topCategory(aid), "id")))) all.add(e.getAsJsonObject());
            }
            int offset = Math.max(0, intParam(p, "offset", 0)), limit = Math.max(0, intParam(p, "limit", 20));
            JsonArray page = new JsonArray();
            for (int i = offset; i < all.size() && i < offset + limit; i++) page.add(article(all.get(i)));
            JsonObject d = json("totalArticles", all.size(), "offset", offset, "limit", limit, "articles", all.isEmpty() ? null : page);
            for (String k : new String[]{"categoryMainImageUrl", "skrbnik", "image_skrbnik"}) d.addProperty(k, c.has(k) ? str(c, k) : str(top, k));
            return ok(d);
        }
        if (task.equals("user")) {
            Tok t = byAccess.get(p.get("token"));
            if (t == null || !t.session.equals(p.get("session")) || !t.userId.equals(p.get("userid")) || expired(t)) {
                throw new Reply(401, error("invalid session", "Prijava ni veljavna"));
            }
            String action = String.valueOf(p.get("action"));
            if (action.equals("getTrackingList")) {
                return ok(json("articles", list(followedArticles, t.userId), "categories", list(followedCategories, t.userId)));
            }
            if (action.equals("follow")) {
                String id = follow(t.userId, p.get("follow"), p.get("Itemid"));
                if (id == null) throw new Reply(404, error("unknown item", p.get("Itemid")));
                return json("status", true, "followed_id", id);
            }
            if (action.equals("unfollow")) {
                String fid = p.get("followed_id");
                boolean removed = unfollow(list(followedArticles, t.userId), fid) | unfollow(list(followedCategories, t.userId), fid);
                if (!removed) throw new Reply(404, error("not followed", fid));
                return json("status", true);
            }
        }
        throw new Reply(404, error("unknown task", task + "/" + p.get("action")));
    }

    /** Adds a follow (kind "articles" or else a category) and returns its followed_id, null for an unknown item. */
    private String follow(String userId, String kind, String itemId) {
        boolean isArticle = "articles".equals(kind);
        List<JsonObject> l = list(isArticle ? followedArticles : followedCategories, userId);
        for (JsonObject f : l) {
            if (str(f, isArticle ? "articleId" : "categoryId").equals(itemId)) return str(f, "followed_id");
        }
        JsonObject item = isArticle ? findArticle(itemId) : findCategory(itemId);
        if (item == null) return null;
        String title = str(item, isArticle ? "title" : "categoryTitle"), id = String.valueOf(nextFollowId++);
        l.add(isArticle ? json("articleId", itemId, "articleLink", str(item, "articleLink"), "title", title, "followed_id", id, "followed_name", title)
                : json("categoryId", itemId, "categoryTitle", title, "followed_id", id, "followed_name", title));
        return id;
    }

    private static boolean unfollow(List<JsonObject> l, String followedId) {
        for (Iterator<JsonObject> it = l.iterator(); it.hasNext(); ) {
            if (str(it.next(), "followed_id").equals(followedId)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    // ---- auth API ----

    private JsonElement token(Map<String, String> p) throws Reply {
        String userId = null;
        if ("password".equals(p.get("grant_type"))) {
            for (JsonElement e : arr(data, "users")) {
                JsonObject u = e.getAsJsonObject();
                if (str(u, "username").equals(p.get("username")) && str(u, "password").equals(p.get("password"))) userId = str(u, "userId");
            }
        } else if ("refresh_token".equals(p.get("grant_type"))) {
            Tok old = byRefresh.remove(String.valueOf(p.get("refresh_token")));
            if (old != null) userId = old.userId;
        } else {
            throw new Reply(400, json("error", "unsupported_grant_type"));
        }
        if (userId == null) throw new Reply(400, json("error", "invalid_grant"));
        Tok t = new Tok();
        t.access = random();
        t.refresh = random();
        t.session = random();
        t.userId = userId;
        t.expiresAt = System.currentTimeMillis() + tokenLifetimeMinutes * 60000L;
        byAccess.put(t.access, t);
        byRefresh.put(t.refresh, t);
        SimpleDateFormat rfc1123 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        rfc1123.setTimeZone(TimeZone.getTimeZone("GMT"));
        return json("access_token", t.access, "token_type", "bearer", "expires_in", tokenLifetimeMinutes * 60,
                ".expires", rfc1123.format(new Date(t.expiresAt)), "refresh_token", t.refresh, "userId", userId,
                "userName", str(findUser("userId", userId), "username"), "sessionId", t.session);
    }

    private JsonElement userInfo(String id, String authorization) throws Reply {
        Tok t = authorization != null && authorization.startsWith("Bearer ") ? byAccess.get(authorization.substring(7).trim()) : null;
        JsonObject u = findUser("userId", id);
        if (t == null || expired(t) || !t.userId.equals(id) || u == null) throw new Reply(401, error("unauthorized", null));
        return json("username", str(u, "username"), "name", str(u, "name"), "email", str(u, "email"), "clubCode", str(u, "clubCode"));
    }

    // ---- listing API ----

    private JsonElement listings(String date, String username) {
        JsonArray r = new JsonArray();
        if (date == null || username == null || findUser("username", username) == null) return r;
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (JsonElement e : arr(data, "listings")) {
            JsonObject l = e.getAsJsonObject();
            String d = "today".equals(str(l, "date")) ? today : str(l, "date");
            if (!date.equals(d)) continue;
            String title = str(l, "title").replace("{date}", d.substring(8) + "." + d.substring(5, 7) + "." + d.substring(0, 4));
            r.add(json("title", title, "date", d, "pages", l.get("pages")));
        }
        return r;
    }

    // ---- app API: iReport ----

    private JsonElement report(String contentType, byte[] raw) throws Reply {
        Matcher m = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))").matcher(String.valueOf(contentType));
        if (!m.find()) throw new Reply(400, error("bad_request", "multipart/form-data expected"));
        byte[] delim = ("--" + (m.group(1) != null ? m.group(1) : m.group(2))).getBytes(UTF8);
        Map<String, String> report = new LinkedHashMap<>();
        Pattern namePattern = Pattern.compile("[;\\s]name=\"([^\"]*)\""), filePattern = Pattern.compile("filename=\"([^\"]*)\"");
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= raw.length && raw[pos + delim.length] != '-') {
            int start = pos + delim.length + 2, next = indexOf(raw, delim, start);
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(UTF8), start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) break;
            String headers = new String(raw, start, headerEnd - start, UTF8);
            Matcher name = namePattern.matcher(headers), file = filePattern.matcher(headers);
            int from = headerEnd + 4, to = Math.max(from, next - 2);
            if (name.find()) {
                if (file.find()) {
                    report.put("fileName", file.group(1));
                    report.put("fileSize", String.valueOf(to - from));
                } else {
                    report.put(name.group(1), new String(raw, from, to - from, UTF8));
                }
            }
            pos = next;
        }
        for (String k : new String[]{"title", "description", "fileName"}) {
            if (report.get(k) == null || report.get(k).isEmpty()) throw new Reply(400, error("bad_request", "missing " + k));
        }
        String id = String.valueOf(reports.size() + 1);
        report.put("id", id);
        reports.add(report);
        return json("status", true, "id", id);
    }

    // ---- data helpers ----

    /** Turns each category's "generate" spec into explicit articles "title 1".."title count", one hour apart from "date" back. */
    private void expandGenerated() {
        if (!data.has("articles")) data.add("articles", new JsonArray());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for (JsonElement e : arr(data, "categories")) {
            JsonObject c = e.getAsJsonObject(), g = obj(c, "generate");
            c.remove("generate");
            int count = g.has("count") ? g.get("count").getAsInt() : 0, first = g.has("firstId") ? g.get("firstId").getAsInt() : 1;
            for (int i = 1; i <= count; i++) {
                String id = String.valueOf(first + i - 1);
                String date;
                try {
                    date = f.format(new Date(f.parse(str(g, "date")).getTime() - (i - 1) * 3600000L));
                } catch (ParseException ex) {
                    throw new IllegalArgumentException("bad generate date in category " + str(c, "id"), ex);
                }
                data.getAsJsonArray("articles").add(json("id", id, "categoryId", str(c, "id"), "title", str(g, "title") + " " + i,
                        "imageUrl", "images/" + id + "-300.jpg", "datePublished", date, "author", str(g, "author"),
                        "articleLink", "https://www.vecer.example/clanek/" + id));
            }
        }
    }

    private JsonObject article(JsonObject a) {
        JsonObject cat = findCategory(str(a, "categoryId")), top = topCategory(str(a, "categoryId"));
        JsonObject r = json("id", str(a, "id"), "categoryTitle", str(top, "categoryTitle"),
                "subCategoryTitle", cat != null && cat != top ? str(cat, "categoryTitle") : "");
        for (String k : new String[]{"title", "imageUrl", "datePublished", "author", "articleLink"}) r.addProperty(k, str(a, k));
        return r;
    }

    private JsonObject findArticle(String id) {
        for (JsonElement e : arr(data, "articles")) if (String.valueOf(id).equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    private boolean isFeatured(String id) {
        for (JsonElement e : arr(data, "featured")) if (e.getAsString().equals(id)) return true;
        return false;
    }

    private JsonObject findCategory(String id) { return category(id, false); }

    private JsonObject topCategory(String id) { return category(id, true); }

    /** The category or subcategory with this id, or with top the top-level category it is in (null when unknown). */
    private JsonObject category(String id, boolean top) {
        for (JsonElement c : arr(data, "categories")) {
            if (String.valueOf(id).equals(str(c.getAsJsonObject(), "id"))) return c.getAsJsonObject();
            for (JsonElement sub : arr(c.getAsJsonObject(), "subCategories")) {
                if (String.valueOf(id).equals(str(sub.getAsJsonObject(), "id"))) return (top ? c : sub).getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findUser(String key, String value) {
        for (JsonElement e : arr(data, "users")) if (String.valueOf(value).equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    private boolean expired(Tok t) { return System.currentTimeMillis() >= t.expiresAt; }

    private static List<JsonObject> list(Map<String, List<JsonObject>> m, String userId) {
        if (!m.containsKey(userId)) m.put(userId, new ArrayList<JsonObject>());
        return m.get(userId);
    }

    private static String random() { return UUID.randomUUID().toString().replace("-", ""); }

    /** A JSON object from key/value pairs (values: strings, numbers, booleans, JSON elements, lists of them, null). */
    private static JsonObject json(Object... keysAndValues) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) r.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return r;
    }

    private static JsonObject ok(Object d) { return json("status", true, "error", "", "msg", "", "data", d); }

    private static JsonObject error(String error, String msg) { return json("status", false, "error", error, "msg", msg); }

    private static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static JsonObject obj(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    private static int intParam(Map<String, String> p, String k, int def) {
        try {
            return p.containsKey(k) ? Integer.parseInt(p.get(k).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            try {
                m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
