// Stand-in for the app's backend (the server behind net/common/ApiService and APIConstants), which
// cannot be had: a small HTTP server on the JDK's com.sun.net.httpserver, holding its state in memory
// (StubState, seeded from stubs/server/seed.json) and answering every ApiService endpoint (StubApi)
// with the envelope {"code":int,"msg":String,"data":...}, code 200 = success.
// Used from tests in the same JVM (start(0), url() -> System property api.url, lastSmsCode,
// signedIn, markDepositPaid, copyUser, offerUpdate, stop()) and on its own through main.
package com.zalmedor.jinjinfinancial.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    static final String API_PATH = "/api/app/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final StubState state;
    private final StubApi api;

    private StubServer(HttpServer http, ExecutorService pool, StubState state) {
        this.http = http;
        this.pool = pool;
        this.state = state;
        this.api = new StubApi(state);
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            String root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer server = new StubServer(http, pool, StubState.load(root));
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start", e);
        }
    }

    /** Base URL of the app's endpoints, ending in "/": the value for System property api.url. */
    public String url() {
        return state.root + API_PATH.substring(1);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.issuedCodes.get(phone);
        }
    }

    /** Whether the user has logged in and not logged out since. */
    public boolean signedIn(String phone) {
        synchronized (state) {
            return state.user(phone).signedIn;
        }
    }

    /** The only way the deposit becomes paid: pays the user's open WeChat order (bond 1). */
    public void markDepositPaid(String phone) {
        markDepositPaid(phone, 0);
    }

    /** As markDepositPaid(phone), paid daysAgo days ago (more than refundDays: refund to a bank card). */
    public void markDepositPaid(String phone, int daysAgo) {
        synchronized (state) {
            state.markDepositPaid(phone, daysAgo);
        }
    }

    /** A test's own user: phone to gets a copy of user from and of the records from owns (replacing to's). */
    public void copyUser(String from, String to) {
        synchronized (state) {
            state.copyUser(from, to);
        }
    }

    /** Uploads of a file of this name are refused from now on, as when the network drops them (null: none). */
    public void refuseUploadsOf(String fileName) {
        synchronized (state) {
            state.refusedUpload = fileName;
        }
    }

    /** The version the update check (index/replace) offers from now on, and whether it is forced. */
    public void offerUpdate(String versionNumber, boolean forceReplace) {
        synchronized (state) {
            state.update.addProperty("VersionNumber", versionNumber);
            state.update.addProperty("forceReplace", forceReplace);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server running; api.url = " + server.url());
        System.out.println("Seed user: 13800138000 / jinjin123 (see stubs/server/seed.json)");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                StubState.StoredFile file;
                synchronized (state) {
                    file = state.files.get(path.substring("/files/".length()));
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, file.type, file.bytes);
                }
                return;
            }
            JsonObject reply;
            if (!path.startsWith(API_PATH)) {
                reply = StubApi.envelope(404, "没有这个接口: " + path, null);
            } else {
                Request req = new Request(ex);
                synchronized (state) {
                    reply = api.call(path.substring(API_PATH.length()), req);
                }
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=utf-8",
                    GSON.toJson(StubApi.envelope(500, "服务器错误: " + e, null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: its query parameters, its JSON body (if any) and its uploaded file (if any). */
    static final class Request {
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        StubState.StoredFile file;
        String fileName;

        Request(HttpExchange ex) throws IOException {
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            byte[] data = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(data, type);
            } else if (data.length > 0) {
                String text = new String(data, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    body = GSON.fromJson(text, JsonObject.class);
                }
            }
        }

        private void parseMultipart(byte[] data, String type) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!b.find()) {
                return;
            }
            byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(data, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2;
                int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = headEnd < 0 ? -1 : indexOf(data, delim, headEnd + 4);
                if (next < 0) {
                    return;
                }
                String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (name.find()) {
                    Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                    fileName = name.group(1);
                    file = new StubState.StoredFile(ct.find() ? ct.group(1).trim() : "application/octet-stream",
                            Arrays.copyOfRange(data, headEnd + 4, next - 2));
                    return;
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (data[i + j] != what[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        /** A parameter from the JSON body, else from the query; "" when absent or null. */
        String str(String name) {
            if (body.has(name) && body.get(name).isJsonPrimitive()) {
                return body.get(name).getAsString();
            }
            String q = query.get(name);
            return q == null ? "" : q;
        }

        JsonObject obj(String name) {
            return body.has(name) && body.get(name).isJsonObject() ? body.getAsJsonObject(name) : null;
        }
    }
}
