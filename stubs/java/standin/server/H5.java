// Stand-in server H5 pages: the share, help, invite, download and banner pages the app opens by URL.
package standin.server;

import java.util.Map;

final class H5 {
    static String page(State st, Map<String, String> q) {
        String p = q.getOrDefault("p", "help");
        String title, body;
        synchronized (st) {
            switch (p) {
                case "my_goods":
                case "other_goods": {
                    State.Goods g = st.goods.get(q.get("gId"));
                    if (g == null) { title = "宝贝不存在"; body = ""; break; }
                    title = esc(g.goodsname);
                    body = "<img src='" + st.firstPhoto(g) + "'/><p>" + esc(g.description) + "</p><p>" + g.price + "蟹仔 · "
                            + esc(g.local_region) + "</p><p>" + esc(State.nameOf(st.users.get(g.uid))) + "</p>";
                    break;
                }
                case "send_order":
                case "receive_order": {
                    State.Order o = st.orders.get(q.get("oId"));
                    if (o == null) { title = "订单不存在"; body = ""; break; }
                    title = "订单 " + o.orderid;
                    StringBuilder b = new StringBuilder();
                    for (State.Item i : o.items) b.append("<li>").append(esc(st.goods.get(i.goodsid).goodsname)).append("</li>");
                    body = "<ul>" + b + "</ul><p>" + esc(State.nameOf(st.users.get(o.sale_uid))) + " → "
                            + esc(State.nameOf(st.users.get(o.buy_uid))) + "</p>";
                    break;
                }
                case "invite":
                case "app_download":
                case "download":
                    title = st.version.get("clientname").getAsString() + " " + st.version.get("lastversion").getAsString();
                    body = "<p>" + esc(st.version.get("description").getAsString()) + "</p>"
                            + (q.containsKey("code") ? "<p>邀请码：" + esc(q.get("code")) + "</p>" : "");
                    break;
                case "help_score":
                    title = "什么是蟹仔";
                    body = "<p>蟹仔是交换宝贝用的积分。分享得" + st.sharescore + "蟹仔，邀请好友注册得" + st.invitescore + "蟹仔。</p>";
                    break;
                case "banner":
                case "activity": {
                    State.Web w = null;
                    for (State.Web x : p.equals("banner") ? st.banners : st.activities) if (x.id.equals(q.get("id"))) w = x;
                    title = w == null ? "内容不存在" : esc(w.title);
                    body = w == null ? "" : w.content;
                    break;
                }
                default:
                    title = "帮助";
                    body = "<p>发布闲置宝贝，用蟹仔申请别人的宝贝。</p>";
            }
        }
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }
}
