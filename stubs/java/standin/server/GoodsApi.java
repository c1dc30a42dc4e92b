// Stand-in server: goods lists and detail, comments, favourites, tip-offs, home, activities, dictionaries, follows, shares.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Req;
import standin.server.State.Goods;
import standin.server.State.Order;
import standin.server.State.User;
import standin.server.State.Web;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.server.State.obj;

final class GoodsApi {
    private final State st;

    GoodsApi(State st) { this.st = st; }

    void routes(Map<String, Handler> m) {
        m.put("goods/list", this::list);
        m.put("goods/detail", r -> {
            Goods g = goods(r.need("goodsid"));
            User viewer = r.userOpt();
            if (g.status == 1 && (viewer == null || !viewer.uid.equals(g.uid))) throw new Fail(0, "宝贝已下架");
            g.count_hit++;
            return detail(g, viewer);
        });
        m.put("goods/commentlist", r -> {
            String id = r.need("goodsid");
            List<JsonObject> rows = new ArrayList<>();
            for (int i = st.comments.size() - 1; i >= 0; i--) {
                State.Comment c = st.comments.get(i);
                if (!c.goodsid.equals(id)) continue;
                User u = st.users.get(c.uid);
                JsonObject o = obj("id", c.id, "uid", c.uid, "uname", State.nameOf(u), "uheader", State.headerOf(u), "content", c.content,
                        "writetime", c.writetime);
                State.Comment p = comment(c.replyid);
                if (p != null) {
                    User pu = st.users.get(p.uid);
                    o.addProperty("puid", pu.uid);
                    o.addProperty("puname", State.nameOf(pu));
                    o.addProperty("puheader", State.headerOf(pu));
                }
                rows.add(o);
            }
            return State.page(rows, r.pageindex(), r.pagesize());
        });
        m.put("goods/commentadd", r -> {
            User u = r.user();
            Goods g = goods(r.need("goodsid"));
            State.Comment c = new State.Comment();
            c.id = Integer.parseInt(st.newId());
            c.goodsid = g.goodsid;
            c.uid = u.uid;
            c.content = r.need("content");
            if (r.has("replyid") && !r.str("replyid").isEmpty()) {
                if (comment(r.num("replyid", -1)) == null) throw new Fail(0, "回复的评论不存在");
                c.replyid = r.num("replyid", -1);
            }
            c.writetime = State.now();
            st.comments.add(c);
            return c.id;
        });
        m.put("goods/commentdelete", r -> {
            User u = r.user();
            State.Comment c = comment(r.num("commentid", -1));
            if (c == null) throw new Fail(0, "评论不存在");
            if (!c.uid.equals(u.uid) && !st.goods.get(c.goodsid).uid.equals(u.uid)) throw new Fail(0, "不能删除别人的评论");
            st.comments.remove(c);
            return null;
        });
        m.put("goods/fav", r -> {
            User u = r.user();
            Goods g = goods(r.need("goodsid"));
            if (g.uid.equals(u.uid)) throw new Fail(0, "不能收藏自己的宝贝");
            if (r.bool("on")) u.favs.add(g.goodsid); else u.favs.remove(g.goodsid);
            return favCount(g);
        });
        m.put("goods/praise", r -> {
            User u = r.user();
            Goods g = goods(r.need("goodsid"));
            if (r.bool("on")) g.praises.add(u.uid); else g.praises.remove(u.uid);
            return g.praises.size();
        });
        m.put("goods/tipoff/typelist", r -> { r.user(); return st.tipofftypes; });
        m.put("goods/tipoff/add", r -> {
            User u = r.user();
            Goods g = goods(r.need("goodsid"));
            List<String> types = r.list("typeids");
            if (types.isEmpty()) throw new Fail(0, "请选择举报类型");
            if (g.uid.equals(u.uid)) throw new Fail(0, "不能举报自己的宝贝");
            for (JsonObject t : st.tipoffs)
                if (t.get("goodsid").getAsString().equals(g.goodsid) && t.get("uid").getAsString().equals(u.uid)) throw new Fail(0, "您已举报过该宝贝");
            st.tipoffs.add(obj("goodsid", g.goodsid, "uid", u.uid, "typeids", types, "time", State.now()));
            return null;
        });
        m.put("goods/dealgoodslist", r -> {
            String uid = r.need("uid");
            List<String> types = r.list("dealtypes");
            JsonArray a = new JsonArray();
            for (Order o : st.orders.values()) {
                if (o.status < 3 || o.status > 5) continue;
                if (!(types.contains("buy") && o.buy_uid.equals(uid)) && !(types.contains("sale") && o.sale_uid.equals(uid))) continue;
                User b = st.users.get(o.buy_uid);
                for (State.Item i : o.items) {
                    JsonObject row = st.goodsRow(st.goods.get(i.goodsid), null);
                    row.addProperty("to_lng", o.to_lng);
                    row.addProperty("to_lat", o.to_lat);
                    row.addProperty("buy_uid", b.uid);
                    row.addProperty("buy_uname", State.nameOf(b));
                    row.addProperty("buy_uheader", State.headerOf(b));
                    row.addProperty("dealtime", dealtime(o));
                    a.add(row);
                }
            }
            return a;
        });

        m.put("home/banner", r -> {
            JsonArray a = new JsonArray();
            for (Web w : st.banners) a.add(web(w, r));
            return a;
        });
        m.put("home/bannerdetail", r -> webDetail(st.banners, "banner", r));
        m.put("activity/detail", r -> webDetail(st.activities, "activity", r));
        m.put("activity/list", r -> {
            List<Web> ws = new ArrayList<>();
            for (Web w : st.activities) if (!r.has("isfree") || w.isfree == r.bool("isfree")) ws.add(w);
            ws.sort(Comparator.comparingLong((Web w) -> w.begintime).reversed());
            List<JsonObject> rows = new ArrayList<>();
            long now = State.now();
            for (Web w : ws) {
                JsonObject o = web(w, r);
                o.addProperty("begintime", w.begintime);
                o.addProperty("endtime", w.endtime);
                o.addProperty("status", now < w.begintime ? 0 : now <= w.endtime ? 1 : 2);
                rows.add(o);
            }
            return State.page(rows, r.pageindex(), r.pagesize());
        });
        m.put("order/goodslist", r -> {
            List<Order> os = new ArrayList<>();
            for (Order o : st.orders.values()) if (o.status >= 3 && o.status <= 5) os.add(o);
            os.sort(Comparator.comparingLong(this::dealtime).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (Order o : os)
                for (State.Item i : o.items) {
                    Goods g = st.goods.get(i.goodsid);
                    rows.add(obj("goodsid", g.goodsid, "goodsname", g.goodsname, "photo", st.firstPhoto(g), "description", g.description,
                            "usage", g.usages, "price", g.price, "newlevel", g.newlevel, "isfree", g.isfree, "orderisfree", i.touser_isfree,
                            "publishtime", g.publishtime, "typename", st.typename(g.typeid), "local_region", g.local_region));
                }
            return State.page(rows, r.pageindex(), r.pagesize());
        });

        m.put("data/extend/paramsconfig", r -> st.paramsconfig);
        m.put("data/extend/shareurl", r -> {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : st.shareurl.entrySet()) {
                JsonObject t = e.getValue().getAsJsonObject();
                o.add(e.getKey(), obj("title", t.get("title"), "content", t.get("content"), "url", r.h5Base + "share?p=" + e.getKey()));
            }
            return o;
        });
        m.put("data/goodstype/list", r -> st.goodstypes);
        m.put("data/freesharingfeature/list", r -> st.features);
        m.put("data/interest/list", r -> st.interests);
        m.put("store/region/list", r -> st.regions);
        m.put("store/express/list", r -> st.express);
        m.put("store/express/query", r -> {
            String code = r.need("expcode"), sn = r.need("expsn");
            Order o = null;
            for (Order x : st.orders.values()) if (x.status >= 3 && code.equals(x.expcode) && sn.equals(x.expsn)) o = x;
            if (o == null) throw new Fail(0, "暂无物流信息");
            String phone = State.lookup(st.express, "expcode", code, "expphone");
            String city = o.to_region == null ? "" : o.to_region.split(",")[Math.min(1, o.to_region.split(",").length - 1)];
            JsonArray logs = new JsonArray();
            boolean signed = o.status >= 4;
            if (signed) logs.add(log(o.timereceive, "已签收，签收人：" + o.to_uname, phone));
            if (signed || State.now() - o.timeship > 3600) logs.add(log(o.timeship + 3600, "快件已到达" + city + "，正在派送", phone));
            logs.add(log(o.timeship, o.expname + "已揽收", phone));
            return obj("message", "ok", "state", signed ? 3 : 0, "logs", logs);
        });
        m.put("store/suggest/submit", r -> {
            User u = r.userOpt();
            String content = r.need("content");
            List<Integer> photos = new ArrayList<>();
            for (JsonElement e : r.arr("photos")) photos.add(MemberApi.savePhoto(st, e.getAsString()));
            String id = st.newId();
            st.suggestions.add(obj("id", id, "uid", u == null ? null : u.uid, "type", r.num("type", 0), "content", content,
                    "contact", r.str("contact"), "photos", photos, "time", State.now()));
            return id;
        });
        m.put("mobile/version/check", r -> {
            JsonObject v = st.version;
            String last = v.get("lastversion").getAsString();
            String client = r.has("version") ? r.str("version") : "0";
            JsonObject option = obj("clientname", v.get("clientname"), "lastversion", last,
                    "onmustupdate", compare(client, v.get("minversion").getAsString()) < 0,
                    "downloadurl", r.h5Base + "?p=download&v=" + last, "description", v.get("description"),
                    "ondescription", v.get("ondescription"));
            JsonArray data = new JsonArray();
            for (JsonElement e : r.arr("data")) {
                JsonObject d = e.getAsJsonObject();
                String id = d.get("dataid").getAsString();
                if (!st.dataversions.has(id)) continue;
                String server = st.dataversions.get(id).getAsString();
                String had = d.has("version") && !d.get("version").isJsonNull() ? d.get("version").getAsString() : "0.0";
                if (compare(had, server) >= 0) continue;
                data.add(obj("dataid", id, "dataname", DATA_NAMES.get(id), "lastversion", server, "onmustupdate", "false",
                        "dataurl", r.apiBase + DATA_PATHS.get(id), "description", "", "ondescription", "false"));
            }
            return obj("client", obj("haveupdate", compare(client, last) < 0, "option", option), "data", data);
        });
        m.put("mobile/device/register", r -> {
            User u = r.userOpt();
            String id = r.need("deviceid");
            if (u != null) u.device = id;
            return null;
        });

        m.put("my/focus/landmark/list", r -> {
            User u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (String id : u.focusLandmarks) rows.add(State.tree(st.landmarks.get(id)).getAsJsonObject());
            return State.page(rows, r.pageindex(), r.pagesize());
        });
        m.put("my/focus/landmark/add", r -> {
            User u = r.user();
            String id = r.need("landmarkid");
            if (!st.landmarks.containsKey(id)) {
                State.Landmark l = new State.Landmark();
                l.landmarkid = id;
                l.name = r.need("name");
                l.city = r.str("city");
                l.address = r.str("address");
                l.local_lng = r.need("local_lng");
                l.local_lat = r.need("local_lat");
                st.landmarks.put(id, l);
            }
            if (!u.focusLandmarks.add(id)) throw new Fail(0, "已关注该地标");
            return null;
        });
        m.put("my/focus/landmark/del", r -> { if (!r.user().focusLandmarks.remove(r.need("landmarkid"))) throw new Fail(0, "未关注该地标"); return null; });
        m.put("my/focus/member/list", r -> {
            User u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (String id : u.focusMembers) {
                User x = st.users.get(id);
                rows.add(obj("to_uid", x.uid, "to_uname", State.nameOf(x), "to_uheader", State.headerOf(x)));
            }
            return State.page(rows, r.pageindex(), r.pagesize());
        });
        m.put("my/focus/member/add", r -> {
            User u = r.user();
            String id = r.need("to_uid");
            if (!st.users.containsKey(id)) throw new Fail(0, "用户不存在");
            if (id.equals(u.uid)) throw new Fail(0, "不能关注自己");
            if (!u.focusMembers.add(id)) throw new Fail(0, "已关注该蟹友");
            return null;
        });
        m.put("my/focus/member/del", r -> { if (!r.user().focusMembers.remove(r.need("to_uid"))) throw new Fail(0, "未关注该蟹友"); return null; });
        m.put("my/focus/interest/list", r -> {
            User u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.interests)
                if (u.focusInterests.contains(e.getAsJsonObject().get("interestid").getAsString())) rows.add(e.getAsJsonObject());
            return State.page(rows, r.pageindex(), r.pagesize());
        });
        m.put("my/focus/interest/add", r -> {
            User u = r.user();
            String id = r.need("interestid");
            if (State.lookup(st.interests, "interestid", id, "interestname").isEmpty()) throw new Fail(0, "兴趣圈不存在");
            if (!u.focusInterests.add(id)) throw new Fail(0, "已关注该兴趣圈");
            return null;
        });
        m.put("my/focus/interest/del", r -> { if (!r.user().focusInterests.remove(r.need("interestid"))) throw new Fail(0, "未关注该兴趣圈"); return null; });

        m.put("my/score/sharesendscore", r -> {
            User u = r.user();
            String platform = r.str("platform");
            String day = new SimpleDateFormat("yyyyMMdd").format(new Date()) + platform;
            if (platform != null && !platform.isEmpty() && u.shareDays.add(day)) st.addScore(u, st.sharescore, "分享", "分享到" + platform);
            return u.score;
        });
        m.put("shareinto/add", r -> {
            User u = r.userOpt();
            st.shares.add(obj("uid", u == null ? null : u.uid, "into", r.str("into"), "bizid", r.str("bizid"), "biztype", r.str("biztype"),
                    "url", r.str("url"), "time", State.now()));
            return null;
        });
    }

    private static final Map<String, String> DATA_PATHS = Map.of("REGION", "store/region/list", "GOODSTYPE", "data/goodstype/list",
            "FEATURE", "data/freesharingfeature/list", "EXPRESS", "store/express/list", "INTEREST", "data/interest/list");
    private static final Map<String, String> DATA_NAMES = Map.of("REGION", "地区", "GOODSTYPE", "宝贝分类", "FEATURE", "宝贝特征",
            "EXPRESS", "快递公司", "INTEREST", "兴趣圈");

    private Object list(Req r) {
        User viewer = r.userOpt();
        Set<Integer> statuses = new HashSet<>();
        for (String s : r.list("status")) statuses.add((int) Double.parseDouble(s));
        if (statuses.isEmpty()) statuses.add(2);
        List<String> usages = r.list("usages"), levels = r.list("newlevel"), interests = r.list("interestid"), marks = r.list("landmarkids");
        String keyword = r.str("keyword"), typeid = r.str("typeid"), region = r.str("region"), to = r.str("to_uid");
        List<Goods> hits = new ArrayList<>();
        for (Goods g : st.goods.values()) {
            if (g.deleted || !statuses.contains(g.status)) continue;
            if (r.has("isfree") && g.isfree != r.bool("isfree")) continue;
            if (keyword != null && !keyword.isEmpty() && !g.goodsname.contains(keyword) && !g.description.contains(keyword)) continue;
            if (typeid != null && !typeid.isEmpty() && !typeid.equals(g.typeid)) continue;
            if (region != null && !region.isEmpty() && !g.local_region.startsWith(region)) continue;
            if (to != null && !to.isEmpty() && !to.equals(g.uid)) continue;
            if (!usages.isEmpty() && Collections.disjoint(usages, split(g.usages))) continue;
            if (!levels.isEmpty() && !levels.contains(g.newlevel)) continue;
            if (!interests.isEmpty() && Collections.disjoint(interests, split(g.interestid))) continue;
            if (r.has("pricebegin") && !r.str("pricebegin").isEmpty() && g.price < r.num("pricebegin", 0)) continue;
            if (r.has("priceend") && !r.str("priceend").isEmpty() && g.price > r.num("priceend", Integer.MAX_VALUE)) continue;
            if (!marks.isEmpty() && !nearAny(g, marks)) continue;
            hits.add(g);
        }
        String field = r.has("sortfield") ? r.str("sortfield") : "time";
        Comparator<Goods> c;
        if (field.equals("price")) c = Comparator.comparingInt(g -> g.price);
        else if (field.equals("newlevel")) c = Comparator.comparingInt(g -> levelRank(g.newlevel));
        else if (field.equals("distance") && r.has("local_lat")) c = Comparator.comparingDouble(g -> dist(g.local_lat, g.local_lng, r.dbl("local_lat"), r.dbl("local_lng")));
        else c = Comparator.comparingLong(g -> g.publishtime);
        boolean asc = "asc".equals(r.str("sortorder")) || (!r.has("sortorder") && field.equals("distance"));
        hits.sort(asc ? c : c.reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (Goods g : hits) rows.add(st.goodsRow(g, viewer));
        return State.page(rows, r.pageindex(), r.pagesize());
    }

    JsonObject detail(Goods g, User viewer) {
        JsonObject o = st.goodsRow(g, viewer), seller = st.memberCounts(st.users.get(g.uid));
        for (String k : new String[]{"count_buy", "count_seal", "count_publish", "rating"}) o.add(k, seller.get(k));
        o.addProperty("count_bereport", (int) st.tipoffs.stream().filter(t -> t.get("goodsid").getAsString().equals(g.goodsid)).count());
        o.add("count_becompaint", seller.get("becomplaincount"));
        o.add("count_refusedgoods", seller.get("refusedgoodscount"));
        int comments = 0;
        for (State.Comment c : st.comments) if (c.goodsid.equals(g.goodsid)) comments++;
        boolean own = viewer != null && viewer.uid.equals(g.uid);
        o.addProperty("count_hit", g.count_hit);
        o.addProperty("count_comment", comments);
        o.addProperty("count_fav", favCount(g));
        o.addProperty("can_comment", true);
        o.addProperty("can_praise", viewer == null || !g.praises.contains(viewer.uid));
        o.addProperty("can_transmit", viewer != null && !own && st.received(viewer, g) && !st.transmitted(g));
        o.addProperty("is_focussale", viewer != null && viewer.focusMembers.contains(g.uid));
        o.addProperty("local_adress", g.local_adress);
        JsonArray photos = new JsonArray();
        for (int id : g.photos) photos.add(obj("photoid", id, "pathlarge", st.photoUrl(id), "paththumb", st.photoUrl(id) + "?s=thumb"));
        o.add("photos", photos);
        return o;
    }

    Goods goods(String id) {
        Goods g = st.goods.get(id);
        if (g == null || g.deleted) throw new Fail(0, "宝贝不存在");
        return g;
    }

    private int favCount(Goods g) {
        int n = 0;
        for (User u : st.users.values()) if (u.favs.contains(g.goodsid)) n++;
        return n;
    }

    private State.Comment comment(Integer id) {
        if (id == null) return null;
        for (State.Comment c : st.comments) if (c.id == id) return c;
        return null;
    }

    private JsonObject web(Web w, Req r) {
        String url = w.showtype.equals("url") && w.url.isEmpty() ? r.h5Base + "?p=banner&id=" + w.id : w.url;
        return obj("id", w.id, "title", w.title, "titleimg", w.titleimg, "source", w.source, "content", w.content, "showtype", w.showtype,
                "url", url, "titleshort", w.titleshort, "publishtime", String.valueOf(w.publishtime));
    }

    private JsonObject webDetail(List<Web> list, String page, Req r) {
        String id = r.need("id");
        for (Web w : list)
            if (w.id.equals(id)) {
                w.hitcount++;
                return obj("newsid", Integer.parseInt(w.id), "typeid", w.typeid, "title", w.title, "titleshort", w.titleshort,
                        "titleimg", w.titleimg, "author", w.author, "istop", w.istop, "hitcount", w.hitcount,
                        "publishtime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(w.publishtime * 1000)), "canreply", false,
                        "content", w.content, "share", obj("title", w.title, "titleimg", w.titleimg, "content", w.titleshort,
                                "url", r.h5Base + "?p=" + page + "&id=" + w.id));
            }
        throw new Fail(0, "内容不存在");
    }

    long dealtime(Order o) { return o.timereceive > 0 ? o.timereceive : o.timeship > 0 ? o.timeship : o.timecreate; }

    private static JsonObject log(long t, String text, String phone) {
        return obj("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t * 1000)), "context", text, "phone", phone);
    }

    private boolean nearAny(Goods g, List<String> marks) {
        for (String id : marks) {
            State.Landmark l = st.landmarks.get(id);
            if (l != null && dist(g.local_lat, g.local_lng, Double.parseDouble(l.local_lat), Double.parseDouble(l.local_lng)) <= 5000) return true;
        }
        return false;
    }

    private int levelRank(String name) {
        JsonArray levels = st.features.get(1).getAsJsonObject().getAsJsonArray("features");
        for (JsonElement e : levels) if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject().get("sort").getAsInt();
        return Integer.MAX_VALUE;
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    /** Metres between two points. */
    static double dist(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.PI / 180, a = Math.sin((lat2 - lat1) * p / 2), b = Math.sin((lng2 - lng1) * p / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * p) * Math.cos(lat2 * p) * b * b));
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; }
    }
}
