// Stand-in for the app's backend (stub server): the HTTP front (index.php?g=..&m=..&a=.., api/s_fact/*, /upload/*).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in for the app's backend: a JDK HTTP server on 127.0.0.1 answering the app's routes from
 * the in-memory {@link Store}. Tests start it in-process with {@code StubServer.start(0)}.
 */
public final class StubServer {

    /** Every route area. A new area class is added to this list. */
    static List<Routes> areas() {
        return Arrays.asList(
                new AccountRoutes(),
                new CatalogRoutes(),
                new ProjectListRoutes(),
                new EngineerRoutes(),
                new ProjectRoutes(),
                new TenderRoutes(),
                new MyRoutes(),
                new ServiceRoutes(), new WalletRoutes(), new InvoiceRoutes(), new PersonalRoutes(), new RecruitRoutes(), new DeviceRoutes(), new NewsRoutes(), new MiscRoutes(),
                new SFactRoutes()
                // server-B areas go here (services, wallet, invoices, personal, recruit, devices, news, misc)
        );
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Router router = new Router();
    /** When true, each request is logged to stderr. */
    public volatile boolean log;

    private StubServer(int port) throws IOException {
        store = new Store(Store.loadSeed());
        for (Routes r : areas()) {
            r.register(router);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        store.baseUrl = baseUrl();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server on args[0] (default 8080) until the process is killed. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        s.log = true;
        System.out.println("stub server listening on " + s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = new LinkedHashMap<>();
            Request.parseForm(ex.getRequestURI().getRawQuery(), query);
            Reply reply;
            if (path.startsWith("/upload/")) {
                reply = serveUpload(path.substring("/upload/".length()));
            } else {
                String m = null;
                String a = null;
                int s = path.indexOf("/api/s_fact/");
                if (s >= 0) {
                    m = "s_fact";
                    a = path.substring(s + "/api/s_fact/".length());
                } else if (path.endsWith("/index.php") || path.equals("/")) {
                    m = query.get("m");
                    a = query.get("a");
                }
                byte[] body = readAll(ex.getRequestBody());
                if (m == null || a == null) {
                    reply = Reply.fail("接口不存在");
                } else {
                    Request req = new Request(store, ex.getRequestMethod(), m.trim(), a.trim(), query,
                            ex.getRequestHeaders().getFirst("Content-Type"), body);
                    reply = router.dispatch(req);
                    if (log) {
                        System.err.println("[stub] " + m + "/" + a.trim() + " " + req.params().keySet() + " -> "
                                + new String(reply.body, 0, Math.min(reply.body.length, 300), "UTF-8"));
                    }
                }
            }
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private Reply serveUpload(String rawName) throws IOException {
        String name = URLDecoder.decode(rawName, "UTF-8");
        Upload up;
        synchronized (store) {
            up = store.uploads.get(name);
        }
        if (up == null) {
            return Reply.notFound();
        }
        return Reply.bytes(up.data, up.contentType == null || up.contentType.contains("*") || up.contentType.startsWith("multipart")
                ? "image/jpeg" : up.contentType);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
