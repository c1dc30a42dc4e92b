// Stand-in for the app's backend: API, H5 pages, images and the SignalR chat hub on one loopback port, told apart by host.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    interface Handler { Object handle(Req r); }

    /** A reply other than status 1: thrown by handlers, answered as the envelope with that status. */
    static final class Fail extends RuntimeException {
        final int status;
        final JsonElement result;
        Fail(int status, String reason) { this(status, reason, null); }
        Fail(int status, String reason, JsonElement result) { super(reason); this.status = status; this.result = result; }
    }

    /** One API call: the JSON body, the caller's token and the hosts the reply's URLs name. */
    static final class Req {
        final State st;
        final JsonObject body;
        final String utoken, apiBase, h5Base;
        Req(State st, JsonObject body, String utoken, String apiBase, String h5Base) {
            this.st = st; this.body = body; this.utoken = utoken; this.apiBase = apiBase; this.h5Base = h5Base;
        }
        /** The logged-in caller: -2 without a known token, -1 once its timelife has passed. */
        State.User user() {
            long[] s = utoken == null ? null : st.sessions.get(utoken);
            if (s == null) throw new Fail(-2, "请先登录");
            if (System.currentTimeMillis() - s[1] > st.timelife * 1000) throw new Fail(-1, "登录已过期");
            return st.users.get(String.valueOf(s[0]));
        }
        State.User userOpt() {
            try { return user(); } catch (Fail f) { return null; }
        }
        boolean has(String k) { return body.has(k) && !body.get(k).isJsonNull(); }
        String str(String k) {
            if (!has(k)) return null;
            JsonElement e = body.get(k);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        String need(String k) {
            String v = str(k);
            if (v == null || v.trim().isEmpty()) throw new Fail(0, "缺少参数" + k);
            return v.trim();
        }
        int num(String k, int def) {
            try { return has(k) ? (int) Double.parseDouble(str(k)) : def; } catch (NumberFormatException e) { return def; }
        }
        double dbl(String k) {
            try { return has(k) ? Double.parseDouble(str(k)) : 0; } catch (NumberFormatException e) { return 0; }
        }
        boolean bool(String k) { return has(k) && Boolean.parseBoolean(str(k)); }
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            if (!has(k)) return out;
            JsonElement e = body.get(k);
            if (e.isJsonArray()) { for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString()); }
            else out.addAll(GoodsApi.split(e.getAsString()));
            return out;
        }
        JsonArray arr(String k) { return has(k) && body.get(k).isJsonArray() ? body.getAsJsonArray(k) : new JsonArray(); }
        int pageindex() { return Math.max(1, num("pageindex", 1)); }
        int pagesize() { return Math.max(1, num("pagesize", 20)); }
    }

    private static volatile StandInServer running;
    private final HttpServer http;
    private final ExecutorService pool;
    final State state;
    final Chat chat;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> calls = new ArrayList<>();

    private StandInServer(int port) throws IOException {
        state = State.load();
        chat = new Chat(state);
        new MemberApi(state).routes(routes);
        new GoodsApi(state).routes(routes);
        new MyApi(state).routes(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "standin-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts a server on the given loopback port (0 picks a free one). */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        running = s;
        return s;
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() {
        chat.close();
        http.stop(0);
        pool.shutdownNow();
        if (running == this) running = null;
    }

    /** The last text code sent to a phone or email address, as the phone would show it. */
    public static String lastTextCode(String address) {
        StandInServer s = running;
        if (s == null) return null;
        synchronized (s.state) { return s.state.lastTextCodes.get(address); }
    }

    /** The digits drawn on a captcha image, by its randimagesessionid. */
    public static String captchaText(String sessionId) {
        StandInServer s = running;
        if (s == null) return null;
        synchronized (s.state) { State.Code c = s.state.codes.get(sessionId); return c == null ? null : c.code; }
    }

    /** Lets every issued utoken's timelife elapse, so the next per-user call answers -1. */
    public void expireTokens() {
        synchronized (state) { for (long[] s : state.sessions.values()) s[1] -= state.timelife * 1000 + 1; }
    }

    /** Ends every chat connection, as a hub restart would; clients must connect again. */
    public void dropChat() {
        chat.close();
    }

    /** Makes the version check report this newest version and require at least minversion. */
    public void setVersion(String lastversion, String minversion) {
        synchronized (state) { state.version.addProperty("lastversion", lastversion); state.version.addProperty("minversion", minversion); }
    }

    /** The push device id a user registered last. */
    public String deviceOf(String uid) {
        synchronized (state) { return state.users.get(uid).device; }
    }

    /** The feedback stored last, as JSON. */
    public String lastSuggestion() {
        synchronized (state) { return state.suggestions.isEmpty() ? null : state.suggestions.get(state.suggestions.size() - 1).toString(); }
    }

    /** The API and chat calls served so far, each as "path body" ("signalr/... query"), oldest first. */
    public List<String> calls() {
        synchronized (calls) { return new ArrayList<>(calls); }
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on 127.0.0.1:" + s.getPort()
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.getPort() + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            String kind = host.contains(".") ? host.substring(0, host.indexOf('.')) : host;
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
            Map<String, String> query = query(uri.getRawQuery());
            switch (kind) {
                case "api": api(ex, host, path); break;
                case "signalr":
                    synchronized (calls) { calls.add("signalr" + path + " " + uri.getRawQuery()); }
                    chat.serve(ex, path, query, readBody(ex)); break;
                case "img": image(ex, path); break;
                case "h5": send(ex, 200, "text/html; charset=UTF-8", H5.page(state, query).getBytes(StandardCharsets.UTF_8)); break;
                default: send(ex, 404, "text/plain", ("unknown host " + host).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // the client went away (an aborted long poll)
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String host, String rawPath) throws IOException {
        String path = URLDecoder.decode(rawPath, "UTF-8");
        path = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
        path = path.trim().replaceAll("/{2,}", "/");
        Handler h = routes.get(path);
        if (h == null) { send(ex, 404, "text/plain", ("no path " + path).getBytes(StandardCharsets.UTF_8)); return; }
        String text = new String(readBody(ex), StandardCharsets.UTF_8);
        synchronized (calls) { calls.add(path + " " + text); }
        JsonObject body;
        try {
            JsonElement e = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        String token = ex.getRequestHeaders().getFirst("utoken");
        Req r = new Req(state, body, token == null || token.isEmpty() || token.equals("null") ? null : token,
                "http://" + host + "/api/", "http://" + host.replaceFirst("^api\\.", "h5.") + "/");
        JsonObject reply;
        try {
            Object result;
            synchronized (state) { result = h.handle(r); }
            reply = State.obj("status", "1", "reason", "", "result", result);
        } catch (Fail f) {
            reply = State.obj("status", String.valueOf(f.status), "reason", f.getMessage(), "result", f.result);
        }
        send(ex, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange ex, String path) throws IOException {
        byte[] b = null;
        String[] p = path.split("/");
        if (p.length == 3 && p[1].equals("captcha")) {
            State.Code c;
            synchronized (state) { c = state.codes.get(p[2].replace(".png", "")); }
            if (c != null && "captcha".equals(c.purpose)) b = Images.captcha(c.code);
        } else if (p.length == 3 && p[1].equals("p")) {
            synchronized (state) { b = state.photoBytes.get(Integer.valueOf(p[2])); }
            if (b == null) b = Images.label("#" + p[2], p[2].hashCode());
        } else if (p.length == 3) {
            b = Images.label(p[2].replaceFirst("\\.png$", ""), path.hashCode());
        }
        if (b == null) { send(ex, 404, "text/plain", new byte[0]); return; }
        boolean png = b.length > 3 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        send(ex, 200, png ? "image/png" : "image/jpeg", b);
    }

    static byte[] readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            try {
                if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        return m;
    }
}
