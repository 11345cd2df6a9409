// Stand-in for the app's backend server, which cannot be had here: a small HTTP server on 127.0.0.1
// answering the app's WCFForInstall/<Service>.svc/<Method> requests from the state kept in Store.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes a request by the last segment of its path (the method name, e.g. "LoginNew") to the
 * handler registered under that name, and writes the handler's answer as JSON. GET files/NAME
 * serves back an uploaded file. Requests are handled one at a time, holding the store's lock.
 */
public class Backend {

    /**
     * One endpoint: computes the answer (a JSONObject, a map or a bean) from the request and the store.
     */
    public interface Handler {
        Object answer(Request request) throws Exception;
    }

    /**
     * What a handler gets: the query parameters (and those of a form body), the body.
     */
    public static class Request {
        public final Map<String, String> params;
        public final byte[] body;

        Request(Map<String, String> params, byte[] body) {
            this.params = params;
            this.body = body;
        }

        /**
         * The parameter's value, or "" when the request lacks it.
         */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private static Backend running;

    public final Store store = new Store();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final String baseUrl;

    private Backend(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        on("UploadImage", new Handler() {
            @Override
            public Object answer(Request request) {
                return upload(request, request.param("UID"));
            }
        });
        AccountRoutes.register(this);
        NewInstallRoutes.register(this);
        RetrofitRoutes.register(this);
        QuickRoutes.register(this);
        DeviceRoutes.register(this);
        MonitorRoutes.register(this);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /**
     * Starts the server once per class loader (port 0 = a free one) and returns its base URL,
     * "http://127.0.0.1:PORT/". Later calls return the running server's URL.
     */
    public static synchronized String start(int port) {
        if (running == null) {
            try {
                running = new Backend(port);
            } catch (IOException e) {
                throw new IllegalStateException("backend cannot listen on port " + port, e);
            }
        }
        return running.baseUrl;
    }

    /**
     * The running server's state (start must have been called).
     */
    public static Store store() {
        return running.store;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        System.out.println(start(port));
    }

    public void on(String method, Handler handler) {
        handlers.put(method, handler);
    }

    /**
     * An absolute URL on this server, e.g. url("files/f1.jpg").
     */
    public String url(String path) {
        return path.startsWith("http://") || path.startsWith("https://") ? path : baseUrl + path;
    }

    /**
     * Keeps a POSTed file under owner and answers with the name and URL it is served back under.
     * Routes of other uploads (replacing a photo, well-lid photos) call this too.
     */
    public JSONObject upload(Request request, String owner) {
        if (request.body.length == 0 || owner.isEmpty()) {
            return result(0, "上传失败");
        }
        String name = store.saveFile(owner, request.body, "jpg");
        JSONObject answer = result(1, "上传成功");
        answer.put("FileName", name);
        answer.put("URL", url("files/" + name));
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        byte[] body = readAll(exchange.getRequestBody());
        if (path.startsWith("/files/")) {
            byte[] file = store.file(path.substring("/files/".length()));
            if (file == null) {
                write(exchange, 404, "text/plain", "no such file".getBytes("UTF-8"));
            } else {
                write(exchange, 200, "image/jpeg", file);
            }
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, "UTF-8"), params);
        }
        String method = path.substring(path.lastIndexOf('/') + 1);
        Handler handler = handlers.get(method);
        int status = 200;
        Object answer;
        if (handler == null) {
            status = 404;
            answer = result(0, "未知接口 " + method);
        } else {
            try {
                synchronized (store) {
                    answer = handler.answer(new Request(params, body));
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                answer = result(0, String.valueOf(e));
            }
        }
        System.out.println("backend: " + exchange.getRequestMethod() + " " + method + " " + params + " -> " + status);
        write(exchange, status, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes("UTF-8"));
    }

    /**
     * The plain answer every route gives: res_code and res_msg.
     */
    static JSONObject result(int code, String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("res_code", code);
        answer.put("res_msg", message);
        return answer;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void decode(String query, Map<String, String> params) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void write(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
