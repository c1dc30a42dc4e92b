// Stand-in server state: the in-memory data of the app's backend, started from standin/seed.json.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {
    static final Gson G = new Gson();
    static final String IMG = "http://img.example/";
    private static final SecureRandom RND = new SecureRandom();

    static class Question { String questionid, questionname, questiontitle, answer; int sort; }
    static class Alias { String aliastype, aliasid; }
    static class User {
        String uid, uname, unickname, pwd, phone, email, sex = "0", sign = "", birthday = "", ucode, mycode, header;
        String cardid = "", urole = "1", reftoken;
        int score, failures;
        boolean locked, resetpwd, push_order = true, push_comment = true;
        List<Question> questions = new ArrayList<>();
        List<Alias> aliases = new ArrayList<>();
        Set<String> focusMembers = new LinkedHashSet<>(), focusLandmarks = new LinkedHashSet<>(), focusInterests = new LinkedHashSet<>();
        Set<String> favs = new LinkedHashSet<>();
        Map<String, Long> cart = new java.util.LinkedHashMap<>();
        Set<String> shareDays = new java.util.HashSet<>();
        String device;
        // donation profile (extend/getinfo, my/extend/*)
        String extName = "", extDescription = "", extAddress = "";
        double extLng, extLat;
        List<Integer> extPhotos = new ArrayList<>();
    }
    static class Address { int addressid; String uid, uname, phone, region, street = "", adress, zipcode; boolean isdefault; double lat, lng; }
    static class Goods {
        String goodsid, uid, typeid, interestid = "", goodsname, description = "", usages = "", newlevel = "";
        String local_region = "", local_zipcode = "", local_adress = "", oldgoodsid, lockUid;
        int price, weight = 1, status = 2, count_hit;
        boolean isfree, deleted;
        double local_lat, local_lng;
        long publishtime, updatetime, lockUntil;
        List<Integer> photos = new ArrayList<>();
        Set<String> praises = new LinkedHashSet<>();
    }
    static class Comment { int id; String goodsid, uid, content; Integer replyid; long writetime; }
    static class Item { String goodsid; boolean touser_isfree; }
    static class Review { long writetime; int rating; String content; }
    static class Order {
        String orderid, buy_uid, sale_uid, touser_message = "", to_uname, to_phone, to_region, to_adress, to_zipcode;
        String expcode = "", expname = "", expsn = "", sale_rejectreason, buy_cancelreason;
        double to_lat, to_lng;
        int status = 1, cancelstatus, total;
        boolean needexpress, payexpress, buyDeleted, saleDeleted, buyComplained, saleComplained;
        long timecreate, timeship, timereceive, timecomment;
        List<Item> items = new ArrayList<>();
        Review comment;
    }
    static class Web {
        String id, title, titleshort = "", titleimg, source = "", content = "", showtype = "html", url = "", author = "", typeid = "1";
        boolean istop, isfree;
        long publishtime, begintime, endtime;
        int hitcount;
    }
    static class Landmark { String landmarkid, name, address = "", city = "", phone = "", postalcode = "", local_lng, local_lat; }
    static class Score { String uid, typename, description, imgurl; int score, scorecurrent; long createtime; }
    static class Code { String address, code, uid, purpose; long expires; }

    // seed-only settings and dictionaries, served as read
    long timelife = 7200, locklongtime = 300;
    int sharescore = 2, invitescore = 10;
    JsonObject version, dataversions, paramsconfig, shareurl;
    JsonArray interests, goodstypes, features, express, regions, questions, tipofftypes, complaintypes;

    final Map<String, User> users = new java.util.LinkedHashMap<>();
    final List<Address> addresses = new ArrayList<>();
    final Map<String, Goods> goods = new java.util.LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Order> orders = new java.util.LinkedHashMap<>();
    final List<Web> banners = new ArrayList<>(), activities = new ArrayList<>();
    final Map<String, Landmark> landmarks = new java.util.LinkedHashMap<>();
    final List<Score> scores = new ArrayList<>();
    final List<JsonObject> tipoffs = new ArrayList<>(), complaints = new ArrayList<>(), suggestions = new ArrayList<>(), shares = new ArrayList<>();
    final Map<Integer, byte[]> photoBytes = new HashMap<>();
    final Map<String, long[]> sessions = new HashMap<>();      // utoken -> {uid, issued ms}
    final Map<String, Code> codes = new HashMap<>();           // captcha, text code and auth sessions by id
    final Map<String, String> lastTextCodes = new HashMap<>(); // address -> code
    int nextId = 5000;

    static State load() {
        Reader in = new InputStreamReader(State.class.getResourceAsStream("/standin/seed.json"), StandardCharsets.UTF_8);
        JsonObject s = G.fromJson(in, JsonObject.class);
        State st = new State();
        st.timelife = s.get("timelife").getAsLong();
        st.locklongtime = s.get("locklongtime").getAsLong();
        st.sharescore = s.get("sharescore").getAsInt();
        st.invitescore = s.get("invitescore").getAsInt();
        st.version = s.getAsJsonObject("version");
        st.dataversions = s.getAsJsonObject("dataversions");
        st.paramsconfig = s.getAsJsonObject("paramsconfig");
        st.shareurl = s.getAsJsonObject("shareurl");
        st.interests = s.getAsJsonArray("interests");
        st.goodstypes = s.getAsJsonArray("goodstypes");
        st.features = s.getAsJsonArray("features");
        st.express = s.getAsJsonArray("express");
        st.regions = s.getAsJsonArray("regions");
        st.questions = s.getAsJsonArray("questions");
        st.tipofftypes = s.getAsJsonArray("tipofftypes");
        st.complaintypes = s.getAsJsonArray("complaintypes");
        for (JsonElement e : s.getAsJsonArray("users")) { User u = G.fromJson(e, User.class); u.pwd = pwdForm(u.pwd); st.users.put(u.uid, u); }
        for (JsonElement e : s.getAsJsonArray("addresses")) st.addresses.add(G.fromJson(e, Address.class));
        for (JsonElement e : s.getAsJsonArray("goods")) { Goods g = G.fromJson(e, Goods.class); g.updatetime = g.publishtime; st.goods.put(g.goodsid, g); }
        for (JsonElement e : s.getAsJsonArray("comments")) st.comments.add(G.fromJson(e, Comment.class));
        for (JsonElement e : s.getAsJsonArray("orders")) { Order o = G.fromJson(e, Order.class); st.orders.put(o.orderid, o); }
        for (JsonElement e : s.getAsJsonArray("banners")) st.banners.add(G.fromJson(e, Web.class));
        for (JsonElement e : s.getAsJsonArray("activities")) st.activities.add(G.fromJson(e, Web.class));
        for (JsonElement e : s.getAsJsonArray("landmarks")) { Landmark l = G.fromJson(e, Landmark.class); st.landmarks.put(l.landmarkid, l); }
        for (JsonElement e : s.getAsJsonArray("scores")) st.scores.add(G.fromJson(e, Score.class));
        for (JsonElement e : s.getAsJsonArray("favs")) st.users.get(e.getAsJsonArray().get(0).getAsString()).favs.add(e.getAsJsonArray().get(1).getAsString());
        return st;
    }

    // passwords are kept in the form the app sends: its PwdCipher output when that class is on the class path
    static String pwdForm(String plain) {
        try {
            return (String) Class.forName("g.api.tools.PwdCipher").getMethod("encrypt", String.class).invoke(null, plain);
        } catch (Throwable t) {
            return plain;
        }
    }

    static long now() { return System.currentTimeMillis() / 1000; }
    static String token() { return Long.toHexString(RND.nextLong() & Long.MAX_VALUE) + Long.toHexString(RND.nextLong() & Long.MAX_VALUE); }
    static String digits(int n) { StringBuilder b = new StringBuilder(); for (int i = 0; i < n; i++) b.append(RND.nextInt(10)); return b.toString(); }
    String newId() { return String.valueOf(++nextId); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }
    static JsonElement tree(Object v) { return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : G.toJsonTree(v); }
    static JsonObject page(List<? extends JsonElement> all, int index, int size) {
        JsonArray a = new JsonArray();
        int from = Math.max(0, (index - 1) * size);
        for (int i = from; i < Math.min(all.size(), from + size); i++) a.add(all.get(i));
        return obj("total", all.size(), "data", a);
    }

    String photoUrl(int id) { return IMG + "p/" + id; }
    static String headerOf(User u) { return u.header != null ? u.header : IMG + "h/" + u.uid; }
    static String nameOf(User u) { return u.unickname != null && !u.unickname.isEmpty() ? u.unickname : u.uname; }
    String firstPhoto(Goods g) { return g.photos.isEmpty() ? null : photoUrl(g.photos.get(0)); }

    String typename(String typeid) { return lookup(goodstypes, "typeid", typeid, "typename"); }
    static String lookup(JsonArray list, String key, String value, String field) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsString().equals(value)) return o.get(field).getAsString();
        }
        return "";
    }
    static String goodsStatusName(int s) { return s == 1 ? "未发布" : s == 2 ? "已发布" : s == 4 ? "交易中" : s == 5 ? "已送出" : ""; }

    void addScore(User u, int delta, String typename, String description) {
        u.score += delta;
        Score s = new Score();
        s.uid = u.uid; s.typename = typename; s.description = description; s.score = delta; s.scorecurrent = u.score;
        s.createtime = now(); s.imgurl = IMG + "s/" + (delta >= 0 ? "in" : "out");
        scores.add(s);
    }

    boolean lockedByOther(Goods g, User viewer) {
        return g.lockUid != null && g.lockUntil > now() && (viewer == null || !g.lockUid.equals(viewer.uid));
    }
    boolean canBuy(Goods g, User viewer) {
        return g.status == 2 && !g.deleted && (viewer == null || !viewer.uid.equals(g.uid)) && !lockedByOther(g, viewer);
    }

    // one goods row as the list beans read it (ListBean, the find lists, favourites, cart, publish list)
    JsonObject goodsRow(Goods g, User viewer) {
        User from = users.get(g.uid);
        JsonObject o = obj("goodsid", g.goodsid, "typeid", g.typeid, "typename", typename(g.typeid), "goodsname", g.goodsname,
                "description", g.description, "usages", g.usages, "usage", g.usages, "newlevel", g.newlevel, "price", g.price,
                "photo", firstPhoto(g), "status", g.status, "statusname", goodsStatusName(g.status), "local_region", g.local_region,
                "local_lng", g.local_lng, "local_lat", g.local_lat, "publishtime", g.publishtime, "updatetime", g.updatetime,
                "isfree", g.isfree, "weight", g.weight, "from_uid", g.uid, "from_uname", nameOf(from), "from_uheader", headerOf(from),
                "interestid", g.interestid, "count_praise", g.praises.size(), "is_trade", g.status == 4);
        boolean own = viewer != null && viewer.uid.equals(g.uid);
        o.addProperty("is_fav", viewer != null && viewer.favs.contains(g.goodsid));
        o.addProperty("can_fav", !own);
        o.addProperty("is_praise", viewer != null && g.praises.contains(viewer.uid));
        o.addProperty("can_buy", canBuy(g, viewer));
        o.addProperty("is_cart", viewer != null && viewer.cart.containsKey(g.goodsid));
        o.addProperty("can_up", own && g.status == 1);
        o.addProperty("can_down", own && g.status == 2);
        o.addProperty("can_delete", own && (g.status == 1 || g.status == 2));
        o.addProperty("can_modify", own && (g.status == 1 || g.status == 2));
        return o;
    }

    // seller figures shown with goods and on a member's home page
    JsonObject memberCounts(User u) {
        int buy = 0, sale = 0, refused = 0, complained = 0, ratings = 0, rated = 0;
        for (Order o : orders.values()) {
            if (o.buy_uid.equals(u.uid) && o.status >= 4 && o.status <= 5) buy++;
            if (o.sale_uid.equals(u.uid)) {
                if (o.status >= 4 && o.status <= 5) sale++;
                if (o.sale_rejectreason != null) refused++;
                if (o.buyComplained) complained++;
                if (o.comment != null) { ratings += o.comment.rating; rated++; }
            }
        }
        int published = 0, reported = 0;
        for (Goods g : goods.values()) if (g.uid.equals(u.uid) && !g.deleted && g.status != 1) published++;
        for (JsonObject t : tipoffs) { Goods g = goods.get(t.get("goodsid").getAsString()); if (g != null && g.uid.equals(u.uid)) reported++; }
        return obj("count_buy", buy, "count_seal", sale, "count_publish", published, "rating", rated == 0 ? 0 : Math.round((float) ratings / rated),
                "bereportcount", reported, "becomplaincount", complained, "refusedgoodscount", refused);
    }

    boolean received(User u, Goods g) {
        for (Order o : orders.values())
            if (o.buy_uid.equals(u.uid) && (o.status == 4 || o.status == 5))
                for (Item i : o.items) if (i.goodsid.equals(g.goodsid)) return true;
        return false;
    }
    boolean transmitted(Goods g) {
        for (Goods x : goods.values()) if (g.goodsid.equals(x.oldgoodsid) && !x.deleted) return true;
        return false;
    }
}
