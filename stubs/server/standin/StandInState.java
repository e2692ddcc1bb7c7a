/*
 * Stand-in for the app's API server (the real one cannot be reached here): the state the
 * stand-in keeps for one run (users and tokens, wallets, unlocked episodes, My List, orders,
 * reward tasks, redeem codes, A/B groups, behaviour events) and the rules that compute every
 * answer from that state and from the catalogue file (stubs/server/catalog.json).
 * StandInServer serves it over HTTP.
 */
package server.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class StandInState {
    /** Purchased kinds of an unlocked episode: coins, rewarded ad, VIP (playable while VIP lasts). */
    public static final int KIND_COINS = 1, KIND_AD = 2, KIND_VIP = 3;
    /** Order status values: 0 pending, 1 processing, 2 success, 3 refunded. */
    public static final int ORDER_PENDING = 0, ORDER_PROCESSING = 1, ORDER_SUCCESS = 2, ORDER_REFUNDED = 3;

    /** A business failure: the envelope carries code and msg, and data when it is not null. */
    public static class Failure extends RuntimeException {
        public final int code;
        public final Object data;

        public Failure(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    static class Unlock {
        int kind;
        long time;
    }

    static class Record {
        int type; // 1 received, 2 consumed
        String title, description;
        long time;
        int coins, bonus;
        long bonusExpire;
    }

    static class ShelfEntry {
        String bookId, bookSkuId;
        long addTime, modified;
        int lastReadChapterOrder, lastReadPosition;
        String lastReadTime;
    }

    static class Order {
        String id, userId, productId, purchaseToken;
        int status;
        long createTime;
    }

    public static class User {
        String id, loginType = "tourist", nickName, email = "", avatar = "", fbEmail;
        boolean anonymous = true, newUser = true;
        int coins, bonus, userStatus = 1;
        long registTime, vipUntil;
        boolean everVip;
        double totalPayment;
        int totalPaymentCount;
        String accessToken, refreshToken;
        final Map<String, TreeMap<Integer, Unlock>> unlocked = new HashMap<>();
        final LinkedHashMap<String, ShelfEntry> shelf = new LinkedHashMap<>();
        long shelfModified;
        final List<Record> records = new ArrayList<>();
        final Set<String> redeemed = new HashSet<>();
        LocalDate adDay;
        int adUnlocksToday;
        LocalDate taskDay;
        final Set<String> signedTasks = new HashSet<>();
        final Set<String> claimedTasks = new HashSet<>();
        LocalDate dailyBonusDay;
        int events;
    }

    private final JsonObject catalog;
    private final String base;
    private final Map<String, JsonObject> booksBySku = new LinkedHashMap<>();
    private final Map<String, JsonObject> tags = new LinkedHashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> userByAccess = new HashMap<>();
    private final Map<String, Long> accessExpiry = new HashMap<>();
    private final Map<String, String> userByRefresh = new HashMap<>();
    private final Map<String, String> userByDevice = new HashMap<>();
    private final Map<String, String> userByOpenId = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> uploads = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private int httpLogs;

    public StandInState(JsonObject catalog, String base) {
        this.catalog = catalog;
        this.base = base;
        for (JsonElement b : catalog.getAsJsonArray("books")) {
            booksBySku.put(str(b.getAsJsonObject(), "bookSkuId"), b.getAsJsonObject());
        }
        for (JsonElement t : catalog.getAsJsonArray("tags")) {
            tags.put(str(t.getAsJsonObject(), "tagId"), t.getAsJsonObject());
        }
    }

    public JsonObject catalog() {
        return catalog;
    }

    public String base() {
        return base;
    }

    // ---------------------------------------------------------------- users and tokens

    /** The user a bearer token stands for; a missing, unknown or expired token gives null. */
    public synchronized User userFor(String accessToken) {
        if (accessToken == null) return null;
        String id = userByAccess.get(accessToken);
        Long until = accessExpiry.get(accessToken);
        if (id == null || until == null || until < System.currentTimeMillis()) return null;
        return users.get(id);
    }

    /** True when the token was issued by this server (expired or not). */
    public synchronized boolean knowsToken(String accessToken) {
        return accessToken != null && userByAccess.containsKey(accessToken);
    }

    /** Makes the access token expire now, as the clock would (for runs that show the refresh). */
    public synchronized void expireAccessToken(String accessToken) {
        if (accessExpiry.containsKey(accessToken)) accessExpiry.put(accessToken, 0L);
    }

    /** Tourist login: the device keeps its tourist account; a new device gets a new one. */
    public synchronized Map<String, Object> touristLogin(String deviceId) {
        User user = deviceId == null || deviceId.isEmpty() ? null : users.get(userByDevice.get(deviceId));
        if (user != null && !user.anonymous) user = null;
        if (user == null) {
            user = newUser();
            if (deviceId != null && !deviceId.isEmpty()) userByDevice.put(deviceId, user.id);
        } else {
            user.newUser = false;
        }
        issueTokens(user);
        return userJson(user);
    }

    /** Sign-in with a platform account: the current tourist becomes that account, or its earlier one comes back. */
    public synchronized Map<String, Object> thirdLogin(User current, JsonObject body) {
        String platform = str(body, "platform"), openUid = str(body, "openUid");
        if (openUid.isEmpty()) throw new Failure(400, "openUid missing", null);
        String key = platform + ":" + openUid;
        User user = users.get(userByOpenId.get(key));
        if (user == null) {
            user = current != null && current.anonymous ? current : newUser();
            userByOpenId.put(key, user.id);
            user.anonymous = false;
            user.loginType = platform;
            user.email = str(body, "email");
            if (!str(body, "nickName").isEmpty()) user.nickName = str(body, "nickName");
            user.avatar = str(body, "avatar");
        } else {
            user.newUser = false;
        }
        if (current != null) revokeTokens(current);
        issueTokens(user);
        return userJson(user);
    }

    /** Refresh: a known refresh token gives a new pair and stops working itself. */
    public synchronized Map<String, Object> refresh(String refreshToken) {
        String id = refreshToken == null ? null : userByRefresh.get(refreshToken);
        if (id == null) throw new Failure(403, "refresh token invalid", null);
        User user = users.get(id);
        revokeTokens(user);
        issueTokens(user);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessToken", user.accessToken);
        m.put("refreshToken", user.refreshToken);
        m.put("expiredTime", tokenMinutes());
        return m;
    }

    public synchronized boolean logout(User user, String refreshToken) {
        if (refreshToken != null && !refreshToken.isEmpty() && !refreshToken.equals(user.refreshToken)) {
            throw new Failure(400, "refresh token does not belong to this user", null);
        }
        revokeTokens(user);
        return true;
    }

    public synchronized Map<String, Object> userInfo(User user) {
        return userJson(user);
    }

    private User newUser() {
        User user = new User();
        user.id = String.valueOf(ids.incrementAndGet());
        user.nickName = "Guest" + user.id;
        user.registTime = System.currentTimeMillis();
        JsonObject u = catalog.getAsJsonObject("user");
        int coins = u.get("newUserCoins").getAsInt(), bonus = u.get("newUserBonus").getAsInt();
        if (coins + bonus > 0) received(user, "New user gift", "Welcome bonus", coins, bonus, bonusExpiry());
        users.put(user.id, user);
        return user;
    }

    private int tokenMinutes() {
        return catalog.getAsJsonObject("user").get("tokenMinutes").getAsInt();
    }

    private void issueTokens(User user) {
        user.accessToken = "at-" + UUID.randomUUID();
        user.refreshToken = "rt-" + UUID.randomUUID();
        userByAccess.put(user.accessToken, user.id);
        accessExpiry.put(user.accessToken, System.currentTimeMillis() + tokenMinutes() * 60_000L);
        userByRefresh.put(user.refreshToken, user.id);
    }

    private void revokeTokens(User user) {
        userByAccess.remove(user.accessToken);
        accessExpiry.remove(user.accessToken);
        userByRefresh.remove(user.refreshToken);
    }

    private Map<String, Object> userJson(User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", user.id);
        m.put("accessToken", user.accessToken);
        m.put("refreshToken", user.refreshToken);
        m.put("expiredTime", tokenMinutes());
        m.put("balanceCoins", user.coins);
        m.put("balanceVouchers", user.bonus);
        m.put("isNewUser", user.newUser);
        m.put("isAnonymous", user.anonymous);
        m.put("isPayUser", user.totalPaymentCount > 0);
        m.put("isUnlimited", vipActive(user));
        m.put("unlimitedStatus", vipStatus(user));
        m.put("unlimitedExpireTime", user.vipUntil);
        m.put("nickName", user.nickName);
        m.put("avatar", user.avatar);
        m.put("email", user.email);
        m.put("loginType", user.loginType);
        m.put("registTime", user.registTime);
        m.put("totalPayment", user.totalPayment);
        m.put("totalPaymentCount", user.totalPaymentCount);
        m.put("userStatus", user.userStatus);
        return m;
    }

    boolean vipActive(User user) {
        return user.vipUntil > System.currentTimeMillis();
    }

    /** 1 never subscribed, 2 active, 5 expired. */
    int vipStatus(User user) {
        return vipActive(user) ? 2 : user.everVip ? 5 : 1;
    }

    public synchronized Map<String, Object> wallet(User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("coins", user.coins);
        m.put("bonus", user.bonus);
        return m;
    }

    private Map<String, Object> userAsset(User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("coins", user.coins);
        m.put("bonus", user.bonus);
        m.put("isUnlimited", vipActive(user));
        m.put("unlimitedStatus", vipStatus(user));
        m.put("unlimitedExpireTime", user.vipUntil);
        return m;
    }

    /** Bonus expires (coins do not): seven days after it is received. */
    private static long bonusExpiry() {
        return System.currentTimeMillis() + 7L * 24 * 3600_000L;
    }

    private void received(User user, String title, String description, int coins, int bonus, long bonusExpire) {
        user.coins += coins;
        user.bonus += bonus;
        Record r = new Record();
        r.type = 1;
        r.title = title;
        r.description = description;
        r.time = System.currentTimeMillis();
        r.coins = coins;
        r.bonus = bonus;
        r.bonusExpire = bonusExpire;
        user.records.add(r);
    }

    // ---------------------------------------------------------------- catalogue

    public JsonObject book(String sku) {
        return sku == null ? null : booksBySku.get(sku);
    }

    public JsonObject bookById(String bookId) {
        for (JsonObject b : booksBySku.values()) {
            if (str(b, "bookId").equals(bookId)) return b;
        }
        return null;
    }

    /** Status 1 to 3 is on the shelf; anything else is withdrawn. */
    public boolean active(JsonObject book) {
        int status = book.get("bookStatus").getAsInt();
        return status >= 1 && status <= 3;
    }

    public List<JsonObject> activeBooks() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : booksBySku.values()) if (active(b)) list.add(b);
        return list;
    }

    public String coverUrl(JsonObject book) {
        return base + "media/cover/" + str(book, "bookSkuId") + ".png";
    }

    public String playUrl(String sku, int order) {
        return base + "media/video/" + sku + "/" + order + ".m3u8";
    }

    List<Map<String, Object>> tagList(JsonArray ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (ids == null) return list;
        for (JsonElement id : ids) {
            JsonObject t = tags.get(id.getAsString());
            if (t == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tagId", str(t, "tagId"));
            m.put("tagName", str(t, "tagName"));
            list.add(m);
        }
        return list;
    }

    /** A book as the lists show it (DiscoverBookBean). */
    public Map<String, Object> bookCard(JsonObject b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bookId", str(b, "bookId"));
        m.put("bookSkuId", str(b, "bookSkuId"));
        m.put("title", str(b, "title"));
        m.put("cover", coverUrl(b));
        m.put("description", str(b, "description"));
        m.put("chapterCount", b.get("episodes").getAsInt());
        m.put("viewsCount", b.get("views").getAsInt());
        m.put("tags", tagList(b.getAsJsonArray("tags")));
        m.put("chapterCover", coverUrl(b));
        m.put("languageCode", str(b, "languageCode"));
        m.put("addBookShelfCount", b.get("shelfCount").getAsInt());
        m.put("isUnlimited", b.get("isUnlimited").getAsBoolean());
        m.put("playUrl", playUrl(str(b, "bookSkuId"), 1));
        return m;
    }

    public List<Map<String, Object>> cards(List<JsonObject> books) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject b : books) list.add(bookCard(b));
        return list;
    }

    /** The active books of a list of sku ids, in their order. */
    public List<JsonObject> booksOf(JsonArray skus) {
        List<JsonObject> list = new ArrayList<>();
        if (skus == null) return list;
        for (JsonElement s : skus) {
            JsonObject b = book(s.getAsString());
            if (b != null && active(b)) list.add(b);
        }
        return list;
    }

    public JsonObject tab(String id) {
        for (JsonElement t : catalog.getAsJsonArray("tabs")) {
            if (str(t.getAsJsonObject(), "id").equals(id)) return t.getAsJsonObject();
        }
        return null;
    }

    public JsonObject node(String id) {
        for (JsonElement t : catalog.getAsJsonArray("tabs")) {
            for (JsonElement n : t.getAsJsonObject().getAsJsonArray("nodes")) {
                JsonObject found = findNode(n.getAsJsonObject(), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private JsonObject findNode(JsonObject node, String id) {
        if (str(node, "id").equals(id)) return node;
        if (node.has("childNodes")) {
            for (JsonElement c : node.getAsJsonArray("childNodes")) {
                JsonObject found = findNode(c.getAsJsonObject(), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A row of a Discover tab (DiscoverDataBean); resource type 2 is the drama rows the page renders. */
    public Map<String, Object> nodeJson(JsonObject n) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(n, "id"));
        m.put("name", str(n, "name"));
        m.put("style", n.get("style").getAsInt());
        m.put("resourceType", 2);
        List<Map<String, Object>> books = cards(booksOf(n.getAsJsonArray("books")));
        m.put("books", books);
        m.put("tags", tagList(n.getAsJsonArray("tags")));
        List<Map<String, Object>> children = new ArrayList<>();
        if (n.has("childNodes")) {
            for (JsonElement c : n.getAsJsonArray("childNodes")) children.add(nodeJson(c.getAsJsonObject()));
        }
        // The app draws a style 5 row from its child nodes and a style 6 row from its books: a row
        // given the other way is answered in the shape the app reads (its books as its one child,
        // or its children's books).
        if (n.get("style").getAsInt() == 5 && children.isEmpty() && !books.isEmpty()) {
            Map<String, Object> self = new LinkedHashMap<>(m);
            self.put("childNodes", new ArrayList<>());
            children.add(self);
        }
        if (n.get("style").getAsInt() == 6 && books.isEmpty()) {
            for (Map<String, Object> c : children) books.addAll((List<Map<String, Object>>) c.get("books"));
        }
        m.put("childNodes", children);
        m.put("tagStyle", 1);
        m.put("isAuto", false);
        m.put("languageCode", "en");
        return m;
    }

    public List<JsonObject> booksWithTag(String tagId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : activeBooks()) {
            for (JsonElement t : b.getAsJsonArray("tags")) {
                if (t.getAsString().equals(tagId)) {
                    list.add(b);
                    break;
                }
            }
        }
        return list;
    }

    /** Books whose title, description or a tag name holds every word of the keyword. */
    public List<JsonObject> search(String keyword) {
        List<JsonObject> list = new ArrayList<>();
        String[] words = keyword.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (JsonObject b : activeBooks()) {
            StringBuilder text = new StringBuilder(str(b, "title") + " " + str(b, "description"));
            for (Map<String, Object> t : tagList(b.getAsJsonArray("tags"))) text.append(' ').append(t.get("tagName"));
            String hay = text.toString().toLowerCase(Locale.ROOT);
            boolean all = !keyword.trim().isEmpty();
            for (String w : words) all &= hay.contains(w);
            if (all) list.add(b);
        }
        return list;
    }

    public List<JsonObject> mostViewed() {
        List<JsonObject> list = activeBooks();
        list.sort(Comparator.comparingInt((JsonObject b) -> b.get("views").getAsInt()).reversed());
        return list;
    }

    /** Books sharing a tag with the given one, most viewed first. */
    public List<JsonObject> related(String sku) {
        JsonObject self = book(sku);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : mostViewed()) {
            if (self == null || b == self) continue;
            for (JsonElement t : b.getAsJsonArray("tags")) {
                if (self.getAsJsonArray("tags").contains(t)) {
                    list.add(b);
                    break;
                }
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- episodes, prices, unlock

    private boolean free(JsonObject b, int order) {
        return order <= b.get("freeEpisodes").getAsInt();
    }

    /** An episode is playable when free, bought with coins or an ad, or VIP-unlocked while VIP lasts. */
    private boolean playable(User user, JsonObject b, int order) {
        if (free(b, order)) return true;
        if (user == null) return false;
        if (b.get("isUnlimited").getAsBoolean() && vipActive(user)) return true;
        Unlock u = unlocks(user, str(b, "bookSkuId")).get(order);
        return u != null && (u.kind != KIND_VIP || vipActive(user));
    }

    private TreeMap<Integer, Unlock> unlocks(User user, String sku) {
        return user.unlocked.computeIfAbsent(sku, k -> new TreeMap<>());
    }

    private JsonObject activeBook(String sku) {
        JsonObject b = book(sku);
        if (b == null) throw new Failure(404, "drama not found", null);
        if (!active(b)) throw new Failure(601, "drama not available", null);
        return b;
    }

    /** The drama, its episodes as the user may play them, and the user's assets (VideoResult). */
    public synchronized Map<String, Object> videoInfo(User user, String sku) {
        JsonObject b = activeBook(sku);
        Map<String, Object> book = new LinkedHashMap<>();
        book.put("bookSkuId", sku);
        book.put("languageCode", str(b, "languageCode"));
        book.put("title", str(b, "title"));
        book.put("cover", coverUrl(b));
        book.put("isUnlimited", b.get("isUnlimited").getAsBoolean());
        book.put("chapterCount", b.get("episodes").getAsInt());
        book.put("addBookShelfCount", b.get("shelfCount").getAsInt());
        book.put("bookStatus", b.get("bookStatus").getAsInt());
        List<Map<String, Object>> chapters = new ArrayList<>();
        for (int order = 1; order <= b.get("episodes").getAsInt(); order++) {
            Unlock u = user == null ? null : unlocks(user, sku).get(order);
            boolean vipBook = user != null && b.get("isUnlimited").getAsBoolean() && vipActive(user);
            boolean playable = playable(user, b, order);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", sku + "-" + order);
            c.put("title", "Episode " + order);
            c.put("order", order);
            c.put("isFree", free(b, order));
            c.put("isUnlock", playable && !free(b, order));
            c.put("playUrl", playable ? playUrl(sku, order) : "");
            c.put("cover", coverUrl(b));
            c.put("seconds", b.get("seconds").getAsInt());
            c.put("purchasedKind", u != null ? u.kind : vipBook && !free(b, order) ? KIND_VIP : 0);
            c.put("isPurchase", u != null);
            c.put("secret", "");
            c.put("chapterUrl", playUrl(sku, order));
            chapters.add(c);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("book", book);
        m.put("chapters", chapters);
        m.put("userAsset", user == null ? null : userAsset(user));
        return m;
    }

    /** The episodes a request covers: count from startOrder, or every later one when isRemaining. */
    private List<Integer> span(JsonObject b, int startOrder, int count, boolean remaining) {
        int last = b.get("episodes").getAsInt();
        if (startOrder < 1 || startOrder > last) throw new Failure(400, "no such episode", null);
        int end = remaining ? last : Math.min(last, startOrder + Math.max(count, 1) - 1);
        List<Integer> list = new ArrayList<>();
        for (int o = startOrder; o <= end; o++) list.add(o);
        return list;
    }

    private void resetAdDay(User user) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        if (!today.equals(user.adDay)) {
            user.adDay = today;
            user.adUnlocksToday = 0;
        }
    }

    private Map<String, Object> auc(User user) {
        resetAdDay(user);
        int perDay = catalog.getAsJsonObject("user").get("adUnlocksPerDay").getAsInt();
        Map<String, Object> m = new LinkedHashMap<>();
        // As the app reads them: ads to watch for one unlock, ad unlocks left today, and lock pages
        // seen within a day before the ad is offered (as many as the day's ad unlocks).
        m.put("aucn", catalog.getAsJsonObject("user").get("adsPerUnlock").getAsInt());
        m.put("auct", Math.max(0, perDay - user.adUnlocksToday));
        m.put("aupt", perDay);
        m.put("si", "reward_unlock");
        m.put("sn", "reward");
        return m;
    }

    /** The price of the locked episodes a request covers (ChapterPriceResponseBean). */
    public synchronized Map<String, Object> price(User user, String sku, int startOrder, int count, boolean remaining) {
        JsonObject b = activeBook(sku);
        int locked = 0;
        List<Integer> span = span(b, startOrder, count, remaining);
        for (int o : span) if (!playable(user, b, o)) locked++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("price", locked * b.get("price").getAsInt());
        m.put("chapterNumber", startOrder);
        m.put("count", span.size());
        m.put("chapterCount", b.get("episodes").getAsInt());
        m.put("words", 0);
        m.put("discount", null);
        m.put("auc", auc(user));
        return m;
    }

    /**
     * Unlocks episodes: type 1 with coins (bonus spent first; 602 with the price when the balance
     * is short), type 2 with an active VIP (603 otherwise), type 3 after a rewarded ad (a daily
     * limit). Episodes already playable cost nothing.
     */
    public synchronized Map<String, Object> unlock(User user, int type, JsonObject body) {
        String sku = str(body, "bookSkuId");
        if (sku.isEmpty()) {
            JsonObject byId = bookById(str(body, "bookId"));
            sku = byId == null ? "" : str(byId, "bookSkuId");
        }
        JsonObject b = activeBook(sku);
        int startOrder = body.has("startOrder") ? body.get("startOrder").getAsInt() : 1;
        int count = body.has("count") ? body.get("count").getAsInt() : 1;
        boolean remaining = body.has("isRemaining") && body.get("isRemaining").getAsBoolean();
        List<Integer> toUnlock = new ArrayList<>();
        for (int o : span(b, startOrder, type == 3 ? 1 : count, type != 3 && remaining)) {
            if (!playable(user, b, o)) toUnlock.add(o);
        }
        int kind;
        if (type == 1) {
            int cost = toUnlock.size() * b.get("price").getAsInt();
            if (user.coins + user.bonus < cost) {
                Map<String, Object> shortBean = new LinkedHashMap<>();
                shortBean.put("result", false);
                shortBean.put("msg", "balance not enough");
                shortBean.put("userAsset", userAsset(user));
                shortBean.put("auc", auc(user));
                shortBean.put("priceData", price(user, sku, startOrder, count, remaining));
                throw new Failure(602, "balance not enough", shortBean);
            }
            int fromBonus = Math.min(user.bonus, cost);
            user.bonus -= fromBonus;
            user.coins -= cost - fromBonus;
            if (cost > 0) {
                Record r = new Record();
                r.type = 2;
                r.title = str(b, "title");
                r.description = toUnlock.size() == 1 ? "Episode " + toUnlock.get(0) : toUnlock.size() + " episodes";
                r.time = System.currentTimeMillis();
                r.coins = cost - fromBonus;
                r.bonus = fromBonus;
                user.records.add(r);
            }
            kind = KIND_COINS;
        } else if (type == 2) {
            if (!vipActive(user)) throw new Failure(603, "VIP not active", null);
            kind = KIND_VIP;
        } else if (type == 3) {
            resetAdDay(user);
            int perDay = catalog.getAsJsonObject("user").get("adUnlocksPerDay").getAsInt();
            if (!toUnlock.isEmpty() && user.adUnlocksToday >= perDay) {
                throw new Failure(400, "no ad unlocks left today", null);
            }
            if (!toUnlock.isEmpty()) user.adUnlocksToday++;
            kind = KIND_AD;
        } else {
            throw new Failure(400, "unknown unlock type", null);
        }
        long now = System.currentTimeMillis();
        for (int o : toUnlock) {
            Unlock u = new Unlock();
            u.kind = kind;
            u.time = now;
            unlocks(user, sku).put(o, u);
        }
        List<Map<String, Object>> chapterList = new ArrayList<>();
        for (int o : span(b, startOrder, type == 3 ? 1 : count, type != 3 && remaining)) {
            Unlock u = unlocks(user, sku).get(o);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("order", o);
            c.put("playerUrl", playUrl(sku, o));
            c.put("purchasedKind", u == null ? 0 : u.kind);
            c.put("secret", "");
            chapterList.add(c);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", true);
        m.put("msg", "ok");
        m.put("chapterList", chapterList);
        m.put("userAsset", userAsset(user));
        m.put("auc", auc(user));
        int next = chapterList.isEmpty() ? startOrder : (int) chapterList.get(chapterList.size() - 1).get("order") + 1;
        m.put("priceData", next <= b.get("episodes").getAsInt() ? price(user, sku, next, 1, false) : null);
        return m;
    }

    public synchronized List<Map<String, Object>> unlockedBooks(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, TreeMap<Integer, Unlock>> e : user.unlocked.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            JsonObject b = book(e.getKey());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bookSkuId", e.getKey());
            m.put("bookTitle", str(b, "title"));
            m.put("bookCover", coverUrl(b));
            m.put("unLockedChapterNum", e.getValue().size());
            list.add(m);
        }
        return list;
    }

    public synchronized List<Map<String, Object>> unlockedChapters(User user, String sku) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, Unlock> e : unlocks(user, sku).entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("chapterId", sku + "-" + e.getKey());
            m.put("chapterOrder", e.getKey());
            m.put("chapterTitle", "Episode " + e.getKey());
            m.put("createTime", e.getValue().time);
            list.add(m);
        }
        return list;
    }

    // ---------------------------------------------------------------- My List

    /** Adds or updates the books of a sync request; answers the list's new modification time. */
    public synchronized long syncShelf(User user, JsonArray books) {
        long now = System.currentTimeMillis();
        for (JsonElement e : books) {
            JsonObject in = e.getAsJsonObject();
            JsonObject b = book(str(in, "bookSkuId"));
            if (b == null) b = bookById(str(in, "bookId"));
            if (b == null) continue;
            String sku = str(b, "bookSkuId");
            ShelfEntry s = user.shelf.get(sku);
            if (s == null) {
                s = new ShelfEntry();
                s.bookId = str(b, "bookId");
                s.bookSkuId = sku;
                s.addTime = now;
                user.shelf.put(sku, s);
            }
            if (in.has("lastReadChapterOrder")) s.lastReadChapterOrder = in.get("lastReadChapterOrder").getAsInt();
            if (in.has("lastReadPosition")) s.lastReadPosition = in.get("lastReadPosition").getAsInt();
            if (in.has("lastReadTime") && !in.get("lastReadTime").isJsonNull()) s.lastReadTime = in.get("lastReadTime").getAsString();
            s.modified = now;
        }
        user.shelfModified = now;
        return now;
    }

    /** Removes the books named by book id or by sku id. */
    public synchronized long deleteFromShelf(User user, JsonArray ids) {
        Set<String> names = new HashSet<>();
        if (ids != null) for (JsonElement e : ids) names.add(e.getAsString());
        user.shelf.values().removeIf(s -> names.contains(s.bookId) || names.contains(s.bookSkuId));
        user.shelfModified = System.currentTimeMillis();
        return user.shelfModified;
    }

    /** The shelf, last added first. */
    public synchronized List<Map<String, Object>> shelfBooks(User user) {
        List<ShelfEntry> entries = new ArrayList<>(user.shelf.values());
        entries.sort(Comparator.comparingLong((ShelfEntry s) -> s.addTime).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (ShelfEntry s : entries) {
            JsonObject b = book(s.bookSkuId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bookId", s.bookId);
            m.put("bookSkuId", s.bookSkuId);
            m.put("bookTitle", str(b, "title"));
            m.put("bookCover", coverUrl(b));
            m.put("authorId", "");
            m.put("authorName", "");
            m.put("authorPhoto", "");
            m.put("lastReadChapterOrder", s.lastReadChapterOrder);
            m.put("lastReadPosition", s.lastReadPosition);
            m.put("lastReadTime", s.lastReadTime);
            m.put("bookStatus", b.get("bookStatus").getAsInt());
            m.put("resourceType", 2);
            m.put("isUnlimited", b.get("isUnlimited").getAsBoolean());
            m.put("traceId", "");
            m.put("bookSources", new ArrayList<>());
            m.put("languageCode", str(b, "languageCode"));
            m.put("addTime", String.valueOf(s.addTime));
            m.put("completed", true);
            m.put("chapterCount", b.get("episodes").getAsInt());
            list.add(m);
        }
        return list;
    }

    public synchronized long shelfModified(User user) {
        return user.shelfModified;
    }

    /** Books to suggest on My List: the most viewed ones not on it (SceneBookInfo). */
    public synchronized List<Map<String, Object>> shelfRecommend(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject b : mostViewed()) {
            if (user.shelf.containsKey(str(b, "bookSkuId"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bookId", str(b, "bookId"));
            m.put("bookSkuId", str(b, "bookSkuId"));
            m.put("title", str(b, "title"));
            m.put("cover", coverUrl(b));
            m.put("description", str(b, "description"));
            m.put("chapterCount", b.get("episodes").getAsInt());
            m.put("views", b.get("views").getAsInt());
            m.put("addBookShelf", b.get("shelfCount").getAsInt());
            list.add(m);
        }
        return list;
    }

    // ---------------------------------------------------------------- wallet records

    /** Type 1 received, type 2 consumed; newest first (WalletRecordBean.Data). */
    public synchronized List<Map<String, Object>> records(User user, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = user.records.size() - 1; i >= 0; i--) {
            Record r = user.records.get(i);
            if (r.type != type) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", r.title);
            m.put("description", r.description);
            m.put("createTime", r.time);
            m.put("coins", r.coins);
            m.put("bonus", r.bonus);
            List<Map<String, Object>> bonusList = new ArrayList<>();
            if (r.bonus > 0 && type == 1) {
                Map<String, Object> bi = new LinkedHashMap<>();
                bi.put("description", r.title);
                bi.put("bonus", r.bonus);
                bi.put("expireTime", r.bonusExpire);
                bonusList.add(bi);
            }
            m.put("bonusList", bonusList);
            list.add(m);
        }
        return list;
    }

    // ---------------------------------------------------------------- redeem codes, rewards, daily bonus

    public synchronized boolean redeem(User user, String code) {
        for (JsonElement e : catalog.getAsJsonArray("redeemCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "code").equalsIgnoreCase(code == null ? "" : code.trim())) continue;
            if (!user.redeemed.add(str(c, "code"))) throw new Failure(400, "redeem code already used", false);
            received(user, "Redeem code", str(c, "code"), c.get("coins").getAsInt(), c.get("bonus").getAsInt(), bonusExpiry());
            return true;
        }
        throw new Failure(400, "redeem code error", false);
    }

    private void resetTaskDay(User user) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        if (!today.equals(user.taskDay)) {
            user.taskDay = today;
            user.signedTasks.clear();
            user.claimedTasks.clear();
        }
    }

    private JsonObject task(String id) {
        for (JsonElement e : catalog.getAsJsonArray("tasks")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        throw new Failure(400, "no such task", null);
    }

    /** True while a task of the day is not claimed yet. */
    public synchronized boolean rewardPending(User user) {
        resetTaskDay(user);
        return user.claimedTasks.size() < catalog.getAsJsonArray("tasks").size();
    }

    /** The ad of a task was watched: its bonus may be claimed today. */
    public synchronized Map<String, Object> signInAd(User user, String taskId) {
        resetTaskDay(user);
        JsonObject t = task(taskId);
        if (user.claimedTasks.contains(taskId)) throw new Failure(400, "task already done today", null);
        user.signedTasks.add(taskId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("adBonus", t.get("bonus").getAsInt());
        return m;
    }

    /** Claims a task's bonus once a day (bonus valid for 7 days). */
    public synchronized Map<String, Object> claim(User user, String taskId) {
        resetTaskDay(user);
        JsonObject t = task(taskId);
        if (user.claimedTasks.contains(taskId)) throw new Failure(400, "reward already claimed today", null);
        user.claimedTasks.add(taskId);
        int bonus = t.get("bonus").getAsInt();
        received(user, str(t, "title"), "Rewards", 0, bonus, System.currentTimeMillis() + 7L * 24 * 3600_000L);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("reward", bonus);
        m.put("isReward", user.claimedTasks.size() < catalog.getAsJsonArray("tasks").size());
        return m;
    }

    public synchronized boolean bindFbEmail(User user, String email) {
        if (email == null || !email.contains("@")) throw new Failure(400, "email invalid", false);
        user.fbEmail = email;
        return true;
    }

    /** A VIP's daily bonus, once a day; others get nothing. */
    public synchronized List<String> dailyBonus(User user) {
        List<String> lines = new ArrayList<>();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        if (!vipActive(user) || today.equals(user.dailyBonusDay)) return lines;
        user.dailyBonusDay = today;
        int bonus = catalog.getAsJsonObject("user").get("dailyBonus").getAsInt();
        received(user, "VIP daily bonus", "Daily bonus", 0, bonus, 0);
        for (JsonElement l : catalog.getAsJsonObject("user").getAsJsonArray("dailyBonusLines")) {
            lines.add(l.getAsString().replace("{bonus}", String.valueOf(bonus)));
        }
        return lines;
    }

    // ---------------------------------------------------------------- A/B groups, events, logs, uploads

    /** Each user falls in one group of each experiment asked for, always the same one. */
    public synchronized Map<String, Object> abGroups(User user, JsonObject body) {
        String who = user != null ? user.id : str(body, "user_id");
        Map<String, Object> result = new LinkedHashMap<>();
        JsonArray asked = body.has("ablist") ? body.getAsJsonArray("ablist") : new JsonArray();
        for (JsonElement a : asked) {
            String expId = str(a.getAsJsonObject(), "exp_id");
            for (JsonElement e : catalog.getAsJsonArray("experiments")) {
                JsonObject exp = e.getAsJsonObject();
                if (!str(exp, "exp_id").equals(expId)) continue;
                JsonArray groups = exp.getAsJsonArray("groups");
                JsonObject g = groups.get(Math.floorMod((who + expId).hashCode(), groups.size())).getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("group", str(g, "group"));
                m.put("scene_id", str(a.getAsJsonObject(), "scene_id"));
                for (Map.Entry<String, JsonElement> p : g.getAsJsonObject("params").entrySet()) {
                    m.put(p.getKey(), p.getValue());
                }
                result.put(expId, m);
            }
        }
        return result;
    }

    public synchronized int recordEvents(User user, JsonArray events) {
        int n = events == null ? 0 : events.size();
        if (user != null) user.events += n;
        return n;
    }

    public synchronized int events(String userId) {
        User user = users.get(userId);
        return user == null ? 0 : user.events;
    }

    public synchronized void recordHttpLogs(int n) {
        httpLogs += n;
    }

    public synchronized String newUpload() {
        String id = String.valueOf(ids.incrementAndGet());
        uploads.put(id, -1);
        return id;
    }

    public synchronized boolean storeUpload(String id, int size) {
        if (!uploads.containsKey(id)) return false;
        uploads.put(id, size);
        return true;
    }

    private final List<JsonObject> attributionReports = new ArrayList<>();

    /** An attribution report (install or deep link), kept; the answer names no campaign and no deep link. */
    public synchronized Map<String, Object> recordAttribution(JsonObject report) {
        attributionReports.add(report);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("channelType", report.has("channelType") ? report.get("channelType").getAsInt() : 0);
        m.put("deepLink", "");
        m.put("isValid", false);
        return m;
    }

    public synchronized List<JsonObject> attributionReports() {
        return new ArrayList<>(attributionReports);
    }

    // ---------------------------------------------------------------- products and orders

    public JsonObject product(String id) {
        for (JsonElement e : catalog.getAsJsonArray("products")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    public List<Map<String, Object>> products() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", str(p, "id"));
            m.put("isSubscribe", p.get("isSubscribe").getAsBoolean());
            m.put("displayPrice", str(p, "displayPrice"));
            m.put("currency", str(p, "currency"));
            m.put("price", str(p, "price"));
            m.put("coins", p.get("coins").getAsInt());
            m.put("bonus", p.get("bonus").getAsInt());
            list.add(m);
        }
        return list;
    }

    public synchronized Map<String, Object> createOrder(User user, String productId) {
        if (product(productId) == null) throw new Failure(400, "no such product", null);
        Order o = new Order();
        o.id = "o" + ids.incrementAndGet();
        o.userId = user.id;
        o.productId = productId;
        o.status = ORDER_PENDING;
        o.createTime = System.currentTimeMillis();
        orders.put(o.id, o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.id);
        return m;
    }

    /** The id of the user's newest order, or null. */
    public synchronized String lastOrder(User user) {
        String last = null;
        for (Order o : orders.values()) if (o.userId.equals(user.id)) last = o.id;
        return last;
    }

    private Order order(User user, String id) {
        Order o = orders.get(id);
        if (o == null || !o.userId.equals(user.id)) throw new Failure(404, "no such order", null);
        return o;
    }

    /**
     * The store receipt is bound to the order, which then waits for the store's payment; the
     * stand-in cannot see a payment, so the order stays processing unless a test settles it.
     */
    public synchronized Map<String, Object> bindReceipt(User user, String orderId, String purchaseToken) {
        Order o = order(user, orderId);
        if (purchaseToken == null || purchaseToken.isEmpty()) throw new Failure(400, "purchase token missing", null);
        o.purchaseToken = purchaseToken;
        if (o.status == ORDER_PENDING) o.status = ORDER_PROCESSING;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.id);
        m.put("status", o.status);
        m.put("recordId", "");
        return m;
    }

    public synchronized Map<String, Object> orderStatus(User user, String orderId) {
        Order o = order(user, orderId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", o.status);
        m.put("payFailReason", o.status == ORDER_SUCCESS ? "" : o.status == ORDER_PROCESSING ? "waiting for payment" : "not paid");
        return m;
    }

    /** Only a test calls this: the order's payment arrived, so coins, bonus or VIP days are credited. */
    public synchronized void settleOrder(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.status == ORDER_SUCCESS) return;
        User user = users.get(o.userId);
        JsonObject p = product(o.productId);
        o.status = ORDER_SUCCESS;
        received(user, "Recharge", str(p, "displayPrice"), p.get("coins").getAsInt(), p.get("bonus").getAsInt(), bonusExpiry());
        if (p.has("vipDays")) {
            long from = Math.max(System.currentTimeMillis(), user.vipUntil);
            user.vipUntil = from + p.get("vipDays").getAsLong() * 24 * 3600_000L;
            user.everVip = true;
        }
        user.totalPayment += Double.parseDouble(str(p, "price"));
        user.totalPaymentCount++;
    }

    /** Completed and refunded orders, newest first (RechargeRecordBean.Data). */
    public synchronized List<Map<String, Object>> rechargeRecords(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Order> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            if (!o.userId.equals(user.id) || (o.status != ORDER_SUCCESS && o.status != ORDER_REFUNDED)) continue;
            JsonObject p = product(o.productId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", o.id);
            m.put("title", str(p, "displayPrice") + " " + (p.get("isSubscribe").getAsBoolean() ? "VIP" : p.get("coins").getAsInt() + " coins"));
            m.put("createTime", o.createTime);
            m.put("status", o.status);
            list.add(m);
        }
        return list;
    }

    /** The come-back offer; the floating badge shows while the user has paid nothing yet. */
    public synchronized Map<String, Object> retention(User user, String templateId) {
        JsonObject r = catalog.getAsJsonObject("retention");
        JsonObject p = product(str(r, "productId"));
        Map<String, Object> option = new LinkedHashMap<>();
        option.put("name", "Google Play");
        option.put("icon", "");
        option.put("price", str(p, "displayPrice"));
        option.put("channelPrice", str(p, "displayPrice"));
        option.put("coins", String.valueOf(p.get("coins").getAsInt()));
        option.put("bonus", String.valueOf(p.get("bonus").getAsInt()));
        option.put("bonusPercent", str(r, "bonusPercent"));
        option.put("giftRatioDescribe", str(r, "bonusDescription"));
        option.put("deepLinkUrl", "norsavan://app/directRecharge?productId=" + str(p, "id"));
        option.put("paymentMethodStrategyId", "gp");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("showFloat", (templateId == null || templateId.isEmpty()) && user.totalPaymentCount == 0);
        m.put("productId", str(p, "id"));
        m.put("templateId", str(r, "templateId"));
        m.put("templateName", str(r, "templateName"));
        m.put("kind", r.get("kind").getAsInt());
        m.put("title", str(r, "title"));
        m.put("coins", String.valueOf(p.get("coins").getAsInt()));
        m.put("bonus", String.valueOf(p.get("bonus").getAsInt()));
        m.put("bonusPercent", str(r, "bonusPercent"));
        m.put("bonusDescription", str(r, "bonusDescription"));
        m.put("buttonTitle", str(r, "buttonTitle"));
        m.put("originPrice", str(r, "originPrice"));
        m.put("renewalExplain", "");
        m.put("marketingTags", "");
        m.put("endTime", user.registTime + r.get("hours").getAsLong() * 3600_000L);
        List<Map<String, Object>> options = new ArrayList<>();
        options.add(option);
        m.put("paymentOptionList", options);
        return m;
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        return o.get(key).getAsString();
    }
}
