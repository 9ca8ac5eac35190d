// Stand-in for the app's backend (stubs/): one request as a handler sees it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps one HTTP exchange for a handler: the constructor reads the whole request body once and
 * splits the raw query into decoded name/value lists, keeping repeated names in arrival order and
 * falling back to the raw text when an escape cannot be decoded. Single-value lookups check route
 * variables before the query. The body helpers parse the JSON again on every call and treat blank
 * or malformed text as JSON null, so text and flag give empty or false, while need and num turn
 * that into an ApiError.
 */
public final class Call {
    public final String method, path;
    private final HttpExchange exchange;
    private final Store store;
    private final Map<String, String> vars;
    private final Map<String, List<String>> query = new HashMap<>();
    private final byte[] body;

    Call(HttpExchange exchange, Store store, Map<String, String> vars) throws IOException {
        this.exchange = exchange;
        this.store = store;
        this.vars = vars;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        body = exchange.getRequestBody().readAllBytes();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    public String param(String name) {
        if (vars.containsKey(name)) return vars.get(name);
        List<String> values = query.get(name);
        return values == null ? null : values.get(0);
    }

    public List<String> params(String name) {
        return query.getOrDefault(name, List.of());
    }

    public int intParam(String name) throws ApiError {
        try {
            return Integer.parseInt(String.valueOf(param(name)).trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("InvalidParameter", name + " must be a number");
        }
    }

    public JsonObject body() {
        JsonElement e = json();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public JsonElement json() {
        String text = new String(body, StandardCharsets.UTF_8);
        if (text.isBlank()) return JsonNull.INSTANCE;
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    public byte[] bytes() {
        return body;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public User user() throws ApiError {
        User u = store.userByToken(header("Authorization"));
        if (u == null) throw new ApiError(401, "Unauthorized", "Please log in again");
        return u;
    }

    public String text(String key) {
        JsonElement e = body().get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    public String need(String key) throws ApiError {
        String s = text(key).trim();
        if (s.isEmpty()) throw ApiError.bad("MissingField", key + " is required");
        return s;
    }

    public boolean flag(String key) {
        JsonElement e = body().get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equals(e.getAsString()));
    }

    public int num(String key) throws ApiError {
        try {
            return Integer.parseInt(need(key));
        } catch (NumberFormatException e) {
            throw ApiError.bad("InvalidField", key + " must be a number");
        }
    }
}
