// Stand-in for the app's backend (stubs/): the server's data (users, tokens, module state, mail).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;
import java.util.regex.Pattern;

public final class Store {
    private static final Pattern HANDLE = Pattern.compile("[A-Za-z0-9_.-]{3,30}");
    public final Map<String, User> users = new LinkedHashMap<>();
    public final PubNubService pubnub = new PubNubService();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Map<String, Object>> states = new HashMap<>();
    private final Map<String, Object> shared = new HashMap<>();
    private final Map<String, List<String>> mails = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public synchronized User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    public synchronized User addUser(String email, String handle, String password) {
        User u = new User(newId());
        u.email = email;
        u.handle = handle;
        u.password = password;
        users.put(u.id, u);
        return u;
    }

    public synchronized User userByEmail(String email) {
        return users.values().stream().filter(u -> u.email != null && u.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    public synchronized User userByHandle(String handle) {
        return users.values().stream().filter(u -> u.handle != null && u.handle.equalsIgnoreCase(handle.trim())).findFirst().orElse(null);
    }

    public String handleProblem(String handle, User self) {
        if (!HANDLE.matcher(handle).matches()) return "Names are 3 to 30 letters, digits, dots, dashes or underscores";
        User other = userByHandle(handle);
        return other != null && other != self ? "That name is already taken" : null;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T state(User user, String key, Supplier<T> init) {
        return (T) states.computeIfAbsent(user.id, k -> new HashMap<>()).computeIfAbsent(key, k -> init.get());
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T shared(String key, Supplier<T> init) {
        return (T) shared.computeIfAbsent(key, k -> init.get());
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public synchronized void mail(String to, String text) {
        mails.computeIfAbsent(to.toLowerCase(), k -> new ArrayList<>()).add(text);
        System.out.println("MAIL to " + to + ": " + text);
    }

    public synchronized List<String> mails(String to) {
        return new ArrayList<>(mails.getOrDefault(to.toLowerCase(), List.of()));
    }

    public static JsonObject data(String name) {
        Path file = Path.of(System.getProperty("backend.data", "stubs/backend/data"), name + ".json");
        try {
            return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
