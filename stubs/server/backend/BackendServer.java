// Stand-in for the app's own backend (ApiConfig's address), run by the tests and the start; not part of the app.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's own backend (ApiConfig's address), not part of the app: a small in-memory HTTP server for
 * the endpoints that the presenters call, with the paths of HttpService and the fields of the beans. It keeps
 * accounts, SMS codes (printed, never sent), tokens, addresses, orders, balances and their records, scrolls, draws,
 * posts, comments, likes and flowers; goods, scrolls, prizes and settings come from catalogue.json beside it.
 * WeChat payment requests get a prepay answer and stay unpaid. Every answer is {code, message, data}, code 200 on
 * success. {@link #start()} runs it once per class loader on a free port of this machine and points the app at it
 * through the system property {@link #URL_PROPERTY}.
 */
public final class BackendServer {

    /** The setting that ApiConfig.getBaseUrl() reads. */
    public static final String URL_PROPERTY = "leisure.api.url";

    private static BackendServer running;

    /** Starts the stand-in (once; later calls return the running one) and points the app at it. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            running = new BackendServer();
            System.setProperty(URL_PROPERTY, running.url);
            System.out.println("backend stand-in at " + running.url);
        }
        return running;
    }

    public final String url;
    private final HttpServer http;
    private final JsonObject catalogue;
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Double.class,
            (JsonSerializer<Double>) (d, t, c) -> d == Math.rint(d) ? new JsonPrimitive(d.longValue()) : new JsonPrimitive(d))
            .create();
    private final Random random = new Random();
    private final Map<String, Route> routes = new HashMap<>();
    private int seq = 1000;
    private String nextPrize;
    private final Set<String> busy = new HashSet<>();

    private final Map<String, User> users = new LinkedHashMap<>();          // by mobile
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();              // mobile -> SMS code
    private final Map<String, Map<String, Object>> goods = new LinkedHashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, Object>> addresses = new ArrayList<>();
    private final List<Map<String, Object>> records = new ArrayList<>();   // balance changes
    private final List<Map<String, Object>> myScrolls = new ArrayList<>();
    private final List<Map<String, Object>> draws = new ArrayList<>();
    private final List<Map<String, Object>> posts = new ArrayList<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final List<Map<String, Object>> likes = new ArrayList<>();
    private final List<Map<String, Object>> flowers = new ArrayList<>();
    private final List<String> reports = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, Object>> collections = new ArrayList<>(); // collection (payee) accounts
    private final List<Map<String, Object>> vipOrders = new ArrayList<>();
    private final List<Map<String, Object>> chairUses = new ArrayList<>();
    private final Map<User, Runnable> unpaid = new HashMap<>();              // a user's last WeChat payment asked for

    private BackendServer() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("catalogue.json")) {
            catalogue = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement g : catalogue.getAsJsonArray("goods")) {
            goods.put(g.getAsJsonObject().get("id").getAsString(), toMap(g));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        routes();
        http.createContext("/", this::handle);
        http.start();
    }

    /** The merchant's side: ships a paid order with a courier company and tracking number. */
    public synchronized void ship(String orderId, String com, String nu) {
        Map<String, Object> order = find(orders, "id", orderId);
        order.put("status", "SUCCESS_CLOSED_SHIPMENTS");
        order.put("com", com);
        order.put("comName", com);
        order.put("nu", nu);
        order.put("deliveryDate", now());
        order.put("autoCancel", 7 * 24 * 3600);
    }

    /** The operator's side: the next draw gives this prize (by id) instead of one drawn by the prizes' rates. */
    public synchronized void nextPrize(String prizeId) {
        nextPrize = prizeId;
    }

    /** A busy moment: the next request to the path is refused with 503, as an overloaded server would. */
    public synchronized void busyOnce(String path) {
        busy.add(path);
    }

    /** The SMS code last sent to a mobile (the server also prints it). */
    public synchronized String smsCode(String mobile) {
        return codes.get(mobile);
    }

    /** WeChat's side, for a test's own call only: the user pays the last WeChat payment asked for (fee, VIP or order). */
    public synchronized void wechatPays(String mobile) {
        Runnable paid = unpaid.remove(users.get(mobile));
        if (paid == null) throw new IllegalStateException("no payment waits for " + mobile);
        paid.run();
    }

    /** A massage chair's side: the user's ticket is used on the chair; a used or missing ticket is refused. */
    public synchronized void useChairTicket(String mobile, String chairId) {
        User u = users.get(mobile);
        if (!"1".equals(chairTicket(u).get("status"))) throw fail("体验券暂不可用");
        chairUses.add(0, rec("id", id(), "userId", u.id, "chairId", chairId, "type", "ticket", "useTime", now()));
    }

    // ------------------------------------------------------------------ plumbing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    static final class Fault extends RuntimeException {
        final int code;

        Fault(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its form or JSON fields, the JSON body, an uploaded file, and the logged-in user. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        JsonObject json;
        byte[] file;
        String fileName;
        User user;

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key, String message) {
            if (s(key).isEmpty()) throw fail(message);
            return s(key);
        }

        int i(String key, int otherwise) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    static Fault fail(String message) {
        return new Fault(500, message);
    }

    private void on(String path, Handler h) {
        routes.put(path, new Route(true, h));
    }

    private void open(String path, Handler h) {
        routes.put(path, new Route(false, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            send(ex, 200, "application/octet-stream", files.get(path.substring(7)));
            return;
        }
        Route route = routes.get(path);
        if (route == null) {
            send(ex, 404, "text/plain", ("no stand-in for " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Req r = parse(ex, body);
            Object data;
            synchronized (this) {
                r.user = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
                if (route.login && r.user == null) throw new Fault(401, "请先登录");
                if (busy.remove(path)) throw new Fault(503, "服务器繁忙");
                data = route.handler.handle(r);
            }
            answer.put("code", 200);
            answer.put("message", "success");
            answer.put("data", data);
        } catch (Fault f) {
            answer.put("code", f.code);
            answer.put("message", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            answer.put("code", 500);
            answer.put("message", "服务器错误");
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Req parse(HttpExchange ex, byte[] body) throws IOException {
        Req r = new Req();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("application/json")) {
            r.json = JsonParser.parseString(text.isEmpty() ? "{}" : text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
            }
        } else if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(boundary)) {
                int split = part.indexOf("\r\n\r\n");
                int name = part.indexOf("filename=\"");
                if (split < 0 || name < 0 || name > split) continue;
                r.fileName = part.substring(name + 10, part.indexOf('"', name + 10));
                r.file = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        } else {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) r.p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ------------------------------------------------------------------ helpers

    private String id() {
        return String.valueOf(++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return now().substring(0, 10);
    }

    private static String daysLater(String time, long days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return f.format(new Date(f.parse(time).getTime() + TimeUnit.DAYS.toMillis(days)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long daysSince(String time) {
        try {
            long since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
            return Math.floorDiv(System.currentTimeMillis() - since, TimeUnit.DAYS.toMillis(1));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> toMap(JsonElement e) {
        return gson.fromJson(e, LinkedHashMap.class);
    }

    private List<Map<String, Object>> list(String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray(key)) out.add(toMap(e));
        return out;
    }

    private static Map<String, Object> rec(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> find(List<Map<String, Object>> in, String key, String value) {
        for (Map<String, Object> m : in) {
            if (value.equals(String.valueOf(m.get(key)))) return m;
        }
        return null;
    }

    private static List<Map<String, Object>> where(List<Map<String, Object>> in, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : in) {
            if (value.equals(String.valueOf(m.get(key)))) out.add(m);
        }
        return out;
    }

    private static double num(Object o) {
        try {
            return Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 100) / 100.0);
    }

    /** One page of rows, newest first as given, by the request's pageNo and pageSize. */
    private static Map<String, Object> page(List<?> rows, Req r) {
        int size = Math.max(1, r.i("pageSize", 20));
        int from = Math.max(0, (r.i("pageNo", 1) - 1) * size);
        return rec("rows", new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))),
                "total", rows.size());
    }

    private static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /** A WeChat prepay answer for a payment of the given amount; nothing pays it here. */
    private Map<String, Object> prepay(String what, double amount, User payer, Runnable paid) throws Exception {
        unpaid.put(payer, paid);
        return prepay(what, amount);
    }

    private Map<String, Object> prepay(String what, double amount) throws Exception {
        // The prepay id is made here from a random UUID, whereas WeChat Pay issues it from its
        // unified order call; only wechatPays, by the payer's mobile, marks the payment as paid.
        String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        System.out.println("backend stand-in: prepay " + prepayId + " for " + what + ", " + str(amount) + " yuan, unpaid");
        // paySign is the upper-case MD5 of prepayId, nonce and time alone, whereas WeChat Pay
        // signs all the app's payment fields with the merchant's key; appId and partnerId are
        // fixed texts, not registered ids.
        return rec("appId", "wx-stand-in", "partnerId", "stand-in", "prepayId", prepayId, "nonceStr", nonce, "timeStamp", time,
                "package", "Sign=WXPay", "paySign", md5(prepayId + nonce + time));
    }

    // ------------------------------------------------------------------ accounts and balances

    static final class User {
        String id, mobile, password, payPwd = "", nickname, avatar = "", mycode, inviteUserId = "", deviceId = "";
        String realName = "", certNo = "", province = "", city = "", area = "", realNameStatus = "WAIT_PAY";
        String vipEndTime = "", regTime, signDate = "", drawDate = "", videoDate = "";
        int signDays, drawn, unbindLeft;
        final Map<String, Double> balance = new HashMap<>();
        final Map<String, Integer> videos = new HashMap<>();

        boolean vip() {
            return vipEndTime.compareTo(now()) > 0;
        }
    }

    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        NAMES.put("xd", "闲豆");
        NAMES.put("dhz", "兑换值");
        NAMES.put("gxd", "贡献值");
        NAMES.put("ksed", "可售额度");
        NAMES.put("hyd", "活跃度");
    }

    /** Adds (or, negative, spends) a balance and records the change; a balance never goes below zero. */
    private void change(User u, String type, double delta, String title) {
        double before = u.balance.getOrDefault(type, 0.0);
        if (before + delta < -1e-9) throw fail(NAMES.get(type) + "不足");
        u.balance.put(type, before + delta);
        records.add(0, rec("userId", u.id, "createTime", now(), "title", title, "type", type, "typeName", NAMES.get(type),
                "valBefore", str(before), "valNew", (delta > 0 ? "+" : "") + str(delta), "valAfter", str(before + delta)));
    }

    private User byId(String id) {
        for (User u : users.values()) {
            if (u.id.equals(id)) return u;
        }
        return null;
    }

    private List<User> invitees(String userId) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u.inviteUserId.equals(userId)) out.add(u);
        }
        return out;
    }

    /** The user's whole team: the invitees, their invitees, and so on. */
    private List<User> team(String userId) {
        List<User> out = invitees(userId);
        for (int i = 0; i < out.size(); i++) out.addAll(invitees(out.get(i).id));
        return out;
    }

    /** The 活跃度 of a user and of the whole team below. */
    private double hyd(User u) {
        double sum = u.balance.get("hyd");
        for (User m : invitees(u.id)) sum += hyd(m);
        return sum;
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) throw fail("验证码错误");
        codes.remove(mobile);
    }

    private Map<String, Object> userInfo(User u) {
        User inviter = byId(u.inviteUserId);
        double big = 0, team = hyd(u) - u.balance.get("hyd");
        int real = 0;
        for (User m : invitees(u.id)) {
            big = Math.max(big, hyd(m));
            if ("PASS".equals(m.realNameStatus)) real++;
        }
        return rec("id", u.id, "uid", u.id, "mobile", u.mobile, "nickname", u.nickname, "avatar", u.avatar,
                "realName", u.realName, "realNameFlag", "PASS".equals(u.realNameStatus) ? "1" : "0",
                "vipFlag", u.vip() ? "1" : "0", "vipEndTime", u.vipEndTime, "xd", str(u.balance.get("xd")),
                "dhz", str(u.balance.get("dhz")), "gxd", str(u.balance.get("gxd")), "ksed", str(u.balance.get("ksed")),
                "hydSelf", str(u.balance.get("hyd")), "mycode", u.mycode, "pxcode", inviter == null ? "" : inviter.mycode,
                "inviteUserId", u.inviteUserId, "inviteUserNickname", inviter == null ? "" : inviter.nickname,
                "inviteUserCount", String.valueOf(invitees(u.id).size()), "teamUserTotal", String.valueOf(invitees(u.id).size()),
                "teamUserRealTotal", String.valueOf(real), "inviteUserAllCount", String.valueOf(team(u.id).size()),
                "hydTeamTotal", str(team), "hydTeamBig", str(big), "hydTeamSmall", str(team - big),
                "partnerFlag", "0", "canFt", "PASS".equals(u.realNameStatus) ? "1" : "0", "city", u.city, "teamName", "");
    }

    private Map<String, Object> member(User u) {
        return rec("userId", u.id, "nickname", u.nickname, "avatar", u.avatar, "mobile", u.mobile, "regTime", u.regTime,
                "createTime", u.regTime, "realNameFlag", "PASS".equals(u.realNameStatus) ? "1" : "0",
                "hydSelf", str(u.balance.get("hyd")), "teamUserTotal", String.valueOf(invitees(u.id).size()));
    }

    private List<Map<String, Object>> recordsOf(User u, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : where(records, "userId", u.id)) {
            if (type.isEmpty() || type.equals(m.get("type"))) out.add(m);
        }
        return out;
    }

    // ------------------------------------------------------------------ the endpoints

    private void routes() {
        accounts();
        mall();
        orders();
        scrollsAndDraws();
        forum();
        mine();
        collectionAccounts();
    }

    private void accounts() {
        // One path for two purposes, told apart by the body: with a code it sets the capital password.
        open("/sys/sendCode", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            if (!r.s("validCode").isEmpty()) {
                if (r.user == null) throw new Fault(401, "请先登录");
                if (!mobile.equals(r.user.mobile)) throw fail("手机号与当前账号不符");
                checkCode(mobile, r.s("validCode"));
                r.user.payPwd = r.need("password", "请输入资金密码");
                return null;
            }
            if (!mobile.matches("1\\d{10}")) throw fail("手机号格式错误");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile, code);
            System.out.println("backend stand-in: SMS code for " + mobile + ": " + code);
            return null;
        });
        open("/api/v1/sys/user/accountExist", r -> users.containsKey(r.need("username", "请输入手机号")));
        open("/api/v1/sys/user/register", r -> {
            String mobile = r.need("username", "请输入手机号");
            if (users.containsKey(mobile)) throw fail("该手机号已注册");
            String password = r.need("password", "请输入密码");
            User inviter = null;
            if (!r.s("myCode").isEmpty()) {
                for (User u : users.values()) if (u.mycode.equals(r.s("myCode"))) inviter = u;
                if (inviter == null) throw fail("邀请码不存在");
            }
            checkCode(mobile, r.s("validCode"));
            User u = new User();
            u.id = id();
            u.mobile = mobile;
            u.password = password;
            u.nickname = "用户" + mobile.substring(mobile.length() - 4);
            u.mycode = Integer.toString(Integer.parseInt(u.id) * 7919, 36).toUpperCase();
            u.regTime = now();
            u.unbindLeft = catalogue.get("unbindPerYear").getAsInt();
            for (Map.Entry<String, JsonElement> e : catalogue.getAsJsonObject("newUser").entrySet()) {
                u.balance.put(e.getKey(), 0.0);
                if (e.getValue().getAsDouble() > 0) change(u, e.getKey(), e.getValue().getAsDouble(), "新用户奖励");
            }
            if (inviter != null) {
                u.inviteUserId = inviter.id;
                change(inviter, "gxd", catalogue.get("inviteBonus").getAsDouble(), "邀请奖励");
            }
            users.put(mobile, u);
            return null;
        });
        open("/sys/login", r -> {
            User u = users.get(r.need("username", "请输入手机号"));
            if (u == null || !u.password.equals(r.s("password"))) throw fail("账号或密码错误");
            String device = r.s("deviceId");
            if (!u.deviceId.isEmpty() && !device.isEmpty() && !u.deviceId.equals(device)) throw fail("该账号已绑定其他设备，请先解绑");
            if (u.deviceId.isEmpty()) u.deviceId = device;
            String token = UUID.randomUUID().toString();
            tokens.put(token, u);
            return rec("token", token, "userId", u.id);
        });
        open("/api/v1/sys/user/resetPasswordForApp", r -> {
            User u = users.get(r.need("mobile", "请输入手机号"));
            if (u == null) throw fail("该手机号未注册");
            checkCode(u.mobile, r.s("validCode"));
            u.password = r.need("password", "请输入新密码");
            return null;
        });
        on("/api/v1/sys/user/updatePassword", r -> {
            if (!r.user.password.equals(r.s("oldPassword"))) throw fail("原密码错误");
            r.user.password = r.need("newPassword", "请输入新密码");
            return null;
        });
        on("/api/v1/sys/user/updateMyInfo", r -> {
            if (r.p.containsKey("avatar")) r.user.avatar = r.s("avatar");
            if (r.p.containsKey("nickname")) r.user.nickname = r.need("nickname", "请输入昵称");
            return null;
        });
        on("/api/v1/xxb/mine/baseInfo", r -> userInfo(r.user));
        open("/api/v1/mall/index/getKindConfig", r -> toMap(catalogue.get("config")));
        open("/api/v1/appVersion/findNewAppVer", r -> list("appVersions"));
        on("/api/v1/dscloudsCommon/uploadFile", r -> {
            if (r.file == null) throw fail("请选择文件");
            String name = UUID.randomUUID() + "-" + r.fileName.replaceAll("[^A-Za-z0-9._-]", "");
            files.put(name, r.file);
            return rec("url", url + "files/" + name);
        });
        on("/api/v1/wxUser/getRealNameInfo", r -> {
            User u = r.user;
            return rec("id", u.id, "realName", u.realName, "certNo", u.certNo, "province", u.province, "city", u.city,
                    "area", u.area, "realNameStatus", u.realNameStatus, "mycode", u.mycode, "payPwd", u.payPwd.isEmpty() ? "" : "******",
                    "pointNormal", (int) Math.floor(u.balance.get("xd")));
        });
        on("/api/v1/wxUser/payRealName", r -> {
            if (!"WAIT_PAY".equals(r.user.realNameStatus)) throw fail("认证费用已支付");
            User u = r.user;
            return prepay("real-name fee of user " + u.id, num(catalogue.getAsJsonObject("config").get("realNameCharge").getAsString()), u,
                    () -> u.realNameStatus = "WAIT_CERT");
        });
        on("/api/v1/wxUser/checkRealNameNo", r -> {
            String no = r.need("no", "请输入身份证号");
            if (!no.matches("\\d{17}[\\dXx]")) throw fail("身份证号格式错误");
            for (User u : users.values()) if (no.equalsIgnoreCase(u.certNo) && u != r.user) throw fail("该身份证号已被认证");
            return null;
        });
        on("/api/v1/wxUser/realNameAuth", r -> {
            User u = r.user;
            if ("WAIT_PAY".equals(u.realNameStatus)) throw fail("请先支付认证费用");
            if ("PASS".equals(u.realNameStatus)) throw fail("已完成实名认证");
            String no = r.need("certNo", "请输入身份证号");
            for (User o : users.values()) if (no.equalsIgnoreCase(o.certNo) && o != u) throw fail("该身份证号已被认证");
            u.realName = r.need("realName", "请输入姓名");
            u.certNo = no;
            u.province = r.s("province");
            u.city = r.need("city", "请选择地区");
            u.area = r.s("area");
            u.realNameStatus = "PASS";
            return null;
        });
    }

    private void mall() {
        open("/api/v1/mall/index/findMallBanner", r -> list("banners"));
        open("/api/v1/mall/index/findMallGoodsTypeOne", r -> list("goodsClasses"));
        open("/api/v1/wxGoods/findAppGoodsPage", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : goods.values()) {
                // "-1" is the recommended goods (the home page's 推荐 tab)
                if (r.s("goodsType").isEmpty() || r.s("goodsType").equals(g.get("goodsTypeOne"))
                        || r.s("goodsType").equals("-1") && "1".equals(g.get("recommend"))) {
                    Map<String, Object> row = new LinkedHashMap<>(g);
                    row.put("goodsId", g.get("id"));
                    rows.add(row);
                }
            }
            return page(rows, r);
        });
        open("/api/v1/wxGoods/getAppGoodsById", r -> {
            Map<String, Object> g = goods.get(r.s("id"));
            if (g == null) throw fail("商品不存在");
            Map<String, Object> detail = new LinkedHashMap<>(g);
            detail.put("lstGoodsImg", new ArrayList<>());
            return detail;
        });
        on("/api/v1/wxUser/queryWxUserAddress", r -> where(addresses, "userId", r.user.id));
        on("/api/v1/wxUser/saveWxUserAddress", r -> {
            Map<String, Object> a = r.s("id").isEmpty() ? rec("id", id(), "userId", r.user.id) : find(where(addresses, "userId", r.user.id), "id", r.s("id"));
            if (a == null) throw fail("地址不存在");
            for (String key : new String[]{"name", "mobile", "province", "city", "area", "address"}) {
                a.put(key, r.need(key, "请填写完整的收货地址"));
            }
            boolean first = where(addresses, "userId", r.user.id).isEmpty();
            a.put("type", first || "T".equals(r.s("type")) ? "T" : "F");
            if ("T".equals(a.get("type"))) for (Map<String, Object> o : where(addresses, "userId", r.user.id)) o.put("type", "F");
            if (!addresses.contains(a)) addresses.add(a);
            return null;
        });
        on("/api/v1/wxUser/delWxUserAddress", r -> {
            if (!addresses.remove(find(where(addresses, "userId", r.user.id), "id", r.s("id")))) throw fail("地址不存在");
            return null;
        });
    }

    private Map<String, Object> order(Req r) {
        Map<String, Object> o = find(where(orders, "userId", r.user.id), "id", r.s("id"));
        if (o == null) throw fail("订单不存在");
        return o;
    }

    private Map<String, Object> inState(Req r, String status, String message) {
        Map<String, Object> o = order(r);
        if (!status.equals(o.get("status"))) throw fail(message);
        return o;
    }

    private void payByPoints(Req r) {
        Map<String, Object> o = inState(r, "WAIT_PAY", "订单不是待付款状态");
        change(r.user, "xd", -num(o.get("totalPoint")), "订单支付 " + o.get("orderCode"));
        o.put("payType", "point");
        o.put("status", "SUCCESS_WAIT_SHIPMENTS");
        o.put("payDate", now());
    }

    private Map<String, Object> payByWechat(Req r) throws Exception {
        Map<String, Object> o = inState(r, "WAIT_PAY", "订单不是待付款状态");
        return prepay("order " + o.get("orderCode"), num(o.get("receivablePrice")), r.user, () -> {
            o.put("payType", "money");
            o.put("status", "SUCCESS_WAIT_SHIPMENTS");
            o.put("payDate", now());
        });
    }

    private void orders() {
        on("/api/v1/wxOrder/saveOrder", r -> {
            String name = r.s("courierName"), phone = r.s("courierPhone"), address = r.s("courierAddress");
            if (name.isEmpty() || phone.isEmpty() || address.isEmpty()) throw fail("请选择收货地址");
            if (!r.s("id").isEmpty()) {
                Map<String, Object> o = order(r);
                if (!"WAIT_PAY".equals(o.get("status")) && !"SUCCESS_WAIT_SHIPMENTS".equals(o.get("status"))) throw fail("订单已发货，不能修改地址");
                o.put("courierName", name);
                o.put("courierPhone", phone);
                o.put("courierAddress", address);
                return o.get("id");
            }
            JsonArray items = r.json.has("items") ? r.json.getAsJsonArray("items") : new JsonArray();
            if (items.size() == 0) throw fail("请选择商品");
            List<Map<String, Object>> lines = new ArrayList<>();
            double price = 0, points = 0, freight = 0;
            for (JsonElement e : items) {
                Map<String, Object> g = goods.get(e.getAsJsonObject().get("goodsId").getAsString());
                int qty = e.getAsJsonObject().get("qty").getAsInt();
                if (g == null) throw fail("商品不存在");
                if (qty <= 0) throw fail("购买数量错误");
                if (qty > num(g.get("inventory"))) throw fail(g.get("goodsName") + "库存不足");
                price += qty * num(g.get("unitPrice"));
                points += qty * num(g.get("unitPoint"));
                freight = Math.max(freight, num(g.get("freightPrice")));
                lines.add(rec("id", id(), "goodsId", g.get("id"), "goodsName", g.get("goodsName"), "goodsImg", g.get("goodsImg"),
                        "qty", qty, "unitPrice", num(g.get("unitPrice")), "unitPoint", (int) num(g.get("unitPoint")),
                        "totalPrice", qty * num(g.get("unitPrice")), "totalPoint", (int) (qty * num(g.get("unitPoint"))),
                        "tenantName", g.get("tenantName")));
            }
            for (Map<String, Object> line : lines) {
                Map<String, Object> g = goods.get(String.valueOf(line.get("goodsId")));
                g.put("inventory", str(num(g.get("inventory")) - num(line.get("qty"))));
            }
            boolean point = "point".equals(r.s("payType"));
            String id = id();
            orders.add(0, rec("id", id, "userId", r.user.id, "orderCode", "LS" + today().replace("-", "") + id, "status", "WAIT_PAY",
                    "payType", point ? "point" : "money", "courierName", name, "courierPhone", phone, "courierAddress", address,
                    "totalPrice", price, "totalPoint", (int) points, "courierPrice", str(point ? 0 : freight),
                    "receivablePrice", point ? 0 : price + freight, "tenantName", lines.get(0).get("tenantName"), "items", lines,
                    "createTime", now(), "autoCancel", 30 * 60, "bonusPoint", 0));
            return id;
        });
        on("/api/v1/wxOrder/queryMyOrderPage", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : where(orders, "userId", r.user.id)) {
                boolean named = false;
                for (Object line : (List<?>) o.get("items")) named |= String.valueOf(((Map<?, ?>) line).get("goodsName")).contains(r.s("goodsName"));
                if (named && (r.s("status").isEmpty() || r.s("status").equals(o.get("status")))) rows.add(o);
            }
            return page(rows, r);
        });
        on("/api/v1/wxOrder/queryOrderDetails", this::order);
        on("/api/v1/wxOrder/payOrder", this::payByWechat);
        on("/api/v1/wxOrder/payOrderForOrderId", this::payByWechat);
        on("/api/v1/wxOrder/payOrderByPoint", r -> {
            payByPoints(r);
            return null;
        });
        on("/api/v1/wxOrder/payOrderForOrderIdByPoint", r -> {
            payByPoints(r);
            return null;
        });
        on("/api/v1/wxOrder/cancelOrder", r -> {
            Map<String, Object> o = inState(r, "WAIT_PAY", "只有待付款的订单可以取消");
            for (Object line : (List<?>) o.get("items")) {
                Map<String, Object> g = goods.get(String.valueOf(((Map<?, ?>) line).get("goodsId")));
                g.put("inventory", str(num(g.get("inventory")) + num(((Map<?, ?>) line).get("qty"))));
            }
            o.put("status", "CANCEL");
            return null;
        });
        on("/api/v1/wxOrder/takeOrder", r -> {
            Map<String, Object> o = inState(r, "SUCCESS_CLOSED_SHIPMENTS", "订单还未发货");
            o.put("status", "SUCCESS");
            o.put("receiveDate", now());
            o.put("successDate", now());
            return null;
        });
        on("/api/v1/wxOrder/returnOrder", r -> {
            Map<String, Object> o = inState(r, "SUCCESS_WAIT_SHIPMENTS", "只有待发货的订单可以申请退款");
            o.put("status", "REFUND_APPLY");
            o.put("backFlag", "1");
            return null;
        });
        on("/api/v1/wxOrder/delOrder", r -> {
            Map<String, Object> o = order(r);
            if (!"CANCEL".equals(o.get("status")) && !"SUCCESS".equals(o.get("status"))) throw fail("该订单不能删除");
            orders.remove(o);
            return null;
        });
        on("/api/v1/wxOrder/queryCourierDetails", r -> {
            Map<String, Object> o = null;
            for (Map<String, Object> m : where(orders, "userId", r.user.id)) {
                if (r.s("nu").equals(m.get("nu")) && r.s("com").equals(m.get("com"))) o = m;
            }
            if (o == null) throw fail("没有该运单的物流信息");
            List<Map<String, Object>> trace = new ArrayList<>();
            if (o.get("receiveDate") != null) trace.add(rec("time", o.get("receiveDate"), "context", "已签收"));
            trace.add(rec("time", o.get("deliveryDate"), "context", o.get("comName") + "已揽收，运单号" + o.get("nu")));
            return trace;
        });
    }

    private Map<String, Object> scrollRow(Map<String, Object> s, User u) {
        Map<String, Object> row = new LinkedHashMap<>(s);
        int held = 0;
        for (Map<String, Object> m : where(myScrolls, "scrollId", String.valueOf(s.get("id")))) {
            if (u != null && u.id.equals(m.get("userId")) && "0".equals(over(m))) held++;
        }
        row.put("userNums", String.valueOf(where(myScrolls, "scrollId", String.valueOf(s.get("id"))).size()));
        row.put("buyFlag", held < num(s.get("userLimit")) ? "1" : "0");
        return row;
    }

    private String over(Map<String, Object> mine) {
        return daysSince(String.valueOf(mine.get("onTime"))) >= num(mine.get("outputDay")) ? "1" : "0";
    }

    private void grantScroll(User u, Map<String, Object> s) {
        Map<String, Object> mine = new LinkedHashMap<>(s);
        mine.put("id", id());
        mine.put("scrollId", s.get("id"));
        mine.put("userId", u.id);
        mine.put("onTime", now());
        mine.put("offTime", daysLater(now(), (long) num(s.get("outputDay"))));
        myScrolls.add(0, mine);
    }

    private Map<String, Object> draw(User u, int allowed) {
        if (!today().equals(u.drawDate)) {
            u.drawDate = today();
            u.drawn = 0;
        }
        if (u.drawn >= allowed) throw fail("今日抽奖次数已用完");
        List<Map<String, Object>> prizes = list("prizes");
        double total = 0;
        for (Map<String, Object> p : prizes) total += num(p.get("prizeRate"));
        double pick = random.nextDouble() * total;
        Map<String, Object> prize = prizes.get(prizes.size() - 1);
        for (Map<String, Object> p : prizes) {
            if ((pick -= num(p.get("prizeRate"))) < 0) {
                prize = p;
                break;
            }
        }
        if (nextPrize != null) {
            prize = find(prizes, "id", nextPrize);
            nextPrize = null;
        }
        u.drawn++;
        boolean won = num(prize.get("beans")) > 0 || prize.get("scrollId") != null;
        if (num(prize.get("beans")) > 0) change(u, "xd", num(prize.get("beans")), "抽奖获得");
        if (prize.get("scrollId") != null) grantScroll(u, find(list("scrolls"), "id", String.valueOf(prize.get("scrollId"))));
        Map<String, Object> record = rec("id", id(), "userId", u.id, "mobile", u.mobile, "nickname", u.nickname,
                "prizeId", prize.get("id"), "prizeName", prize.get("prizeName"), "prizeLogo", prize.get("prizeLogo"),
                "prizeFlag", won ? "1" : "0", "receiveFlag", "1", "lotteryDate", today(), "lotteryTime", now());
        draws.add(0, record);
        return record;
    }

    private int allowedDraws(User u) {
        return catalogue.getAsJsonObject("lottery").get(u.vip() ? "vipTotalTimes" : "totalTimes").getAsInt();
    }

    private void scrollsAndDraws() {
        on("/api/v1/xxb/scroll/findPageForApp", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : list("scrolls")) rows.add(scrollRow(s, r.user));
            return page(rows, r);
        });
        on("/api/v1/xxb/scroll/buyScroll", r -> {
            Map<String, Object> s = find(list("scrolls"), "id", r.s("id"));
            if (s == null) throw fail("卷轴不存在");
            if (!"1".equals(scrollRow(s, r.user).get("buyFlag"))) throw fail("已达到该卷轴的持有上限");
            if (r.user.balance.get("xd") < num(s.get("xd"))) throw fail("闲豆不足");
            change(r.user, "dhz", -num(s.get("dhz")), "兑换" + s.get("scrollName"));
            change(r.user, "xd", -num(s.get("xd")), "兑换" + s.get("scrollName"));
            change(r.user, "hyd", num(s.get("hyd")), "兑换" + s.get("scrollName"));
            grantScroll(r.user, s);
            return null;
        });
        on("/api/v1/xxb/scroll/myScrollForApp", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : where(myScrolls, "userId", r.user.id)) {
                if (!r.s("isOver").isEmpty() && !r.s("isOver").equals(over(m))) continue;
                long done = Math.min(daysSince(String.valueOf(m.get("onTime"))), (long) num(m.get("outputDay")));
                Map<String, Object> row = new LinkedHashMap<>(m);
                row.put("outputDayValid", String.valueOf(done));
                row.put("outputDayWait", String.valueOf((long) num(m.get("outputDay")) - done));
                rows.add(row);
            }
            return page(rows, r);
        });
        on("/api/v1/xxb/scroll/myScrollAssetForApp", r -> {
            double pass = 0, wait = 0;
            for (Map<String, Object> m : where(myScrolls, "userId", r.user.id)) {
                double done = Math.min(daysSince(String.valueOf(m.get("onTime"))), num(m.get("outputDay")));
                double made = num(m.get("outputXd")) * done / num(m.get("outputDay"));
                pass += made;
                wait += num(m.get("outputXd")) - made;
            }
            return rec("hyd", str(r.user.balance.get("hyd")), "outputXdPass", str(pass), "outputXdWait", str(wait));
        });
        on("/api/v1/xxb/signLottery/findPrize", r -> list("prizes"));
        on("/api/v1/xxb/signLottery/todaySignLottery", r -> {
            User u = r.user;
            int drawn = today().equals(u.drawDate) ? u.drawn : 0;
            return rec("id", u.id, "mobile", u.mobile, "username", u.mobile, "times", String.valueOf(drawn),
                    "totalTimes", String.valueOf(allowedDraws(u)), "signFlag", today().equals(u.signDate) ? "1" : "0",
                    "signDays", String.valueOf(u.signDays), "lotteryMsg", catalogue.getAsJsonObject("lottery").get("message").getAsString());
        });
        on("/api/v1/xxb/signLottery/lottery", r -> draw(r.user, allowedDraws(r.user)));
        on("/api/v1/xxb/signLottery/lotteryVip", r -> {
            if (!r.user.vip()) throw fail("开通VIP后可一键抽奖");
            List<Map<String, Object>> won = new ArrayList<>();
            do {
                won.add(draw(r.user, allowedDraws(r.user)));
            } while (r.user.drawn < allowedDraws(r.user));
            return won;
        });
        on("/api/v1/xxb/signLottery/findPageForMyWinPrize", r -> page(where(where(draws, "userId", r.user.id), "prizeFlag", "1"), r));
        on("/api/v1/xxb/signLottery/sign", r -> {
            User u = r.user;
            if (today().equals(u.signDate)) throw fail("今日已签到");
            boolean inRow = !u.signDate.isEmpty() && daysSince(u.signDate + " 00:00:00") <= 1 && u.signDays < 6;
            u.signDays = inRow ? u.signDays + 1 : 1;
            u.signDate = today();
            JsonObject sign = catalogue.getAsJsonObject("sign");
            change(u, "gxd", sign.get("gxd").getAsDouble(), "签到");
            change(u, "ksed", sign.get("ksed").getAsDouble(), "签到");
            return null;
        });
        on("/api/v1/xxb/signLottery/mySignForSix", r -> {
            JsonObject sign = catalogue.getAsJsonObject("sign");
            return rec("days", r.user.signDays, "gxd", sign.get("gxd").getAsInt(), "ksed", sign.get("ksed").getAsInt());
        });
        on("/api/v1/xxb/mine/videoRecordInfo", r -> {
            Map<String, Object> info = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : catalogue.getAsJsonObject("videoRewards").entrySet()) {
                info.put(e.getKey(), e.getValue().getAsJsonObject().get("amount").getAsDouble());
                info.put(e.getKey() + "Times", today().equals(r.user.videoDate) ? r.user.videos.getOrDefault(e.getKey(), 0) : 0);
                info.put(e.getKey() + "TimesMax", e.getValue().getAsJsonObject().get("max").getAsInt());
            }
            return info;
        });
        on("/api/v1/xxb/mine/videoCallBack", r -> {
            JsonObject reward = catalogue.getAsJsonObject("videoRewards").getAsJsonObject(r.s("type"));
            if (!"1".equals(r.s("flag")) || reward == null) return null;
            User u = r.user;
            if (!today().equals(u.videoDate)) {
                u.videoDate = today();
                u.videos.clear();
            }
            int times = u.videos.getOrDefault(r.s("type"), 0);
            if (times >= reward.get("max").getAsInt()) throw fail("今日次数已用完");
            u.videos.put(r.s("type"), times + 1);
            change(u, r.s("type"), reward.get("amount").getAsDouble(), "浏览广告");
            return null;
        });
    }

    private Map<String, Object> post(Req r) {
        Map<String, Object> p = find(posts, "id", r.s("postId"));
        if (p == null) throw fail("帖子不存在");
        return p;
    }

    private Map<String, Object> postView(Map<String, Object> p, User viewer) {
        Map<String, Object> view = new LinkedHashMap<>(p);
        boolean liked = false;
        for (Map<String, Object> l : where(likes, "postId", String.valueOf(p.get("id")))) liked |= viewer != null && viewer.id.equals(l.get("userId"));
        view.put("isLike", liked ? "1" : "0");
        view.put("postLike", String.valueOf(where(likes, "postId", String.valueOf(p.get("id"))).size()));
        view.put("commentNum", String.valueOf(where(comments, "postId", String.valueOf(p.get("id"))).size()));
        return view;
    }

    /** Posts of the filter panel's choices, top ones ("0") first, then newest first. */
    private List<Map<String, Object>> postsBy(List<Map<String, Object>> in, Req r) {
        // the panel's status (orderType): 0 待审核, 1 已通过, 3 已置顶, 4 未通过 (postStatus 2); its type (orderMode): 0 普通, 1 置顶
        String status = r.s("orderType"), type = r.s("orderMode");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : in) {
            boolean top = "0".equals(p.get("postIsTop"));
            if (status.equals("3") && !top) continue;
            if (!status.isEmpty() && !status.equals("3") && !(status.equals("4") ? "2" : status).equals(p.get("postStatus"))) continue;
            if (!type.isEmpty() && top != type.equals("1")) continue;
            rows.add(postView(p, r.user));
        }
        rows.sort(Comparator.comparing((Map<String, Object> p) -> String.valueOf(p.get("postIsTop")))
                .thenComparing(Comparator.comparing((Map<String, Object> p) -> String.valueOf(p.get("createTime"))).reversed()));
        return rows;
    }

    private void savePost(Req r, Map<String, Object> p) {
        Map<String, Object> forum = find(list("forums"), "id", r.need("forumId", "请选择分类"));
        if (forum == null) throw fail("分类不存在");
        boolean top = "0".equals(r.s("isTop"));
        if (top && !"0".equals(p.get("postIsTop"))) {
            change(r.user, "xd", -num(catalogue.getAsJsonObject("config").get("topPoint").getAsString()), "帖子置顶");
        }
        p.put("forumId", forum.get("id"));
        p.put("forumName", forum.get("forumName"));
        p.put("postTitle", r.need("postTitle", "请输入标题"));
        p.put("postContent", r.need("postContent", "请输入内容"));
        p.put("cityCode", r.s("cityCode"));
        p.put("postIsTop", top || "0".equals(p.get("postIsTop")) ? "0" : "1");
        List<Map<String, Object>> images = new ArrayList<>();
        for (String img : r.s("imgs").split(",")) {
            if (!img.trim().isEmpty()) images.add(rec("id", id(), "postId", p.get("id"), "fileUrl", img.trim()));
        }
        p.put("wxPostImages", images);
        p.put("updateTime", now());
    }

    private void forum() {
        on("/api/v1/forum/findWxForum", r -> page(list("forums"), r));
        on("/api/v1/post/addPost", r -> {
            Map<String, Object> p = rec("id", id(), "userId", r.user.id, "nickname", r.user.nickname, "avatar", r.user.avatar,
                    "city", r.user.city, "postStatus", "1", "postFlower", "0", "postShare", "0", "createTime", now());
            savePost(r, p);
            posts.add(0, p);
            return null;
        });
        on("/api/v1/post/updatePost", r -> {
            Map<String, Object> p = find(where(posts, "userId", r.user.id), "id", r.s("id"));
            if (p == null) throw fail("帖子不存在");
            savePost(r, p);
            return null;
        });
        on("/api/v1/post/findPost", r -> {
            List<Map<String, Object>> in = new ArrayList<>();
            for (Map<String, Object> p : posts) {
                if (!String.valueOf(p.get("postTitle")).contains(r.s("postTitle"))) continue;
                if (!r.s("fourmId").isEmpty() && !r.s("fourmId").equals(p.get("forumId"))) continue;
                if (!r.s("cityCode").isEmpty() && !r.s("cityCode").equals(p.get("cityCode"))) continue;
                if (!r.s("userId").isEmpty() && !r.s("userId").equals(p.get("userId"))) continue;
                if (!String.valueOf(p.get("createTime")).startsWith(r.s("selectTime"))) continue; // the filter's day, yyyy-MM-dd
                in.add(p);
            }
            return page(postsBy(in, r), r);
        });
        on("/api/v1/post/myPost", r -> page(postsBy(where(posts, "userId", r.user.id), r), r));
        on("/api/v1/post/queryByPostId", r -> postView(post(r), r.user));
        on("/api/v1/userPostLike/like", r -> {
            String postId = String.valueOf(post(r).get("id"));
            if (find(where(likes, "postId", postId), "userId", r.user.id) != null) throw fail("已点赞");
            likes.add(0, rec("id", id(), "postId", postId, "userId", r.user.id, "username", r.user.nickname,
                    "avatar", r.user.avatar, "createTime", now()));
            return null;
        });
        on("/api/v1/userPostLike/unLike", r -> {
            if (!likes.remove(find(where(likes, "postId", String.valueOf(post(r).get("id"))), "userId", r.user.id))) throw fail("还未点赞");
            return null;
        });
        on("/api/v1/userPostLike/findLike", r -> page(where(likes, "postId", String.valueOf(post(r).get("id"))), r));
        on("/api/v1/userPostFlower/flower", r -> {
            Map<String, Object> p = post(r);
            int n = r.i("flowerNum", 0);
            if (n <= 0) throw fail("鲜花数量错误");
            double price = n * catalogue.get("flowerPrice").getAsDouble();
            change(r.user, "xd", -price, "送花");
            p.put("postFlower", String.valueOf((int) num(p.get("postFlower")) + n));
            flowers.add(0, rec("id", id(), "postId", p.get("id"), "postTitle", p.get("postTitle"), "userId", r.user.id,
                    "realName", r.user.nickname, "avatar", r.user.avatar, "flowerNum", String.valueOf(n),
                    "flowerIntegral", str(price), "createTime", now()));
            return null;
        });
        on("/api/v1/userPostFlower/findFlower", r -> page(where(flowers, "postId", String.valueOf(post(r).get("id"))), r));
        on("/api/v1/userPostShare/share", r -> {
            Map<String, Object> p = post(r);
            p.put("postShare", String.valueOf((int) num(p.get("postShare")) + 1));
            return null;
        });
        on("/api/v1/postReport/report", r -> {
            String key = post(r).get("id") + "/" + r.user.id;
            if (reports.contains(key)) throw fail("已举报过该帖子");
            reports.add(key);
            return null;
        });
        on("/api/v1/postComment/publishComment", r -> {
            Map<String, Object> p = post(r);
            Map<String, Object> parent = r.s("pid").isEmpty() ? null : find(comments, "id", r.s("pid"));
            if (!r.s("pid").isEmpty() && parent == null) throw fail("评论不存在");
            comments.add(rec("id", id(), "postId", p.get("id"), "postTitle", p.get("postTitle"), "userId", r.user.id,
                    "nickname", r.user.nickname, "avatar", r.user.avatar, "comment", r.need("comment", "请输入评论内容"),
                    "pid", parent == null ? "" : parent.get("id"), "replyNickname", parent == null ? "" : parent.get("nickname"),
                    "replyComment", parent == null ? "" : parent.get("comment"), "createTime", now()));
            return null;
        });
        on("/api/v1/postComment/findCommentByPostId", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : where(where(comments, "postId", String.valueOf(post(r).get("id"))), "pid", "")) {
                Map<String, Object> row = new LinkedHashMap<>(c);
                row.put("child", where(comments, "pid", String.valueOf(c.get("id"))));
                rows.add(row);
            }
            return page(rows, r);
        });
        on("/api/v1/postComment/removeComment", r -> {
            Map<String, Object> c = find(comments, "id", r.s("commentId"));
            if (c == null) throw fail("评论不存在");
            Map<String, Object> p = find(posts, "id", String.valueOf(c.get("postId")));
            if (!r.user.id.equals(c.get("userId")) && (p == null || !r.user.id.equals(p.get("userId")))) throw fail("只能删除自己的评论");
            comments.removeAll(where(comments, "pid", String.valueOf(c.get("id"))));
            comments.remove(c);
            return null;
        });
    }

    private void mine() {
        on("/api/v1/xxb/mine/assetRecord", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : recordsOf(r.user, r.s("type"))) {
                if (String.valueOf(m.get("createTime")).startsWith(r.s("phase"))) rows.add(m);
            }
            return page(rows, r);
        });
        on("/api/v1/xxb/mine/bindDeviceInfo", r -> rec("deviceId", r.user.deviceId, "uid", r.user.id, "preBindTime", r.user.regTime,
                "preLoginTime", now(), "times", catalogue.get("unbindPerYear").getAsString()));
        on("/api/v1/xxb/mine/unbindDevice", r -> {
            if (r.user.unbindLeft <= 0) throw fail("今年的解绑次数已用完");
            r.user.unbindLeft--;
            r.user.deviceId = "";
            tokens.values().removeIf(u -> u == r.user);
            return null;
        });
        on("/api/v1/xxb/mine/teamLevel", r -> list("teamLevels"));
        on("/api/v1/xxb/mine/teamList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User u : invitees(r.user.id)) rows.add(member(u));
            return page(rows, r);
        });
        on("/api/v1/xxb/mine/inviteUser", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User u : invitees(r.s("userId").isEmpty() ? r.user.id : r.s("userId"))) rows.add(member(u));
            return page(rows, r);
        });
        on("/api/v1/xxb/mine/teamBonus", r -> page(bonuses(r.user), r));
        on("/api/v1/xxb/mine/partnerInfo", r -> {
            double xdBonus = 0, hydCity = 0;
            for (Map<String, Object> b : bonuses(r.user)) xdBonus += num(b.get("bonus"));
            for (User u : users.values()) if (!u.city.isEmpty() && u.city.equals(r.user.city)) hydCity += u.balance.get("hyd");
            return rec("city", r.user.city, "hydCity", str(hydCity),
                    "regUserCount", String.valueOf(invitees(r.user.id).size()), "useChairCount", String.valueOf(chairUsers(r.user, "").size()),
                    "useChairByTicketCount", String.valueOf(chairUsers(r.user, "ticket").size()),
                    "useChairByXdCount", String.valueOf(chairUsers(r.user, "xd").size()), "xdBonus", str(xdBonus));
        });
        on("/api/v1/xxb/mine/partnerRegUsers", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User u : invitees(r.user.id)) rows.add(member(u));
            return page(rows, r);
        });
        on("/api/v1/xxb/mine/partnerBonus", r -> page(bonuses(r.user), r));
        on("/api/v1/xxb/mine/partnerHydBonus", r -> page(new ArrayList<>(), r));
        on("/api/v1/xxb/mine/chairUsers", r -> page(chairUsers(r.user, r.s("type")), r));
        on("/api/v1/xxb/mine/useChairTicket", r -> page(where(chairUses, "userId", r.user.id), r));
        on("/api/v1/xxb/mine/myChairTicket", r -> chairTicket(r.user));
        on("/api/v1/xxb/mine/xdExchangeOtcXdInfo", r -> rec("maxVal", str(r.user.balance.get("xd")),
                "chargeRage", catalogue.get("xdExchangeRate").getAsString(), "exchangeVal", str(r.user.balance.get("xd"))));
        on("/api/v1/xxb/mine/xdExchangeOtcXd", r -> {
            if (!"PASS".equals(r.user.realNameStatus)) throw fail("请先完成实名认证");
            double val = num(r.s("exchangeVal"));
            if (val <= 0) throw fail("请输入转换数量");
            change(r.user, "xd", -val, "闲豆转出");
            return null;
        });
        on("/api/v1/xxb/vip/myVipInfo", r -> {
            JsonObject c = catalogue.getAsJsonObject("config");
            Map<String, Object> info = rec("userId", r.user.id, "vipFlag", r.user.vip() ? "1" : "0", "vipEndTime", r.user.vipEndTime,
                    "vipEndDays", r.user.vip() ? String.valueOf(-daysSince(r.user.vipEndTime)) : "0",
                    "vipMonth", c.get("vipMonth").getAsString(), "vipSeason", c.get("vipSeason").getAsString(),
                    "vipYear", c.get("vipYear").getAsString());
            for (String plan : new String[]{"Month", "Season", "Year"}) {
                int sales = where(vipOrders, "type", plan.toLowerCase()).size();
                info.put("vip" + plan + "Old", c.get("vip" + plan + "Old").getAsString());
                info.put("vip" + plan + "Sales", String.valueOf(sales));
                info.put("vip" + plan + "Stock", String.valueOf(c.get("vip" + plan + "Stock").getAsInt() - sales));
            }
            return info;
        });
        on("/api/v1/xxb/vip/findPageForVip", r -> page(where(vipOrders, "userId", r.user.id), r));
        on("/api/v1/xxb/vip/payVip", r -> {
            String type = r.s("type");
            if (!type.equals("month") && !type.equals("season") && !type.equals("year")) throw fail("请选择VIP套餐");
            String key = "vip" + Character.toUpperCase(type.charAt(0)) + type.substring(1);
            String price = catalogue.getAsJsonObject("config").get(key).getAsString();
            User u = r.user;
            return prepay("VIP " + type + " of user " + u.id, num(price), u, () -> {
                long days = type.equals("month") ? 30 : type.equals("season") ? 90 : 365;
                u.vipEndTime = daysLater(u.vip() ? u.vipEndTime : now(), days);
                vipOrders.add(0, rec("userId", u.id, "type", type, "title", type.equals("month") ? "VIP月卡" : type.equals("season") ? "VIP季卡" : "VIP年卡",
                        "payTime", now(), "price", price));
            });
        });
    }

    /** A VIP has one chair ticket a day: usable unless used today. */
    private Map<String, Object> chairTicket(User u) {
        Map<String, Object> last = find(chairUses, "userId", u.id);
        boolean usedToday = last != null && String.valueOf(last.get("useTime")).startsWith(today());
        return rec("id", u.id, "ticketNo", "CT" + u.id, "status", u.vip() && !usedToday ? "1" : "0",
                "nextTime", !u.vip() ? "" : usedToday ? daysLater(today() + " 00:00:00", 1).substring(0, 10) : today());
    }

    /** The partner's invitees' chair uses, of one type ("ticket", "xd") or all (""). */
    private List<Map<String, Object>> chairUsers(User partner, String type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> use : chairUses) {
            User u = byId(String.valueOf(use.get("userId")));
            if (u.inviteUserId.equals(partner.id) && (type.isEmpty() || type.equals(use.get("type")))) {
                Map<String, Object> row = member(u);
                row.put("regTime", use.get("useTime"));
                row.put("userType", "ticket".equals(use.get("type")) ? "体验券" : "闲豆");
                rows.add(row);
            }
        }
        return rows;
    }

    private void collectionAccounts() {
        on("/api/v1/Account/account", r -> where(collections, "userId", r.user.id));
        on("/api/v1/Account/addAccount", r -> {
            Map<String, Object> a = rec("id", id(), "userId", r.user.id, "createTime", now());
            saveAccount(r, a);
            collections.add(a);
            return null;
        });
        on("/api/v1/Account/updateAccount", r -> {
            saveAccount(r, collection(r));
            return null;
        });
        on("/api/v1/Account/delAccount", r -> {
            collections.remove(collection(r));
            return null;
        });
    }

    private Map<String, Object> collection(Req r) {
        Map<String, Object> a = find(where(collections, "userId", r.user.id), "id", r.s("id"));
        if (a == null) throw fail("收款账号不存在");
        return a;
    }

    /** Checks and stores an account's fields; a new default ("0") makes the user's other accounts not default ("1"). */
    private void saveAccount(Req r, Map<String, Object> a) {
        String type = r.s("type");
        if (!type.equals("alipay") && !type.equals("wechat") && !type.equals("bank")) throw fail("请选择账号类型");
        a.put("type", type);
        a.put("name", r.need("name", "请输入收款人姓名"));
        a.put("accountNum", r.need("accountNum", "请输入账号"));
        a.put("bankName", type.equals("bank") ? r.need("bankName", "请输入开户行") : "");
        a.put("qrcode", r.s("qrcode"));
        if ("0".equals(r.s("isDefault"))) {
            for (Map<String, Object> o : where(collections, "userId", r.user.id)) o.put("isDefault", "1");
        }
        a.put("isDefault", "0".equals(r.s("isDefault")) ? "0" : "1");
        a.put("updateTime", now());
    }

    private List<Map<String, Object>> bonuses(User u) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : recordsOf(u, "gxd")) {
            if ("邀请奖励".equals(m.get("title"))) {
                rows.add(rec("title", m.get("title"), "bonus", String.valueOf(m.get("valNew")).replace("+", ""), "bonusName", m.get("typeName"), "createTime", m.get("createTime")));
            }
        }
        return rows;
    }
}
