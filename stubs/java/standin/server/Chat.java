// Stand-in server chat: the SignalR 2 hub "webchat" over the long-polling transport (negotiate, connect, poll, send, abort).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import standin.server.State.User;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static standin.server.State.obj;

final class Chat {
    private static final long POLL_MS = 10000;

    private static final class Conn {
        final String id, utoken;
        final List<JsonElement> queue = new ArrayList<>();
        int cursor;
        boolean closed, aborted, polling;
        long seen = System.currentTimeMillis();
        Conn(String id, String utoken) { this.id = id; this.utoken = utoken; }
    }

    private final State st;
    private final Map<String, Conn> conns = new HashMap<>();
    private final Map<String, List<JsonElement>> offline = new HashMap<>();
    private int nextMsg = 1;

    Chat(State st) { this.st = st; }

    void serve(HttpExchange ex, String path, Map<String, String> q, byte[] body) throws IOException {
        String op = path.substring(path.lastIndexOf('/') + 1);
        if (op.equals("negotiate")) {
            String id = State.token();
            synchronized (this) { conns.put(id, new Conn(id, q.get("utoken"))); }
            json(ex, obj("Url", path.substring(0, path.lastIndexOf('/')), "ConnectionToken", id, "ConnectionId", id, "KeepAliveTimeout", 20.0,
                    "DisconnectTimeout", 30.0, "ConnectionTimeout", 110.0, "TryWebSockets", false, "ProtocolVersion", "1.3",
                    "TransportConnectTimeout", 5.0, "LongPollDelay", 0.0));
            return;
        }
        Conn c;
        synchronized (this) { c = conns.get(q.get("connectionToken")); }
        if (op.equals("start") || op.equals("ping")) { json(ex, obj("Response", op.equals("start") ? "started" : "pong")); return; }
        if (c == null) { StandInServer.send(ex, 404, "text/plain", "unknown connection".getBytes(StandardCharsets.UTF_8)); return; }
        switch (op) {
            case "connect":
            case "reconnect":
                // Only long polling is accepted here, unlike an ASP.NET SignalR 2 server, which
                // also accepts the server-sent events and forever frame transports.
                if (!"longPolling".equals(q.get("transport"))) { StandInServer.send(ex, 400, "text/plain", new byte[0]); return; }
                User u = user(c);
                synchronized (this) {
                    List<JsonElement> pending = u == null ? null : offline.remove(u.uid);
                    if (pending != null) c.queue.addAll(pending);
                    json(ex, obj("C", String.valueOf(c.cursor), "S", 1, "M", new JsonArray()));
                }
                return;
            case "poll":
                json(ex, poll(c));
                return;
            case "send":
                String data = StandInServer.query(new String(body, StandardCharsets.UTF_8)).get("data");
                json(ex, invoke(c, JsonParser.parseString(data).getAsJsonObject()));
                return;
            case "abort":
                synchronized (this) { c.closed = c.aborted = true; conns.remove(c.id); notifyAll(); }
                StandInServer.send(ex, 200, "text/plain", new byte[0]);
                return;
            default:
                StandInServer.send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private synchronized JsonObject poll(Conn c) {
        long end = System.currentTimeMillis() + POLL_MS;
        c.polling = true;
        while (c.queue.isEmpty() && !c.closed && System.currentTimeMillis() < end) {
            try { wait(Math.max(1, end - System.currentTimeMillis())); } catch (InterruptedException e) { break; }
        }
        c.polling = false;
        c.seen = System.currentTimeMillis();
        // a dropped connection is told to disconnect; an aborted one (the client stopping) is not, as
        // its own stop disconnects it and a second disconnect from the poll thread can deadlock it
        if (c.closed && !c.aborted) return obj("D", 1);
        JsonArray m = new JsonArray();
        for (JsonElement e : c.queue) m.add(e);
        c.cursor += c.queue.size();
        c.queue.clear();
        return obj("C", String.valueOf(c.cursor), "M", m);
    }

    private JsonObject invoke(Conn c, JsonObject call) {
        String id = call.has("I") ? call.get("I").getAsString() : "0";
        if (!"Send".equalsIgnoreCase(call.get("M").getAsString()))
            return obj("I", id, "E", "'" + call.get("M").getAsString() + "' method could not be resolved.");
        JsonArray a = call.getAsJsonArray("A");
        String status;
        synchronized (st) {
            long[] s = c.utoken == null ? null : st.sessions.get(c.utoken);
            User from = s == null ? null : st.users.get(String.valueOf(s[0]));
            User to = a.size() > 0 && !a.get(0).isJsonNull() ? st.users.get(a.get(0).getAsString()) : null;
            if (from == null) status = "-2";
            else if (System.currentTimeMillis() - s[1] > st.timelife * 1000) status = "-1";
            else if (to == null || a.size() < 3 || a.get(2).isJsonNull()) status = "0";
            else {
                String msg = a.get(2).getAsString();
                JsonElement ext = a.size() > 3 && !a.get(3).isJsonNull() ? parseExt(a.get(3)) : new JsonObject();
                JsonObject base = obj("id", "m" + nextMsg++, "appid", "hera", "msg", msg, "msg_type", a.get(1).isJsonNull() ? "text" : a.get(1).getAsString(),
                        "msg_len", msg.length(), "system", false, "sendtime", State.now(), "readtime", 0,
                        "from", party(from), "to", party(to), "msg_ext", ext);
                JsonObject mine = base.deepCopy();
                mine.addProperty("fromme", true);
                base.addProperty("fromme", false);
                deliver(to.uid, base);
                deliver(from.uid, mine);
                status = "1";
            }
        }
        return obj("I", id, "R", obj("status", status));
    }

    private synchronized void deliver(String uid, JsonObject msg) {
        JsonObject frame = obj("H", "webchat", "M", "onreciveimmessage", "A", arr(msg));
        boolean any = false;
        conns.values().removeIf(c -> !c.polling && System.currentTimeMillis() - c.seen > 30000);
        for (Conn c : conns.values()) {
            User u = user(c);
            if (u != null && u.uid.equals(uid)) { c.queue.add(frame); any = true; }
        }
        if (!any) offline.computeIfAbsent(uid, k -> new ArrayList<>()).add(frame);
        notifyAll();
    }

    private User user(Conn c) {
        synchronized (st) {
            long[] s = c.utoken == null ? null : st.sessions.get(c.utoken);
            return s == null ? null : st.users.get(String.valueOf(s[0]));
        }
    }

    synchronized void close() {
        for (Conn c : conns.values()) c.closed = true;
        conns.clear();
        notifyAll();
    }

    private static JsonElement parseExt(JsonElement e) {
        if (!e.isJsonPrimitive()) return e;
        try {
            JsonElement p = JsonParser.parseString(e.getAsString());
            return p.isJsonObject() ? p : new JsonObject();
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }

    private static JsonObject party(User u) {
        return obj("uid", u.uid, "uname", u.uname, "unickename", State.nameOf(u), "uheader", State.headerOf(u));
    }

    private static JsonArray arr(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        StandInServer.send(ex, 200, "application/json; charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }
}
