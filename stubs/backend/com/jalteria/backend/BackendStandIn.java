package com.jalteria.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's own server, which can't be had: a small working replacement of the reading
 * app's API (the store, books and chapters, shelf, search, ranks, comments, reading log, sign-in,
 * lottery, tasks, coupons, balances, earnings and withdrawals, and chapter purchases), plus the two start-up calls
 * (app/appPrefixUrl, app/updateVersion). It serves on 127.0.0.1 at a free port and is reached through
 * the JVM's proxy setting (http.proxyHost/http.proxyPort), so requests come in proxy form with absolute
 * urls; it routes on the path after "/start/". Requests are form POSTs carrying the request's fields
 * plus uid and source; replies use the app's envelope {"result":0,"msg":...} (0 is success) with the
 * payload under the entity field names. Billing with real money answers unpaid and never adds coins
 * (a payment from the account balance takes the balance when it is enough); sign-in
 * (user/login with a WeChat code) opens a session and a token for the code it gets. Its data is read
 * from stubs/backend/data.json (relative to the project directory, or the path given); all state is in
 * memory and starts afresh with each instance.
 */
public final class BackendStandIn {

    /** The data file, relative to the project directory. */
    public static final String DATA_FILE = "stubs/backend/data.json";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** Non-zero results: a call that can't be served, no session, not enough coins or tickets. */
    private static final int BAD = 1, LOGIN = 2, FUNDS = 3;

    private interface Route {
        JsonObject serve(Req r);
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<Integer, Book> books = new LinkedHashMap<>();
    private final Map<String, Chapter> chapters = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<int[]> fanScores = new ArrayList<>();
    private final List<String> fanNames = new ArrayList<>();
    private final List<JsonObject> winners = new ArrayList<>();
    private final Map<String, List<String>> savedTags = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Random random = new Random(7);
    private int seq = 1000;
    private HttpServer server;

    /** Reads {@link #DATA_FILE}, or the file named by the system property backend.data. */
    public BackendStandIn() throws IOException {
        this(findData());
    }

    public BackendStandIn(Path dataFile) throws IOException {
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        load();
        routes();
    }

    /** Binds 127.0.0.1 at a free port and returns the port. */
    public synchronized int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The requests served so far, each as "path?params" (params in the order they came). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public static void main(String[] args) throws IOException {
        final BackendStandIn backend = args.length > 0 ? new BackendStandIn(Paths.get(args[0])) : new BackendStandIn();
        System.out.println(backend.start());
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
    }

    private static Path findData() {
        String given = System.getProperty("backend.data");
        if (given != null) return Paths.get(given);
        for (Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath(); dir != null; dir = dir.getParent()) {
            if (Files.exists(dir.resolve(DATA_FILE))) return dir.resolve(DATA_FILE);
        }
        return Paths.get(DATA_FILE);
    }

    // ---------------------------------------------------------------- http

    private void handle(HttpExchange ex) throws IOException {
        JsonObject out;
        int status = 200;
        String path = ex.getRequestURI().getPath();
        try {
            String key = path.replaceFirst("^/+", "");
            if (key.startsWith("start/")) key = key.substring("start/".length());
            Map<String, String> p = new LinkedHashMap<>();
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(body, p);
            requests.add(key + "?" + p.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")));
            Route route = routes.get(key);
            if (route == null) {
                status = 404;
                out = envelope(404, "接口不存在：" + path);
            } else {
                synchronized (data) {
                    out = route.serve(new Req(p));
                }
            }
        } catch (Fail f) {
            out = envelope(f.code, f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            out = envelope(500, "服务器错误：" + e);
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** One request: its form fields and the user they name. */
    private final class Req {
        final Map<String, String> p;

        Req(Map<String, String> p) {
            this.p = p;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        String need(String k) {
            if (!has(k)) throw new Fail(BAD, "缺少参数：" + k);
            return s(k);
        }

        int i(String k, int def) {
            if (!has(k)) return def;
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                throw new Fail(BAD, "参数错误：" + k + "=" + s(k));
            }
        }

        int needInt(String k) {
            need(k);
            return i(k, 0);
        }

        /** The signed-in user named by uid, or null. */
        User guest() {
            return users.get(s("uid"));
        }

        User user() {
            User u = guest();
            if (u == null) throw new Fail(LOGIN, "请先登录");
            return u;
        }

        Book book(String k) {
            Book b = books.get(i(k, -1));
            if (b == null) throw new Fail(BAD, "书籍不存在：" + need(k));
            return b;
        }

        int nav(String k) {
            int nav = needInt(k);
            if (nav != 2 && nav != 3) throw new Fail(BAD, "频道不存在：" + nav);
            return nav;
        }

        /** The page size asked for (location), 20 when none. */
        int size() {
            int size = i("location", 20);
            return size <= 0 ? 20 : size;
        }

        <T> List<T> page(List<T> all) {
            int page = Math.max(1, i("page", 1)), size = size();
            int from = (page - 1) * size;
            return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }

        List<String> ids(String k) {
            return Arrays.stream(need(k).split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
        }
    }

    // ---------------------------------------------------------------- json helpers

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static JsonObject envelope(int result, String msg) {
        return o("result", result, "msg", msg);
    }

    /** A success reply with the given top-level fields. */
    private static JsonObject ok(String msg, Object... kv) {
        return merge(envelope(0, msg), o(kv));
    }

    private static JsonObject merge(JsonObject into, JsonObject fields) {
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    private static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(x instanceof JsonElement ? (JsonElement) x : GSON.toJsonTree(x));
        return a;
    }

    /** A success reply with one page of the list under data. */
    private static JsonObject list(Req r, List<?> all, Object... extra) {
        List<?> page = r.page(all);
        JsonObject out = ok(page.isEmpty() ? "没有更多数据了" : "成功", extra);
        out.add("data", arr(page));
        return out;
    }

    private static String str(Object x) {
        return String.valueOf(x);
    }

    private static String time(LocalDateTime t) {
        return t == null ? null : t.format(TIME);
    }

    private static LocalDateTime now() {
        return LocalDateTime.now().withNano(0);
    }

    private JsonArray d(String k) {
        return data.getAsJsonArray(k);
    }

    private JsonObject dobj(String k) {
        return data.getAsJsonObject(k);
    }

    private static String js(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int ji(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsInt() : 0;
    }

    private List<JsonObject> objs(String k) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : d(k)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String k, String field, String value) {
        for (JsonObject x : objs(k)) if (js(x, field).equals(value)) return x;
        return null;
    }

    /** A copy of a data entry without the stand-in's own bookkeeping keys. */
    private static JsonObject copy(JsonObject x, String... drop) {
        JsonObject c = x.deepCopy();
        for (String k : drop) c.remove(k);
        return c;
    }

    // ---------------------------------------------------------------- model

    private final class Book {
        final JsonObject j;
        final int id, cid, typeId, words;
        final String name, author, cover, desc, xstype;
        final double discount;
        final LocalDateTime updated;
        final List<Chapter> chapters = new ArrayList<>();
        final List<String> tags = new ArrayList<>();
        int view, weekView, monthView, sales, recomm, monthvotes, reward, sharenum;

        Book(JsonObject j) {
            this.j = j;
            id = ji(j, "bookid");
            cid = ji(j, "cid");
            typeId = ji(j, "typeId");
            words = ji(j, "words");
            name = js(j, "bookname");
            author = js(j, "author");
            cover = js(j, "imageUrl");
            desc = js(j, "bookdesc");
            xstype = js(j, "xstype");
            discount = j.get("discount").getAsDouble();
            updated = now().minusDays(ji(j, "updatedDaysAgo"));
            view = ji(j, "view");
            weekView = ji(j, "weekView");
            monthView = ji(j, "monthView");
            sales = ji(j, "sales");
            recomm = ji(j, "recomm");
            monthvotes = ji(j, "monthvotes");
            reward = ji(j, "reward");
            sharenum = ji(j, "sharenum");
            for (JsonElement t : j.getAsJsonArray("tags")) tags.add(t.getAsString());
            JsonArray list = j.getAsJsonArray("chapters");
            for (int n = 0; n < list.size(); n++) {
                JsonObject c = list.get(n).getAsJsonObject();
                Chapter ch = new Chapter(this, n + 1, c, updated.minusDays(list.size() - 1 - n));
                chapters.add(ch);
                BackendStandIn.this.chapters.put(ch.id, ch);
            }
        }

        String type() {
            return d("types").get(typeId).getAsString();
        }

        boolean free() {
            return chapters.stream().noneMatch(Chapter::vip);
        }

        /** Book-store size code: 0 under 200k words, 1 to 500k, 2 to 1m, 3 to 2m, 4 above. */
        int sizeCode() {
            return words < 200000 ? 0 : words < 500000 ? 1 : words < 1000000 ? 2 : words < 2000000 ? 3 : 4;
        }

        String wordsText() {
            return words >= 10000 ? String.format("%.1f万字", words / 10000.0) : words + "字";
        }

        List<Chapter> unpaid(User u) {
            return chapters.stream().filter(c -> c.vip() && (u == null || !u.purchased.contains(c.id))).collect(Collectors.toList());
        }

        int price(List<Chapter> list) {
            return list.stream().mapToInt(c -> c.price).sum();
        }

        String searchText() {
            StringBuilder sb = new StringBuilder(name).append(author).append(desc).append(type());
            for (JsonObject t : tagList(cid)) if (tags.contains(js(t, "tagNo"))) sb.append(js(t, "tagName"));
            return sb.toString();
        }
    }

    private static final class Chapter {
        final Book book;
        final String id, title, text;
        final int no, price;
        final LocalDateTime updated;

        Chapter(Book book, int no, JsonObject j, LocalDateTime updated) {
            this.book = book;
            this.no = no;
            this.id = book.id + String.format("%03d", no);
            this.title = js(j, "title");
            this.text = js(j, "text");
            this.price = ji(j, "price");
            this.updated = updated;
        }

        boolean vip() {
            return price > 0;
        }
    }

    private static final class User {
        String uid, code, token = "", nickname, avatar = "", mobile = "", pendingMobile, inviteCode, inviterCode = "";
        String realname = "", realphone = "", alipayacc = "", autoBuy = "0", level = "1", address;
        String vipType = "0";
        int pushState = 1, balance, monthTickets, recommTickets, patchCards, lotteryCount;
        BigDecimal earnings = BigDecimal.ZERO;
        LocalDate vipUntil, sharedOn;
        LocalDateTime registered = now(), lastLogin;
        boolean followed;
        final List<Integer> shelf = new ArrayList<>();
        final Set<String> purchased = new HashSet<>(), readMsgs = new HashSet<>(), claimed = new HashSet<>(), exchanged = new HashSet<>();
        final List<JsonObject> readLog = new ArrayList<>(), balanceLog = new ArrayList<>(), consumeLog = new ArrayList<>(),
                tipLog = new ArrayList<>(), prizes = new ArrayList<>(), orders = new ArrayList<>(), coupons = new ArrayList<>();
        final List<JsonObject> earningLog = new ArrayList<>(), transferLog = new ArrayList<>();
        final Map<LocalDate, String> signs = new HashMap<>();
    }

    private void load() {
        for (JsonElement b : d("books")) {
            Book book = new Book(b.getAsJsonObject());
            books.put(book.id, book);
        }
        for (JsonObject c : objs("comments")) {
            comments.add(o("id", str(++seq), "bookid", ji(c, "bookid"), "uid", "", "nickname", js(c, "nickname"),
                    "content", js(c, "content"), "time", time(now().minusDays(ji(c, "daysAgo"))), "level", js(c, "level")));
        }
        for (JsonObject f : objs("fans")) addFan(ji(f, "bookid"), js(f, "nickname"), ji(f, "score"));
        for (JsonObject w : objs("winners")) winners.add(o("display", js(w, "display"), "location", js(w, "location"), "prize", js(w, "prize"), "uid", ""));
        for (JsonObject s : objs("users")) {
            User u = newUser(js(s, "uid"), js(s, "code"), 2);
            u.token = js(s, "tokenStr");
            u.nickname = js(s, "nickname");
            u.mobile = js(s, "mobile");
            u.balance = ji(s, "balance");
            u.earnings = new BigDecimal(js(s, "earnings"));
            for (JsonElement e : s.getAsJsonArray("earningLog")) {
                JsonObject x = e.getAsJsonObject();
                u.earningLog.add(o("moneys", js(x, "moneys"), "addtime", time(now().minusDays(ji(x, "daysAgo"))), "userName", js(x, "userName")));
            }
            u.monthTickets = ji(s, "monthTickets");
            u.recommTickets = ji(s, "recommTickets");
            u.patchCards = ji(s, "patchCards");
            u.lotteryCount = ji(s, "lotteryCount");
            u.shelf.clear();
            for (JsonElement b : s.getAsJsonArray("shelf")) u.shelf.add(b.getAsInt());
        }
    }

    private User newUser(String uid, String code, int nav) {
        JsonObject n = dobj("newUser");
        User u = new User();
        u.uid = uid;
        u.code = code;
        u.nickname = "书友" + uid;
        u.inviteCode = String.format("R%07d", Integer.parseInt(uid));
        u.balance = ji(n, "balance");
        u.monthTickets = ji(n, "monthTickets");
        u.recommTickets = ji(n, "recommTickets");
        u.patchCards = ji(n, "patchCards");
        u.lotteryCount = ji(n, "lotteryCount");
        u.level = js(n, "level");
        u.shelf.addAll(defaultShelf(nav));
        for (JsonElement c : n.getAsJsonArray("coupons")) giveCoupon(u, c.getAsString());
        users.put(uid, u);
        return u;
    }

    private List<Integer> defaultShelf(int nav) {
        List<Integer> out = new ArrayList<>();
        JsonArray ids = dobj("defaultShelf").getAsJsonArray(str(nav));
        if (ids != null) for (JsonElement e : ids) out.add(e.getAsInt());
        return out;
    }

    private List<JsonObject> tagList(int nav) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray tags = dobj("tags").getAsJsonArray(str(nav));
        if (tags != null) for (JsonElement t : tags) out.add(t.getAsJsonObject());
        return out;
    }

    private List<Book> channel(int nav) {
        return books.values().stream().filter(b -> nav == 0 || b.cid == nav).collect(Collectors.toList());
    }

    private static List<Book> sorted(List<Book> list, String order) {
        Comparator<Book> c;
        switch (order) {
            case "new": c = Comparator.comparing((Book b) -> b.updated).reversed(); break;
            case "week": c = Comparator.comparingInt((Book b) -> b.weekView).reversed(); break;
            case "month": c = Comparator.comparingInt((Book b) -> b.monthView).reversed(); break;
            case "sales": c = Comparator.comparingInt((Book b) -> b.sales).reversed(); break;
            default: c = Comparator.comparingInt((Book b) -> b.view).reversed(); break;
        }
        List<Book> out = new ArrayList<>(list);
        out.sort(c.thenComparingInt(b -> b.id));
        return out;
    }

    private void log(User u, int coins, String info) {
        log(u, coins, info, "1");
    }

    /** Adds the coins to the balance, logged under logtype 1 (a gift) or 2 (a recharge). */
    private void log(User u, int coins, String info, String logtype) {
        u.balance += coins;
        u.balanceLog.add(0, o("info", info, "time", time(now()), "desc", (coins >= 0 ? "+" : "") + coins + "书币", "logtype", logtype));
    }

    private void spend(User u, int coins) {
        if (u.balance < coins) throw new Fail(FUNDS, "书币余额不足，需要" + coins + "书币，当前余额" + u.balance + "书币");
        u.balance -= coins;
    }

    private JsonObject readEntry(User u, Book b) {
        if (u == null) return null;
        for (JsonObject e : u.readLog) if (ji(e, "bid") == b.id) return e;
        return null;
    }

    // ---------------------------------------------------------------- beans

    private JsonObject simple(Book b, User u) {
        JsonObject read = readEntry(u, b);
        int order = read == null ? 0 : ji(read, "chapterOrderNo");
        String words = b.wordsText();
        return o("bookid", str(b.id), "bookId", str(b.id), "bookname", b.name, "bookName", b.name, "title", b.name,
                "author", b.author, "cover", b.cover, "imageUrl", b.cover, "view", str(b.view), "desc", b.desc, "bookdesc", b.desc,
                "size", words, "wordsCount", words, "typeName", b.type(), "tstype", b.type(), "type", b.type(),
                "status", b.xstype, "xstype", b.xstype, "cid", str(b.cid), "lastupdate", time(b.updated),
                "newChapterCount", str(order == 0 ? 0 : b.chapters.size() - order),
                "is_add", u != null && u.shelf.contains(b.id) ? "1" : "0",
                "readSpend", order == 0 ? null : str(order * 100 / b.chapters.size()),
                "chapterOrderNo", str(Math.max(order, 1)));
    }

    private JsonArray simples(List<Book> list, User u) {
        return arr(list.stream().map(b -> simple(b, u)).collect(Collectors.toList()));
    }

    private JsonObject info(Book b, User u) {
        List<Chapter> unpaid = b.unpaid(u);
        int price = b.price(unpaid);
        JsonObject read = readEntry(u, b);
        Chapter last = b.chapters.get(b.chapters.size() - 1);
        return o("bookid", b.id, "bookname", b.name, "imageUrl", b.cover, "size", b.wordsText().replace("字", ""), "author", b.author,
                "cid", str(b.cid), "lastupdate", time(b.updated), "xstype", b.xstype, "tstype", b.type(),
                "is_add", u != null && u.shelf.contains(b.id) ? "1" : "0", "vipChapterCount", unpaid.size(),
                "recomm", b.recomm, "sharenum", b.sharenum, "reward", b.reward, "monthvotes", b.monthvotes,
                "bookdesc", b.desc, "view", str(b.view), "latestchaid", Integer.parseInt(last.id), "latestctitle", last.title,
                "updatetime", time(b.updated), "bookPrice", str(price), "bookSalePrice", str(salePrice(b, price)),
                "discount", b.discount < 1 ? discountText(b.discount) : null,
                "chapterOrderNo", read == null ? "1" : js(read, "chapterOrderNo"), "chapterCount", b.chapters.size(),
                "userBalance", u == null ? "0" : str(u.balance), "modul1", "4", "modul2", "5");
    }

    private static int salePrice(Book b, int price) {
        return (int) Math.round(price * b.discount);
    }

    private static String discountText(double rate) {
        double tenths = Math.round(rate * 100) / 10.0;
        return (tenths == Math.floor(tenths) ? str((int) tenths) : str(tenths)) + "折";
    }

    private JsonObject catalog(Chapter c, User u) {
        return o("chapterid", c.id, "chaptername", c.title, "isvip", c.vip() ? 1 : 0, "lastupdate", time(c.updated),
                "price", str(c.price), "purchased", u != null && u.purchased.contains(c.id) ? 1 : 0,
                "chapterOrderNo", c.no, "bookId", str(c.book.id));
    }

    private JsonObject comment(JsonObject c) {
        User u = users.get(js(c, "uid"));
        return o("nickname", u == null ? js(c, "nickname") : u.nickname, "imageUrl", u == null ? "" : u.avatar,
                "content", js(c, "content"), "time", js(c, "time"), "level", js(c, "level"));
    }

    private JsonObject account(User u) {
        boolean vip = u.vipUntil != null && !u.vipUntil.isBefore(LocalDate.now());
        long left = vip ? LocalDate.now().until(u.vipUntil).getDays() + 1 : 0;
        return o("balance", str(u.balance), "level", u.level, "allearning", str(earned(u)), "earnings", str(u.earnings),
                "vipetime", vip ? u.vipUntil.format(DAY) : "", "vipstatus", vip ? u.vipType : "0",
                "vipDayUsed", "0", "vipdaycount", str(left), "vipType", vip ? u.vipType : "0");
    }

    private JsonObject login(User u) {
        JsonObject a = account(u);
        return o("uid", u.uid, "openid", "wx-" + u.code, "unionid", "union-" + u.code, "sessionid", u.token, "tokenStr", u.token,
                "nickname", u.nickname, "avatar", u.avatar, "invitecode", u.inviteCode, "myInviterCode", u.inviterCode,
                "autoBuy", u.autoBuy, "pushState", u.pushState, "vipDayCount", a.get("vipdaycount"), "vipStatus", a.get("vipstatus"),
                "vipetime", a.get("vipetime"), "vipDayUsed", a.get("vipDayUsed"), "vipType", a.get("vipType"),
                "balance", str(u.balance), "allearning", str(earned(u)), "earnings", str(u.earnings),
                "lastlogin", time(u.lastLogin), "level", u.level, "mobile", u.mobile, "tgid", "");
    }

    /** All the user ever earned: the sum of the earning records. */
    private static BigDecimal earned(User u) {
        return u.earningLog.stream().map(e -> new BigDecimal(js(e, "moneys"))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private JsonObject inviteBook(Book b, User u) {
        return o("id", str(b.id), "bookid", str(b.id), "chapterid", b.chapters.get(0).id, "updateTime", time(b.updated),
                "desc", b.desc, "content", b.desc, "idx", "1", "title", b.name, "bookName", b.name, "imageUrl", b.cover,
                "image1", b.cover, "is_add", u != null && u.shelf.contains(b.id) ? "1" : "0", "view", str(b.view),
                "sharenum", str(b.sharenum), "reward", str(b.reward), "commissionRate", js(dobj("invite"), "commissionRate"));
    }

    // ---------------------------------------------------------------- routes

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    private void routes() {
        // start-up
        on("app/appPrefixUrl", r -> ok("成功", "url", js(dobj("prefix"), "url"), "type", ji(dobj("prefix"), "type")));
        on("app/updateVersion", this::updateVersion);
        on("config/getValues", r -> {
            JsonObject values = new JsonObject(), config = dobj("config");
            for (String k : r.ids("keyArrStr")) values.addProperty(k, js(config, k));
            return ok("成功", "data", values);
        });

        // sign-in and the user
        on("user/login", r -> {
            String code = r.need("code");
            User u = users.values().stream().filter(x -> code.equals(x.code)).findFirst().orElse(null);
            if (u == null) {
                u = newUser(str(20000 + users.size()), code, r.i("cid", 2));
                log(u, Integer.parseInt(js(dobj("config"), "firstLoginScore")), "新用户赠送");
            }
            u.token = "tk-" + u.uid + "-" + (++seq);
            u.lastLogin = now();
            return ok("登录成功", "data", login(u));
        });
        on("user/checkLogin", r -> {
            String token = r.need("tokenStr");
            if (users.values().stream().noneMatch(u -> token.equals(u.token) && (!r.has("uid") || u.uid.equals(r.s("uid")))))
                throw new Fail(LOGIN, "登录已失效，请重新登录");
            return ok("登录有效");
        });
        on("user/my_balance", r -> merge(ok("成功"), account(r.user())));
        on("user/info", r -> {
            User u = r.user();
            return ok("成功", "data", o("nickname", u.nickname, "realname", u.realname, "realphone", u.realphone, "alipayacc", u.alipayacc));
        });
        on("user/submitUserInfo", r -> {
            User u = r.user();
            if (!(r.has("autoBuy") || r.has("pushState") || r.has("nickname") || r.has("realname") || r.has("realphone") || r.has("alipayacc")))
                throw new Fail(BAD, "缺少参数：没有要修改的资料");
            if (r.has("autoBuy")) u.autoBuy = flag(r, "autoBuy");
            if (r.has("pushState")) u.pushState = Integer.parseInt(flag(r, "pushState"));
            if (r.has("nickname")) u.nickname = r.s("nickname");
            if (r.has("realname")) u.realname = r.s("realname");
            if (r.has("realphone")) u.realphone = phone(r, "realphone");
            if (r.has("alipayacc")) u.alipayacc = r.s("alipayacc");
            return ok("修改成功");
        });
        on("user/bindphone", r -> {
            User u = r.user();
            u.pendingMobile = phone(r, "phone");
            return ok("验证码已发送至" + u.pendingMobile);
        });
        on("user/confirmbind", r -> {
            User u = r.user();
            String code = r.need("code");
            if (u.pendingMobile == null) throw new Fail(BAD, "请先获取验证码");
            if (!code.equals(js(data, "smsCode"))) throw new Fail(BAD, "验证码错误");
            u.mobile = u.pendingMobile;
            u.pendingMobile = null;
            return ok("绑定成功");
        });
        on("user/my_inviter", r -> {
            User u = r.user();
            String code = r.need("inviterCode");
            if (!u.inviterCode.isEmpty()) throw new Fail(BAD, "已经绑定过邀请人");
            if (code.equals(u.inviteCode)) throw new Fail(BAD, "不能填写自己的邀请码");
            if (users.values().stream().noneMatch(x -> code.equals(x.inviteCode))) throw new Fail(BAD, "邀请码不存在");
            u.inviterCode = code;
            return ok("绑定成功");
        });
        on("user/myMsg", r -> {
            User u = r.user();
            List<JsonObject> msgs = new ArrayList<>();
            for (JsonObject m : objs("messages")) {
                LocalDateTime sent = now().minusDays(ji(m, "daysAgo"));
                msgs.add(o("id", js(m, "id"), "title", js(m, "title"), "imageUrl", js(m, "imageUrl"), "content", js(m, "content"),
                        "forwordUrl", js(m, "forwordUrl"), "sendTime", time(sent), "sendTimeStr", sent.format(DAY),
                        "activeState", ji(m, "activeState"), "isRead", u.readMsgs.contains(js(m, "id")) ? 1 : 0));
            }
            long unread = msgs.stream().filter(m -> ji(m, "isRead") == 0).count();
            return ok("成功", "data", o("unReadNum", unread, "msgList", arr(r.page(msgs))));
        });
        on("user/updateMsg", r -> {
            User u = r.user();
            int type = r.needInt("updateType");
            if (type == 2) {
                for (JsonObject m : objs("messages")) u.readMsgs.add(js(m, "id"));
            } else if (type == 1) {
                for (String id : r.ids("id")) {
                    if (find("messages", "id", id) == null) throw new Fail(BAD, "消息不存在：" + id);
                    u.readMsgs.add(id);
                }
            } else {
                throw new Fail(BAD, "参数错误：updateType=" + type);
            }
            return ok("已标记为已读");
        });
        on("user/my_reviews", r -> {
            User u = r.user();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : comments) {
                if (!js(c, "uid").equals(u.uid)) continue;
                Book b = books.get(ji(c, "bookid"));
                mine.add(o("id", js(c, "id"), "bookname", b.name, "content", js(c, "content"), "create_time", js(c, "time"),
                        "desc", b.desc, "imageUrl", b.cover, "size", b.wordsText(), "tstype", b.type(), "xstype", b.xstype,
                        "view", str(b.view), "bookid", str(b.id)));
            }
            Collections.reverse(mine);
            return list(r, mine);
        });
        on("user/delMyreviews", r -> {
            User u = r.user();
            List<String> ids = r.ids("ids");
            if (!comments.removeIf(c -> ids.contains(js(c, "id")) && js(c, "uid").equals(u.uid))) throw new Fail(BAD, "评论不存在");
            return ok("删除成功");
        });
        on("user/balancelog", r -> {
            User u = r.user();
            String type = r.need("logtype");
            return list(r, u.balanceLog.stream().filter(e -> js(e, "logtype").equals(type)).map(e -> copy(e, "logtype")).collect(Collectors.toList()));
        });
        on("user/earninglog", r -> list(r, r.user().earningLog));
        on("user/transferable", r -> ok("成功", "money", str(r.user().earnings)));
        on("user/transfer", r -> {
            User u = r.user();
            BigDecimal money;
            try {
                money = new BigDecimal(r.need("money"));
            } catch (NumberFormatException e) {
                throw new Fail(BAD, "提现金额错误");
            }
            if (money.compareTo(BigDecimal.TEN) < 0) throw new Fail(BAD, "最低提现金额不能低于10元！");
            if (u.alipayacc.isEmpty()) throw new Fail(BAD, "请先填写支付宝账号");
            if (money.compareTo(u.earnings) > 0) throw new Fail(FUNDS, "可提现金额不足");
            u.earnings = u.earnings.subtract(money);
            u.transferLog.add(0, o("time", time(now()), "create_time", time(now()), "money", money.toPlainString(), "status", "0", "update_time", ""));
            return ok("提现申请已提交", "money", str(u.earnings));
        });
        on("user/transferlog", r -> {
            User u = r.user();
            r.need("type");
            return list(r, u.transferLog);
        });
        on("user/discountsTicket", r -> {
            User u = r.user();
            int status = r.i("status", 0);
            String type = r.s("type");
            List<JsonObject> all = u.coupons.stream().map(this::coupon).collect(Collectors.toList());
            // The app asks for status 0 (unused) and shows the usable ones (3) under it as well.
            List<JsonObject> shown = all.stream().filter(c -> (ji(c, "status") == status || status == 0 && ji(c, "status") == 3)
                    && (type.isEmpty() || js(c, "type").equals(type))).collect(Collectors.toList());
            JsonObject counts = o("unusedCount", all.stream().filter(c -> ji(c, "status") == 0 || ji(c, "status") == 3).count(),
                    "usedCount", all.stream().filter(c -> ji(c, "status") == 1).count(),
                    "expiredCount", all.stream().filter(c -> ji(c, "status") == 2).count());
            return ok("成功", "data", o("countData", counts, "discountsTicketData", arr(r.page(shown))));
        });
        on("user/useableDiscountsTicket", r -> {
            User u = r.user();
            JsonObject setting = setting(r.need("cuxiao_id"));
            double money = Double.parseDouble(js(setting, "money"));
            return list(r, u.coupons.stream().map(this::coupon).filter(c -> ji(c, "status") == 3 && js(c, "type").equals("1")
                    && (js(c, "condition").isEmpty() || money >= Double.parseDouble(js(c, "condition"))))
                    .collect(Collectors.toList()));
        });
        on("user/useVipDiscountsTicket", r -> {
            User u = r.user();
            String tid = r.need("tid");
            JsonObject c = u.coupons.stream().filter(x -> js(x, "id").equals(tid)).findFirst().orElseThrow(() -> new Fail(BAD, "优惠券不存在"));
            JsonObject shown = coupon(c);
            if (!js(c, "type").equals("2")) throw new Fail(BAD, "该优惠券不能兑换VIP");
            if (ji(shown, "status") != 3) throw new Fail(BAD, ji(shown, "status") == 1 ? "优惠券已使用" : ji(shown, "status") == 2 ? "优惠券已过期" : "优惠券还未生效");
            c.addProperty("used", true);
            addVip(u, Integer.parseInt(js(c, "value")), "1");
            return ok("兑换成功", "data", account(u));
        });
        on("user/discountsTicketRole", r -> list(r, objs("couponRules")));
        on("user/myCoupon", r -> {
            User u = r.user();
            long friends = friends(u).size();
            List<JsonObject> tiers = new ArrayList<>();
            for (JsonObject t : objs("exchange")) {
                boolean open = friends >= Integer.parseInt(js(t, "invitedCount")) && !u.exchanged.contains(js(t, "couponId"));
                tiers.add(o("day", js(t, "day"), "status", open ? "1" : "0", "couponId", js(t, "couponId"),
                        "couponName", js(t, "couponName"), "invitedCount", str(Math.max(0, Integer.parseInt(js(t, "invitedCount")) - friends))));
            }
            long unused = u.coupons.stream().map(this::coupon).filter(c -> ji(c, "status") == 0 || ji(c, "status") == 3).count();
            return ok("成功", "data", o("couponData", o("couponCount", str(unused), "invitedCount", str(friends)), "exchangeDataList", arr(tiers)));
        });
        on("user/couponExchange", r -> {
            User u = r.user();
            String id = r.need("couponid");
            JsonObject tier = find("exchange", "couponId", id);
            if (tier == null) throw new Fail(BAD, "优惠券不存在");
            if (u.exchanged.contains(id)) throw new Fail(BAD, "已经兑换过了");
            if (friends(u).size() < Integer.parseInt(js(tier, "invitedCount"))) throw new Fail(BAD, "邀请好友数不足");
            u.exchanged.add(id);
            addVip(u, Integer.parseInt(js(tier, "day")), "1");
            JsonObject a = account(u);
            return ok("兑换成功", "vipdaycount", a.get("vipdaycount"), "vipetime", a.get("vipetime"));
        });
        on("user/myFriends", r -> list(r, friends(r.user()).stream()
                .map(f -> o("nickname", f.nickname, "reg_time", time(f.registered))).collect(Collectors.toList())));
        on("user/my_friends2", r -> {
            User u = r.user();
            List<User> friends = friends(u);
            List<JsonObject> tiers = new ArrayList<>();
            for (JsonObject t : objs("exchange")) {
                int need = Integer.parseInt(js(t, "invitedCount"));
                tiers.add(o("couponid", js(t, "couponId"), "couponname", js(t, "couponName"), "amount", js(t, "day"),
                        "status", u.exchanged.contains(js(t, "couponId")) ? "2" : friends.size() >= need ? "1" : "0",
                        "count", str(need), "inviteCount", str(friends.size())));
            }
            return list(r, tiers, "friends", arr(friends.stream().map(f -> o("nickname", f.nickname, "reg_time", time(f.registered)))
                    .collect(Collectors.toList())), "amount", str(friends.size()));
        });
        on("user/my_agency", r -> {
            User u = r.user();
            List<User> level = friends(u);
            if (r.i("agencyLevel", 1) == 2) level = level.stream().flatMap(f -> friends(f).stream()).collect(Collectors.toList());
            List<JsonObject> agents = level.stream().map(f -> o("nickname", f.nickname, "agentnum", str(friends(f).size()),
                    "recharge", "0", "earning", "0")).collect(Collectors.toList());
            return ok("成功", "data", o("agentnum", str(agents.size()), "totalearnings", str(u.earnings), "agent", arr(r.page(agents))));
        });
        on("user/receive", r -> {
            User u = r.user();
            String name = r.need("name"), phone = phone(r, "phone"), city = r.need("city"), address = r.need("address");
            u.address = name + " " + phone + " " + city + " " + address;
            for (JsonObject p : u.prizes) if (js(p, "stateText").equals("待填写地址")) p.addProperty("stateText", "待发货");
            return ok("收货地址已保存");
        });

        // store
        on("book/shopMenu", r -> ok("成功", "data", menus()));
        on("book/shoplist", r -> {
            int nav = r.nav("navId");
            User u = r.guest();
            List<JsonObject> boxes = new ArrayList<>();
            for (JsonObject box : objs("boxes")) {
                if (ji(box, "nav") != nav) continue;
                List<Book> list = ji(box, "boxstyle") == 3 ? new ArrayList<Book>() : boxBooks(box, nav);
                boxes.add(o("boxid", ji(box, "boxid"), "boxname", js(box, "boxname"), "boxstyle", ji(box, "boxstyle"),
                        "books", simples(list.subList(0, Math.min(6, list.size())), u)));
            }
            return ok("成功", "data", arr(boxes), "banners", banners(nav), "news", news(nav), "menus", menus());
        });
        on("book/booklist", r -> {
            JsonObject box = find("boxes", "boxid", r.need("boxid"));
            if (box == null) throw new Fail(BAD, "书单不存在：" + r.s("boxid"));
            int nav = ji(box, "nav") != 0 ? ji(box, "nav") : r.nav("navId");
            List<Book> list = boxBooks(box, nav);
            // A box marked round (the detail's 相关推荐, paged by 换一批) starts again from the first page past its last.
            int pages = (list.size() + r.size() - 1) / r.size();
            if (box.has("round") && pages > 0) r.p.put("page", str((Math.max(1, r.i("page", 1)) - 1) % pages + 1));
            return bookList(r, list);
        });
        on("book/menus", r -> {
            int menu = r.needInt("menuid");
            List<Book> list = channel(r.nav("cid"));
            if (menu == 2) list = list.stream().filter(Book::free).collect(Collectors.toList());
            if (menu == 3) list = list.stream().filter(b -> b.xstype.equals("1")).collect(Collectors.toList());
            return bookList(r, sorted(list, menu == 1 ? "new" : "view"));
        });
        on("book/bookinfo", r -> {
            Book b = r.book("bookid");
            User u = r.guest();
            b.view++;
            List<Book> same = sorted(channel(b.cid), "view");
            same.removeIf(x -> x.id == b.id);
            List<Book> other = sorted(channel(b.cid == 2 ? 3 : 2), "week");
            return ok("成功", "data", info(b, u), "readers", arr(fans(b, 3).stream().peek(f -> f.remove("key")).collect(Collectors.toList())),
                    "comments", arr(bookComments(b).stream().limit(3).map(this::comment).collect(Collectors.toList())),
                    "randomBooks", simples(other.subList(0, Math.min(3, other.size())), u),
                    "recommendBooks", simples(same.subList(0, Math.min(3, same.size())), u));
        });
        on("book/bookCase", r -> {
            User u = r.guest();
            int nav = r.nav("navId");
            List<Integer> ids = u == null ? defaultShelf(nav) : u.shelf;
            List<Book> shelf = ids.stream().map(books::get).collect(Collectors.toList());
            JsonObject last = u == null || u.readLog.isEmpty() ? null : simple(books.get(ji(u.readLog.get(0), "bid")), u);
            JsonArray page = simples(r.page(shelf), u);
            if (u == null) for (JsonElement e : page) e.getAsJsonObject().addProperty("is_add", "1");
            return ok(page.size() == 0 ? "书架空空如也" : "成功", "bookCaseData", page, "lastReadBook", last, "newsData", news(nav));
        });
        on("book/addbookcase", r -> {
            User u = r.user();
            for (String id : r.ids("bookids")) {
                Book b = books.get(parse(id));
                if (b == null) throw new Fail(BAD, "书籍不存在：" + id);
                u.shelf.remove(Integer.valueOf(b.id));
                u.shelf.add(0, b.id);
            }
            return ok("已加入书架");
        });
        on("book/removebookcase", r -> {
            User u = r.user();
            List<String> ids = r.ids("bookids");
            if (!u.shelf.removeIf(id -> ids.contains(str(id)))) throw new Fail(BAD, "书架上没有这本书");
            return ok("已移出书架");
        });
        on("book/search", r -> {
            if (r.has("searchContent")) {
                String word = r.s("searchContent").toLowerCase();
                return bookList(r, sorted(books.values().stream().filter(b -> b.searchText().toLowerCase().contains(word))
                        .collect(Collectors.toList()), "view"));
            }
            if (!r.has("navid")) throw new Fail(BAD, "缺少参数：searchContent");
            List<Book> list = channel(r.nav("navid"));
            if (r.has("tstype")) list.removeIf(b -> b.typeId != r.i("tstype", 0));
            if (r.has("free")) list.removeIf(b -> b.free() != r.s("free").equals("1"));
            if (r.has("xstype")) list.removeIf(b -> !b.xstype.equals(r.s("xstype")));
            if (r.has("size")) list.removeIf(b -> b.sizeCode() != r.i("size", 0));
            if (r.has("update_time")) {
                int[] days = {3, 7, 15, 30};
                int days0 = days[Math.min(3, Math.max(0, r.i("update_time", 0)))];
                list.removeIf(b -> b.updated.isBefore(now().minusDays(days0)));
            }
            return bookList(r, sorted(list, r.s("orderby").equals("1") ? "new" : "view"));
        });
        on("book/hotword", r -> {
            int nav = r.i("cid", 0);
            List<JsonObject> words = new ArrayList<>();
            List<JsonObject> all = objs("hotwords");
            for (int n = 0; n < all.size(); n++) {
                JsonObject w = all.get(n);
                if (nav == 0 || ji(w, "nav") == nav) words.add(o("id", str(n + 1), "labelname", js(w, "labelname"), "searchShow", w.get("searchShow")));
            }
            return ok("成功", "data", arr(words));
        });
        on("book/rankindex", r -> {
            List<JsonObject> boxes = new ArrayList<>();
            String[] names = {"男生榜", "女生榜", "畅销榜", "新书榜"};
            for (int box = 0; box < names.length; box++) {
                boxes.add(o("boxname", names[box], "boxid", box, "books", arr(rank(box, 3).stream().limit(3)
                        .map(b -> o("bookname", b.name, "bookid", str(b.id))).collect(Collectors.toList()))));
            }
            return ok("成功", "data", arr(boxes));
        });
        on("book/rank", r -> {
            int box = r.needInt("boxid");
            if (box < 0 || box > 3) throw new Fail(BAD, "榜单不存在：" + box);
            return bookList(r, rank(box, r.i("timeType", 3)));
        });
        on("book/readerRank", r -> {
            Book b = r.book("bookid");
            User u = r.guest();
            List<JsonObject> all = fans(b, Integer.MAX_VALUE);
            JsonObject me = u == null ? null : all.stream().filter(f -> js(f, "key").equals(u.uid)).findFirst().orElse(null);
            all.forEach(f -> f.remove("key"));
            return list(r, all, "score", me == null ? "0" : js(me, "score"), "rank", me == null ? 0 : ji(me, "orderNo"));
        });
        on("book/reviewslist", r -> list(r, bookComments(r.book("bookid")).stream().map(this::comment).collect(Collectors.toList())));
        on("book/reviews", r -> {
            User u = r.user();
            Book b = r.book("bookid");
            String content = r.need("content");
            if (content.length() > 500) throw new Fail(BAD, "评论不能超过500字");
            comments.add(o("id", str(++seq), "bookid", b.id, "uid", u.uid, "nickname", u.nickname, "content", content,
                    "time", time(now()), "level", u.level));
            return ok("评论成功");
        });
        on("book/getGuessLikeList", r -> {
            User u = r.guest();
            List<String> tags = savedTags.getOrDefault(r.s("uid"), new ArrayList<String>());
            List<Book> list = sorted(channel(r.nav("navId")), "view");
            list.sort(Comparator.comparingLong((Book b) -> b.tags.stream().filter(tags::contains).count()).reversed());
            if (u != null) list.removeIf(b -> u.shelf.contains(b.id));
            return bookList(r, list);
        });
        on("book/getAuthorOtherList", r -> {
            Book b = r.book("bookid");
            return bookList(r, sorted(books.values().stream().filter(x -> x.author.equals(b.author) && x.id != b.id)
                    .collect(Collectors.toList()), "new"));
        });
        on("book/getTag", r -> {
            int nav = r.has("cid") ? r.nav("cid") : r.nav("gender");
            return ok("成功", "data", arr(tagList(nav)));
        });
        on("book/saveTagSelect", r -> {
            List<String> tags = r.ids("tagStr");
            for (String t : tags) {
                if (books.values().stream().noneMatch(b -> tagList(b.cid).stream().anyMatch(x -> js(x, "tagNo").equals(t))))
                    throw new Fail(BAD, "标签不存在：" + t);
            }
            savedTags.put(r.s("uid"), tags);
            return ok("保存成功");
        });

        // chapters and purchases
        on("chapter/bookindex", r -> {
            Book b = r.book("bookid");
            User u = r.guest();
            List<Chapter> list = new ArrayList<>(b.chapters);
            if (r.s("orderStr").equals("desc")) Collections.reverse(list);
            return list(r, list.stream().map(c -> catalog(c, u)).collect(Collectors.toList()), "chapterSum", b.chapters.size());
        });
        on("chapter/info", r -> {
            Chapter c = chapters.get(r.need("chapterid"));
            if (c == null) throw new Fail(BAD, "章节不存在：" + r.s("chapterid"));
            if (c.vip()) {
                if (!r.user().purchased.contains(c.id)) throw new Fail(FUNDS, "本章为VIP章节，订阅后才能阅读");
            }
            return ok("成功", "data", o("bookid", str(c.book.id), "bookname", c.book.name, "chaptercontent", c.text,
                    "chapterid", c.id, "chaptername", c.title, "isvip", c.vip() ? "1" : "0", "price", str(c.price)));
        });
        on("chapter/getChapterAD", r -> {
            Book b = r.book("bookid");
            List<JsonObject> ads = sorted(channel(b.cid), "week").stream().filter(x -> x.id != b.id).limit(2)
                    .map(x -> o("id", str(x.id), "url", x.cover, "content", "《" + x.name + "》" + x.desc,
                            "hrefUrl", "fxbook://book/id=" + x.id, "showType", 1)).collect(Collectors.toList());
            return ok("成功", "data", arr(Collections.singletonList(o("type", 3, "dataList", arr(ads)))));
        });
        on("book/buychapter", r -> {
            User u = r.user();
            Book b = r.book("bookid");
            int type = r.i("buyType", 0);
            List<Chapter> buy;
            int price;
            if (type == 1) {
                buy = b.unpaid(u);
                price = salePrice(b, b.price(buy));
            } else {
                buy = new ArrayList<>();
                for (String id : r.ids("chapterids")) {
                    Chapter c = chapters.get(id);
                    if (c == null || c.book != b) throw new Fail(BAD, "章节不存在：" + id);
                    if (c.vip() && !u.purchased.contains(c.id) && !buy.contains(c)) buy.add(c);
                }
                price = b.price(buy);
            }
            if (buy.isEmpty()) throw new Fail(BAD, "没有需要购买的章节");
            purchase(u, b, buy, price, type == 1 ? "全本购买" : "单章购买");
            List<Chapter> left = b.unpaid(u);
            return ok("购买成功", "data", o("bookPrice", str(b.price(left)), "bookSalePrice", str(salePrice(b, b.price(left))),
                    "score", str(u.balance), "vipChapterCount", left.size()));
        });
        on("chapter/getChapterRebate", r -> {
            Book b = r.book("bookid");
            Chapter from = chapter(r, b);
            List<JsonObject> tiers = new ArrayList<>();
            for (JsonObject t : objs("rebates")) tiers.add(o("id", js(t, "id"), "buyCount", ji(t, "buyCount"),
                    "rebate", t.get("rebate"), "sort", js(t, "sort"), "checked", tiers.isEmpty() ? 1 : 0));
            return ok("成功", "data", o("title", "批量订阅《" + b.name + "》", "chapterPrice", from.price,
                    "maxChapterNum", unpaidFrom(b, from, r.guest()).size(), "rebateList", arr(tiers)));
        });
        on("chapter/batBuyChapter", r -> {
            User u = r.user();
            Book b = r.book("bookid");
            Chapter from = chapter(r, b);
            int count;
            double rate = 1;
            if (r.has("rebateId")) {
                JsonObject tier = find("rebates", "id", r.s("rebateId"));
                if (tier == null) throw new Fail(BAD, "折扣不存在：" + r.s("rebateId"));
                count = ji(tier, "buyCount");
                rate = tier.get("rebate").getAsDouble();
            } else {
                count = r.needInt("buyCount");
                if (count <= 0) throw new Fail(BAD, "参数错误：buyCount=" + count);
            }
            List<Chapter> buy = unpaidFrom(b, from, u);
            buy = buy.subList(0, Math.min(count, buy.size()));
            if (buy.isEmpty()) throw new Fail(BAD, "没有需要购买的章节");
            purchase(u, b, buy, (int) Math.round(b.price(buy) * rate), "批量购买");
            return ok("成功订阅" + buy.size() + "章", "data", o("chapterids",
                    buy.stream().map(c -> c.id).collect(Collectors.joining(",")), "balance", str(u.balance)));
        });
        on("book/readlog", r -> {
            User u = r.user();
            Book b = r.book("bookid");
            Chapter c = chapter(r, b);
            JsonObject e = readEntry(u, b);
            if (e != null) u.readLog.remove(e);
            u.readLog.add(0, o("id", str(++seq), "bid", str(b.id), "zid", c.id, "chapterOrderNo", str(c.no), "bookName", b.name,
                    "imageUrl", b.cover, "bookdesc", b.desc, "chapterName", c.title, "readTime", time(now()),
                    "duration", r.s("duration")));
            return ok("成功");
        });
        on("book/readloglist", r -> {
            User u = r.user();
            return list(r, u.readLog.stream().map(e -> {
                JsonObject x = copy(e, "duration");
                x.addProperty("is_add", u.shelf.contains(ji(e, "bid")) ? "1" : "0");
                return x;
            }).collect(Collectors.toList()));
        });
        on("book/delReadlog", r -> {
            User u = r.user();
            List<String> ids = r.ids("ids");
            if (!u.readLog.removeIf(e -> ids.contains(js(e, "id")))) throw new Fail(BAD, "阅读记录不存在");
            return ok("删除成功");
        });
        on("book/consumeloglist", r -> {
            User u = r.user();
            Map<String, JsonObject> byBook = new LinkedHashMap<>();
            for (JsonObject e : u.consumeLog) {
                Book b = books.get(ji(e, "bookid"));
                byBook.putIfAbsent(str(b.id), o("addtime", js(e, "datetime"), "bookid", str(b.id), "title", b.name, "imageUrl", b.cover));
            }
            return list(r, new ArrayList<>(byBook.values()));
        });
        on("book/consumelogdetail", r -> {
            User u = r.user();
            Book b = r.book("bookid");
            return list(r, u.consumeLog.stream().filter(e -> ji(e, "bookid") == b.id).map(e -> copy(e, "bookid"))
                    .collect(Collectors.toList()), "bookName", b.name);
        });
        on("book/tipsLog", r -> list(r, r.user().tipLog));
        on("book/gift", r -> {
            Book b = r.book("bookid");
            User u = r.guest();
            return ok("成功", "data", o("balance", u == null ? "0" : str(u.balance), "bookid", str(b.id), "gift", d("gifts")));
        });
        on("book/reward", r -> {
            User u = r.user();
            Book b = r.book("bookid");
            JsonObject gift = find("gifts", "giftid", r.need("giftid"));
            if (gift == null) throw new Fail(BAD, "礼物不存在：" + r.s("giftid"));
            int price = ji(gift, "price");
            spend(u, price);
            b.reward += price;
            addFan(b.id, u.uid, price);
            u.tipLog.add(0, o("bookName", b.name, "imageUrl", b.cover, "giftName", js(gift, "giftname"), "money", str(price),
                    "datetime", time(now())));
            return ok("打赏成功", "data", o("balance", str(u.balance), "giftname", js(gift, "giftname"), "bookid", str(b.id),
                    "name", u.nickname, "avatar", u.avatar, "img", js(gift, "img")));
        });
        on("book/recomm_rank", r -> ok("成功", "data", tickets(r.book("bookid"), r.guest(), r.i("type", 1))));
        on("book/recomm_add", r -> {
            User u = r.user();
            Book b = r.book("bookid");
            int num = r.needInt("num"), type = r.i("type", 1);
            if (num <= 0) throw new Fail(BAD, "参数错误：num=" + num);
            if (type == 1) {
                if (u.recommTickets < num) throw new Fail(FUNDS, "推荐票不足");
                u.recommTickets -= num;
                b.recomm += num;
            } else {
                if (u.monthTickets < num) throw new Fail(FUNDS, "月票不足");
                u.monthTickets -= num;
                b.monthvotes += num;
            }
            addFan(b.id, u.uid, num * 10);
            return ok("投票成功", "data", tickets(b, u, type));
        });

        // billing: real money (WeChat pay) always unpaid; payment from the account balance goes through
        on("recharge/getsetting", r -> {
            String type = r.s("type");
            return ok("成功", "data", arr(objs("recharge").stream().filter(x -> type.isEmpty() || js(x, "type").equals(type))
                    .map(x -> { JsonObject c = copy(x); c.addProperty("isHot", false); c.addProperty("isSelected", false); return c; })
                    .collect(Collectors.toList())));
        });
        on("pay/WXpay", r -> {
            User u = r.user();
            JsonObject setting = setting(r.need("cuxiao_id"));
            if (r.has("tid") && u.coupons.stream().noneMatch(c -> js(c, "id").equals(r.s("tid")) && ji(coupon(c), "status") == 3))
                throw new Fail(BAD, "优惠券不可用");
            String order = "WX" + (++seq);
            u.orders.add(o("orderNo", order, "settingid", js(setting, "settingid"), "paid", false, "time", time(now())));
            return ok("订单未支付", "data", o("isPay", false, "appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", order,
                    "noncestr", "n" + seq, "timestamp", str(System.currentTimeMillis() / 1000), "sign", "unsigned"));
        });
        on("pay/buyScore", r -> {
            User u = r.user();
            JsonObject setting = setting(r.need("cuxiao_id"));
            int money = Integer.parseInt(js(setting, "money"));
            if (u.balance < money) throw new Fail(FUNDS, "账户余额不足");
            // Paid from the balance: the VIP days or the coins of the setting.
            if (js(setting, "type").equals("2")) {
                u.balance -= money;
                addVip(u, Integer.parseInt(js(setting, "currency")), "1");
            } else {
                log(u, Integer.parseInt(js(setting, "currency")) - money, "余额支付" + js(setting, "info"), "2");
            }
            return merge(ok("支付成功"), account(u));
        });

        // sign-in days, lottery, prizes
        on("sign/signInPage", r -> ok("成功", "data", signPage(r.user(), 0, 0)));
        on("sign/signIn", r -> {
            User u = r.user();
            LocalDate today = LocalDate.now();
            int lottery = 0, coins = 0;
            JsonObject sign = dobj("sign");
            if (r.s("isPatch").equals("1")) {
                int day = r.needInt("day");
                if (day < 1 || day >= today.getDayOfMonth()) throw new Fail(BAD, "只能补签本月之前的日期");
                LocalDate date = today.withDayOfMonth(day);
                if (u.signs.containsKey(date)) throw new Fail(BAD, "这一天已经签到过了");
                if (u.patchCards > 0) {
                    u.patchCards--;
                } else {
                    spend(u, ji(sign, "needScore"));
                    log(u, 0, "补签消耗" + ji(sign, "needScore") + "书币");
                }
                u.signs.put(date, "3");
                lottery = ji(sign, "patchLottery");
            } else {
                if (r.has("day") && r.i("day", 0) != today.getDayOfMonth()) throw new Fail(BAD, "只能签到今天");
                if (u.signs.containsKey(today)) throw new Fail(BAD, "今天已经签到过了");
                u.signs.put(today, "1");
                lottery = 1;
                coins = ji(sign, "signBalance");
            }
            int total = signedThisMonth(u);
            if (total == 7) lottery += ji(sign, "bonus7Lottery");
            if (total == 15) coins += ji(sign, "bonus15Balance");
            u.lotteryCount += lottery;
            if (coins > 0) log(u, coins, "签到奖励");
            return ok("签到成功", "data", signPage(u, lottery, coins));
        });
        on("sign/sign30Reward", r -> ok("成功", "data", dobj("sign").getAsJsonArray("fullRewards")));
        on("prize/lottery", r -> {
            User u = r.user();
            if (u.lotteryCount <= 0) {
                return ok("抽奖次数已用完", "data", o("lotteryName", "今日抽奖次数已用完", "lotteryCount", "0", "patchCard", str(u.patchCards),
                        "index", "0", "state", "2", "needAddress", false, "balance", str(u.balance)));
            }
            u.lotteryCount--;
            List<JsonObject> prizes = objs("prizes");
            int total = prizes.stream().mapToInt(p -> ji(p, "weight")).sum(), roll = random.nextInt(total), index = 0;
            while (roll >= ji(prizes.get(index), "weight")) roll -= ji(prizes.get(index++), "weight");
            JsonObject prize = prizes.get(index);
            String kind = js(prize, "kind");
            boolean goods = kind.equals("goods");
            if (kind.equals("coins")) log(u, ji(prize, "amount"), "抽奖获得" + js(prize, "text"));
            if (kind.equals("card")) u.patchCards += ji(prize, "amount");
            if (kind.equals("again")) u.lotteryCount += ji(prize, "amount");
            if (!kind.equals("none")) {
                u.prizes.add(0, o("id", str(++seq), "name", js(prize, "text"), "image", js(prize, "imageUrl"), "desc", js(prize, "level"),
                        "sourse", "签到抽奖", "orderTime", time(now()), "orderNo", "P" + seq,
                        "stateText", goods ? (u.address == null ? "待填写地址" : "待发货") : "已发放"));
                if (!js(prize, "level").isEmpty())
                    winners.add(0, o("display", u.nickname, "location", "", "prize", js(prize, "text"), "uid", u.uid));
            }
            return ok("成功", "data", o("lotteryName", js(prize, "text"), "lotteryCount", str(u.lotteryCount),
                    "patchCard", str(u.patchCards), "index", str(index + 1), "state", kind.equals("none") ? "0" : "1",
                    "needAddress", goods && u.address == null, "balance", str(u.balance)));
        });
        on("prize/role", r -> {
            int source = r.needInt("prizeSourse");
            if (source != 1 && source != 2) throw new Fail(BAD, "参数错误：prizeSourse=" + source);
            List<JsonObject> levels = objs("prizes").stream().filter(p -> !js(p, "level").isEmpty())
                    .map(p -> o("prizeLevel", js(p, "level"), "prizeName", js(p, "text"), "imageUrl", js(p, "imageUrl")))
                    .collect(Collectors.toList());
            JsonObject role = dobj("prizeRole");
            return ok("成功", "data", o("desc1", js(role, "desc1"), "desc2", js(role, "desc2"), "prizeDecList", arr(levels)));
        });
        on("prize/winList", r -> {
            User u = r.guest();
            Map<String, List<JsonObject>> byPrize = new LinkedHashMap<>();
            for (JsonObject w : winners) {
                byPrize.computeIfAbsent(js(w, "prize"), k -> new ArrayList<>()).add(o("display", js(w, "display"),
                        "location", js(w, "location"), "isSelf", u != null && js(w, "uid").equals(u.uid)));
            }
            List<JsonObject> groups = byPrize.entrySet().stream().map(e -> o("name", e.getKey(), "number", e.getValue().size(),
                    "listData", arr(e.getValue()))).collect(Collectors.toList());
            boolean can = u != null && u.lotteryCount > 0;
            return ok("成功", "data", o("hasQualification", can, "tip", can ? "你还有" + u.lotteryCount + "次抽奖机会" : "签到即可获得抽奖机会",
                    "reward", u == null ? "" : str(u.prizes.size()), "winningData", arr(groups)));
        });
        on("prize/myPrizeList", r -> list(r, r.user().prizes));
        on("prize/myPrizeDetail", r -> {
            String id = r.need("id");
            return ok("成功", "data", r.user().prizes.stream().filter(p -> js(p, "id").equals(id)).findFirst()
                    .orElseThrow(() -> new Fail(BAD, "奖品不存在：" + id)));
        });

        // tasks
        on("task/tasklist", r -> {
            User u = r.user();
            String type = r.need("type");
            return list(r, objs("tasks").stream().filter(t -> js(t, "type").equals(type)).map(t -> {
                int status = u.claimed.contains(claimKey(t)) ? 2 : done(u, t) ? 1 : 0;
                return o("id", js(t, "id"), "name", js(t, "name"), "desc", js(t, "desc"),
                        "statusText", status == 2 ? "已领取" : status == 1 ? "领取" : "去完成", "status", status,
                        "action", js(t, "action"), "imageUrl", js(t, "imageUrl"));
            }).collect(Collectors.toList()));
        });
        on("task/getreward", r -> {
            User u = r.user();
            JsonObject t = find("tasks", "id", r.need("taskid"));
            if (t == null) throw new Fail(BAD, "任务不存在：" + r.s("taskid"));
            if (u.claimed.contains(claimKey(t))) throw new Fail(BAD, "奖励已领取");
            if (!done(u, t)) throw new Fail(BAD, "任务尚未完成");
            u.claimed.add(claimKey(t));
            log(u, ji(t, "reward"), "任务奖励：" + js(t, "name"));
            return ok("领取成功，获得" + ji(t, "reward") + "书币");
        });
        on("task/getWechat", r -> {
            JsonObject w = dobj("wechat");
            if (!r.need("id").equals(js(w, "id"))) throw new Fail(BAD, "任务不存在：" + r.s("id"));
            return ok("成功", "data", w);
        });
        on("task/followWechat", r -> {
            User u = r.user();
            if (!r.need("id").equals(js(dobj("wechat"), "id"))) throw new Fail(BAD, "任务不存在：" + r.s("id"));
            u.followed = true;
            return ok("关注成功");
        });

        // invite and share
        on("invite/invitelink", r -> {
            JsonObject inv = dobj("invite");
            return ok("成功", "shareUrl", js(inv, "shareUrl"), "inviteUrl", js(inv, "inviteUrl"));
        });
        on("invite/share", r -> {
            User u = r.guest();
            if (r.has("bookid")) r.book("bookid").sharenum++;
            if (u != null) u.sharedOn = LocalDate.now();
            return ok("分享成功");
        });
        on("invite/invitePage", r -> {
            int nav = r.needInt("navId");
            User u = r.guest();
            List<Book> list = sorted(nav == 2 || nav == 3 ? channel(nav) : new ArrayList<>(books.values()), "week");
            return ok("成功", "bannerData", banners(1),
                    "inviteBookData", arr(r.page(list).stream().map(b -> inviteBook(b, u)).collect(Collectors.toList())));
        });
        on("invite/inviteRead", r -> {
            Book b = r.book("id");
            JsonObject inv = dobj("invite");
            return ok("成功", "content", js(inv, "readContent"), "inviteBookBean", inviteBook(b, r.guest()), "advertisementData", inv.get("ads"));
        });
        on("invite/pushLog", r -> {
            r.need("status");
            return ok("成功");
        });
    }

    // ---------------------------------------------------------------- route helpers

    private JsonObject updateVersion(Req r) {
        JsonObject v = dobj("version");
        String current = r.s("currentVersion");
        boolean newer;
        if (current.matches("\\d+")) {
            newer = Long.parseLong(current) < ji(v, "versionCode");
        } else {
            newer = compareNames(current, js(v, "version")) < 0;
        }
        // "1" offers the update with a choice to skip it; no value goes straight on.
        return ok(newer ? "发现新版本" : "已是最新版本", "version", js(v, "version"), "isForceUpdate", newer ? "1" : null,
                "updateUrl", js(v, "updateUrl"));
    }

    private static int compareNames(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String flag(Req r, String k) {
        String v = r.s(k);
        if (!v.equals("0") && !v.equals("1")) throw new Fail(BAD, "参数错误：" + k + "=" + v);
        return v;
    }

    private static String phone(Req r, String k) {
        String v = r.need(k);
        if (!v.matches("1\\d{10}")) throw new Fail(BAD, "手机号格式不正确");
        return v;
    }

    private JsonObject setting(String id) {
        JsonObject s = find("recharge", "settingid", id);
        if (s == null) throw new Fail(BAD, "充值项不存在：" + id);
        return s;
    }

    private void giveCoupon(User u, String typeId) {
        JsonObject t = find("couponTypes", "id", typeId);
        LocalDate start = LocalDate.now().minusDays(ji(t, "daysAgo"));
        u.coupons.add(o("id", str(++seq), "type", js(t, "type"), "name", js(t, "name"), "desc", js(t, "desc"),
                "value", js(t, "value"), "valueUnit", js(t, "valueUnit"), "stime", start.format(DAY),
                "etime", start.plusDays(ji(t, "days")).format(DAY), "condition", js(t, "condition"), "used", false));
    }

    /** A coupon as the app shows it, its status worked out from use and date: 0 not yet valid, 1 used, 2 expired, 3 usable. */
    private JsonObject coupon(JsonObject c) {
        LocalDate today = LocalDate.now();
        int status = c.get("used").getAsBoolean() ? 1 : LocalDate.parse(js(c, "etime"), DAY).isBefore(today) ? 2
                : LocalDate.parse(js(c, "stime"), DAY).isAfter(today) ? 0 : 3;
        JsonObject x = copy(c, "used");
        x.addProperty("status", status);
        x.addProperty("btnTxt", status == 3 ? "去使用" : status == 0 ? "未生效" : status == 1 ? "已使用" : "已过期");
        return x;
    }

    private void addVip(User u, int days, String type) {
        LocalDate from = u.vipUntil == null || u.vipUntil.isBefore(LocalDate.now()) ? LocalDate.now().minusDays(1) : u.vipUntil;
        u.vipUntil = from.plusDays(days);
        u.vipType = type;
    }

    private List<User> friends(User u) {
        return users.values().stream().filter(x -> x.inviterCode.equals(u.inviteCode)).collect(Collectors.toList());
    }

    private JsonArray menus() {
        List<JsonObject> menus = objs("menus");
        menus.sort(Comparator.comparingInt(m -> ji(m, "orderNo")));
        return arr(menus);
    }

    private JsonArray banners(int nav) {
        return arr(objs("banners").stream().filter(b -> ji(b, "nav") == nav).map(b -> copy(b, "nav")).collect(Collectors.toList()));
    }

    private JsonArray news(int nav) {
        return arr(objs("news").stream().filter(n -> ji(n, "nav") == nav || ji(n, "nav") == 0).map(n -> {
            JsonObject x = copy(n, "nav");
            x.addProperty("btitle", js(n, "newstitle"));
            return x;
        }).collect(Collectors.toList()));
    }

    private List<Book> boxBooks(JsonObject box, int nav) {
        List<Book> list = channel(nav);
        if (box.has("xstype")) list.removeIf(b -> !b.xstype.equals(js(box, "xstype")));
        return sorted(list, js(box, "order"));
    }

    private JsonObject bookList(Req r, List<Book> all) {
        User u = r.guest();
        return list(r, all.stream().map(b -> simple(b, u)).collect(Collectors.toList()));
    }

    /** Rank boxes: 0 male, 1 female, 2 best sellers, 3 new books; time type 1 week, 2 month, else all time. */
    private List<Book> rank(int box, int timeType) {
        List<Book> list = channel(box == 0 ? 2 : box == 1 ? 3 : 0);
        if (box == 2) return sorted(list, "sales");
        if (box == 3) return sorted(list, "new");
        return sorted(list, timeType == 1 ? "week" : timeType == 2 ? "month" : "view");
    }

    /** Adds to a reader's score on a book; the reader is a uid, or a name for the data's readers. */
    private void addFan(int bookid, String reader, int score) {
        for (int n = 0; n < fanNames.size(); n++) {
            if (fanScores.get(n)[0] == bookid && fanNames.get(n).equals(reader)) {
                fanScores.get(n)[1] += score;
                return;
            }
        }
        fanScores.add(new int[]{bookid, score});
        fanNames.add(reader);
    }

    private List<JsonObject> fans(Book b, int limit) {
        List<Integer> idx = new ArrayList<>();
        for (int n = 0; n < fanNames.size(); n++) if (fanScores.get(n)[0] == b.id) idx.add(n);
        idx.sort(Comparator.comparingInt((Integer n) -> fanScores.get(n)[1]).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (int n = 0; n < Math.min(limit, idx.size()); n++) {
            int score = fanScores.get(idx.get(n))[1];
            String reader = fanNames.get(idx.get(n));
            User u = users.get(reader);
            out.add(o("key", reader, "nickname", u == null ? reader : u.nickname, "imageUrl", u == null ? "" : u.avatar, "score", str(score),
                    "level", str(Math.min(10, 1 + score / 200)), "orderNo", n + 1));
        }
        return out;
    }

    private List<JsonObject> bookComments(Book b) {
        List<JsonObject> out = comments.stream().filter(c -> ji(c, "bookid") == b.id).collect(Collectors.toList());
        Collections.reverse(out);
        out.sort(Comparator.comparing((JsonObject c) -> js(c, "time")).reversed());
        return out;
    }

    private JsonObject tickets(Book b, User u, int type) {
        Comparator<Book> by = Comparator.comparingInt((Book x) -> type == 1 ? x.recomm : x.monthvotes).reversed();
        List<Book> ranked = new ArrayList<>(books.values());
        ranked.sort(by);
        int rank = ranked.indexOf(b) + 1;
        int gap = rank == 1 ? 0 : (type == 1 ? ranked.get(rank - 2).recomm - b.recomm : ranked.get(rank - 2).monthvotes - b.monthvotes);
        return o("bookid", str(b.id), "user_votes", str(u == null ? 0 : u.monthTickets), "monthvotes", str(b.monthvotes),
                "user_recomm", str(u == null ? 0 : u.recommTickets), "recomm", str(b.recomm), "rank", str(rank),
                "rank_prev", str(Math.max(1, rank - 1)), "gap", str(gap));
    }

    private Chapter chapter(Req r, Book b) {
        Chapter c = chapters.get(r.need("chapterid"));
        if (c == null || c.book != b) throw new Fail(BAD, "章节不存在：" + r.s("chapterid"));
        return c;
    }

    private List<Chapter> unpaidFrom(Book b, Chapter from, User u) {
        return b.unpaid(u).stream().filter(c -> c.no >= from.no).collect(Collectors.toList());
    }

    private void purchase(User u, Book b, List<Chapter> buy, int price, String kind) {
        spend(u, price);
        b.sales += buy.size();
        int full = b.price(buy);
        for (Chapter c : buy) {
            u.purchased.add(c.id);
            u.consumeLog.add(0, o("bookid", b.id, "bookName", b.name, "chapterTitle", c.title, "datetime", time(now()),
                    "type", kind, "price", str(Math.round((double) c.price * price / full))));
        }
    }

    private int signedThisMonth(User u) {
        LocalDate today = LocalDate.now();
        return (int) u.signs.keySet().stream().filter(d -> d.getYear() == today.getYear() && d.getMonth() == today.getMonth()).count();
    }

    /** This month's calendar: 1 signed, 3 patched, 4 missed (patchable), 2 today unsigned, 0 to come. */
    private JsonObject signPage(User u, int rewardLottery, int rewardBalance) {
        LocalDate today = LocalDate.now();
        List<JsonObject> days = new ArrayList<>();
        for (int day = 1; day <= today.lengthOfMonth(); day++) {
            LocalDate date = today.withDayOfMonth(day);
            String state = u.signs.containsKey(date) ? u.signs.get(date) : date.isBefore(today) ? "4" : date.equals(today) ? "2" : "0";
            days.add(o("day", str(day), "state", state));
        }
        JsonObject sign = dobj("sign");
        List<JsonObject> bookData = new ArrayList<>();
        for (JsonElement id : sign.getAsJsonArray("books")) {
            Book b = books.get(id.getAsInt());
            bookData.add(o("bookid", str(b.id), "bookname", b.name, "imageUrl", b.cover));
        }
        List<JsonObject> prizes = objs("prizes"), lottery = new ArrayList<>();
        for (int n = 0; n < prizes.size(); n++) {
            lottery.add(o("id", js(prizes.get(n), "id"), "imageUrl", js(prizes.get(n), "imageUrl"), "text", js(prizes.get(n), "text"),
                    "index", str(n + 1)));
        }
        return o("isSigned", u.signs.containsKey(today) ? "1" : "0", "signData", arr(days), "reward7", js(sign, "reward7"),
                "reward15", js(sign, "reward15"), "lotteryCount", str(u.lotteryCount), "patchCard", str(u.patchCards),
                "rewardLotteryCount", str(rewardLottery), "rewardBalance", str(rewardBalance), "needScore", str(ji(sign, "needScore")),
                "balance", str(u.balance), "signDaysTotal", str(signedThisMonth(u)), "bookData", arr(bookData), "lotteryData", arr(lottery));
    }

    private static String claimKey(JsonObject task) {
        return js(task, "type").equals("0") ? js(task, "id") + "@" + LocalDate.now() : js(task, "id");
    }

    /** Whether the user has done what the task asks (daily tasks: today). */
    private boolean done(User u, JsonObject task) {
        LocalDate today = LocalDate.now();
        switch (js(task, "check")) {
            case "sign": return u.signs.containsKey(today);
            case "read": return u.readLog.stream().anyMatch(e -> js(e, "readTime").startsWith(today.format(DAY)));
            case "share": return today.equals(u.sharedOn);
            case "phone": return !u.mobile.isEmpty();
            case "comment": return comments.stream().anyMatch(c -> js(c, "uid").equals(u.uid));
            case "wechat": return u.followed;
            default: return false;
        }
    }
}
