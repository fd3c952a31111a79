/** Stand-in for the app's backend: an HTTP server on localhost keeping its data in memory (see Store). */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Java API for tests and the launcher:
 * {@code BackendServer.start(0)} starts it on a free port ({@link #url()} = "http://127.0.0.1:port/"),
 * {@link #store()} is its data, {@link #reset()} reloads the seed, {@link #stop()} ends it.
 */
public final class BackendServer {

    private static final Object LOCK = new Object();
    private static BackendServer running;
    private static volatile long accessTokenSeconds = 12 * 3600;
    private static volatile long refreshTokenSeconds = 30 * 24 * 3600;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Router router = new Router();
    private final String url;
    private Store store;

    private BackendServer(int port, boolean daemon) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = Store.load(url);
        AuthApi.routes(router);
        OrderApi.routes(router);
        DispatchApi.routes(router);
        AssessApi.routes(router);
        TruckApi.routes(router);
        NotifyApi.routes(router);
        FileApi.routes(router);
        PayApi.routes(router);
        ConfApi.routes(router);
        http.createContext("/", this::handle);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(daemon);
            return t;
        });
        http.setExecutor(executor);
    }

    /** Starts the server (port 0 = a free port); if one is already running, returns it. */
    public static BackendServer start(int port) throws IOException {
        synchronized (LOCK) {
            if (running == null) {
                BackendServer s = new BackendServer(port, true);
                s.http.start();
                running = s;
            }
            return running;
        }
    }

    /** Stops the running server, if any. */
    public static void stop() {
        synchronized (LOCK) {
            if (running != null) {
                running.http.stop(0);
                running.executor.shutdownNow();
                running = null;
            }
        }
    }

    /** Reloads the seed data into the running server. */
    public static void reset() {
        synchronized (LOCK) {
            running().store = Store.load(running.url);
        }
    }

    /** The running server's data. */
    public static Store store() {
        synchronized (LOCK) {
            return running().store;
        }
    }

    /** The running server's base URL, "http://127.0.0.1:port/". */
    public static String baseUrl() {
        synchronized (LOCK) {
            return running().url;
        }
    }

    public String url() {
        return url;
    }

    /** How long new access tokens stay valid (default 12 hours). */
    public static void setTokenLifetimeSeconds(long seconds) {
        accessTokenSeconds = seconds;
    }

    public static void setRefreshTokenLifetimeSeconds(long seconds) {
        refreshTokenSeconds = seconds;
    }

    static long accessTokenSeconds() {
        return accessTokenSeconds;
    }

    static long refreshTokenSeconds() {
        return refreshTokenSeconds;
    }

    /** Number of routes served. */
    public int routeCount() {
        return router.size();
    }

    private static BackendServer running() {
        if (running == null) {
            throw new IllegalStateException("backend not started");
        }
        return running;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            synchronized (LOCK) {
                Req r = new Req(ex, store);
                synchronized (store) {
                    reply = router.dispatch(r);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            reply = Reply.error(500, "服务器内部错误: " + t);
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean noBody = "HEAD".equals(ex.getRequestMethod()) || reply.body.length == 0;
        ex.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = new BackendServer(port, false);
        s.http.start();
        synchronized (LOCK) {
            running = s;
        }
        System.out.println("Backend stand-in running at " + s.url + " (" + s.routeCount() + " routes)");
    }
}
