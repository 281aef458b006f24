// Part of the server stand-in: the HTTP server (127.0.0.1:80) that routes the app's requests to the areas' endpoints.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {
    private static StubServer instance;
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    private final Store store = new Store();
    private final Gson gson = new Gson();

    /** The HttpServer and the instance it serves, kept in this class as the system class loader holds it, so that a
     *  second class loader (another Robolectric sandbox) hands the port over to its own instance instead of failing to bind it. */
    private static final Object[] SHARED = new Object[2];

    private static Object[] shared() {
        try {
            java.lang.reflect.Field f = Class.forName(StubServer.class.getName(), true, ClassLoader.getSystemClassLoader()).getDeclaredField("SHARED");
            f.setAccessible(true);
            return (Object[]) f.get(null);
        } catch (ReflectiveOperationException e) {
            return SHARED;
        }
    }

    /** Idempotent: makes this class loader's instance the one that serves. */
    public static synchronized StubServer start() {
        if (instance == null) {
            instance = new StubServer();
            instance.reset();
            AccountApi.register(instance);
            NoticeApi.register(instance);
            CircleApi.register(instance);
            ProfileApi.register(instance);
            MoneyApi.register(instance);
            WorkApi.register(instance);
        }
        Object[] p = shared();
        synchronized (p) {
            if (p[1] != instance) {
                HttpServer http = (HttpServer) p[0];
                if (http == null) {
                    try {
                        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
                    } catch (IOException e) {
                        throw new IllegalStateException("cannot listen on 127.0.0.1:80", e);
                    }
                    http.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "stubserver");
                        t.setDaemon(true);
                        return t;
                    }));
                    http.start();
                    p[0] = http;
                    System.out.println("[stubserver] listening on 127.0.0.1:80");
                } else {
                    http.removeContext("/");
                }
                http.createContext("/", instance::serve);
                p[1] = instance;
            }
        }
        return instance;
    }

    public synchronized void reset() {
        store.clear();
    }

    public void route(String path, Endpoint e) {
        routes.put(path.toLowerCase(), e);
    }

    public Store store() {
        return store;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req req = new Req();
            req.path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            req.parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                req.parseMultipart(body, type.replaceAll("(?s).*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else {
                req.parseForm(new String(body, StandardCharsets.UTF_8));
            }
            System.out.println("[stubserver] " + ex.getRequestMethod() + " " + req.path + " " + req.params.keySet() + (req.files.isEmpty() ? "" : " files " + req.files.keySet()));
            Endpoint e = routes.get(req.path.toLowerCase());
            if (e != null) {
                Object out;
                synchronized (store) {
                    out = e.handle(req);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            } else if (req.path.startsWith("/index.php/Mobile/") || req.path.startsWith("/Mobile/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + req.path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (req.path.startsWith("/Uploads/") && store.upload(req.path.substring(9)) != null) {
                String mime = URLConnection.guessContentTypeFromName(req.path);
                send(ex, 200, mime == null ? "application/octet-stream" : mime, store.upload(req.path.substring(9)));
            } else {
                System.out.println("[stubserver] not served: " + req.path);
                send(ex, 404, "application/json; charset=utf-8", gson.toJson(Reply.fail("not found: " + req.path)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }
}
