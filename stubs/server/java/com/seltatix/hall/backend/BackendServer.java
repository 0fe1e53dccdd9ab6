// Stand-in for the app's backend hosts (api.app.example, forum.example, api.weixin.qq.com), which
// can't be had: a JDK HTTP/HTTPS server on the hosts file's address (127.0.0.1), ports 80 and :443 for the tests, with its state in
// BackendState and its endpoints in the *Api classes it registers, one per host or app module
// (the forum host's split over ForumApi and ForumPostApi).
package com.seltatix.hall.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * 替身后端：在 127.0.0.1:80（http）和 :443（https）上监听，按 Host 头 + 方法 + 路径分发到各接口。
 * 请求在 BackendState 上串行处理；每个应答都由状态和请求算出。
 */
public final class BackendServer implements Closeable {

    /** 一个接口：由请求和状态算出应答（JSON）。 */
    interface Endpoint {
        JsonElement answer(Request request) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final BackendState state;
    private final Map<String, List<Route>> routes = new HashMap<>();
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService executor;
    /** Requests being answered now. */
    private final AtomicInteger answering = new AtomicInteger();

    private BackendServer(BackendState state, SSLContext tls) throws IOException {
        this.state = state;
        new AppApi(this, state);
        ForumApi forum = new ForumApi(this, state);
        new ForumPostApi(this, state, forum);
        new WeChatApi(this, state);
        new TestingApi(this, state);
        new DistributionApi(this, state);
        new UserApi(this, state);
        new QuestionBankApi(this, state);
        new MainApi(this, state);
        new CourseApi(this, state);
        new OrderApi(this, state);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        // 监听 hosts 文件给后端主机名的回环地址（src/test/hosts）
        InetAddress address = InetAddress.getByName("api.app.example");
        http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", this::handle);
            s.setExecutor(executor);
            s.start();
        }
    }

    /**
     * 启动服务。
     *
     * @param dataFile 种子数据（backend-data.json）
     * @param keyStore https 证书（PKCS12）
     * @param password 证书库密码
     */
    public static BackendServer start(File dataFile, File keyStore, char[] password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        return new BackendServer(new BackendState(dataFile), tls);
    }

    public BackendState state() {
        return state;
    }

    @Override
    public void close() {
        http.stop(0);
        https.stop(0);
        executor.shutdownNow();
    }

    /** 登记一个接口；pattern 为不带前导 "/" 的路径，{name} 段的值按 name 放进请求参数。 */
    void on(String host, String method, String pattern, Endpoint endpoint) {
        List<Route> list = routes.get(host);
        if (list == null) {
            list = new ArrayList<>();
            routes.put(host, list);
        }
        list.add(new Route(method, pattern, endpoint));
    }

    /** 成功应答：{"status":200,"msg":msg,"data":data}。 */
    static JsonObject ok(String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    /** 失败应答：{"status":status,"msg":msg}。 */
    static JsonObject fail(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private void handle(HttpExchange exchange) throws IOException {
        answering.incrementAndGet();
        try {
            respond(exchange);
        } finally {
            answering.decrementAndGet();
        }
    }

    /** Whether no request is being answered: a test's last requests are, before the next test resets the state. */
    public boolean idle() {
        return answering.get() == 0;
    }

    private void respond(HttpExchange exchange) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        String body;
        try {
            Request request = new Request(exchange);
            Endpoint endpoint = find(request);
            if (endpoint == null) {
                code = 404;
                type = "text/plain; charset=utf-8";
                body = "no stand-in endpoint for " + request;
            } else {
                synchronized (state) {
                    body = GSON.toJson(endpoint.answer(request));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            type = "text/plain; charset=utf-8";
            body = e.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Endpoint find(Request request) throws UnsupportedEncodingException {
        List<Route> list = routes.get(request.host);
        if (list == null) {
            return null;
        }
        for (Route route : list) {
            if (!route.method.equals(request.method)) {
                continue;
            }
            Matcher m = route.path.matcher(request.path);
            if (m.matches()) {
                for (int i = 0; i < route.names.size(); i++) {
                    request.params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                }
                return route.endpoint;
            }
        }
        return null;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final List<String> names = new ArrayList<>();
        final Endpoint endpoint;

        Route(String method, String pattern, Endpoint endpoint) {
            this.method = method;
            this.endpoint = endpoint;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(pattern);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(pattern.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(pattern.substring(last)));
            this.path = Pattern.compile(regex.toString());
        }
    }

    /** 一个上传的文件（multipart 中带 filename 的部分）。 */
    static final class Upload {
        final String filename;
        final String contentType;
        final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** 解析后的请求：查询串、表单（urlencoded / multipart）和路径中的参数合在 params 里。 */
    static final class Request {
        final String method;
        final String host;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String h = exchange.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
            parseUrlEncoded(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = header("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            } else if (contentType != null && contentType.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
                if (m.find()) {
                    parseMultipart(body, m.group(1));
                }
            }
        }

        /** 参数值；没有这个参数时为 null。 */
        String param(String name) {
            return params.get(name);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        private void parseUrlEncoded(String s) throws UnsupportedEncodingException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int next = indexOf(body, delimiter, start);
                int headEnd = indexOf(body, blank, start);
                if (next < 0 || headEnd < 0) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + blank.length, next - 2);
                String name = attribute(head, "name");
                String filename = attribute(head, "filename");
                if (filename == null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    Matcher ct = Pattern.compile("(?im)^content-type:\\s*(.+?)\\s*$").matcher(head);
                    // 同名的多个文件（如 img[]）：后来的记在 "名字#序号" 下
                    files.put(files.containsKey(name) ? name + "#" + files.size() : name, new Upload(filename, ct.find() ? ct.group(1) : null, content));
                }
                pos = next;
            }
        }

        private static String attribute(String head, String name) {
            Matcher m = Pattern.compile("(?:^|[;\\s])" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] part, int from) {
            outer:
            for (int i = from; i <= data.length - part.length; i++) {
                for (int j = 0; j < part.length; j++) {
                    if (data[i + j] != part[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        @Override
        public String toString() {
            return method + " " + host + "/" + path;
        }
    }
}
