/* Stand-in for the app's backend: an HTTP server on 127.0.0.1 that answers every path of ApiPaths the app calls
 * (all POST, form-encoded) in the flat envelope ResponseTransformer unwraps ({"code":1,"msg","toast", ...fields}),
 * working on the in-memory state of Store. The caller is known by the "token" header; calls that need a user
 * answer code -1 for an ended session (0 for a caller who never logged in). "oss/upload" takes a raw body and answers its object path.
 * GET serves the uploads and the seeded media (placeholder.png), with or without an image style ("!w300hauto"). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import static backend.Store.a;
import static backend.Store.arr;
import static backend.Store.d;
import static backend.Store.has;
import static backend.Store.i;
import static backend.Store.itemsOf;
import static backend.Store.newest;
import static backend.Store.now;
import static backend.Store.obj;
import static backend.Store.s;

/**
 * start() binds the server to a free loopback port, seeds a Store from the base URL and the
 * placeholder.png resource, and registers the routes into a path-keyed map before the listener
 * starts, while stop() shuts it down at once. Requests run in the synchronized exchange method, so
 * route handlers never interleave with each other or with the public lastCode, liked, hasPost and
 * endSessions calls. A Req holds the decoded form, the user id found for the token, and flags that
 * tell a forged token from a missing one, and its me() turns these into codes -2, 0 or -1. Routes
 * return JSON objects that exchange stamps with code 1, plus an empty toast if none is set. A
 * thrown Fail gives its own code and toast instead, any other runtime error gives code 0, and each
 * reply carries a rising counter as msg. List routes go through page, which takes ten rows from
 * the offset in next and answers the following offset, or an empty string after the last row.
 */
public final class BackendServer {

    private static final int PAGE = 10;

    /** A logic error: answered as {"code": code, "toast": toast}. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String toast) {
            super(toast);
            this.code = code;
        }
    }

    private static final class Req {
        final Map<String, String> form;
        final Integer me;
        final HttpExchange exchange;
        /** A token came that this server never issued (not one whose session ended). */
        boolean forged;
        boolean guest;

        Req(Map<String, String> form, Integer me, HttpExchange exchange) {
            this.form = form;
            this.me = me;
            this.exchange = exchange;
        }

        String s(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }

        int i(String key) {
            try {
                return s(key).isEmpty() ? 0 : (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                throw new Fail(0, "参数错误：" + key);
            }
        }

        double f(String key) {
            try {
                return s(key).isEmpty() ? 0 : Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                throw new Fail(0, "参数错误：" + key);
            }
        }

        int me() {
            if (me == null && forged) {
                throw new Fail(-2, "非法token");
            }
            // no session was ever given to this caller: a plain refusal, not an expiry
            if (me == null && guest) {
                throw new Fail(0, "请先登录");
            }
            if (me == null) {
                throw new Fail(-1, "请先登录");
            }
            return me;
        }

        /** The id field, 0 meaning the caller. */
        int userOr(String key) {
            return i(key) == 0 ? me() : i(key);
        }

        List<Integer> ids(String key) {
            List<Integer> out = new ArrayList<>();
            for (String part : s(key).split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(Integer.parseInt(part.trim()));
                }
            }
            return out;
        }

        /** latitude/longitude from the device header, or null. */
        double[] at() {
            try {
                JsonObject device = new JsonParser().parse(exchange.getRequestHeaders().getFirst("device")).getAsJsonObject();
                return new double[]{d(device, "latitude"), d(device, "longitude")};
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    private interface Route {
        JsonObject run(Req r);
    }

    private final Store db;
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private int trace;

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::exchange);
        db = new Store(baseUrl(), read(BackendServer.class.getResourceAsStream("/placeholder.png")));
        account();
        feeds();
        pets();
        kennels();
        comments();
        mall();
        other();
    }

    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code uac/sendCode issued for the phone and not yet used, or null. */
    public synchronized String lastCode(String phone) {
        return db.codes.get(phone);
    }

    /** Whether the user likes the item (subjectType, subjectId) in the stand-in's state. */
    public synchronized boolean liked(int userId, int subjectType, int subjectId) {
        return db.liked(userId, subjectType, subjectId);
    }

    /** Whether the stand-in still holds the post. */
    public synchronized boolean hasPost(int subjectId) {
        return db.posts.containsKey(subjectId);
    }

    /** Forgets every log-in token, so the next call that needs a user answers code -1 (session expired). */
    public synchronized void endSessions() {
        db.ended.addAll(db.tokens.keySet());
        db.tokens.clear();
    }

    // ---- transport ----

    private synchronized void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] body = read(ex.getRequestBody());
        String object = path.replaceAll("!.*", "");
        if ("GET".equals(ex.getRequestMethod()) && db.uploads.containsKey(object)) {
            byte[] data = db.uploads.get(object);
            ex.sendResponseHeaders(200, data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
            return;
        }
        String token = ex.getRequestHeaders().getFirst("token");
        Req r = new Req("oss/upload".equals(path) ? new HashMap<>() : form(new String(body, StandardCharsets.UTF_8)),
                token == null ? null : db.tokens.get(token), ex);
        r.forged = token != null && !token.isEmpty() && !db.tokens.containsKey(token) && !db.ended.contains(token);
        r.guest = token == null || token.isEmpty();
        JsonObject reply;
        try {
            if ("oss/upload".equals(path)) {
                reply = upload(r, body);
            } else {
                Route route = routes.get(path);
                if (route == null) {
                    throw new Fail(0, "未知接口：" + path);
                }
                reply = route.run(r);
            }
            reply.addProperty("code", 1);
            if (!reply.has("toast")) {
                reply.addProperty("toast", "");
            }
        } catch (Fail f) {
            reply = obj("code", f.code, "toast", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = obj("code", 0, "toast", "服务器错误");
        }
        reply.addProperty("msg", String.valueOf(++trace));
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private void on(String path, Route route) {
        routes.put(path.replaceAll("^/+", ""), route);
    }

    /** One page of the list under key, the reply's next being the next page's start or "" at the end. */
    private static <T> JsonObject page(Req r, List<T> all, String key, Function<T, JsonElement> view) {
        int start = Math.max(0, r.i("next"));
        int end = Math.min(all.size(), start + PAGE);
        List<JsonElement> rows = new ArrayList<>();
        for (int k = start; k < end; k++) {
            rows.add(view.apply(all.get(k)));
        }
        return obj(key, arr(rows), "next", end < all.size() ? String.valueOf(end) : "");
    }

    private JsonObject posts(Req r, List<JsonObject> list) {
        return page(r, list, "list", p -> db.post(p, r.me));
    }

    private JsonObject user(int id) {
        JsonObject u = db.users.get(id);
        if (u == null) {
            throw new Fail(0, "用户不存在");
        }
        return u;
    }

    private <T> T found(T o, String what) {
        if (o == null) {
            throw new Fail(0, what + "不存在");
        }
        return o;
    }

    // ---- accounts, profiles, follows and likes ----

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(db.codes.get(phone))) {
            throw new Fail(0, "验证码错误");
        }
        db.codes.remove(phone);
    }

    private JsonObject newUser(String phone, String pwd) {
        int id = db.newId();
        JsonObject u = obj("userId", id, "phone", phone, "pwd", pwd,
                "nickname", "用户" + (phone.length() >= 4 ? phone.substring(phone.length() - 4) : id),
                "avatar", "", "gender", 0, "slogan", "", "birthday", "", "location", "", "hpbg", "", "imId", "u" + id);
        db.users.put(id, u);
        return u;
    }

    private JsonObject logIn(JsonObject u, int newUser) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(token, i(u, "userId"));
        return obj("id", i(u, "userId"), "userId", i(u, "userId"), "token", token, "identifier", s(u, "imId"),
                "sig", "sig-" + s(u, "imId"), "newUser", newUser, "nickname", s(u, "nickname"), "avatar", s(u, "avatar"));
    }

    private static void password(String pwd) {
        if (pwd.length() < 6) {
            throw new Fail(0, "密码至少6位");
        }
    }

    private List<JsonObject> liked(int user, int type, Map<Integer, JsonObject> from) {
        return db.likes.stream().filter(l -> l.user == user && l.type == type && from.containsKey(l.id))
                .sorted(Comparator.comparingLong((Store.Rel l) -> l.ct).reversed())
                .map(l -> from.get(l.id)).collect(Collectors.toList());
    }

    private void account() {
        on("uac/sendCode", r -> {
            if (r.s("phone").isEmpty()) {
                throw new Fail(0, "请输入手机号");
            }
            db.codes.put(r.s("phone"), String.format("%06d", random.nextInt(1000000)));
            return obj("toast", "验证码已发送");
        });
        on("uac/login", r -> {
            int type = r.i("type");
            String openId = r.s("openId");
            JsonObject u;
            int fresh = 0;
            if (type == 5) {
                u = db.userByPhone(openId);
                if (u == null || !s(u, "pwd").equals(r.s("unionId"))) {
                    throw new Fail(0, "手机号或密码错误");
                }
            } else if (type == 6) {
                checkCode(openId, r.s("unionId"));
                u = db.userByPhone(openId);
                if (u == null) {
                    u = newUser(openId, "");
                    fresh = 1;
                }
            } else if (type >= 1 && type <= 4 && !openId.isEmpty()) {
                String bind = type + ":" + openId;
                u = db.users.values().stream().filter(x -> bind.equals(s(x, "bind"))).findFirst().orElse(null);
                if (u == null) {
                    u = newUser("", "");
                    u.addProperty("bind", bind);
                    fresh = 1;
                }
            } else {
                throw new Fail(0, "登录失败");
            }
            return logIn(u, fresh);
        });
        on("uac/register", r -> {
            if (db.userByPhone(r.s("phone")) != null) {
                throw new Fail(0, "该手机号已注册");
            }
            password(r.s("pwd"));
            checkCode(r.s("phone"), r.s("code"));
            return logIn(newUser(r.s("phone"), r.s("pwd")), 1);
        });
        on("uac/resetPwd", r -> {
            JsonObject u = db.userByPhone(r.s("phone"));
            if (u == null) {
                throw new Fail(0, "该手机号未注册");
            }
            password(r.s("pwd"));
            checkCode(r.s("phone"), r.s("code"));
            u.addProperty("pwd", r.s("pwd"));
            return obj("toast", "密码已重置，请重新登录");
        });
        on("msg/imlogin", r -> {
            JsonObject u = user(r.me());
            return obj("identifier", s(u, "imId"), "sig", "sig-" + s(u, "imId"));
        });
        on("msg/imtalk2kennel", r -> {
            r.me();
            JsonObject k = found(db.kennels.values().stream().filter(x -> s(x, "imid").equals(r.s("kennelImid")))
                    .findFirst().orElse(null), "犬舍");
            return obj("userId", i(k, "userId"), "kennelId", i(k, "kennelId"));
        });
        on("msg/imid2uid", r -> {
            JsonObject k = db.kennels.values().stream().filter(x -> s(x, "imid").equals(r.s("imid"))).findFirst().orElse(null);
            if (k != null) {
                return obj("userId", i(k, "userId"), "kennelId", i(k, "kennelId"));
            }
            JsonObject u = found(db.users.values().stream().filter(x -> s(x, "imId").equals(r.s("imid")))
                    .findFirst().orElse(null), "用户");
            return obj("userId", i(u, "userId"), "kennelId", 0);
        });
        on("user/hpinfo", r -> {
            int id = r.userOr("userId");
            JsonObject u = user(id);
            JsonObject k = db.kennelOf(id);
            int feeds = db.userPosts(id).size();
            return obj("userId", id, "nickname", s(u, "nickname"), "avatar", s(u, "avatar"), "gender", i(u, "gender"),
                    "slogan", s(u, "slogan"), "birthday", s(u, "birthday"), "location", s(u, "location"),
                    "hpbg", s(u, "hpbg"), "followCount", db.follows.stream().filter(f -> f.user == id && f.type != 6).count(),
                    "fansCount", db.fans(1, id), "likedCount", db.userPosts(id).stream()
                            .mapToInt(p -> db.likeCount(2, i(p, "subjectId"))).sum(),
                    "feedCount", feeds, "follow", db.followState(r.me, 1, id), "imId", s(u, "imId"),
                    "isPoster", feeds > 0 ? 1 : 0, "isKennel", k == null ? 0 : 1, "kennelId", i(k, "kennelId"));
        });
        on("user/my", r -> {
            int id = r.me();
            JsonObject u = user(id);
            JsonObject k = db.kennelOf(id);
            return obj("userId", id, "nickname", s(u, "nickname"), "avatar", s(u, "avatar"), "hpbg", s(u, "hpbg"),
                    "sex", i(u, "gender"), "likeCount", liked(id, 2, db.posts).size(),
                    "storeCount", liked(id, 3, db.pets).size() + liked(id, 11, db.goods).size(),
                    "subscribeKennel", db.follows.stream().filter(f -> f.user == id && f.type == 4).count(),
                    "fans", db.fans(1, id), "slogan", s(u, "slogan"), "birthday", s(u, "birthday"),
                    "location", s(u, "location"), "topicCount", db.follows.stream().filter(f -> f.user == id && f.type == 6).count(),
                    "isPoster", db.userPosts(id).isEmpty() ? 0 : 1, "isKennel", k == null ? 0 : 1, "kennelId", i(k, "kennelId"));
        });
        on("user/edit", r -> {
            JsonObject u = user(r.me());
            if (r.form.containsKey("nickname") && r.s("nickname").trim().isEmpty()) {
                throw new Fail(0, "昵称不能为空");
            }
            if (r.form.containsKey("sex")) {
                u.addProperty("gender", r.i("sex"));
            }
            for (String key : new String[]{"nickname", "avatar", "slogan", "birthday", "location"}) {
                if (r.form.containsKey(key)) {
                    u.addProperty(key, r.s(key));
                }
            }
            if (r.form.containsKey("bgimg")) {
                u.addProperty("hpbg", r.s("bgimg"));
            }
            return obj("toast", "保存成功");
        });
        on("user/feeds", r -> {
            int id = r.userOr("userId");
            user(id);
            return posts(r, db.userPosts(id).stream().filter(p -> r.i("onlyVideo") == 0
                    || "video".equals(s(a(p, "media").get(0).getAsJsonObject(), "type"))).collect(Collectors.toList()));
        });
        on("user/likes", r -> posts(r, liked(r.userOr("userId"), 2, db.posts)));
        on("user/collectedGoods", r -> page(r, liked(r.userOr("userId"), 11, db.goods), "list", db::goodCard));
        on("user/collectedPets", r -> page(r, liked(r.userOr("userId"), 3, db.pets), "list", p -> db.pet(p, r.me)));
        on("user/followUsers", r -> {
            int id = r.userOr("userId");
            return page(r, db.follows.stream().filter(f -> f.user == id && f.type == 1).map(f -> user(f.id))
                    .collect(Collectors.toList()), "list", u -> db.user(u, r.me));
        });
        on("user/fans", r -> {
            int id = r.userOr("userId");
            return page(r, db.follows.stream().filter(f -> f.id == id && f.type == 1).map(f -> user(f.user))
                    .collect(Collectors.toList()), "list", u -> db.user(u, r.me));
        });
        on("user/followKennels", r -> {
            int id = r.userOr("userId");
            return page(r, db.follows.stream().filter(f -> f.user == id && f.type == 4).map(f -> db.kennels.get(f.id))
                    .collect(Collectors.toList()), "list", k -> db.kennel(k, r.me, r.at()));
        });
        on("user/recoUsers", r -> page(r, recoUsers(r), "list", u -> {
            JsonObject row = db.user(u, r.me);
            row.add("feeds", arr(db.userPosts(i(u, "userId")).stream().limit(3).map(p -> obj("feedId", i(p, "subjectId"),
                    "type", 2, "content", s(p, "content"), "media", a(p, "media"))).collect(Collectors.toList())));
            return row;
        }));
        on("user/recoKennels", r -> page(r, recoKennels(r), "list", k -> db.kennel(k, r.me, r.at())));
        on("user/dislikeUser", r -> {
            db.dislikes.add(r.me() + ":1:" + i(user(r.i("userId")), "userId"));
            return new JsonObject();
        });
        on("user/dislikeKennel", r -> {
            db.dislikes.add(r.me() + ":4:" + i(found(db.kennels.get(r.i("kennelId")), "犬舍"), "kennelId"));
            return new JsonObject();
        });
        on("feed/follow", r -> {
            int me = r.me(), type = r.i("subjectType"), id = r.i("subjectId");
            if (!(type == 1 && db.users.containsKey(id) || type == 4 && db.kennels.containsKey(id)
                    || type == 6 && db.topics.containsKey(id))) {
                throw new Fail(0, "关注对象不存在");
            }
            if (type == 1 && id == me) {
                throw new Fail(0, "不能关注自己");
            }
            db.follows.removeIf(f -> f.user == me && f.type == type && f.id == id);
            // the new state as the app sends it: 1 and 3 (mutual) follow, 0 and 2 (followed back only) don't
            if (r.i("follow") % 2 == 1) {
                db.follows.add(new Store.Rel(me, type, id, now()));
            }
            return obj("follow", db.followState(me, type, id), "fansCount", db.fans(type, id));
        });
        on("feed/like", r -> {
            int me = r.me(), type = Store.kind(r.i("subjectType")), id = r.i("subjectId");
            if (!likeable(type).containsKey(id)) {
                throw new Fail(0, "内容不存在");
            }
            db.likes.removeIf(l -> l.user == me && l.type == type && l.id == id);
            if (r.i("like") != 0) {
                db.likes.add(new Store.Rel(me, type, id, now()));
            }
            return obj("like", r.i("like") != 0 ? 1 : 0, "likeCount", db.likeCount(type, id));
        });
        on("feed/checkLike", r -> obj("like", db.liked(r.me, r.i("subjectType"), r.i("subjectId")) ? 1 : 0));
        on("feed/checkFollow", r -> obj("follow", db.followState(r.me, r.i("subjectType"), r.i("subjectId"))));
        on("feed/checkLikeMulti", r -> obj("list", arr(r.ids("subjectIds").stream().map(id -> obj("subjectId", id,
                "like", db.liked(r.me, r.i("subjectType"), id) ? 1 : 0)).collect(Collectors.toList()))));
        on("feed/checkFollowMulti", r -> obj("list", arr(r.ids("subjectIds").stream().map(id -> obj("subjectId", id,
                "follow", db.followState(r.me, r.i("subjectType"), id))).collect(Collectors.toList()))));
    }

    private Map<Integer, ?> likeable(int type) {
        if (type == 5) {
            return db.comments.stream().collect(Collectors.toMap(c -> i(c, "id"), c -> c));
        }
        return type == 2 ? db.posts : type == 3 ? db.pets : type == 11 ? db.goods : new HashMap<>();
    }

    private List<JsonObject> recoUsers(Req r) {
        return db.users.values().stream().filter(u -> r.me == null || i(u, "userId") != r.me
                && !db.follows(r.me, 1, i(u, "userId")) && !db.dislikes.contains(r.me + ":1:" + i(u, "userId"))
                && !db.dislikes.contains(r.me + ":4:" + i(db.kennelOf(i(u, "userId")), "kennelId")))
                .sorted(Comparator.comparingInt((JsonObject u) -> db.fans(1, i(u, "userId"))).reversed())
                .collect(Collectors.toList());
    }

    private List<JsonObject> recoKennels(Req r) {
        return db.kennels.values().stream().filter(k -> r.me == null || !db.follows(r.me, 4, i(k, "kennelId"))
                && !db.dislikes.contains(r.me + ":4:" + i(k, "kennelId"))).collect(Collectors.toList());
    }

    // ---- feed flows, publishing, topics, search, messages ----

    private List<JsonObject> allPosts() {
        return newest(new ArrayList<>(db.posts.values()));
    }

    private static String mediaType(JsonObject p) {
        return s(a(p, "media").get(0).getAsJsonObject(), "type");
    }

    private List<JsonObject> related(Req r, String type) {
        JsonObject opened = found(db.posts.get(r.i("feedId")), "动态");
        List<JsonObject> list = new ArrayList<>();
        list.add(opened);
        list.addAll(allPosts().stream().filter(p -> p != opened && type.equals(mediaType(p))).collect(Collectors.toList()));
        return list;
    }

    private List<JsonObject> followFeeds(Req r) {
        if (r.me == null) {
            // nobody is followed before log-in: an empty feed (the Focus tab asks for it at every start)
            return new ArrayList<>();
        }
        int me = r.me();
        return allPosts().stream().filter(p -> i(p, "kennelId") > 0 ? db.follows(me, 4, i(p, "kennelId"))
                : db.follows(me, 1, i(p, "userId"))).collect(Collectors.toList());
    }

    private List<JsonObject> nearby(Req r) {
        double[] at = r.at() == null ? new double[2] : r.at();
        return db.posts.values().stream().filter(p -> d(p, "lat") != 0 || d(p, "lng") != 0)
                .sorted(Comparator.comparingDouble(p -> Store.km(at[0], at[1], d(p, "lat"), d(p, "lng"))))
                .collect(Collectors.toList());
    }

    private void feeds() {
        on("feedflow/discover", r -> posts(r, allPosts()));
        on("feedflow/nearby", r -> posts(r, nearby(r)));
        on("feedflow/follow", r -> posts(r, followFeeds(r)));
        on("feedflow/relatedImg", r -> posts(r, related(r, "img")));
        on("feedflow/relatedVideo", r -> posts(r, related(r, "video")));
        on("feed/feedflow", r -> posts(r, "follow".equals(r.s("channel")) ? followFeeds(r)
                : "nearby".equals(r.s("channel")) ? nearby(r) : allPosts()));
        on("feedflow/recoUsers", r -> {
            JsonObject reply = page(r, recoUsers(r), "list", u -> {
                JsonObject row = db.user(u, r.me);
                JsonObject k = db.kennelOf(i(u, "userId"));
                row.addProperty("kennelId", i(k, "kennelId"));
                return row;
            });
            reply.addProperty("showFollowTips", r.me == null || db.follows.stream().noneMatch(f -> f.user == r.me) ? 1 : 0);
            return reply;
        });
        on("feed/detail", r -> db.post(found(db.posts.get(r.i("feedId")), "动态"), r.me));
        on("feed/share", r -> {
            found(db.posts.get(r.i("subjectId")), "动态");
            db.shares.merge(r.i("subjectId"), 1, Integer::sum);
            return obj("follow", 0, "shareCount", db.shares.get(r.i("subjectId")));
        });
        on("feed/delete", r -> {
            JsonObject p = found(db.posts.get(r.i("feedId")), "动态");
            if (i(p, "userId") != r.me()) {
                throw new Fail(0, "只能删除自己的动态");
            }
            int id = i(p, "subjectId");
            db.posts.remove(id);
            db.likes.removeIf(l -> l.type == 2 && l.id == id);
            db.comments.removeIf(c -> i(c, "feedId") == id);
            return obj("toast", "已删除");
        });
        on("feed/publish", r -> {
            int me = r.me();
            JsonArray media = new JsonArray();
            if (!r.s("video").isEmpty()) {
                media.add(obj("type", "video", "url", r.s("video"), "width", r.i("videoWidth"),
                        "height", r.i("videoHeight"), "poster", r.s("videoPoster")));
            } else if (!r.s("imgs").isEmpty()) {
                for (JsonElement e : new JsonParser().parse(r.s("imgs")).getAsJsonArray()) {
                    JsonObject m = e.getAsJsonObject();
                    media.add(obj("type", "img", "url", s(m, "url"), "width", i(m, "width"), "height", i(m, "height")));
                }
            }
            if (media.size() == 0) {
                throw new Fail(0, "请添加图片或视频");
            }
            if (r.i("topicId") != 0) {
                found(db.topics.get(r.i("topicId")), "话题");
            }
            int id = db.newId();
            db.posts.put(id, obj("subjectId", id, "userId", me, "kennelId", 0, "content", r.s("content"), "ct", now(),
                    "addr", r.s("addr"), "lat", r.f("lat"), "lng", r.f("lng"),
                    "topicId", r.i("topicId"), "media", media));
            return obj("subjectId", id, "toast", "发布成功");
        });
        on("topic/list", r -> obj("list", arr(db.topics.values().stream().map(t -> db.topic(t, r.me)).collect(Collectors.toList()))));
        on("topic/detail", r -> db.topic(found(db.topics.get(r.i("topicId")), "话题"), r.me));
        on("topic/forPublish", r -> obj(
                "reco", arr(db.topics.values().stream().filter(t -> db.follows(r.me, 6, i(t, "topicId")))
                        .map(t -> db.topic(t, r.me)).collect(Collectors.toList())),
                "more", arr(db.topics.values().stream().filter(t -> !db.follows(r.me, 6, i(t, "topicId")))
                        .map(t -> db.topic(t, r.me)).collect(Collectors.toList()))));
        on("topic/feedflow", r -> {
            int id = i(found(db.topics.get(r.i("topicId")), "话题"), "topicId");
            List<JsonObject> list = allPosts().stream().filter(p -> i(p, "topicId") == id).collect(Collectors.toList());
            if ("hot".equals(r.s("channel"))) {
                list.sort(Comparator.comparingInt((JsonObject p) -> db.likeCount(2, i(p, "subjectId"))
                        + db.commentCount(i(p, "subjectId"))).reversed());
            }
            return posts(r, list);
        });
        on("search/hotword", r -> obj("list", a(db.seed, "hotWords")));
        on("search/search", r -> {
            String w = r.s("word").trim();
            switch (r.s("channel")) {
                case "user":
                    return page(r, w.isEmpty() ? new ArrayList<>() : db.users.values().stream()
                            .filter(u -> has(s(u, "nickname"), w) || has(s(u, "slogan"), w)).collect(Collectors.toList()),
                            "user", u -> db.user(u, r.me));
                case "kennel":
                    return page(r, w.isEmpty() ? new ArrayList<>() : db.kennels.values().stream().filter(k -> has(s(k, "name"), w)
                            || has(s(k, "intro"), w) || has(a(k, "labels").toString(), w)).collect(Collectors.toList()),
                            "kennel", k -> db.kennel(k, r.me, r.at()));
                case "pet":
                    return page(r, w.isEmpty() ? new ArrayList<>() : db.pets.values().stream().filter(p -> has(s(p, "name"), w)
                            || has(s(p, "desc"), w) || has(s(p, "intro"), w)
                            || has(s(db.species.get(i(p, "speciesId")), "name"), w)).collect(Collectors.toList()),
                            "pet", p -> db.pet(p, r.me));
                case "feed":
                    return page(r, w.isEmpty() ? new ArrayList<>() : allPosts().stream().filter(p -> has(s(p, "content"), w)
                            || has(s(db.topics.get(i(p, "topicId")), "topic"), w)).collect(Collectors.toList()),
                            "feed", p -> db.post(p, r.me));
                case "topic":
                    return page(r, w.isEmpty() ? new ArrayList<>() : db.topics.values().stream().filter(t -> has(s(t, "topic"), w)
                            || has(s(t, "desc"), w)).collect(Collectors.toList()), "topicList", t -> db.topic(t, r.me));
                case "goods":
                    return page(r, w.isEmpty() ? new ArrayList<>() : db.goods.values().stream().filter(g -> has(s(g, "title"), w)
                            || has(s(g, "sub_title"), w)).collect(Collectors.toList()), "goods", db::goodCard);
                default:
                    throw new Fail(0, "未知频道");
            }
        });
        on("msg/follow", r -> {
            int me = r.me();
            return page(r, db.follows.stream().filter(f -> f.type == 1 && f.id == me
                            || f.type == 4 && db.kennels.containsKey(f.id) && i(db.kennels.get(f.id), "userId") == me)
                    .sorted(Comparator.comparingLong((Store.Rel f) -> f.ct).reversed()).collect(Collectors.toList()), "list", f -> {
                JsonObject u = user(f.user);
                return obj("subjectId", f.user, "subjectType", 1, "userId", f.user, "kennelId", 0,
                        "nickname", s(u, "nickname"), "avatar", s(u, "avatar"),
                        "content", f.type == 1 ? "关注了你" : "关注了你的犬舍" + s(db.kennels.get(f.id), "name"),
                        "img", "", "ct", f.ct, "status", db.followState(me, 1, f.user));
            });
        });
        on("msg/like", r -> {
            int me = r.me();
            return page(r, db.likes.stream().filter(l -> l.user != me && (l.type == 2 && db.posts.containsKey(l.id)
                            && i(db.posts.get(l.id), "userId") == me || l.type == 5 && db.comments.stream()
                            .anyMatch(c -> i(c, "id") == l.id && i(c, "userId") == me)))
                    .sorted(Comparator.comparingLong((Store.Rel l) -> l.ct).reversed()).collect(Collectors.toList()), "list", l -> {
                JsonObject u = user(l.user);
                JsonObject p = l.type == 2 ? db.posts.get(l.id) : db.posts.get(i(db.comments.stream()
                        .filter(c -> i(c, "id") == l.id).findFirst().get(), "feedId"));
                return obj("subjectId", i(p, "subjectId"), "subjectType", 2, "userId", l.user, "kennelId", 0,
                        "nickname", s(u, "nickname"), "avatar", s(u, "avatar"),
                        "content", l.type == 2 ? "赞了你的动态" : "赞了你的评论", "img", cover(p), "ct", l.ct);
            });
        });
        on("msg/comment", r -> {
            int me = r.me();
            return page(r, newest(db.comments.stream().filter(c -> i(c, "userId") != me && (i(c, "receiverId") == me
                    || i(c, "parentId") == 0 && i(db.posts.get(i(c, "feedId")), "userId") == me))
                    .collect(Collectors.toList())), "list", c -> {
                JsonObject u = user(i(c, "userId"));
                JsonObject root = i(c, "parentId") == 0 ? c : db.comments.stream()
                        .filter(x -> i(x, "id") == i(c, "parentId")).findFirst().orElse(c);
                JsonObject ru = user(i(root, "userId"));
                // a reply leads to its comment's replies (type 5), a comment to the post's comments (type 2)
                boolean reply = c != root;
                return obj("subjectId", reply ? i(root, "id") : i(c, "feedId"), "subjectType", reply ? 5 : 2,
                        "userId", i(c, "userId"), "kennelId", 0,
                        "nickname", s(u, "nickname"), "avatar", s(u, "avatar"), "content", s(c, "content"),
                        "img", cover(db.posts.get(i(c, "feedId"))), "ct", c.get("ct"),
                        "comment", obj("id", i(root, "id"), "content", s(root, "content"), "avatar", s(ru, "avatar"),
                                "nickname", s(ru, "nickname"), "userId", i(root, "userId"), "kennelId", 0,
                                "repliesCount", db.replies(i(root, "id")).size()));
            });
        });
        on("msg/contacts", r -> {
            int me = r.me();
            List<JsonElement> rows = new ArrayList<>();
            db.users.values().stream().filter(u -> i(u, "userId") != me && (db.follows(me, 1, i(u, "userId"))
                    || db.follows(i(u, "userId"), 1, me))).forEach(u -> rows.add(obj("imId", s(u, "imId"),
                    "nickname", s(u, "nickname"), "avatar", s(u, "avatar"), "userId", i(u, "userId"))));
            db.kennels.values().stream().filter(k -> db.follows(me, 4, i(k, "kennelId"))).forEach(k -> rows.add(obj(
                    "imId", s(k, "imid"), "nickname", s(k, "name"), "avatar", s(k, "avatar"), "kennelId", i(k, "kennelId"))));
            return obj("contacts", arr(rows));
        });
        on("msg/sysmsg", r -> obj("list", a(db.seed, "sysmsg")));
    }

    private static String cover(JsonObject post) {
        JsonObject m = a(post, "media").get(0).getAsJsonObject();
        return "video".equals(s(m, "type")) ? s(m, "poster") : s(m, "url");
    }

    // ---- pets and the pet market ----

    /** Filter keys from the seed: a pet passes when each requested bit sum shares a bit with the pet's value. */
    private boolean passes(JsonObject pet, Req r) {
        for (JsonElement e : a(db.seed, "filters")) {
            String key = s(e.getAsJsonObject(), "filter");
            int bits = r.i(key);
            if (bits != 0 && (i(pet.getAsJsonObject("filters"), key) & bits) == 0) {
                return false;
            }
        }
        return true;
    }

    private JsonObject filters(List<JsonObject> speciesShown) {
        List<JsonElement> filters = new ArrayList<>();
        for (JsonElement e : a(db.seed, "filters")) {
            JsonObject f = e.getAsJsonObject();
            List<JsonElement> values = new ArrayList<>();
            for (JsonElement v : a(f, "values")) {
                values.add(obj("value", i(v.getAsJsonObject(), "value"), "name", s(v.getAsJsonObject(), "name"), "selected", false));
            }
            filters.add(obj("filter", s(f, "filter"), "name", s(f, "name"), "values", arr(values)));
        }
        List<JsonElement> sort = new ArrayList<>();
        for (JsonElement e : a(db.seed, "sort")) {
            sort.add(obj("name", s(e.getAsJsonObject(), "name"), "selected", false, "defaultX", sort.isEmpty() ? 1 : 0));
        }
        return obj("filters", arr(filters), "sort", arr(sort), "species", arr(speciesShown.stream().map(sp -> obj("id", i(sp, "id"),
                "name", s(sp, "name"), "img", s(sp, "img"), "selected", false, "defaultX", 0)).collect(Collectors.toList())));
    }

    private JsonObject petList(Req r, List<JsonObject> list) {
        JsonObject reply = page(r, list, "list", p -> db.pet(p, r.me));
        reply.addProperty("petsCount", list.size());
        return reply;
    }

    private Comparator<JsonObject> byCollects() {
        return Comparator.comparingInt((JsonObject p) -> db.likeCount(3, i(p, "petId"))).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject p) -> p.get("ct").getAsLong()).reversed());
    }

    private JsonObject relationItem(JsonObject p, int generation) {
        if (p == null) {
            return null;
        }
        return obj("petId", i(p, "petId"), "name", s(p, "name"), "avatar", s(p, "avatar"), "sex", i(p, "gender"),
                "birthday", s(p, "birthday"), "union", s(db.species.get(i(p, "speciesId")), "name"),
                "generation", String.valueOf(generation));
    }

    private void pets() {
        on("tao/channel", r -> obj("species", arr(db.species.values().stream().filter(sp -> i(sp, "hot") == 1)
                .map(sp -> obj("id", i(sp, "id"), "name", s(sp, "name"))).collect(Collectors.toList()))));
        on("tao/hotSpecies", r -> obj("species", arr(db.species.values().stream().filter(sp -> i(sp, "hot") == 1)
                .map(sp -> obj("id", i(sp, "id"), "name", s(sp, "name"), "img", s(sp, "img"))).collect(Collectors.toList()))));
        on("tao/species", r -> obj("species", arr(db.species.values().stream()
                .map(sp -> obj("id", i(sp, "id"), "name", s(sp, "name"), "img", s(sp, "img"))).collect(Collectors.toList()))));
        on("tao/banner", r -> obj("list", a(db.seed, "banners")));
        on("tao/menu", r -> obj("menu", a(db.seed, "menu"), "tile", a(db.seed, "tile")));
        on("tao/filter", r -> filters(new ArrayList<>(db.species.values())));
        on("tao/list", r -> {
            int species = r.i("species");
            return petList(r, db.pets.values().stream().filter(p -> i(p, "forSale") == 1
                    && (species == 0 || i(p, "speciesId") == species) && passes(p, r)).sorted(byCollects())
                    .collect(Collectors.toList()));
        });
        on("pet/homepage", r -> {
            JsonObject p = found(db.pets.get(r.i("subjectId")), "宠物");
            int id = i(p, "petId");
            JsonObject k = db.kennels.get(i(p, "kennelId"));
            JsonObject owner = k != null ? k : user(i(p, "userId"));
            List<JsonElement> info = new ArrayList<>();
            info.add(obj("name", "品种", "value", s(db.species.get(i(p, "speciesId")), "name"), "avatar", "", "subjectId", 0, "subjectType", 0));
            info.add(obj("name", "生日", "value", s(p, "birthday"), "avatar", "", "subjectId", 0, "subjectType", 0));
            info.add(obj("name", "产地", "value", s(p, "country"), "avatar", "", "subjectId", 0, "subjectType", 0));
            if (i(p, "forSale") == 1) {
                info.add(obj("name", "价格", "value", s(p, "price"), "avatar", "", "subjectId", 0, "subjectType", 0));
            }
            return obj("petId", id, "name", s(p, "name"), "img", s(p, "avatar"), "gender", i(p, "gender"),
                    "labels", a(p, "labels"), "info", arr(info), "intro", s(p, "intro"),
                    "master", obj("nickname", s(owner, k != null ? "name" : "nickname"), "avatar", s(owner, "avatar"),
                            "subjectId", k != null ? i(k, "kennelId") : i(owner, "userId"), "subjectType", k != null ? 4 : 1),
                    "parent", obj("father", relationItem(db.pets.get(i(p, "fatherId")), 1),
                            "mother", relationItem(db.pets.get(i(p, "motherId")), 1)),
                    "offspring", arr(db.pets.values().stream().filter(c -> i(c, "fatherId") == id || i(c, "motherId") == id)
                            .map(c -> relationItem(c, 0)).collect(Collectors.toList())),
                    "media", a(p, "media"), "kennelId", i(k, "kennelId"), "kennelImid", s(k, "imid"),
                    "sellSkuId", i(p, "sellSkuId"), "collect", db.liked(r.me, 3, id) ? 1 : 0, "collectCount", db.likeCount(3, id));
        });
        on("pet/relation", r -> {
            List<JsonObject> generation = new ArrayList<>();
            generation.add(found(db.pets.get(r.i("petId")), "宠物"));
            JsonArray relation = new JsonArray();
            for (int g = 1; g <= 8; g++) {
                JsonArray row = new JsonArray();
                List<JsonObject> parents = new ArrayList<>();
                for (JsonObject p : generation) {
                    JsonObject father = p == null ? null : db.pets.get(i(p, "fatherId"));
                    JsonObject mother = p == null ? null : db.pets.get(i(p, "motherId"));
                    row.add(obj("father", relationItem(father, g), "mother", relationItem(mother, g)));
                    parents.add(father);
                    parents.add(mother);
                }
                if (parents.stream().allMatch(p -> p == null)) {
                    break;
                }
                relation.add(row);
                generation = parents;
            }
            return obj("relation", relation);
        });
        on("pet/relationDetail", r -> {
            JsonObject p = found(db.pets.get(r.i("petId")), "宠物");
            JsonObject sku = db.skus.get(i(p, "sellSkuId"));
            List<JsonElement> reward = new ArrayList<>();
            for (JsonElement h : a(p, "honors")) {
                JsonObject honor = db.honors.get(h.getAsInt());
                reward.add(obj("honerId", i(honor, "honorId"), "name", s(honor, "name"), "icon", s(honor, "icon"),
                        "achievement", s(honor, "achievement")));
            }
            // the dialog opens the pet on sale by this id (pet/homepage, type 8)
            return obj("sell", sku != null && i(sku, "storage") > 0 ? 1 : 0, "commodityId", i(p, "petId"),
                    "desc", s(p, "intro"), "reward", arr(reward));
        });
        on("pet/honor", r -> obj("media", a(found(db.honors.get(r.i("honorId")), "荣誉"), "media")));
    }

    // ---- kennels ----

    private List<JsonObject> sameCity(Req r) {
        // the app sends its city URL-encoded: a header carries ASCII only
        String lang = r.exchange.getRequestHeaders().getFirst("lang");
        String city = lang == null ? null : URLDecoder.decode(lang, StandardCharsets.UTF_8);
        return db.kennels.values().stream().filter(k -> city == null || city.isEmpty() || city.equals(s(k, "city")))
                .collect(Collectors.toList());
    }

    private JsonObject kennel(Req r) {
        return found(db.kennels.get(r.i("kennelId")), "犬舍");
    }

    private List<JsonObject> kennelEvaluations(int kennelId) {
        return newest(db.evaluations.stream().filter(e -> i(db.goods.get(i(e, "goodsId")), "seller_id") == kennelId)
                .collect(Collectors.toList()));
    }

    private JsonObject evaluation(JsonObject e) {
        JsonObject u = user(i(e, "userId"));
        return obj("avatar", s(u, "avatar"), "nickname", s(u, "nickname"), "content", s(e, "content"),
                "ct", e.get("ct"), "media", a(e, "media"));
    }

    private void kennels() {
        on("kennel/sameCity", r -> obj("list", arr(sameCity(r).stream().map(k -> db.kennel(k, r.me, r.at())).collect(Collectors.toList()))));
        on("kennel/sameCityList", r -> page(r, sameCity(r), "list", k -> db.kennel(k, r.me, r.at())));
        on("kennel/best", r -> page(r, db.kennels.values().stream().sorted(Comparator.comparingInt((JsonObject k) -> i(k, "level"))
                .thenComparingInt(k -> db.fans(4, i(k, "kennelId"))).reversed()).collect(Collectors.toList()),
                "list", k -> db.kennel(k, r.me, r.at())));
        on("kennel/my", r -> {
            int me = r.me();
            return page(r, db.kennels.values().stream().filter(k -> i(k, "userId") == me).collect(Collectors.toList()),
                    "list", k -> db.kennel(k, r.me, r.at()));
        });
        on("kennel/hpinfo", r -> {
            JsonObject k = kennel(r);
            int id = i(k, "kennelId");
            JsonArray media = a(k, "media");
            JsonArray shown = new JsonArray();
            for (int n = 0; n < Math.min(6, media.size()); n++) {
                shown.add(media.get(n));
            }
            return obj("kennelId", id, "userId", i(k, "userId"), "name", s(k, "name"), "avatar", s(k, "avatar"),
                    "bgimg", s(k, "bgimg"), "level", i(k, "level"), "certify", a(k, "certify"), "labels", a(k, "labels"),
                    "addr", s(k, "addr"), "openTime", s(k, "openTime"), "phone", s(k, "phone"), "fansCount", db.fans(4, id),
                    "follow", db.followState(r.me, 4, id), "imid", s(k, "imid"), "imId", s(k, "imid"), "intro", s(k, "intro"),
                    "media", shown, "totalMediaCount", media.size());
        });
        on("kennel/allMedia", r -> {
            int type = r.i("type");
            JsonArray out = new JsonArray();
            for (JsonElement e : a(kennel(r), "media")) {
                if (type == 0 || i(e.getAsJsonObject(), "kind") == type) {
                    out.add(e);
                }
            }
            return obj("media", out);
        });
        on("kennel/recoPets", r -> petList(r, newest(db.kennelPets(i(kennel(r), "kennelId")).stream()
                .filter(p -> i(p, "forSale") == 1).collect(Collectors.toList()))));
        on("kennel/hotPets", r -> petList(r, db.kennelPets(i(kennel(r), "kennelId")).stream()
                .filter(p -> i(p, "forSale") == 1).sorted(byCollects()).collect(Collectors.toList())));
        on("kennel/newPets", r -> {
            Map<String, List<JsonElement>> days = new LinkedHashMap<>();
            for (JsonObject p : newest(db.kennelPets(i(kennel(r), "kennelId")).stream()
                    .filter(p -> i(p, "forSale") == 1).collect(Collectors.toList()))) {
                String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(p.get("ct").getAsLong() * 1000));
                days.computeIfAbsent(day, x -> new ArrayList<>()).add(db.pet(p, r.me));
            }
            return obj("groups", arr(days.entrySet().stream().map(e -> obj("day", e.getKey(), "pets", arr(e.getValue())))
                    .collect(Collectors.toList())));
        });
        // purpose is the screen's tab: 0 all, 1 配种 (the pets not for sale), 2 出售 (the pets for sale)
        on("kennel/pets", r -> petList(r, newest(db.kennelPets(i(kennel(r), "kennelId")).stream()
                .filter(p -> (r.i("purpose") == 0 || (r.i("purpose") == 2) == (i(p, "forSale") == 1)) && passes(p, r))
                .collect(Collectors.toList()))));
        on("kennel/filter", r -> {
            int id = i(kennel(r), "kennelId");
            return filters(db.species.values().stream().filter(sp -> db.kennelPets(id).stream()
                    .anyMatch(p -> i(p, "speciesId") == i(sp, "id"))).collect(Collectors.toList()));
        });
        on("kennel/feeds", r -> {
            int id = i(kennel(r), "kennelId");
            return posts(r, allPosts().stream().filter(p -> i(p, "kennelId") == id).collect(Collectors.toList()));
        });
        on("comment/bestOfKennel", r -> {
            List<JsonObject> list = kennelEvaluations(i(kennel(r), "kennelId"));
            return obj("count", list.size(), "list", arr(list.stream().limit(3).map(this::evaluation).collect(Collectors.toList())));
        });
        on("comment/listOfKennel", r -> {
            List<JsonObject> list = kennelEvaluations(i(kennel(r), "kennelId"));
            JsonObject reply = page(r, list, "list", this::evaluation);
            reply.addProperty("count", list.size());
            return reply;
        });
    }

    // ---- comments ----

    private JsonObject commentById(int id) {
        return found(db.comments.stream().filter(c -> i(c, "id") == id).findFirst().orElse(null), "评论");
    }

    private void comments() {
        on("comment/list", r -> {
            int id = r.i("subjectId");
            if (r.i("subjectType") == 5) {
                commentById(id);
                return page(r, db.replies(id), "list", c -> db.comment(c, r.me));
            }
            found(db.posts.get(id), "动态");
            return page(r, newest(db.comments.stream().filter(c -> i(c, "feedId") == id && i(c, "parentId") == 0)
                    .collect(Collectors.toList())), "list", c -> db.comment(c, r.me));
        });
        on("comment/write", r -> {
            int me = r.me();
            if (r.s("content").trim().isEmpty()) {
                throw new Fail(0, "评论内容不能为空");
            }
            JsonObject c;
            if (r.i("subjectType") == 5) {
                JsonObject target = commentById(r.i("subjectId"));
                int root = i(target, "parentId") == 0 ? i(target, "id") : i(target, "parentId");
                c = obj("id", db.newId(), "feedId", i(target, "feedId"), "parentId", root, "userId", me,
                        "receiverId", i(target, "userId"), "content", r.s("content"), "ct", now());
            } else {
                JsonObject p = found(db.posts.get(r.i("subjectId")), "动态");
                c = obj("id", db.newId(), "feedId", i(p, "subjectId"), "parentId", 0, "userId", me,
                        "receiverId", 0, "content", r.s("content"), "ct", now());
            }
            db.comments.add(c);
            JsonObject reply = db.comment(c, me);
            reply.addProperty("toast", "评论成功");
            return reply;
        });
        on("comment/listOfGoods", r -> {
            int id = i(found(db.goods.get(r.i("goodsId")), "商品"), "goods_id");
            List<JsonObject> list = newest(db.evaluations.stream().filter(e -> i(e, "goodsId") == id).collect(Collectors.toList()));
            JsonObject reply = page(r, list, "list", this::evaluation);
            reply.addProperty("count", list.size());
            return reply;
        });
        on("comment/countOfGoods", r -> obj("count", db.evaluations.stream().filter(e -> i(e, "goodsId") == r.i("goodsId")).count()));
        on("comment/writeForGoods", r -> {
            JsonObject o = myOrder(r);
            int goodsId = r.i("goodsId");
            if (itemsOf(o).stream().noneMatch(it -> i(db.skus.get(i(it, "sku_id")), "goods_id") == goodsId)) {
                throw new Fail(0, "订单中没有该商品");
            }
            if (i(o, "status") != 3 && i(o, "status") != 4) {
                throw new Fail(0, "该订单不能评价");
            }
            if (r.s("content").trim().isEmpty()) {
                throw new Fail(0, "评价内容不能为空");
            }
            JsonArray media = new JsonArray();
            if (!r.s("imgs").isEmpty()) {
                for (JsonElement e : new JsonParser().parse(r.s("imgs")).getAsJsonArray()) {
                    media.add(obj("type", "img", "url", e.isJsonObject() ? s(e.getAsJsonObject(), "url") : e.getAsString()));
                }
            }
            JsonObject e = obj("goodsId", goodsId, "orderId", i(o, "order_id"), "userId", r.me(), "content", r.s("content"),
                    "ct", now(), "media", media);
            db.evaluations.add(e);
            // the order is done once each of its goods has its evaluation
            if (itemsOf(o).stream().allMatch(it -> db.evaluations.stream().anyMatch(x -> i(x, "orderId") == i(o, "order_id")
                    && i(x, "goodsId") == i(db.skus.get(i(it, "sku_id")), "goods_id")))) {
                o.addProperty("status", 5);
            }
            return evaluation(e);
        });
    }

    // ---- mall: goods, cart, orders, addresses ----

    private JsonObject myOrder(Req r) {
        int me = r.me();
        return found(db.orders.stream().filter(o -> i(o, "order_id") == r.i("orderId") && i(o, "userId") == me)
                .findFirst().orElse(null), "订单");
    }

    private List<JsonObject> myCart(Req r) {
        int me = r.me();
        List<Integer> ids = r.ids("cartIds");
        List<JsonObject> lines = db.carts.stream().filter(c -> i(c, "userId") == me && ids.contains(i(c, "cart_id")))
                .collect(Collectors.toList());
        if (lines.size() != ids.size()) {
            throw new Fail(0, "购物车已变化，请刷新");
        }
        return lines;
    }

    private JsonObject prices(List<JsonObject> lines) {
        Map<Integer, List<JsonObject>> bySeller = lines.stream().collect(Collectors.groupingBy(db::sellerOf, LinkedHashMap::new, Collectors.toList()));
        return obj("list", arr(bySeller.entrySet().stream().map(e -> obj("seller_id", e.getKey(),
                "mailPrice", db.mailPrice(arr(e.getValue())).doubleValue(), "goodsPrice", db.goodsPrice(e.getValue()).toPlainString(),
                "servicePrice", "0.00", "skuIds", e.getValue().stream().map(c -> i(c, "sku_id")).collect(Collectors.toList())))
                .collect(Collectors.toList())));
    }

    private void restock(JsonObject order) {
        for (JsonObject it : itemsOf(order)) {
            JsonObject sku = db.skus.get(i(it, "sku_id"));
            sku.addProperty("storage", i(sku, "storage") + i(it, "number"));
        }
        db.orders.remove(order);
    }

    private JsonObject myAddr(Req r) {
        int me = r.me();
        return found(db.addresses.stream().filter(x -> i(x, "addrId") == r.i("id") && i(x, "userId") == me)
                .findFirst().orElse(null), "地址");
    }

    private static void addrFields(Req r) {
        if (r.s("name").trim().isEmpty() || r.s("phone").trim().isEmpty() || r.s("addr").trim().isEmpty()) {
            throw new Fail(0, "请填写完整的收货信息");
        }
    }

    private void mall() {
        on("goods/detail", r -> {
            JsonObject g = found(db.goods.get(r.i("goodsId")), "商品");
            int id = i(g, "goods_id");
            List<JsonElement> sku = new ArrayList<>();
            for (JsonElement e : a(g, "sku")) {
                JsonObject k = e.getAsJsonObject();
                sku.add(obj("sku_id", i(k, "sku_id"), "name", s(k, "name"), "price", s(k, "price"), "storage", i(k, "storage"),
                        "specifications", s(k, "specifications"), "checked", sku.isEmpty() ? 1 : 0));
            }
            return obj("data", obj("goods_id", id, "title", s(g, "title"), "sub_title", s(g, "sub_title"),
                    "medias", a(g, "medias"), "sku", arr(sku), "tags", a(g, "tags"), "brand", g.get("brand"),
                    "mail_price", s(g, "mail_price"), "service", a(g, "service"), "params", a(g, "params"),
                    "desc", a(g, "desc"), "collect", db.liked(r.me, 11, id) ? 1 : 0,
                    "seller", obj("id", i(g, "seller_id"), "name", s(db.kennels.get(i(g, "seller_id")), "name")),
                    "recommend", arr(db.goods.values().stream().filter(x -> x != g).map(x -> obj("goods_id", i(x, "goods_id"),
                            "title", s(x, "title"), "icon", s(x, "icon"), "price", db.lowestPrice(x).toPlainString()))
                            .collect(Collectors.toList()))));
        });
        on("goods/specialTopic", r -> page(r, db.goods.values().stream().filter(g -> i(g, "specialTopicId") == r.i("topicId"))
                .collect(Collectors.toList()), "list", db::goodCard));
        on("sku/storage", r -> obj("list", arr(r.ids("skuIds").stream().map(id -> obj("sku_id", id,
                "storage", i(found(db.skus.get(id), "规格"), "storage"))).collect(Collectors.toList()))));
        on("cart/add", r -> {
            int me = r.me();
            JsonObject sku = found(db.skus.get(r.i("skuId")), "商品");
            if (r.i("number") < 1) {
                throw new Fail(0, "数量错误");
            }
            if (r.i("number") > i(sku, "storage")) {
                throw new Fail(0, "库存不足");
            }
            JsonObject line = db.carts.stream().filter(c -> i(c, "userId") == me && i(c, "sku_id") == i(sku, "sku_id"))
                    .findFirst().orElse(null);
            if (line == null) {
                line = obj("cart_id", db.newId(), "userId", me, "sku_id", i(sku, "sku_id"), "number", 0, "checked", 1);
                db.carts.add(0, line);
            }
            // one line per SKU: an add goes onto it, up to the SKU's stock
            line.addProperty("number", Math.min(r.i("number") + i(line, "number"), i(sku, "storage")));
            JsonObject reply = db.cartItem(line);
            reply.addProperty("toast", "已加入购物车");
            return reply;
        });
        on("cart/count", r -> {
            int me = r.me();
            return obj("count", db.carts.stream().filter(c -> i(c, "userId") == me).mapToInt(c -> i(c, "number")).sum());
        });
        on("cart/list", r -> {
            int me = r.me();
            Map<Integer, List<JsonObject>> bySeller = db.carts.stream().filter(c -> i(c, "userId") == me)
                    .collect(Collectors.groupingBy(db::sellerOf, LinkedHashMap::new, Collectors.toList()));
            return page(r, new ArrayList<>(bySeller.entrySet()), "list", e -> {
                JsonObject k = db.kennels.get(e.getKey());
                return obj("seller_id", e.getKey(), "name", s(k, "name"), "desc", s(k, "intro"),
                        "cart_list", arr(e.getValue().stream().map(db::cartItem).collect(Collectors.toList())));
            });
        });
        on("cart/number", r -> {
            int me = r.me();
            JsonObject line = found(db.carts.stream().filter(c -> i(c, "cart_id") == r.i("id") && i(c, "userId") == me)
                    .findFirst().orElse(null), "购物车条目");
            if (r.i("number") < 1) {
                throw new Fail(0, "数量错误");
            }
            if (r.i("number") > i(db.skus.get(i(line, "sku_id")), "storage")) {
                throw new Fail(0, "库存不足");
            }
            line.addProperty("number", r.i("number"));
            return new JsonObject();
        });
        on("cart/checked", r -> {
            for (JsonObject line : myCart(r)) {
                line.addProperty("checked", r.i("status") == 1 ? 1 : 0);
            }
            int me = r.me();
            return prices(db.carts.stream().filter(c -> i(c, "userId") == me && i(c, "checked") == 1).collect(Collectors.toList()));
        });
        on("cart/price", r -> prices(myCart(r)));
        on("cart/delete", r -> {
            db.carts.removeAll(myCart(r));
            return new JsonObject();
        });
        on("order/create", r -> {
            int me = r.me();
            List<JsonObject> lines = myCart(r);
            if (lines.isEmpty()) {
                throw new Fail(0, "请选择商品");
            }
            if (r.s("recvName").trim().isEmpty() || r.s("recvPhone").trim().isEmpty() || r.s("recvAddr").trim().isEmpty()) {
                throw new Fail(0, "请填写收货地址");
            }
            for (JsonObject line : lines) {
                if (i(line, "number") > i(db.skus.get(i(line, "sku_id")), "storage")) {
                    throw new Fail(0, "库存不足");
                }
            }
            List<String> ids = new ArrayList<>();
            BigDecimal goodsSum = BigDecimal.ZERO, mailSum = BigDecimal.ZERO;
            for (Map.Entry<Integer, List<JsonObject>> e : lines.stream().collect(Collectors.groupingBy(db::sellerOf,
                    LinkedHashMap::new, Collectors.toList())).entrySet()) {
                JsonArray items = new JsonArray();
                for (JsonObject line : e.getValue()) {
                    JsonObject sku = db.skus.get(i(line, "sku_id"));
                    sku.addProperty("storage", i(sku, "storage") - i(line, "number"));
                    items.add(obj("sku_id", i(sku, "sku_id"), "number", i(line, "number"), "price", s(sku, "price")));
                }
                BigDecimal mail = db.mailPrice(items);
                int id = db.newId();
                db.orders.add(0, obj("order_id", id, "userId", me, "seller_id", e.getKey(), "status", 0, "ct", now(),
                        "pay_time", "", "send_time", "", "recv_name", r.s("recvName"), "recv_phone", r.s("recvPhone"),
                        "recv_addr", r.s("recvAddr"), "items", items, "mail", mail.toPlainString()));
                ids.add(String.valueOf(id));
                goodsSum = goodsSum.add(db.goodsPrice(e.getValue()));
                mailSum = mailSum.add(mail);
            }
            db.carts.removeAll(lines);
            return obj("orderIds", String.join(",", ids), "price", obj("totalPrice", goodsSum.add(mailSum).toPlainString(),
                    "goodsPrice", goodsSum.toPlainString(), "mailPrice", mailSum.toPlainString(), "servicePrice", 0));
        });
        on("order/pay", r -> {
            int me = r.me();
            BigDecimal total = BigDecimal.ZERO;
            for (int id : r.ids("orderIds")) {
                JsonObject o = found(db.orders.stream().filter(x -> i(x, "order_id") == id && i(x, "userId") == me)
                        .findFirst().orElse(null), "订单");
                if (i(o, "status") != 0) {
                    throw new Fail(0, "订单已支付或已关闭");
                }
                total = total.add(new BigDecimal(s(db.order(o), "money")));
            }
            // Payment itself is not available here: the orders stay unpaid (status 0).
            return obj("orderIds", r.s("orderIds"), "pay_type", r.s("pay_type"), "money", total.toPlainString());
        });
        on("order/query", r -> {
            int me = r.me(), status = r.i("status");
            List<Integer> wanted = status == 1 ? Arrays.asList(1, 2) : status == 4 ? Arrays.asList(3, 4)
                    : Arrays.asList(status);
            return page(r, db.orders.stream().filter(o -> i(o, "userId") == me && (status == -1 || wanted.contains(i(o, "status"))))
                    .collect(Collectors.toList()), "list", db::order);
        });
        on("order/count", r -> {
            int me = r.me();
            List<JsonObject> mine = db.orders.stream().filter(o -> i(o, "userId") == me).collect(Collectors.toList());
            return obj("w_receive", mine.stream().filter(o -> i(o, "status") == 1 || i(o, "status") == 2).count(),
                    "w_evaluate", mine.stream().filter(o -> i(o, "status") == 3 || i(o, "status") == 4).count(),
                    "complete", mine.stream().filter(o -> i(o, "status") == 5).count());
        });
        on("order/cancel", r -> {
            JsonObject o = myOrder(r);
            if (i(o, "status") != 0) {
                throw new Fail(0, "该订单不能取消");
            }
            restock(o);
            return obj("toast", "订单已取消");
        });
        on("order/refund", r -> {
            JsonObject o = myOrder(r);
            if (i(o, "status") != 1 && i(o, "status") != 2) {
                throw new Fail(0, "该订单不能退款");
            }
            restock(o);
            return obj("toast", "已退款");
        });
        on("order/confirm", r -> {
            JsonObject o = myOrder(r);
            if (i(o, "status") != 1 && i(o, "status") != 2) {
                throw new Fail(0, "该订单不能确认收货");
            }
            o.addProperty("status", 4);
            return obj("toast", "已确认收货");
        });
        on("logistics/query", r -> {
            JsonObject o = myOrder(r);
            JsonObject l = o.has("logistics") ? o.getAsJsonObject("logistics") : new JsonObject();
            return obj("name", s(l, "name"), "logistics_code", s(l, "logistics_code"), "ct", s(o, "send_time"),
                    "list", a(l, "list"));
        });
        on("/addr/list", r -> {
            int me = r.me();
            return obj("list", arr(db.addresses.stream().filter(x -> i(x, "userId") == me).map(this::addr).collect(Collectors.toList())));
        });
        on("/addr/add", r -> {
            addrFields(r);
            JsonObject x = obj("addrId", db.newId(), "userId", r.me(), "name", r.s("name"), "phone", r.s("phone"), "addr", r.s("addr"));
            db.addresses.add(x);
            return addr(x);
        });
        on("addr/edit", r -> {
            JsonObject x = myAddr(r);
            addrFields(r);
            for (String key : new String[]{"name", "phone", "addr"}) {
                x.addProperty(key, r.s(key));
            }
            return new JsonObject();
        });
        on("/addr/delete", r -> {
            db.addresses.remove(myAddr(r));
            return new JsonObject();
        });
        on("addr/def", r -> {
            int me = r.me();
            JsonObject x = db.addresses.stream().filter(y -> i(y, "userId") == me).findFirst().orElse(null);
            return x == null ? obj("addrId", 0, "name", "", "phone", "", "addr", "") : addr(x);
        });
    }

    private JsonObject addr(JsonObject x) {
        return obj("addrId", i(x, "addrId"), "name", s(x, "name"), "phone", s(x, "phone"), "addr", s(x, "addr"));
    }

    // ---- app info and uploads ----

    private void other() {
        // the service centre's page (ApiPaths.csrPageUrl), fetched with GET as uploads are
        db.uploads.put("static/csrmsg/csr.html", "<html><head><meta charset=\"utf-8\"><title>客服中心</title></head><body>客服中心</body></html>"
                .getBytes(StandardCharsets.UTF_8));
        on("app/launch", r -> db.seed.getAsJsonObject("launch").deepCopy());
        on("msg/updateVersion", r -> {
            JsonObject update = db.seed.getAsJsonObject("update").deepCopy();
            // the package itself is fetched from this server with GET, as uploads are
            db.uploads.putIfAbsent(s(update, "url"), s(update, "ver_name").getBytes(StandardCharsets.UTF_8));
            update.addProperty("url", baseUrl() + s(update, "url"));
            return update;
        });
    }

    /** oss/upload: the raw body is the object; the reply's path is its object path, served back by GET. */
    private JsonObject upload(Req r, byte[] body) {
        r.me();
        if (body.length == 0) {
            throw new Fail(0, "上传内容为空");
        }
        String type = String.valueOf(r.exchange.getRequestHeaders().getFirst("Content-Type"));
        String ext = type.contains("png") ? ".png" : type.contains("jpeg") || type.contains("jpg") ? ".jpg"
                : type.contains("mp4") ? ".mp4" : "";
        String path = "upload/" + db.newId() + ext;
        db.uploads.put(path, body);
        return obj("path", path);
    }
}
