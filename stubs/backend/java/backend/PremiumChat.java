// Stand-in for the app's backend (stubs/): clinician chat (/v1/premium/chat), whose clinician asks for each step the member's
// state still lacks with a button to it, and support chat (/v1/support/chat), per user.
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
        m.on(r, "GET", "/v1/premium/chat", (c, p, u) -> {
            ask(p, u);
            JsonObject out = page(c, p.chat);
            for (JsonElement e : out.getAsJsonArray("chats")) {
                JsonObject o = e.getAsJsonObject();
                // A step done since it was asked for keeps its message, not its button.
                if (o.has("button_type") && !due(o.get("button_type").getAsString(), p, u)) {
                    o.remove("button_type");
                    o.remove("button_text");
                }
            }
            return seen(u, "premium", out);
        });
        m.on(r, "POST", "/v1/premium/chat", (c, p, u) -> {
            String name = p.firstName.isEmpty() ? PremiumModule.orEmpty(u.handle) : p.firstName;
            add(p.chat, m.channel(u), PremiumModule.obj("id", nextId(), "member_user_id", PremiumModule.num(u), "clinician_user_id", 0,
                    "clinician_image_id", "", "channel_name", PremiumModule.num(u), "content", content(c),
                    "first_name", name, "created_at", now(), "email", PremiumModule.orEmpty(u.email)));
            return null;
        });
        m.on(r, "GET", "/v1/premium/messages_count", (c, p, u) -> PremiumModule.obj("messagesCount",
                p.chat.stream().filter(o -> o.get("member_user_id").getAsInt() != 0).count()));
        m.on(r, "GET", "/v1/support/chat", (c, p, u) -> seen(u, "support", page(c, support(p, u))));
        m.on(r, "POST", "/v1/support/chat", (c, p, u) -> {
            String text = content(c);
            add(support(p, u), u.supportChannel(), PremiumModule.obj("id", nextId(), "sent_from_user", true, "message", text, "created_at", now()));
            return null;
        });
    }

    void welcome(PremiumUser p, User u, JsonObject cl) {
        String name = p.firstName.isEmpty() ? PremiumModule.orEmpty(u.handle) : p.firstName;
        String text = m.data.getAsJsonObject("chat").get("clinicianWelcome").getAsString()
                .replace("{firstName}", name).replace("{clinician}", PremiumModule.fullName(cl));
        add(p.chat, m.channel(u), fromClinician(u, cl, text, "view_profile", m.data.getAsJsonObject("chat").get("viewProfile").getAsString()));
    }

    /** The chosen clinician, or the care team before one is chosen, asks once for each step the member's state lacks. */
    private void ask(PremiumUser p, User u) {
        JsonObject cl = m.selectedClinician(p);
        if (cl == null) cl = m.data.getAsJsonObject("chat").getAsJsonObject("careTeam");
        for (JsonElement e : m.data.getAsJsonObject("chat").getAsJsonArray("prompts")) {
            JsonObject step = e.getAsJsonObject();
            String type = step.get("button_type").getAsString();
            if (due(type, p, u) && p.chat.stream().noneMatch(o -> o.has("button_type") && o.get("button_type").getAsString().equals(type)))
                add(p.chat, m.channel(u), fromClinician(u, cl, step.get("content").getAsString(), type, step.get("button_text").getAsString()));
        }
    }

    private JsonObject fromClinician(User u, JsonObject cl, String text, String buttonType, String buttonText) {
        return PremiumModule.obj("id", nextId(), "member_user_id", 0, "clinician_user_id", cl.get("clinicianID").getAsInt(),
                "clinician_image_id", cl.get("imageID").getAsString(), "channel_name", PremiumModule.num(u), "content", text,
                "first_name", cl.get("firstName").getAsString(), "created_at", now(), "email", cl.get("email").getAsString(),
                "button_type", buttonType, "button_text", buttonText);
    }

    /** Whether the member's state still asks for the step a chat button leads to. */
    private boolean due(String buttonType, PremiumUser p, User u) {
        switch (buttonType) {
            case "intake_onboarding":
                return p.state.isEmpty() || p.insurance.isEmpty() || p.firstName.isEmpty() || p.dob.isEmpty() || !p.policyAccepted;
            case "start_screening": return m.store.state(u, "hierarchy", HierarchyState::new).quizzes.isEmpty();
            case "subscribe_to_premium": return !m.billing.status(p).startsWith("active");
            default: return true; // view_profile, on the chosen clinician's welcome
        }
    }

    private List<JsonObject> support(PremiumUser p, User u) {
        if (p.support.isEmpty()) add(p.support, u.supportChannel(), PremiumModule.obj("id", nextId(), "sent_from_user", false,
                "message", m.data.getAsJsonObject("chat").get("supportWelcome").getAsString(), "created_at", now()));
        return p.support;
    }

    /** Adds a message to a chat and publishes it on the member's channel, where the app's PubNub client listens. */
    private void add(List<JsonObject> chat, String channel, JsonObject message) {
        chat.add(message);
        m.store.pubnub.publish(channel, "backend", message);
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
