/*
 * Stand-in for the app's API server, which cannot be reached here: a small HTTP server on the
 * loopback interface, run in-process for tests and for the app's start. It serves every endpoint
 * of the app's Retrofit services and token refresh, the H5 pages the config names (pay, rewards,
 * help, reader), the terms and privacy pages, and cover images and playlists, computing each
 * answer from StandInState.
 *
 * Start: StandInServer.start(port) (0 = any free port). It sets the system property
 * norsavan.api.base to its base URL (http://127.0.0.1:PORT/), which points the app's API hosts
 * (ApiConfig) at it; stop() clears it. From a shell: java server.standin.StandInServer [port].
 */
package server.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StandInServer {
    /** The setting the app's ApiConfig reads. */
    public static final String BASE_PROPERTY = "norsavan.api.base";
    /** Where the catalogue is read from, unless this property names another file. */
    public static final String CATALOG_PROPERTY = "norsavan.standin.catalog";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final StandInState state;
    private final String base;

    private StandInServer(HttpServer http, JsonObject catalog) {
        this.http = http;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.state = new StandInState(catalog, base);
    }

    /** Starts on 127.0.0.1 (port 0 = any free one) and points the app's API hosts at it. */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer server = new StandInServer(http, loadCatalog());
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-api");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        System.setProperty(BASE_PROPERTY, server.base);
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in API server at " + server.baseUrl());
    }

    public String baseUrl() {
        return base;
    }

    public StandInState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        if (base.equals(System.getProperty(BASE_PROPERTY))) System.clearProperty(BASE_PROPERTY);
    }

    static JsonObject loadCatalog() throws IOException {
        String path = System.getProperty(CATALOG_PROPERTY);
        File file = new File(path != null ? path : "stubs/server/catalog.json");
        if (file.isFile()) {
            try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        }
        InputStream in = StandInServer.class.getResourceAsStream("/server/catalog.json");
        if (in == null) throw new IOException("catalogue not found: " + file.getAbsolutePath());
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- HTTP

    /** One request as the routes see it. */
    static final class Call {
        String method, path;
        Map<String, String> query = new HashMap<>();
        Map<String, String> cookies = new HashMap<>();
        String bearer, deviceId;
        byte[] raw;
        StandInState.User user;

        JsonObject json() {
            if (raw == null || raw.length == 0) return new JsonObject();
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        String q(String key) {
            String v = query.get(key);
            return v == null ? "" : v;
        }

        int qi(String key, int dflt) {
            try {
                return Integer.parseInt(q(key));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    /** What goes back: a status, a content type and the bytes. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call call = new Call();
            call.method = ex.getRequestMethod();
            call.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    call.query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
            String auth = ex.getRequestHeaders().getFirst("authorization");
            if (auth != null && auth.startsWith("Bearer ")) call.bearer = auth.substring(7).trim();
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String c : cookie.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0) call.cookies.put(c.substring(0, eq).trim(), URLDecoder.decode(c.substring(eq + 1).trim(), "UTF-8"));
                }
            }
            call.deviceId = ex.getRequestHeaders().getFirst("x-deviceId");
            try (InputStream in = ex.getRequestBody()) {
                call.raw = in.readAllBytes();
            }
            reply = route(call);
        } catch (StandInState.Failure f) {
            reply = failure(f.code, f.getMessage(), f.data);
        } catch (RuntimeException e) {
            reply = failure(400, "bad request: " + e, null);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /**
     * A business failure goes back as HTTP 400 with the envelope, as the app reads it: its error
     * body parser takes code, msg and data from there.
     */
    private static Reply failure(int code, String msg, Object data) {
        Reply r = envelope(code, msg, data);
        return new Reply(400, r.type, r.body);
    }

    private static Reply envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("message", msg);
        m.put("requestId", UUID.randomUUID().toString());
        m.put("data", data);
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply ok(Object data) {
        return envelope(200, "ok", data);
    }

    /** HTTP 401: the bearer token is unknown or expired (the app then refreshes it). */
    private static Reply unauthorized() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 401);
        m.put("msg", "token expired");
        m.put("requestId", UUID.randomUUID().toString());
        m.put("data", null);
        return new Reply(401, "application/json; charset=utf-8", GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static final Pattern RECOMMEND = Pattern.compile("api/v1/mediaapp/book/recommend/([^/]+)");
    private static final Pattern VIDEO_INFO = Pattern.compile("api/v1/mediaapp/book/([^/]+)/chapter");
    private static final Pattern UNLOCK = Pattern.compile("api/v1/strategyapp/purchasebook/chapterunlock/(\\d+)");
    private static final Pattern ORDER_STATUS = Pattern.compile("api/v1/orderapp/order/([^/]+)/status");
    private static final Pattern H5 = Pattern.compile("h5/([^/]+)/(reader|pay|rewards|help|terms|privacy)\\.html");
    private static final Pattern COVER = Pattern.compile("media/cover/([^/]+)\\.png");
    private static final Pattern VIDEO = Pattern.compile("media/video/([^/]+)/(\\d+)\\.m3u8");
    private static final Pattern UPLOAD = Pattern.compile("upload/([^/]+)");

    /** Paths that answer without a user: start-up, login, refresh, pages and media. */
    private static boolean open(String path) {
        return path.equals("api/v1/configcenterapp/config/dictionary/client/initial")
                || path.equals("api/v1/userapp/user/tourist/login")
                || path.equals("api/v1/userapp/user/login")
                || path.equals("api/v1/userapp/user/token/refresh")
                || path.equals("api/v1/httplogapp/httplog/log")
                || path.equals("api/v1/attributionplatformapp/attribution/report")
                || path.startsWith("h5/") || path.startsWith("media/") || path.startsWith("upload/");
    }

    /** Catalogue paths: a user is optional, but a bearer token that no longer works still gets 401. */
    private static boolean catalogue(String path) {
        return path.startsWith("api/v1/mediaapp/") || path.equals("api/v1/bookapp/book/bind/relation")
                || path.equals("api/v1/orderapp/product/platformids") || path.equals("api/v1/orderapp/product/productlist")
                || path.equals("api/v1/abtestplatformapp/abtest/getABGroupList")
                || path.equals("api/v1/usereventapp/user/usereventsync");
    }

    private Reply route(Call c) throws IOException {
        String p = c.path;
        if (!open(p)) {
            c.user = state.userFor(c.bearer);
            if (c.user == null && (c.bearer != null || !catalogue(p))) return unauthorized();
        } else {
            c.user = state.userFor(c.bearer);
        }
        Matcher m;
        switch (c.method + " " + p) {
            case "GET api/v1/configcenterapp/config/dictionary/client/initial":
                return ok(config());
            case "POST api/v1/userapp/user/tourist/login":
                return ok(state.touristLogin(c.deviceId));
            case "POST api/v1/userapp/user/login":
                return ok(state.thirdLogin(c.user, c.json()));
            case "POST api/v1/userapp/user/token/refresh":
                return ok(state.refresh(StandInState.str(c.json(), "refreshToken")));
            case "POST api/v1/userapp/user/logout":
                return ok(state.logout(c.user, StandInState.str(c.json(), "refreshToken")));
            case "GET api/v1/userapp/user/info":
                return ok(state.userInfo(c.user));
            case "GET api/v1/userapp/wallet/balance":
                return ok(state.wallet(c.user));
            case "GET api/v1/bookapp/book/bind/relation":
                return ok(relation(c.q("bookId"), c.q("bookSkuId")));
            case "POST api/v1/userapp/subscribe/dailybonus":
                return ok(state.dailyBonus(c.user));
            case "GET api/v1/userapp/taskcenter/taskstatus":
                return ok(map("isReward", state.rewardPending(c.user)));
            case "POST api/v1/userapp/taskcenter/signinad":
                return ok(state.signInAd(c.user, StandInState.str(c.json(), "id")));
            case "POST api/v1/userapp/taskcenter/claimrewards":
                return ok(state.claim(c.user, StandInState.str(c.json(), "id")));
            case "POST api/v1/userapp/user/bindfbemail":
                return ok(state.bindFbEmail(c.user, StandInState.str(c.json(), "fbEmail")));
            case "POST api/v1/abtestplatformapp/abtest/getABGroupList":
                return ok(state.abGroups(c.user, c.json()));
            case "POST api/v1/usereventapp/user/usereventsync": {
                JsonObject body = c.json();
                return ok(state.recordEvents(c.user, body.has("collectInfo") ? body.getAsJsonArray("collectInfo") : null) >= 0);
            }
            case "POST api/v1/httplogapp/httplog/log": {
                JsonElement logs = c.raw.length == 0 ? new JsonArray() : JsonParser.parseString(new String(c.raw, StandardCharsets.UTF_8));
                state.recordHttpLogs(logs.isJsonArray() ? logs.getAsJsonArray().size() : 1);
                return ok(true);
            }
            case "POST api/v1/attributionplatformapp/attribution/report":
                return ok(state.recordAttribution(c.json()));
            case "GET api/v1/orderapp/product/platformids":
                return ok(state.products());
            case "GET api/v1/orderapp/product/productlist":
                return ok(map("position", c.qi("position", 1), "products", state.products()));
            case "POST api/v1/userapp/redeemcode/exchange":
                return ok(state.redeem(c.user, StandInState.str(c.json(), "code")));
            case "GET api/v1/mediaapp/home/homepagenew":
                return ok(homePage());
            case "GET api/v1/mediaapp/home/nodelistnew":
                return ok(nodeList(c.q("nodeId"), c.qi("pageSize", 50), c.qi("pageIndex", 1)));
            case "GET api/v1/mediaapp/home/nodebooklist":
                return ok(nodeBooks(c.q("nodeId"), c.qi("pageSize", 10), c.qi("pageIndex", 1)));
            case "GET api/v1/mediaapp/book/tagbooklist":
                return ok(pageOf(state.cards(state.booksWithTag(c.q("tagId"))), c.qi("pageSize", 10), c.qi("pageIndex", 1)));
            case "GET api/v1/mediaapp/search":
                return ok(search(c.q("keyword"), c.qi("pageSize", 10), c.qi("pageIndex", 1)));
            case "GET api/v1/strategyapp/bookprice/chapter":
                return ok(state.price(c.user, c.q("bookSkuId"), c.qi("startOrder", 1), c.qi("count", 1),
                        Boolean.parseBoolean(c.q("isRemaining"))));
            case "GET api/v1/bookshelfapp/bookshelf/book":
                return ok(shelf(c.user, c.qi("pageSize", 30), c.qi("pageIndex", 1)));
            case "GET api/v1/bookshelfapp/bookshelf/list":
                return ok(shelfList(c.user, c.qi("pageSize", 30), c.qi("pageIndex", 1)));
            case "POST api/v1/bookshelfapp/bookshelf/sync": {
                JsonObject body = c.json();
                return ok(state.syncShelf(c.user, body.has("books") ? body.getAsJsonArray("books") : new JsonArray()));
            }
            case "DELETE api/v1/bookshelfapp/bookshelf/del":
                return ok(state.deleteFromShelf(c.user, c.json().getAsJsonArray("bookIds")));
            case "GET api/v1/userapp/wallet/record/list":
                return ok(pageOf(state.records(c.user, c.qi("recordType", 1)), c.qi("pageSize", 20), c.qi("pageIndex", 1)));
            case "GET api/v1/orderapp/order/list":
                return ok(pageOf(state.rechargeRecords(c.user), c.qi("pageSize", 20), c.qi("pageIndex", 1)));
            case "GET api/v1/userapp/book/unlocked/list":
                return ok(state.unlockedBooks(c.user));
            case "GET api/v1/userapp/book/chapter/unlocked/list":
                return ok(state.unlockedChapters(c.user, c.q("bookSkuId")));
            case "POST api/v1/orderapp/order/create":
                return ok(state.createOrder(c.user, StandInState.str(c.json(), "productId")));
            case "POST api/v1/orderapp/order/bindreceipt": {
                JsonObject body = c.json();
                return ok(state.bindReceipt(c.user, StandInState.str(body, "orderId"), StandInState.str(body, "purchaseToken")));
            }
            case "GET api/v2/orderapp/product/retention":
                return ok(state.retention(c.user, c.q("templateId")));
            case "POST api/v1/customerserviceapp/workorder/uploadfile": {
                String id = state.newUpload();
                return ok(map("uploadUrl", base + "upload/" + id, "ossFilePath", "workorder/" + id));
            }
            default:
                break;
        }
        if (c.method.equals("GET") && (m = RECOMMEND.matcher(p)).matches()) return ok(recommend(m.group(1), c.q("bookSkuId")));
        if (c.method.equals("GET") && (m = VIDEO_INFO.matcher(p)).matches()) return ok(state.videoInfo(c.user, m.group(1)));
        if (c.method.equals("POST") && (m = UNLOCK.matcher(p)).matches()) {
            return ok(state.unlock(c.user, Integer.parseInt(m.group(1)), c.json()));
        }
        if (c.method.equals("GET") && (m = ORDER_STATUS.matcher(p)).matches()) return ok(state.orderStatus(c.user, m.group(1)));
        if (c.method.equals("PUT") && (m = UPLOAD.matcher(p)).matches()) {
            if (!state.storeUpload(m.group(1), c.raw.length)) return failure(404, "no such upload", null);
            return ok(true);
        }
        if (c.method.equals("GET") && (m = H5.matcher(p)).matches()) return h5(m.group(2), m.group(1), c);
        if (c.method.equals("GET") && (m = COVER.matcher(p)).matches()) return cover(m.group(1));
        if (c.method.equals("GET") && (m = VIDEO.matcher(p)).matches()) return playlist(m.group(1), Integer.parseInt(m.group(2)));
        return new Reply(404, "application/json; charset=utf-8",
                GSON.toJson(map("code", 404, "msg", "no such path: " + c.method + " " + p, "requestId", UUID.randomUUID().toString()))
                        .getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- answers built from the catalogue

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page of a list: {data, hasNextPages, pageIndex, pageSize, total, totalPages}. */
    static Map<String, Object> pageOf(List<?> all, int pageSize, int pageIndex) {
        int size = Math.max(1, pageSize), index = Math.max(1, pageIndex);
        int from = Math.min(all.size(), (index - 1) * size), to = Math.min(all.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", new ArrayList<>(all.subList(from, to)));
        m.put("hasNextPages", to < all.size());
        m.put("hasPrevPages", index > 1);
        m.put("pageIndex", index);
        m.put("pageSize", size);
        m.put("total", all.size());
        m.put("totalPages", (all.size() + size - 1) / size);
        return m;
    }

    private Map<String, Object> config() {
        JsonObject cfg = state.catalog().getAsJsonObject("config");
        String h5 = base + "h5/{language_code}/";
        Map<String, Object> urls = map("reader", h5 + "reader.html", "usercenter", h5 + "pay.html",
                "rewards", h5 + "rewards.html", "faqs", h5 + "help.html", "deeplink", h5 + "pay.html?from=deeplink&");
        Map<String, Object> payUrls = map("deeplink", h5 + "pay.html?from=deeplink&",
                "en", map("deeplink", base + "h5/en/pay.html?from=deeplink&"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("APP_URL", urls);
        m.put("APP_PAY_URL", payUrls);
        m.put("APP_LANGUAGES", cfg.get("languages"));
        m.put("ANDROID_APP_CONFIG", map("releaseVersion", StandInState.str(cfg, "releaseVersion")));
        m.put("AD_INITIALIZE_TIME", map("reader_less_balance", cfg.get("readerLessBalance").getAsInt()));
        m.put("PULL_DAILY_BONUS", map("pull_enable", cfg.get("dailyBonusPull").getAsBoolean()));
        m.put("ADVERTISE_SPACE", cfg.get("adSpaces"));
        m.put("ADVERTISE_BLANKET_RULE", cfg.get("adRules"));
        return m;
    }

    private String relation(String bookId, String bookSkuId) {
        if (state.book(bookSkuId) != null) return bookSkuId;
        JsonObject b = state.bookById(bookId);
        if (b == null) throw new StandInState.Failure(404, "drama not found", null);
        return StandInState.str(b, "bookSkuId");
    }

    /** The tabs, and the rows of the first tab. */
    private Map<String, Object> homePage() {
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (JsonElement t : state.catalog().getAsJsonArray("tabs")) {
            tabs.add(map("id", StandInState.str(t.getAsJsonObject(), "id"), "name", StandInState.str(t.getAsJsonObject(), "name")));
        }
        JsonArray first = state.catalog().getAsJsonArray("tabs").get(0).getAsJsonObject().getAsJsonArray("nodes");
        return map("homeResult", tabs, "nodeResult", map("data", nodes(first)));
    }

    private List<Map<String, Object>> nodes(JsonArray list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement n : list) rows.add(state.nodeJson(n.getAsJsonObject()));
        return rows;
    }

    private Map<String, Object> nodeList(String tabId, int pageSize, int pageIndex) {
        JsonObject tab = state.tab(tabId);
        if (tab == null) throw new StandInState.Failure(404, "no such tab", null);
        return pageOf(nodes(tab.getAsJsonArray("nodes")), pageSize, pageIndex);
    }

    private Map<String, Object> nodeBooks(String nodeId, int pageSize, int pageIndex) {
        JsonObject node = state.node(nodeId);
        if (node == null) throw new StandInState.Failure(404, "no such node", null);
        return pageOf(state.cards(state.booksOf(node.getAsJsonArray("books"))), pageSize, pageIndex);
    }

    /** Books matching the keyword, and the most viewed others as suggestions. */
    private Map<String, Object> search(String keyword, int pageSize, int pageIndex) {
        List<JsonObject> found = state.search(keyword);
        List<JsonObject> others = state.mostViewed();
        others.removeAll(found);
        Map<String, Object> page = pageOf(state.cards(found), pageSize, pageIndex);
        return map("result", page.get("data"), "recommend", state.cards(others), "abResult", new LinkedHashMap<>());
    }

    /** SearchPage and RecommendPage: the most viewed; ExitBook and EndBook: dramas sharing a tag with the one played. */
    private Map<String, Object> recommend(String scene, String bookSkuId) {
        List<JsonObject> books;
        if (scene.equals("ExitBook") || scene.equals("EndBook")) {
            books = state.related(bookSkuId);
        } else if (scene.equals("SearchPage") || scene.equals("RecommendPage")) {
            books = state.mostViewed();
        } else {
            throw new StandInState.Failure(404, "no such scene", null);
        }
        return map("bookList", state.cards(books));
    }

    private Map<String, Object> shelf(StandInState.User user, int pageSize, int pageIndex) {
        Map<String, Object> page = pageOf(state.shelfBooks(user), pageSize, pageIndex);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("books", page.get("data"));
        m.put("hasPrevPages", page.get("hasNextPages"));
        m.put("lastModified", state.shelfModified(user));
        m.put("recommendBooks", state.shelfRecommend(user));
        m.put("abResult", new LinkedHashMap<>());
        return m;
    }

    private Map<String, Object> shelfList(StandInState.User user, int pageSize, int pageIndex) {
        Map<String, Object> page = pageOf(state.shelfBooks(user), pageSize, pageIndex);
        page.put("lastModified", state.shelfModified(user));
        return page;
    }

    // ---------------------------------------------------------------- pages and media

    private Reply h5(String name, String lang, Call c) {
        StandInState.User user = state.userFor(c.cookies.getOrDefault("accessToken", "").replaceFirst("^Bearer ", ""));
        StringBuilder b = new StringBuilder();
        switch (name) {
            case "pay": {
                String productId = c.q("productId");
                b.append("<p>Balance: ").append(user == null ? "-" : user.coins + " coins + " + user.bonus + " bonus").append("</p><ul>");
                for (Map<String, Object> p : state.products()) {
                    if (!productId.isEmpty() && !productId.equals(p.get("id"))) continue;
                    String what = (Boolean) p.get("isSubscribe") ? "VIP" : p.get("coins") + " coins + " + p.get("bonus") + " bonus";
                    String msg = GSON.toJson(map("data", map("productId", p.get("id"),
                            "productType", (Boolean) p.get("isSubscribe") ? "subs" : "inapp", "callback", "onPayResult")));
                    b.append("<li>").append(esc(what)).append(" for ").append(esc((String) p.get("displayPrice")))
                            .append(" <button onclick='window.jsBridge_pay.postMessage(").append(esc(GSON.toJson(msg))).append(")'>Buy</button></li>");
                }
                b.append("</ul><p id=\"result\"></p><script>function onPayResult(e, r) {"
                        + " document.getElementById('result').textContent = r.result + ' ' + (r.msg || ''); }</script>");
                return page("Top up (" + lang + ")", b.toString());
            }
            case "rewards": {
                b.append("<ul>");
                for (JsonElement e : state.catalog().getAsJsonArray("tasks")) {
                    JsonObject t = e.getAsJsonObject();
                    String id = StandInState.str(t, "id");
                    boolean done = user != null && user.claimedTasks.contains(id) && java.time.LocalDate.now(java.time.ZoneOffset.UTC).equals(user.taskDay);
                    String msg = GSON.toJson(map("data", map("taskId", id, "categoryName", StandInState.str(t, "categoryName"), "type", StandInState.str(t, "categoryName"),
                            "callback", "onAdResult")));
                    b.append("<li>").append(esc(StandInState.str(t, "title"))).append(" +").append(t.get("bonus").getAsInt()).append(" bonus ")
                            .append(done ? "(done)" : "<button onclick='window.jsBridge_requestAd.postMessage(" + esc(GSON.toJson(msg)) + ")'>Go</button>")
                            .append("</li>");
                }
                b.append("</ul><p id=\"result\"></p><script>function onAdResult(e, r) {"
                        + " document.getElementById('result').textContent = r.result; }</script>");
                return page("Rewards (" + lang + ")", b.toString());
            }
            case "help": {
                for (JsonElement e : state.catalog().getAsJsonArray("faqs")) {
                    b.append("<h3>").append(esc(StandInState.str(e.getAsJsonObject(), "q"))).append("</h3><p>")
                            .append(esc(StandInState.str(e.getAsJsonObject(), "a"))).append("</p>");
                }
                return page("Help (" + lang + ")", b.toString());
            }
            case "terms":
                return page("Terms of Service (" + lang + ")", "<p>The terms of use of this stand-in server's app.</p>");
            case "privacy":
                return page("Privacy Policy (" + lang + ")", "<p>This stand-in server keeps a run's data in memory only.</p>");
            default: {
                b.append("<ul>");
                for (JsonObject book : state.activeBooks()) {
                    b.append("<li>").append(esc(StandInState.str(book, "title"))).append("</li>");
                }
                b.append("</ul>");
                return page("Dramas (" + lang + ")", b.toString());
            }
        }
    }

    /** A cover: a plain image in the drama's colour. */
    private Reply cover(String sku) throws IOException {
        JsonObject b = state.book(sku);
        if (b == null) return new Reply(404, "text/plain", new byte[0]);
        BufferedImage img = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(StandInState.str(b, "color")).getRGB();
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    /** An episode's HLS playlist, as long as the episode. */
    private Reply playlist(String sku, int order) {
        JsonObject b = state.book(sku);
        if (b == null || order < 1 || order > b.get("episodes").getAsInt()) return new Reply(404, "text/plain", new byte[0]);
        int seconds = b.get("seconds").getAsInt();
        String m3u8 = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + seconds + "\n#EXTINF:" + seconds + ".0,\n"
                + order + ".ts\n#EXT-X-ENDLIST\n";
        return new Reply(200, "application/vnd.apple.mpegurl", m3u8.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
