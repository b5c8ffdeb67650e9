/*
 * Stand-in for the app's backend server (the endpoints of com/norleren/comic/remote/api/ApiService.kt).
 * An HTTP server on 127.0.0.1 whose state (books, chapters, users and tokens, shelves, comments, coins and
 * orders, read logs, rankings, ...) is seeded from stubs/backend/seed.json and kept in memory
 * (BackendState). Each answer is computed from the request and that state; errors answer with an HTTP error
 * status and a {"code", "desc"} body, as app/rx/ErrorHandler reads it.
 * Start: BackendServer.start(port) from code, or `java stubs.backend.BackendServer [port]`.
 */
package stubs.backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** The port the app's default settings (stubs/cfg/cfg.c) name. */
    public static final int DEFAULT_PORT = 8707;

    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    public final BackendState state;
    private final HttpServer server;

    private BackendServer(HttpServer server, BackendState state) {
        this.server = server;
        this.state = state;
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) over a state seeded from seed.json. */
    public static BackendServer start(int port) throws IOException {
        BackendState state = BackendState.fromSeed();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer backend = new BackendServer(http, state);
        http.createContext("/", backend::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's configuration takes (cfg.baseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Request request = Request.read(exchange);
            state.baseUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (request.path.startsWith("img/")) {
                body = Images.png(request.path);
                type = "image/png";
            } else if (request.path.startsWith("apk/")) {
                body = state.appPackage(request.path);
                type = "application/vnd.android.package-archive";
            } else {
                body = JSON.toJson(state.answer(request)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            Map<String, Object> failure = new LinkedHashMap<>();
            failure.put("code", e.code);
            failure.put("desc", e.getMessage());
            body = JSON.toJson(failure).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            body = ("{\"code\":-1,\"desc\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** An error the app sees as an HTTP error with a {"code", "desc"} body. */
    public static final class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String desc) {
            super(desc);
            this.status = status;
            this.code = code;
        }
    }

    /** One request: method, path under the base URL, query and form fields, JSON body, bearer token. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public Map<String, Object> json = new LinkedHashMap<>();
        public Object jsonBody;
        public String token = "";

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        @SuppressWarnings("unchecked")
        static Request read(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Request request = new Request(exchange.getRequestMethod(), path);
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            String body = readAll(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.contains("json") && !body.isEmpty()) {
                request.jsonBody = JSON.fromJson(body);
                if (request.jsonBody instanceof Map) {
                    request.json = (Map<String, Object>) request.jsonBody;
                }
            } else if (!body.isEmpty()) {
                parseForm(body, request.params);
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth != null) {
                request.token = auth.replaceFirst("^(?i)bearer\\s*", "").trim();
            }
            return request;
        }

        /** A query, form or JSON field as text; "" when absent. */
        public String text(String name) {
            if (params.containsKey(name)) return params.get(name);
            Object value = json.get(name);
            if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
                return String.valueOf(((Double) value).longValue());
            }
            return value == null ? "" : String.valueOf(value);
        }

        public int integer(String name, int fallback) {
            String value = text(name);
            try {
                return value.isEmpty() ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new ApiError(400, 400, "Bad value for " + name + ": " + value);
            }
        }

        @SuppressWarnings("unchecked")
        public List<Object> list(String name) {
            Object value = json.get(name);
            return value instanceof List ? (List<Object>) value : new java.util.ArrayList<>();
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private static String readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer backend = start(port);
        System.out.println("backend stand-in on " + backend.baseUrl());
    }
}
