// Stand-in server: the caller's goods, favourites, basket, orders with their state machine, points.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Req;
import standin.server.State.Goods;
import standin.server.State.Item;
import standin.server.State.Order;
import standin.server.State.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.server.State.obj;

final class MyApi {
    private final State st;
    private final GoodsApi goodsApi;

    MyApi(State st) { this.st = st; this.goodsApi = new GoodsApi(st); }

    void routes(Map<String, Handler> m) {
        m.put("my/info/common", r -> {
            User u = r.user();
            int order = 0, comment = 0, confirm = 0, ship = 0, give = 0, publish = 0, favs = 0;
            for (Order o : st.orders.values()) {
                if (o.buy_uid.equals(u.uid) && o.status <= 4) order++;
                if (o.buy_uid.equals(u.uid) && o.status == 4) comment++;
                if (o.buy_uid.equals(u.uid) && o.status == 3) confirm++;
                if (o.sale_uid.equals(u.uid) && o.status == 2 && o.cancelstatus != 1) ship++;
            }
            for (Goods g : st.goods.values()) {
                if (g.deleted || !g.uid.equals(u.uid)) continue;
                if (g.status == 5) give++;
                if (g.status == 2) publish++;
            }
            for (String id : u.favs) if (!st.goods.get(id).deleted) favs++;
            return obj("score", u.score, "count_order", order, "count_do_comment", comment, "count_do_confirm", confirm, "count_do_ship", ship,
                    "count_favorite", favs, "count_goods_give", give, "count_goods_publish", publish, "finish_extend", !u.extName.isEmpty() && !u.extAddress.isEmpty());
        });

        m.put("extend/getinfo", r -> {
            User u = st.users.get(r.need("uid"));
            if (u == null) throw new Fail(0, "用户不存在");
            JsonArray photos = new JsonArray();
            for (int id : u.extPhotos) photos.add(obj("paththumb", st.photoUrl(id), "pathlarge", st.photoUrl(id), "photoid", id));
            return obj("name", u.extName, "description", u.extDescription, "address", u.extAddress, "local_lng", u.extLng,
                    "local_lat", u.extLat, "can_edit", r.userOpt() == u, "photos", photos);
        });
        m.put("my/extend/save", r -> {
            User u = r.user();
            String name = r.has("name") ? r.str("name").trim() : "";
            if (name.isEmpty()) throw new Fail(0, "请填写名称");
            u.extName = name;
            u.extDescription = r.has("description") ? r.str("description").trim() : "";
            u.extAddress = r.has("address") ? r.str("address").trim() : "";
            u.extLng = r.dbl("local_lng");
            u.extLat = r.dbl("local_lat");
            return null;
        });
        m.put("my/extend/photoadd", r -> {
            User u = r.user();
            JsonArray ids = new JsonArray();
            for (JsonElement e : r.arr("photos")) {
                if (u.extPhotos.size() >= 9) throw new Fail(0, "最多上传9张图片");
                int id = MemberApi.savePhoto(st, e.getAsString());
                u.extPhotos.add(id);
                ids.add(id);
            }
            if (ids.size() == 0) throw new Fail(0, "请上传图片");
            return ids;
        });
        m.put("my/extend/photodelete", r -> {
            Integer id = r.num("photoid", -1);
            if (!r.user().extPhotos.remove(id)) throw new Fail(0, "图片不存在");
            st.photoBytes.remove(id);
            return null;
        });

        m.put("my/goods/add", r -> {
            User u = phoneUser(r);
            Goods g = new Goods();
            g.goodsid = st.newId();
            g.uid = u.uid;
            fillGoods(g, r);
            if (r.arr("photos").size() == 0) throw new Fail(0, "请上传宝贝图片");
            if (r.has("oldgoodsid") && !r.str("oldgoodsid").isEmpty()) {
                Goods old = goodsApi.goods(r.str("oldgoodsid"));
                if (!st.received(u, old) || st.transmitted(old)) throw new Fail(0, "该宝贝不能转送");
                g.oldgoodsid = old.goodsid;
            }
            for (JsonElement e : r.arr("photos")) g.photos.add(MemberApi.savePhoto(st, e.getAsString()));
            g.status = 2;
            g.publishtime = g.updatetime = State.now();
            st.goods.put(g.goodsid, g);
            return g.goodsid;
        });
        m.put("my/goods/photoadd", r -> {
            Goods g = own(r);
            JsonArray ids = new JsonArray();
            for (JsonElement e : r.arr("photos")) {
                if (g.photos.size() >= 6) throw new Fail(0, "最多上传6张图片");
                int id = MemberApi.savePhoto(st, e.getAsString());
                g.photos.add(id);
                ids.add(id);
            }
            if (ids.size() == 0) throw new Fail(0, "请上传图片");
            g.updatetime = State.now();
            return ids;
        });
        m.put("my/goods/photodelete", r -> {
            User u = r.user();
            Integer id = r.num("photoid", -1);
            for (Goods g : st.goods.values())
                if (g.uid.equals(u.uid) && g.photos.contains(id)) {
                    if (g.photos.size() == 1) throw new Fail(0, "至少保留一张图片");
                    g.photos.remove(id);
                    st.photoBytes.remove(id);
                    g.updatetime = State.now();
                    return null;
                }
            throw new Fail(0, "图片不存在");
        });
        m.put("my/goods/update", r -> {
            Goods g = own(r);
            if (g.status != 1 && g.status != 2) throw new Fail(0, "交易中的宝贝不能修改");
            if (r.has("photos_sort")) {
                List<Integer> sort = new ArrayList<>();
                for (String s : r.list("photos_sort")) sort.add((int) Double.parseDouble(s));
                if (!new HashSet<>(g.photos).equals(new HashSet<>(sort))) throw new Fail(0, "图片顺序有误");
                g.photos = sort;
            } else {
                fillGoods(g, r);
                g.status = r.bool("ispublish") ? 2 : 1;
            }
            g.updatetime = State.now();
            return null;
        });
        m.put("my/goods/change", r -> {
            Goods g = own(r);
            boolean on = r.bool("on");
            if (g.status != (on ? 1 : 2)) throw new Fail(0, on ? "宝贝不能上架" : "宝贝不能下架");
            g.status = on ? 2 : 1;
            g.updatetime = State.now();
            return null;
        });
        m.put("my/goods/delete", r -> {
            Goods g = own(r);
            if (g.status != 1 && g.status != 2) throw new Fail(0, "交易中的宝贝不能删除");
            g.deleted = true;
            for (User x : st.users.values()) { x.cart.remove(g.goodsid); x.favs.remove(g.goodsid); }
            return null;
        });
        m.put("my/goods/publishlist", r -> {
            User u = r.user();
            int status = r.num("status", 2);
            List<Goods> gs = new ArrayList<>();
            for (Goods g : st.goods.values()) if (!g.deleted && g.uid.equals(u.uid) && g.status == status) gs.add(g);
            gs.sort(Comparator.comparingLong((Goods g) -> g.updatetime).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (Goods g : gs) rows.add(st.goodsRow(g, u));
            return State.page(rows, r.pageindex(), r.pagesize());
        });
        m.put("my/goods/publishdetail", r -> {
            Goods g = own(r);
            return goodsApi.detail(g, st.users.get(g.uid));
        });

        m.put("my/favs/list", r -> {
            User u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            List<String> ids = new ArrayList<>(u.favs);
            Collections.reverse(ids);
            for (String id : ids) if (!st.goods.get(id).deleted) rows.add(st.goodsRow(st.goods.get(id), u));
            return State.page(rows, r.pageindex(), r.pagesize());
        });
        m.put("my/favs/delete", r -> {
            if (!r.user().favs.remove(r.need("goodsid"))) throw new Fail(0, "未收藏该宝贝");
            return null;
        });
        m.put("my/cart/add", r -> {
            User u = r.user();
            Goods g = goodsApi.goods(r.need("goodsid"));
            if (g.uid.equals(u.uid)) throw new Fail(0, "不能申请自己的宝贝");
            if (g.status != 2) throw new Fail(0, "宝贝已不能申请");
            u.cart.putIfAbsent(g.goodsid, State.now());
            return null;
        });
        m.put("my/cart/list", r -> {
            User u = r.user();
            Map<String, JsonObject> sellers = new LinkedHashMap<>();
            List<String> ids = new ArrayList<>(u.cart.keySet());
            Collections.reverse(ids);
            for (String id : ids) {
                Goods g = st.goods.get(id);
                if (g.deleted) continue;
                JsonObject seller = sellers.computeIfAbsent(g.uid, k -> {
                    User s = st.users.get(k);
                    return obj("from_uid", s.uid, "from_uname", State.nameOf(s), "from_uheader", State.headerOf(s), "goods", new JsonArray());
                });
                JsonObject row = st.goodsRow(g, u);
                row.addProperty("cartcreatetime", u.cart.get(id));
                seller.getAsJsonArray("goods").add(row);
            }
            JsonArray a = new JsonArray();
            for (JsonObject s : sellers.values()) a.add(s);
            return a;
        });
        m.put("my/cart/del", r -> {
            User u = r.user();
            for (String id : r.list("goodsids")) u.cart.remove(id);
            return null;
        });
        m.put("my/cart/movefavs", r -> {
            User u = r.user();
            for (String id : r.list("goodsids")) {
                Goods g = st.goods.get(id);
                if (u.cart.remove(id) != null && g != null && !g.uid.equals(u.uid)) u.favs.add(id);
            }
            return null;
        });

        m.put("my/order/preview", r -> {
            User u = phoneUser(r);
            Map<String, JsonObject> sellers = new LinkedHashMap<>();
            for (String id : r.list("goodsids")) {
                Goods g = st.goods.get(id);
                if (g == null || !st.canBuy(g, u)) continue;
                g.lockUid = u.uid;
                g.lockUntil = State.now() + st.locklongtime;
                JsonObject seller = sellers.computeIfAbsent(g.uid, k -> {
                    User s = st.users.get(k);
                    return obj("from_uid", s.uid, "from_uname", State.nameOf(s), "from_uheader", State.headerOf(s), "goodsItem", new JsonArray());
                });
                seller.getAsJsonArray("goodsItem").add(obj("goodsid", g.goodsid, "goodsname", g.goodsname, "typename", st.typename(g.typeid),
                        "photo", st.firstPhoto(g), "newlevel", g.newlevel, "description", g.description, "price", g.price,
                        "publishtime", g.publishtime, "local_region", g.local_region, "isfree", g.isfree));
            }
            if (sellers.isEmpty()) throw new Fail(0, "宝贝已被申请或已下架");
            JsonArray list = new JsonArray();
            for (JsonObject s : sellers.values()) list.add(s);
            return obj("createtime", State.now(), "locklongtime", st.locklongtime, "list", list);
        });
        m.put("my/order/cancelgoodslock", r -> {
            User u = r.user();
            for (String id : r.list("goodsids")) {
                Goods g = st.goods.get(id);
                if (g != null && u.uid.equals(g.lockUid)) { g.lockUid = null; g.lockUntil = 0; }
            }
            return null;
        });
        m.put("my/order/buy", r -> buy(r, phoneUser(r)));
        m.put("my/order/list", r -> orderList(r, true));
        m.put("my/order/salelist", r -> orderList(r, false));
        m.put("my/order/detail", r -> orderRow(order(r, true), true, true));
        m.put("my/order/saledetail", r -> orderRow(order(r, false), false, true));

        m.put("my/order/affirm", r -> { Order o = order(r, false); need(o.status == 1); o.status = 2; return null; });
        m.put("my/order/reject", r -> {
            Order o = order(r, false);
            need(o.status == 1);
            o.sale_rejectreason = r.need("reason");
            close(o, "订单被拒绝，退还蟹仔");
            return null;
        });
        m.put("my/order/agreecancel", r -> {
            Order o = order(r, false);
            need(o.status == 2 && o.cancelstatus == 1);
            o.cancelstatus = 3;
            close(o, "订单已取消，退还蟹仔");
            return null;
        });
        m.put("my/order/rejectcancel", r -> { Order o = order(r, false); need(o.status == 2 && o.cancelstatus == 1); o.cancelstatus = 2; return null; });
        m.put("my/order/ship", r -> {
            Order o = order(r, false);
            need(o.status == 2 && o.cancelstatus != 1);
            o.needexpress = r.bool("needexpress");
            o.payexpress = o.needexpress && r.bool("payexpress");
            if (o.needexpress) express(o, r);
            o.status = 3;
            o.timeship = State.now();
            return null;
        });
        m.put("my/order/express/update", r -> {
            Order o = order(r, false);
            need(o.status == 3 && o.needexpress);
            express(o, r);
            return null;
        });
        m.put("my/order/cancel", r -> {
            Order o = order(r, true);
            need(o.status == 1);
            o.buy_cancelreason = r.need("reason");
            close(o, "取消订单，退还蟹仔");
            return null;
        });
        m.put("my/order/requestcancel", r -> {
            Order o = order(r, true);
            need(o.status == 2 && o.cancelstatus == 0);
            o.buy_cancelreason = r.need("reason");
            o.cancelstatus = 1;
            return null;
        });
        m.put("my/order/confirm", r -> {
            Order o = order(r, true);
            need(o.status == 3);
            o.status = 4;
            o.timereceive = State.now();
            for (Item i : o.items) st.goods.get(i.goodsid).status = 5;
            st.addScore(st.users.get(o.sale_uid), o.total, "送出宝贝", "订单" + o.orderid + "已收货");
            return null;
        });
        m.put("my/order/commentadd", r -> {
            Order o = order(r, true);
            need(o.status == 4);
            int rating = r.num("rating", 0);
            if (rating < 1 || rating > 5) throw new Fail(0, "请选择评分");
            o.comment = new State.Review();
            o.comment.rating = rating;
            o.comment.content = r.has("content") ? r.str("content") : "";
            o.comment.writetime = o.timecomment = State.now();
            o.status = 5;
            return null;
        });
        m.put("my/order/saledel", r -> { Order o = order(r, false); need(o.status >= 5); o.saleDeleted = true; return null; });
        m.put("my/order/delete", r -> { Order o = order(r, true); need(o.status >= 5); o.buyDeleted = true; return null; });
        m.put("my/order/complain/typelist", r -> { party(r); return st.complaintypes; });
        m.put("my/order/complain/add", r -> {
            Order o = party(r);
            boolean buyer = o.buy_uid.equals(r.user().uid);
            need(o.status >= 2 && o.status <= 5 && !(buyer ? o.buyComplained : o.saleComplained));
            String type = r.need("typeid");
            if (State.lookup(st.complaintypes, "typeid", type, "typename").isEmpty()) throw new Fail(0, "请选择投诉类型");
            if (buyer) o.buyComplained = true; else o.saleComplained = true;
            st.complaints.add(obj("orderid", o.orderid, "uid", r.user().uid, "typeid", type, "content", r.str("content"), "time", State.now()));
            return null;
        });

        m.put("my/score/list", r -> {
            User u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (int i = st.scores.size() - 1; i >= 0; i--) {
                State.Score s = st.scores.get(i);
                if (!s.uid.equals(u.uid) || (r.has("isin") && (s.score > 0) != r.bool("isin"))) continue;
                JsonObject o = State.tree(s).getAsJsonObject();
                o.remove("uid");
                rows.add(o);
            }
            return State.page(rows, r.pageindex(), r.pagesize());
        });
    }

    private User phoneUser(Req r) {
        User u = r.user();
        if (u.phone == null) throw new Fail(-4, "需要先绑定手机");
        return u;
    }

    private Goods own(Req r) {
        User u = r.user();
        Goods g = goodsApi.goods(r.need("goodsid"));
        if (!g.uid.equals(u.uid)) throw new Fail(0, "不是您的宝贝");
        return g;
    }

    private void fillGoods(Goods g, Req r) {
        if (r.has("goodsname")) g.goodsname = r.need("goodsname");
        if (r.has("description")) g.description = r.str("description");
        if (r.has("typeid")) g.typeid = r.need("typeid");
        if (r.has("usages")) g.usages = String.join(",", r.list("usages"));
        if (r.has("newlevel")) g.newlevel = r.str("newlevel");
        if (r.has("interestid")) g.interestid = String.join(",", r.list("interestid"));
        if (r.has("price")) g.price = r.num("price", -1);
        if (r.has("isfree")) g.isfree = r.bool("isfree");
        if (r.has("local_lat")) g.local_lat = r.dbl("local_lat");
        if (r.has("local_lng")) g.local_lng = r.dbl("local_lng");
        if (r.has("local_region")) g.local_region = r.str("local_region");
        if (r.has("local_zipcode")) g.local_zipcode = r.str("local_zipcode");
        if (g.goodsname == null || g.goodsname.isEmpty()) throw new Fail(0, "请填写宝贝名称");
        if (g.typeid == null || st.typename(g.typeid).isEmpty()) throw new Fail(0, "请选择宝贝分类");
        if (g.newlevel == null || g.newlevel.isEmpty()) throw new Fail(0, "请选择成色");
        JsonObject cfg = st.paramsconfig.getAsJsonObject("goodsconfig");
        int min = cfg.get("goods_scoremin").getAsInt(), max = cfg.get("goods_scoremax").getAsInt();
        if (g.price < min || g.price > max) throw new Fail(0, "蟹仔数量应在" + min + "到" + max + "之间");
    }

    private JsonElement buy(Req r, User u) {
        JsonObject a = r.has("address") && r.body.get("address").isJsonObject() ? r.body.getAsJsonObject("address") : new JsonObject();
        for (String k : new String[]{"to_uname", "to_phone", "to_region", "to_adress"})
            if (!a.has(k) || a.get(k).isJsonNull() || a.get(k).getAsString().trim().isEmpty()) throw new Fail(0, "请选择收货地址");
        Map<String, Order> bySeller = new LinkedHashMap<>();
        int total = 0;
        for (JsonElement e : r.arr("orderitem")) {
            JsonObject oi = e.getAsJsonObject();
            if (!oi.has("goodsitem")) continue;
            for (JsonElement ge : oi.getAsJsonArray("goodsitem")) {
                JsonObject gi = ge.getAsJsonObject();
                Goods g = st.goods.get(gi.get("goodsid").getAsString());
                if (g == null || !st.canBuy(g, u)) throw new Fail(0, "宝贝" + (g == null ? "" : "“" + g.goodsname + "”") + "已不能申请");
                Order o = bySeller.computeIfAbsent(g.uid, k -> newOrder(u, k, a));
                if (o.touser_message.isEmpty() && oi.has("touser_message") && !oi.get("touser_message").isJsonNull())
                    o.touser_message = oi.get("touser_message").getAsString();
                Item i = new Item();
                i.goodsid = g.goodsid;
                i.touser_isfree = gi.has("touser_isfree") && gi.get("touser_isfree").getAsBoolean();
                if (o.items.stream().anyMatch(x -> x.goodsid.equals(i.goodsid))) continue;
                o.items.add(i);
                o.total += g.price;
                total += g.price;
            }
        }
        if (bySeller.isEmpty()) throw new Fail(0, "请选择要申请的宝贝");
        if (u.score < total) throw new Fail(0, "您的蟹仔数量不够了");
        JsonArray ids = new JsonArray();
        for (Order o : bySeller.values()) {
            for (Item i : o.items) {
                Goods g = st.goods.get(i.goodsid);
                g.status = 4;
                g.lockUid = null;
                g.lockUntil = 0;
                u.cart.remove(g.goodsid);
            }
            st.orders.put(o.orderid, o);
            st.addScore(u, -o.total, "申请宝贝", "订单" + o.orderid);
            ids.add(o.orderid);
        }
        return ids;
    }

    private Order newOrder(User u, String seller, JsonObject a) {
        Order o = new Order();
        o.orderid = "D" + st.newId();
        o.buy_uid = u.uid;
        o.sale_uid = seller;
        o.to_uname = a.get("to_uname").getAsString();
        o.to_phone = a.get("to_phone").getAsString();
        o.to_region = a.get("to_region").getAsString();
        o.to_adress = a.get("to_adress").getAsString();
        o.to_zipcode = a.has("to_zipcode") && !a.get("to_zipcode").isJsonNull() ? a.get("to_zipcode").getAsString() : "";
        o.to_lat = a.has("to_lat") ? parse(a.get("to_lat").getAsString()) : 0;
        o.to_lng = a.has("to_lng") ? parse(a.get("to_lng").getAsString()) : 0;
        o.timecreate = State.now();
        return o;
    }

    private static double parse(String s) {
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    private void close(Order o, String why) {
        o.status = 6;
        for (Item i : o.items) st.goods.get(i.goodsid).status = 2;
        st.addScore(st.users.get(o.buy_uid), o.total, "退还蟹仔", why);
    }

    private void express(Order o, Req r) {
        String code = r.str("expcode");
        if (code != null && !code.isEmpty()) {
            String name = State.lookup(st.express, "expcode", code, "expname");
            if (name.isEmpty()) throw new Fail(0, "请选择快递公司");
            o.expcode = code;
            o.expname = name;
        }
        if (r.has("expsn")) o.expsn = r.str("expsn").trim();
    }

    private static void need(boolean allowed) {
        if (!allowed) throw new Fail(0, "订单状态已改变，请刷新");
    }

    private Order order(Req r, boolean asBuyer) {
        User u = r.user();
        Order o = st.orders.get(r.need("orderid"));
        if (o == null || !(asBuyer ? o.buy_uid : o.sale_uid).equals(u.uid) || (asBuyer ? o.buyDeleted : o.saleDeleted))
            throw new Fail(0, "订单不存在");
        return o;
    }

    private Order party(Req r) {
        User u = r.user();
        Order o = st.orders.get(r.need("orderid"));
        if (o == null || !(o.buy_uid.equals(u.uid) || o.sale_uid.equals(u.uid))) throw new Fail(0, "订单不存在");
        return o;
    }

    private JsonElement orderList(Req r, boolean asBuyer) {
        User u = r.user();
        Set<Integer> statuses = new HashSet<>();
        for (String s : r.list("status")) statuses.add((int) Double.parseDouble(s));
        List<Order> os = new ArrayList<>();
        for (Order o : st.orders.values())
            if ((asBuyer ? o.buy_uid : o.sale_uid).equals(u.uid) && !(asBuyer ? o.buyDeleted : o.saleDeleted)
                    && (statuses.isEmpty() || statuses.contains(o.status))) os.add(o);
        os.sort(Comparator.comparingLong((Order o) -> o.timecreate).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (Order o : os) rows.add(orderRow(o, asBuyer, false));
        return State.page(rows, r.pageindex(), r.pagesize());
    }

    private static final String[] STATUS = {"", "待确认", "待发货", "已发货", "待评价", "已完成", "已关闭"};
    private static final String[] CANCEL = {"", "申请取消中", "卖家拒绝取消", "已同意取消"};

    JsonObject orderRow(Order o, boolean buyer, boolean detail) {
        User s = st.users.get(o.sale_uid), b = st.users.get(o.buy_uid);
        JsonObject bc = st.memberCounts(b);
        int x = o.status, c = o.cancelstatus;
        boolean complained = buyer ? o.buyComplained : o.saleComplained, allFree = !o.items.isEmpty();
        JsonArray details = new JsonArray();
        for (Item i : o.items) {
            Goods g = st.goods.get(i.goodsid);
            allFree &= i.touser_isfree;
            details.add(obj("goodsname", g.goodsname, "description", g.description, "goodsid", g.goodsid, "typename", st.typename(g.typeid),
                    "photo", st.firstPhoto(g), "usage", g.usages, "newlevel", g.newlevel, "price", g.price, "publishtime", g.publishtime,
                    "local_region", g.local_region, "isfree", i.touser_isfree, "can_transmit", buyer && (x == 4 || x == 5) && !st.transmitted(g)));
        }
        JsonObject row = obj("orderid", o.orderid, "status", x, "statusname", STATUS[x], "cancelstatus", c, "cancelstatusname", CANCEL[c],
                "from_uid", s.uid, "from_uname", State.nameOf(s), "from_uheader", State.headerOf(s),
                "buy_uid", b.uid, "buy_uname", State.nameOf(b), "buy_uheader", State.headerOf(b),
                "buy_becomplaincount", bc.get("becomplaincount"), "buy_bereportcount", bc.get("bereportcount"),
                "buy_refusedgoodscount", bc.get("refusedgoodscount"),
                "to_region", o.to_region, "to_adress", o.to_adress, "to_lng", o.to_lng, "to_lat", o.to_lat, "to_uname", o.to_uname,
                "to_phone", o.to_phone, "to_zipcode", o.to_zipcode, "touser_message", o.touser_message,
                "expsn", o.expsn, "expname", o.expname, "expcode", o.expcode, "needexpress", o.needexpress,
                "sale_rejectreason", o.sale_rejectreason, "buy_cancelreason", o.buy_cancelreason,
                "timecreate", o.timecreate, "timeship", o.timeship, "timereceive", o.timereceive, "timecomment", o.timecomment,
                "can_cancel", buyer && x == 1, "can_requestcancel", buyer && x == 2 && c == 0, "can_confirm", buyer && x == 3,
                "can_comment", buyer && x == 4, "can_affirm", !buyer && x == 1, "can_reject", !buyer && x == 1,
                "can_ship", !buyer && x == 2 && c != 1, "can_agreecancel", !buyer && x == 2 && c == 1,
                "can_rejectcancel", !buyer && x == 2 && c == 1, "can_updateexpress", !buyer && x == 3 && o.needexpress,
                "can_complain", x >= 2 && x <= 5 && !complained, "can_delete", x >= 5, "details", details, "isfree", allFree);
        if (detail) {
            row.addProperty("payexpress", o.payexpress);
            if (o.comment != null) row.add("comment", State.tree(o.comment));
        }
        return row;
    }
}
