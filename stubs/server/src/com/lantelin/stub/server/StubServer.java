/*
 * Stand-in for the app's HTTP backend (HttpConstant.API_URL): form-encoded POST in, JSON out, every
 * answer computed from the request and an in-memory store seeded from stubs/server/data.json.
 */
package com.lantelin.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

/**
 * The HTTP side: settings, request parsing, the signature and token rules, routing, and the
 * generated images behind the /img/ URLs of the seed data.
 * Start with {@link #main} (port from server.properties) or, in a test, {@code new StubServer().start(0)}.
 */
public class StubServer {

    static final String OK = "10000", BAD_LOGIN = "10001", NO_TOKEN = "10002", BAD_SIGN = "10003", REFUSED = "20001";

    /** Ends a request with a non-success code; its message reaches the app as the envelope's message. */
    static class Refuse extends RuntimeException {
        final String code;

        Refuse(String code, String message) {
            super(message);
            this.code = code;
        }

        Refuse(String message) {
            this(REFUSED, message);
        }
    }

    /** One request: its form parameters, its head, and the user its token names (null without a valid one). */
    static class Req {
        final Map<String, String> params;
        final JSONObject head;
        JSONObject user;

        Req(Map<String, String> params) {
            this.params = params;
            JSONObject h = null;
            try {
                h = JSON.parseObject(params.get("head"));
            } catch (RuntimeException ignored) {
            }
            head = h == null ? new JSONObject() : h;
        }

        String get(String key) {
            return params.get(key);
        }

        String need(String key) {
            String v = params.get(key);
            if (v == null || v.trim().isEmpty()) throw new Refuse("缺少参数 " + key);
            return v.trim();
        }

        int num(String key) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (RuntimeException e) {
                return 0;
            }
        }

        /** The parameter as a JSON object (the app embeds JSON in data, parameters, financeinfo ...). */
        JSONObject obj(String key) {
            try {
                JSONObject o = JSON.parseObject(need(key));
                if (o != null) return o;
            } catch (Refuse r) {
                throw r;
            } catch (RuntimeException ignored) {
            }
            throw new Refuse("参数格式错误 " + key);
        }

        /** One page of a list; page/pagesize (BaseApi) or currentPage/pageSize, first page 1, default size 10. */
        <T> List<T> page(List<T> all) {
            int page = Math.max(1, Math.max(num("page"), num("currentPage")));
            int size = Math.max(num("pagesize"), num("pageSize"));
            if (size <= 0) size = 10;
            int from = Math.min(all.size(), (page - 1) * size);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    interface Endpoint {
        JSONObject answer(Req req);
    }

    private final Properties settings = new Properties();
    final Store store;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Set<String> guarded = new HashSet<>();
    private HttpServer http;

    /** Reads the settings next to the sources (stubs/server, or -Dstub.server.dir) and seeds a fresh store. */
    public StubServer() throws IOException {
        File dir = new File(System.getProperty("stub.server.dir", "stubs/server"));
        try (InputStream in = new FileInputStream(new File(dir, "server.properties"))) {
            settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        store = new Store(new File(dir, setting("data")), Integer.parseInt(setting("code_seconds")));
        new AccountEndpoints(this);
        new CatalogueEndpoints(this);
        new UsedCarEndpoints(this);
        new ServiceEndpoints(this);
    }

    String setting(String key) {
        return System.getProperty("stub.server." + key, settings.getProperty(key));
    }

    /** Registers an endpoint; guarded ones (the app's TokenApi classes) need a valid head.token. */
    void route(String path, boolean guard, Endpoint endpoint) {
        routes.put(path, endpoint);
        if (guard) guarded.add(path);
    }

    /** Starts listening on localhost; port 0 takes any free port. Returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return getPort();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last "sent" to this phone for this purpose (invoketype) and not used yet, else null; for tests. */
    public String sentCode(String phone, int purpose) {
        synchronized (store) {
            return store.pendingCode(phone, purpose);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        int port = server.start(Integer.parseInt(server.setting("port")));
        System.out.println("backend stand-in listening on http://localhost:" + port);
    }

    static JSONObject envelope(String code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        return o;
    }

    static JSONObject ok(String message, Object data) {
        JSONObject o = envelope(OK, message);
        o.put("data", data);
        return o;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/img/")) {
            body = image(path);
            type = "image/png";
        } else {
            Endpoint endpoint = routes.get(path);
            JSONObject answer;
            if (endpoint == null) {
                status = 404;
                answer = envelope("10404", "no such endpoint " + path);
            } else {
                try {
                    Req req = new Req(params(ex));
                    synchronized (store) {
                        answer = answer(path, endpoint, req);
                    }
                } catch (Refuse r) {
                    answer = envelope(r.code, r.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    answer = envelope("10500", String.valueOf(e));
                }
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String text = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).replace("{base}", "http://" + (host != null ? host : "localhost:" + getPort()));
            System.out.println(path + " -> " + answer.getString("code") + " " + answer.getString("message"));
            body = text.getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** The rules every call passes: signature and source (all but login), then the token of guarded paths. */
    private JSONObject answer(String path, Endpoint endpoint, Req req) {
        if (!path.equals(AccountEndpoints.LOGIN)) {
            StringBuilder joined = new StringBuilder();
            for (Map.Entry<String, String> e : new TreeMap<>(req.params).entrySet()) {
                if (e.getKey().equals("signature") || e.getKey().equals("head")) continue;
                joined.append(joined.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
            String expected = md5(joined + md5(setting("app_secret")));
            if (!expected.equalsIgnoreCase(req.get("signature")) || !setting("source").equals(req.get("source"))) {
                throw new Refuse(BAD_SIGN, "签名错误");
            }
        }
        req.user = store.userByToken(req.head.getString("token"));
        if (req.user == null && guarded.contains(path)) throw new Refuse(NO_TOKEN, "登录已失效，请重新登录");
        return endpoint.answer(req);
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        String query = ex.getRequestURI().getRawQuery();
        String form = (query == null ? "" : query + "&") + new String(buf.toByteArray(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    /** A plain PNG whose colour follows the file name, for every image URL the seed data hands out. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        int colour = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 320; x++) img.setRGB(x, y, y < 150 ? colour : 0xffffff);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
