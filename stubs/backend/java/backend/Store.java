/* Stand-in for the app's backend (state part): the entities read from seed.json, the relations the calls
 * change (follows, likes, comments, cart, orders, addresses, sessions) and the JSON shapes the screens read.
 * The seed's media paths (feed/f1a.jpg) become addresses on the stand-in, each served as placeholder.png. */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class Store {

    static final Gson GSON = new Gson();

    /** One follow or like: who, the target's type (after {@link #kind}) and id, when (Unix seconds). */
    static final class Rel {
        final int user, type, id;
        final long ct;

        Rel(int user, int type, int id, long ct) {
            this.user = user;
            this.type = kind(type);
            this.id = id;
            this.ct = ct;
        }
    }

    final JsonObject seed;
    final Map<Integer, JsonObject> users, kennels, species, pets, honors, topics, posts, goods;
    final Map<Integer, JsonObject> skus = new LinkedHashMap<>();
    final List<Rel> follows = new ArrayList<>();
    final List<Rel> likes = new ArrayList<>();
    final List<JsonObject> comments, addresses, evaluations, orders;
    final List<JsonObject> carts = new ArrayList<>();
    final Set<String> dislikes = new HashSet<>();
    final Map<Integer, Integer> shares = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Set<String> ended = new HashSet<>();
    final Map<String, String> codes = new HashMap<>();
    /** What GET serves by object path: the uploads and the seeded media. */
    final Map<String, byte[]> uploads = new HashMap<>();
    private int lastId = 1000;

    /** The state from seed.json, its media paths answered as addresses under base (the stand-in's own). */
    Store(String base, byte[] placeholder) {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        media(seed, base, placeholder);
        users = index("users", "userId");
        kennels = index("kennels", "kennelId");
        species = index("species", "id");
        pets = index("pets", "petId");
        honors = index("honors", "honorId");
        topics = index("topics", "topicId");
        posts = index("posts", "subjectId");
        goods = index("goods", "goods_id");
        for (JsonObject g : goods.values()) {
            for (JsonElement e : g.getAsJsonArray("sku")) {
                e.getAsJsonObject().addProperty("goods_id", i(g, "goods_id"));
                skus.put(i(e.getAsJsonObject(), "sku_id"), e.getAsJsonObject());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonArray a = e.getAsJsonArray();
            follows.add(new Rel(a.get(0).getAsInt(), a.get(1).getAsInt(), a.get(2).getAsInt(), a.get(3).getAsLong()));
        }
        for (JsonElement e : seed.getAsJsonArray("likes")) {
            JsonArray a = e.getAsJsonArray();
            likes.add(new Rel(a.get(0).getAsInt(), kind(a.get(1).getAsInt()), a.get(2).getAsInt(), a.get(3).getAsLong()));
        }
        comments = list("comments");
        addresses = list("addresses");
        evaluations = list("evaluations");
        orders = list("orders");
        for (JsonObject o : orders) {
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (!item.has("price")) {
                    item.addProperty("price", s(skus.get(i(item, "sku_id")), "price"));
                }
            }
            if (!o.has("mail")) {
                o.addProperty("mail", mailPrice(o.getAsJsonArray("items")).toPlainString());
            }
        }
    }

    /** Replaces each media path under e by its address under base, and serves the image there. */
    private JsonElement media(JsonElement e, String base, byte[] image) {
        if (e.isJsonPrimitive() && e.getAsString().matches("[\\w-]+/[\\w.-]+\\.(jpg|png|mp4)")) {
            uploads.put(e.getAsString(), image);
            return new JsonPrimitive(base + e.getAsString());
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> member : e.getAsJsonObject().entrySet()) {
                member.setValue(media(member.getValue(), base, image));
            }
        }
        if (e.isJsonArray()) {
            JsonArray items = e.getAsJsonArray();
            for (int k = 0; k < items.size(); k++) {
                items.set(k, media(items.get(k), base, image));
            }
        }
        return e;
    }

    private Map<Integer, JsonObject> index(String key, String idKey) {
        Map<Integer, JsonObject> map = new LinkedHashMap<>();
        for (JsonObject o : list(key)) {
            map.put(i(o, idKey), o);
        }
        return map;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    int newId() {
        return ++lastId;
    }

    // ---- small JSON helpers ----

    static int i(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsInt();
    }

    static double d(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsDouble();
    }

    static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    static JsonArray a(JsonObject o, String k) {
        return o == null || !o.has(k) || !o.get(k).isJsonArray() ? new JsonArray() : o.getAsJsonArray(k);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    static boolean has(String text, String word) {
        return text != null && text.toLowerCase().contains(word.toLowerCase());
    }

    /** Post types 2/7 are one kind, pet types 3/8 are one kind. */
    static int kind(int type) {
        return type == 7 ? 2 : type == 8 ? 3 : type;
    }

    // ---- relations ----

    boolean liked(Integer me, int type, int id) {
        return me != null && likes.stream().anyMatch(r -> r.user == me && r.type == kind(type) && r.id == id);
    }

    int likeCount(int type, int id) {
        return (int) likes.stream().filter(r -> r.type == kind(type) && r.id == id).count();
    }

    boolean follows(Integer me, int type, int id) {
        return me != null && follows.stream().anyMatch(r -> r.user == me && r.type == type && r.id == id);
    }

    /** 0 none, 1 following, 2 follower, 3 mutual (the last two only between users). */
    int followState(Integer me, int type, int id) {
        if (me == null) {
            return 0;
        }
        int state = follows(me, type, id) ? 1 : 0;
        if (type == 1 && follows(id, 1, me)) {
            state += 2;
        }
        return state;
    }

    int fans(int type, int id) {
        return (int) follows.stream().filter(r -> r.type == type && r.id == id).count();
    }

    JsonObject kennelOf(int userId) {
        return kennels.values().stream().filter(k -> i(k, "userId") == userId).findFirst().orElse(null);
    }

    JsonObject userByPhone(String phone) {
        return users.values().stream().filter(u -> !phone.isEmpty() && phone.equals(s(u, "phone"))).findFirst().orElse(null);
    }

    List<JsonObject> userPosts(int userId) {
        return newest(posts.values().stream().filter(p -> i(p, "userId") == userId && i(p, "kennelId") == 0)
                .collect(Collectors.toList()));
    }

    static List<JsonObject> newest(List<JsonObject> list) {
        list.sort((x, y) -> Long.compare(y.get("ct").getAsLong(), x.get("ct").getAsLong()));
        return list;
    }

    int commentCount(int feedId) {
        return (int) comments.stream().filter(c -> i(c, "feedId") == feedId).count();
    }

    List<JsonObject> replies(int commentId) {
        return comments.stream().filter(c -> i(c, "parentId") == commentId).collect(Collectors.toList());
    }

    // ---- views (the keys the screens read) ----

    JsonObject post(JsonObject p, Integer me) {
        int kennelId = i(p, "kennelId");
        JsonObject author = kennelId > 0 ? kennels.get(kennelId) : users.get(i(p, "userId"));
        int id = i(p, "subjectId");
        List<JsonElement> preview = comments.stream().filter(c -> i(c, "feedId") == id && i(c, "parentId") == 0)
                .limit(2).map(c -> comment(c, me)).collect(Collectors.toList());
        return obj("subjectId", id, "subjectType", 2, "userId", i(p, "userId"), "kennelId", kennelId,
                "nickname", s(author, kennelId > 0 ? "name" : "nickname"), "avatar", s(author, "avatar"),
                "content", s(p, "content"), "ct", p.get("ct"), "addr", s(p, "addr"), "topicId", i(p, "topicId"),
                "topic", s(topics.get(i(p, "topicId")), "topic"), "media", a(p, "media"),
                "like", liked(me, 2, id) ? 1 : 0, "likeCount", likeCount(2, id), "commentCount", commentCount(id),
                "shareCount", shares.getOrDefault(id, 0), "itemType", p.has("itemType") ? i(p, "itemType") : 2,
                "dogSex", i(p, "dogSex"), "intro", s(p, "intro"), "purpose", i(p, "purpose"), "price", s(p, "price"),
                "country", s(p, "country"), "kennelCertify", s(p, "kennelCertify"),
                "follow", kennelId > 0 ? followState(me, 4, kennelId) : followState(me, 1, i(p, "userId")),
                "comments", arr(preview));
    }

    JsonObject comment(JsonObject c, Integer me) {
        JsonObject u = users.get(i(c, "userId"));
        int author = i(posts.get(i(c, "feedId")), "userId");
        JsonObject o = obj("id", i(c, "id"), "userId", i(c, "userId"), "kennelId", 0, "avatar", s(u, "avatar"),
                "nickname", s(u, "nickname"), "content", s(c, "content"), "ct", c.get("ct"),
                "isAuthor", i(c, "userId") == author ? 1 : 0, "like", liked(me, 5, i(c, "id")) ? 1 : 0);
        int receiver = i(c, "receiverId");
        if (receiver > 0) {
            JsonObject r = users.get(receiver);
            o.add("receiver", obj("userId", receiver, "nickname", s(r, "nickname"), "avatar", s(r, "avatar"),
                    "isAuthor", receiver == author ? 1 : 0));
        }
        if (i(c, "parentId") == 0) {
            List<JsonObject> replies = replies(i(c, "id"));
            o.addProperty("repliesCount", replies.size());
            o.add("replies", arr(replies.stream().limit(2).map(x -> comment(x, me)).collect(Collectors.toList())));
        }
        return o;
    }

    JsonObject user(JsonObject u, Integer me) {
        int id = i(u, "userId");
        return obj("userId", id, "kennelId", 0, "nickname", s(u, "nickname"), "avatar", s(u, "avatar"),
                "slogan", s(u, "slogan"), "fansCount", fans(1, id), "feedsCount", userPosts(id).size(),
                "follow", followState(me, 1, id), "imId", s(u, "imId"));
    }

    JsonObject pet(JsonObject p, Integer me) {
        int id = i(p, "petId");
        int kennelId = i(p, "kennelId");
        JsonObject owner = kennelId > 0 ? kennels.get(kennelId) : users.get(i(p, "userId"));
        JsonObject k = kennels.get(kennelId);
        return obj("subjectId", id, "subjectType", i(p, "forSale") == 1 ? 8 : 3, "petId", id, "name", s(p, "name"),
                "desc", s(p, "desc"), "avatar", s(p, "avatar"), "collect", liked(me, 3, id) ? 1 : 0,
                "collectCount", likeCount(3, id), "userId", i(p, "userId"), "kennelId", kennelId,
                "userAvatar", s(owner, "avatar"), "userNickanme", s(owner, kennelId > 0 ? "name" : "nickname"),
                "dogSex", i(p, "gender"), "intro", s(p, "intro"), "purpose", i(p, "purpose"), "country", s(p, "country"),
                "price", s(p, "price"), "kennelCertify", a(k, "certify").size() > 0 ? 1 : 0,
                "media", a(p, "media"), "ct", p.get("ct"));
    }

    List<JsonObject> kennelPets(int kennelId) {
        return pets.values().stream().filter(p -> i(p, "kennelId") == kennelId).collect(Collectors.toList());
    }

    JsonObject kennel(JsonObject k, Integer me, double[] at) {
        int id = i(k, "kennelId");
        List<JsonObject> list = kennelPets(id);
        List<JsonElement> shown = list.stream().limit(3).map(p -> obj("petId", i(p, "petId"), "avatar", s(p, "avatar"),
                "name", s(p, "name"), "desc", s(p, "desc"), "type", 0)).collect(Collectors.toList());
        return obj("kennelId", id, "userId", i(k, "userId"), "name", s(k, "name"), "avatar", s(k, "avatar"),
                "fansCount", fans(4, id), "petsCount", list.size(), "follow", followState(me, 4, id),
                "distance", at == null ? 0 : Math.round(km(at[0], at[1], d(k, "lat"), d(k, "lng")) * 10) / 10.0,
                "level", i(k, "level"), "imid", s(k, "imid"), "pets", arr(shown));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    JsonObject topic(JsonObject t, Integer me) {
        int id = i(t, "topicId");
        return obj("topicId", id, "topic", s(t, "topic"), "desc", s(t, "desc"),
                "bgimg", s(t, "bgimg"), "img", s(t, "img"),
                "feedCount", posts.values().stream().filter(p -> i(p, "topicId") == id).count(),
                "followCount", fans(6, id), "follow", followState(me, 6, id));
    }

    BigDecimal lowestPrice(JsonObject g) {
        BigDecimal low = null;
        for (JsonElement e : a(g, "sku")) {
            BigDecimal p = new BigDecimal(s(e.getAsJsonObject(), "price"));
            low = low == null || p.compareTo(low) < 0 ? p : low;
        }
        return low == null ? BigDecimal.ZERO : low;
    }

    JsonObject goodCard(JsonObject g) {
        int id = i(g, "goods_id");
        long buyers = orders.stream().filter(o -> i(o, "status") >= 1
                && itemsOf(o).stream().anyMatch(it -> i(skus.get(i(it, "sku_id")), "goods_id") == id))
                .map(o -> i(o, "userId")).distinct().count();
        return obj("goods_id", id, "title", s(g, "title"), "desc", s(g, "sub_title"), "icon", s(g, "icon"),
                "price", lowestPrice(g).toPlainString(), "pay_people", buyers);
    }

    static List<JsonObject> itemsOf(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a(order, "items")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject cartItem(JsonObject c) {
        JsonObject sku = skus.get(i(c, "sku_id"));
        JsonObject g = goods.get(i(sku, "goods_id"));
        return obj("cart_id", String.valueOf(i(c, "cart_id")), "sku_id", i(sku, "sku_id"), "goods_id", i(g, "goods_id"),
                "seller_id", i(g, "seller_id"), "name", s(g, "title"), "icon", s(g, "icon"), "price", s(sku, "price"),
                "number", i(c, "number"), "storage", i(sku, "storage"), "checked", i(c, "checked"),
                "specifications", s(sku, "specifications"), "status", i(sku, "storage") > 0 ? 1 : 0,
                "pet", i(g, "petId") > 0 ? obj("sex", i(pets.get(i(g, "petId")), "gender")) : null);
    }

    /** The goods sum of cart lines or order items (each with sku_id and number; order items carry their price). */
    BigDecimal goodsPrice(List<JsonObject> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject line : lines) {
            String price = line.has("price") ? s(line, "price") : s(skus.get(i(line, "sku_id")), "price");
            sum = sum.add(new BigDecimal(price).multiply(BigDecimal.valueOf(i(line, "number"))));
        }
        return sum.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /** One parcel per seller: the highest mail price among its goods. */
    BigDecimal mailPrice(JsonArray lines) {
        BigDecimal mail = BigDecimal.ZERO;
        for (JsonElement e : lines) {
            BigDecimal m = new BigDecimal(s(goods.get(i(skus.get(i(e.getAsJsonObject(), "sku_id")), "goods_id")), "mail_price"));
            mail = m.compareTo(mail) > 0 ? m : mail;
        }
        return mail.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    int sellerOf(JsonObject line) {
        return i(goods.get(i(skus.get(i(line, "sku_id")), "goods_id")), "seller_id");
    }

    JsonObject order(JsonObject o) {
        List<JsonElement> skuRows = new ArrayList<>();
        for (JsonObject it : itemsOf(o)) {
            JsonObject sku = skus.get(i(it, "sku_id"));
            JsonObject g = goods.get(i(sku, "goods_id"));
            skuRows.add(obj("goods_id", i(g, "goods_id"), "goods_icon", s(g, "icon"), "goods_title", s(g, "title"),
                    "goods_sub_title", s(g, "sub_title"), "sku_name", s(sku, "name"), "sku_price", s(it, "price"),
                    "number", i(it, "number"), "specifications", s(sku, "specifications")));
        }
        BigDecimal mail = new BigDecimal(s(o, "mail"));
        long ct = o.get("ct").getAsLong();
        return obj("order_id", i(o, "order_id"), "order_number", String.format("P%s%06d",
                        new SimpleDateFormat("yyyyMMdd").format(new Date(ct * 1000)), i(o, "order_id")),
                "money", goodsPrice(itemsOf(o)).add(mail).toPlainString(), "status", i(o, "status"),
                "create_at", time(ct), "pay_time", s(o, "pay_time"), "send_time", s(o, "send_time"),
                "orderTimeout", i(o, "status") == 0 ? Math.max(0, ct + 1800 - now()) : 0,
                "transport_money", mail.toPlainString(), "service_price", "0.00",
                "mail", obj("recv_name", s(o, "recv_name"), "recv_phone", s(o, "recv_phone"), "recv_addr", s(o, "recv_addr")),
                "seller", obj("id", i(o, "seller_id"), "name", s(kennels.get(i(o, "seller_id")), "name")),
                "skus", arr(skuRows));
    }
}
