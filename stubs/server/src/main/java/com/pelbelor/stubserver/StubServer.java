// Part of the stub server that stands in for the app's REST server, which can't be had here.
package com.pelbelor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub REST server. Each request is routed by its method and path to a handler that one of the
 * area classes (AccountEndpoints, NewsEndpoints, ...) registered; the handler computes the answer
 * from the in-memory state held here, which is seeded at start from the data files under seed/ in
 * the resources (one file per area).
 *
 * Every answer is HTTP 200 with a JSON body: {"code":"200","msg":..,"data":..} on success (no data
 * for the HuiquTBResult endpoints), {"code":"1","msg":..} for a refusal the user should see,
 * {"code":"400","msg":..} for a missing parameter and {"code":"404","msg":..} for an unknown path.
 * Files that the server keeps (uploaded images) are served raw under files/.
 */
public final class StubServer {

    /** Computes the answer to one request: see ok, done and refuse; null passes it to the next route of the path. */
    public interface Handler {
        JsonObject handle(Request request);
    }

    /** One request: its method, path and parameters (path parameters, query string, form body). */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The parameter, or null when it is absent. */
        public String param(String name) {
            return params.get(name);
        }

        /** The parameter; answers code "400" when it is absent or empty. */
        public String require(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Refusal("400", "缺少参数 " + name);
            }
            return value;
        }
    }

    /** Thrown by a handler to answer with a code other than "200"; its message becomes msg. */
    public static final class Refusal extends RuntimeException {
        final String code;

        public Refusal(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A verification code sent to a phone: the code, what it is for (type) and when. */
    static final class IssuedCode {
        final String code;
        final String type;
        final long issuedAt;

        IssuedCode(String code, String type, long issuedAt) {
            this.code = code;
            this.type = type;
            this.issuedAt = issuedAt;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        /** The path parameters when the request matches this route, else null. */
        Map<String, String> match(String method, String[] parts) {
            if (!this.method.equals(method) || parts.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}") && !parts[i].isEmpty()) {
                    params.put(segment.substring(1, segment.length() - 1), parts[i]);
                } else if (!segment.equals(parts[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /** The members (account area), with their passwords; see memberView for what is sent. */
    final List<JsonObject> members = new ArrayList<>();
    /** The last code issued to each phone. */
    final Map<String, IssuedCode> codes = new HashMap<>();
    /** Collections: one row per member and item (see NewsEndpoints). */
    final List<JsonObject> collects = new ArrayList<>();

    private StubServer(HttpServer http) {
        this.http = http;
        for (JsonElement member : seed("account").getAsJsonArray("members")) {
            members.add(member.getAsJsonObject());
        }
        AccountEndpoints.register(this);
        NewsEndpoints.register(this);
        GuguEndpoints.register(this);
        ParadiseEndpoints.register(this);
        MallEndpoints.register(this);
        PersonEndpoints.register(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the given port, or at a free one when port is 0. */
    public static StubServer start(int port) {
        try {
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            return new StubServer(HttpServer.create(new InetSocketAddress(loopback, port), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL for the app, e.g. "http://127.0.0.1:8080/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code issued to the phone and not yet used, or null (the SMS that tests read). */
    public synchronized String lastCode(String mobile) {
        IssuedCode issued = codes.get(mobile);
        return issued == null ? null : issued.code;
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("SuperTour stub server at " + server.url());
    }

    // Routing

    public void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    public void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("GET".equals(method) && path.startsWith("files/")) {
                serveFile(exchange, path.substring("files/".length()));
                return;
            }
            JsonObject body;
            try {
                body = dispatch(exchange, method, path);
            } catch (Refusal refusal) {
                body = answer(refusal.code, refusal.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                body = answer("500", "服务器错误: " + e);
            }
            send(exchange, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonObject dispatch(HttpExchange exchange, String method, String path) throws IOException {
        String[] parts = path.split("/");
        Request request = null;
        for (Route route : routes) {
            Map<String, String> pathParams = route.match(method, parts);
            if (pathParams == null) {
                continue;
            }
            if (request == null) {
                request = new Request(method, path);
                parseForm(exchange.getRequestURI().getRawQuery(), request.params);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) {
                    // Multipart bodies (uploads): text parts go into params; a file part is saved and
                    // its URL goes into params under the part's name.
                    parseMultipart(readAll(exchange.getRequestBody()), type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"), request.params);
                } else if (type != null && type.startsWith("application/json")) {
                    // A @Body bean (e.g. the collect request) comes as a JSON object of plain values.
                    String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                    for (Map.Entry<String, JsonElement> field : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                        request.params.put(field.getKey(), field.getValue().getAsString());
                    }
                } else {
                    parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), request.params);
                }
            }
            request.params.putAll(pathParams);
            JsonObject answer;
            synchronized (this) {
                answer = route.handler.handle(request);
            }
            if (answer != null) {
                return answer;
            }
        }
        System.err.println("stub server: no endpoint for " + method + " " + path);
        throw new Refusal("404", "没有这个接口: " + method + " " + path);
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : latin.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            byte[] data = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(part);
            params.put(name.group(1), file.find() && file.start() < split
                    ? saveFile(data, file.group(1) == null ? "" : file.group(1))
                    : new String(data, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    // Files

    /** Keeps the bytes and answers the URL they are served at; ext is e.g. ".jpg". */
    synchronized String saveFile(byte[] data, String ext) {
        String name = (files.size() + 1) + ext;
        files.put(name, data);
        return url() + "files/" + name;
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] data;
        synchronized (this) {
            data = files.get(name);
        }
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(exchange, type, data);
    }

    // Answers

    /** A success with data, which must not be null (use {} or an empty list). */
    public static JsonObject ok(String msg, Object data) {
        JsonElement json = GSON.toJsonTree(data);
        if (json.isJsonNull()) {
            throw new IllegalArgumentException("success data must not be null");
        }
        JsonObject body = answer("200", msg);
        body.add("data", json);
        return body;
    }

    /** A success without data, for the HuiquTBResult endpoints. */
    public static JsonObject done(String msg) {
        return answer("200", msg);
    }

    /** A refusal the user sees (code "1"): throw what this returns. */
    public static Refusal refuse(String msg) {
        return new Refusal("1", msg);
    }

    private static JsonObject answer(String code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        return body;
    }

    // State

    /** The seed data of an area, from seed/AREA.json in the resources. */
    static JsonObject seed(String area) {
        InputStream in = StubServer.class.getResourceAsStream("/seed/" + area + ".json");
        if (in == null) {
            throw new IllegalStateException("no seed/" + area + ".json");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The member with this member_id; refuses when there is none. */
    JsonObject member(String memberId) {
        for (JsonObject member : members) {
            if (member.get("member_id").getAsString().equals(memberId)) {
                return member;
            }
        }
        throw refuse("用户不存在");
    }

    /** The member with this phone, or null. */
    JsonObject memberByMobile(String mobile) {
        for (JsonObject member : members) {
            if (member.get("mobile").getAsString().equals(mobile)) {
                return member;
            }
        }
        return null;
    }

    /** The member as the app's LoginBase reads it: every field but the password. */
    static JsonObject memberView(JsonObject member) {
        JsonObject view = member.deepCopy();
        view.remove("password");
        return view;
    }

    /** Answers as the route for method and path would: how one area reads another's state. */
    JsonObject call(String method, String path, Map<String, String> params) {
        for (Route route : routes) {
            Map<String, String> pathParams = route.match(method, path.split("/"));
            if (pathParams != null) {
                Request request = new Request(method, path);
                request.params.putAll(pathParams);
                request.params.putAll(params);
                return route.handler.handle(request);
            }
        }
        throw new Refusal("404", "没有这个接口: " + method + " " + path);
    }

    String nextMemberId() {
        int max = 0;
        for (JsonObject member : members) {
            max = Math.max(max, member.get("member_id").getAsInt());
        }
        return String.valueOf(max + 1);
    }
}
