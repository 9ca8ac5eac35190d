// Stand-in for the app's backend (stubs/): the HTTP server that routes calls to the modules.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Server {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    public final Store store = new Store();
    private final Router router = new Router();
    private final HttpServer http;

    private Server(int port) throws IOException {
        for (Module m : List.of(new AuthModule(), new ProfileModule(), new CommunityModule(), new HierarchyModule(), new PremiumModule()))
            m.register(router, store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> serve(ex, router, store));
        // PubNub's stand-in: its subscribe waits holding only its own lock, on a thread of its own.
        for (String path : List.of("/v2/subscribe/", "/v2/presence/")) http.createContext(path, ex -> serve(ex, store.pubnub.router, store.pubnub));
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private void serve(HttpExchange ex, Router router, Object lock) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        try {
            Map<String, String> vars = new HashMap<>();
            Handler handler = router.find(method, path, vars);
            if (handler == null) throw new ApiError(404, "NotFound", "No such endpoint: " + method + " " + path);
            Call call = new Call(ex, store, vars);
            Object result;
            synchronized (lock) {
                result = handler.handle(call);
            }
            if (result instanceof byte[] bytes) {
                out = bytes;
                type = "application/octet-stream";
            } else {
                out = GSON.toJson(result == null ? new JsonObject() : result instanceof JsonElement e ? e : GSON.toJsonTree(result)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = error(e.shortName, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = error("ServerError", String.valueOf(e));
        }
        System.out.println(method + " " + path + " " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    private static byte[] error(String shortName, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error_short_name", shortName);
        o.addProperty("message", message);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.port());
    }
}
