// Stand-in for the app's backend (stubs/): clinician chat (/v1/premium/chat) and support chat (/v1/support/chat), per user.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class PremiumChat {
    private final PremiumModule m;

    PremiumChat(PremiumModule m) { this.m = m; }

    void register(Router r) {
        m.on(r, "GET", "/v1/premium/chat", (c, p, u) -> seen(u, "premium", page(c, p.chat)));
        m.on(r, "POST", "/v1/premium/chat", (c, p, u) -> {
            String name = p.firstName.isEmpty() ? PremiumModule.orEmpty(u.handle) : p.firstName;
            p.chat.add(PremiumModule.obj("id", nextId(), "member_user_id", PremiumModule.num(u), "clinician_user_id", 0,
                    "clinician_image_id", "", "channel_name", PremiumModule.num(u), "content", content(c),
                    "first_name", name, "created_at", now(), "email", PremiumModule.orEmpty(u.email)));
            return null;
        });
        m.on(r, "GET", "/v1/premium/messages_count", (c, p, u) -> PremiumModule.obj("messagesCount",
                p.chat.stream().filter(o -> o.get("member_user_id").getAsInt() != 0).count()));
        m.on(r, "GET", "/v1/support/chat", (c, p, u) -> seen(u, "support", page(c, support(p))));
        m.on(r, "POST", "/v1/support/chat", (c, p, u) -> {
            String text = content(c);
            support(p).add(PremiumModule.obj("id", nextId(), "sent_from_user", true, "message", text, "created_at", now()));
            return null;
        });
    }

    void welcome(PremiumUser p, User u, JsonObject cl) {
        String name = p.firstName.isEmpty() ? PremiumModule.orEmpty(u.handle) : p.firstName;
        String text = m.data.getAsJsonObject("chat").get("clinicianWelcome").getAsString()
                .replace("{firstName}", name).replace("{clinician}", PremiumModule.fullName(cl));
        p.chat.add(PremiumModule.obj("id", nextId(), "member_user_id", 0, "clinician_user_id", cl.get("clinicianID").getAsInt(),
                "clinician_image_id", cl.get("imageID").getAsString(), "channel_name", PremiumModule.num(u), "content", text,
                "first_name", cl.get("firstName").getAsString(), "created_at", now(), "email", cl.get("email").getAsString()));
    }

    private List<JsonObject> support(PremiumUser p) {
        if (p.support.isEmpty()) p.support.add(PremiumModule.obj("id", nextId(), "sent_from_user", false,
                "message", m.data.getAsJsonObject("chat").get("supportWelcome").getAsString(), "created_at", now()));
        return p.support;
    }

    /** Keeps the newest message id the user has loaded from this chat; the badge (CommunityModule) reads it. */
    private JsonObject seen(User u, String chat, JsonObject page) {
        Map<String, Integer> seen = m.store.state(u, "chat_seen", HashMap::new);
        for (JsonElement e : page.getAsJsonArray("chats")) seen.merge(chat, e.getAsJsonObject().get("id").getAsInt(), Math::max);
        return page;
    }

    /** Ids grow in send order, so lessThan/greaterThan select older/newer messages; the page is oldest first. */
    private static JsonObject page(Call c, List<JsonObject> all) throws ApiError {
        int less = intParam(c, "lessThan"), greater = intParam(c, "greaterThan"), limit = intParam(c, "limit");
        boolean latest = "true".equalsIgnoreCase(c.param("latest"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : all) {
            int id = o.get("id").getAsInt();
            if ((less < 0 || id < less) && (greater < 0 || id > greater)) hits.add(o);
        }
        if (limit >= 0 && hits.size() > limit)
            hits = greater >= 0 && !latest ? hits.subList(0, limit) : hits.subList(hits.size() - limit, hits.size());
        JsonArray out = new JsonArray();
        for (JsonObject o : hits) out.add(o.deepCopy());
        return PremiumModule.obj("chats", out);
    }

    private static int intParam(Call c, String name) throws ApiError {
        String v = c.param(name);
        if (v == null || v.isEmpty()) return -1;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw ApiError.bad("InvalidField", name + " must be a number.");
        }
    }

    private static String content(Call c) throws ApiError {
        return PremiumModule.need(c.body(), "content");
    }

    private int nextId() { return m.store.shared("premium.chatSeq", AtomicInteger::new).incrementAndGet(); }

    private static String now() { return PremiumModule.date(Instant.now()); }
}
