// Stand-in for the app's backend (stubs/): premium intake, clinicians and screen data (/v1/premium/*), per user.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PremiumModule implements Module {
    interface UserHandler { Object handle(Call call, PremiumUser p, User user) throws ApiError; }

    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).withZone(ZoneOffset.UTC);
    JsonObject data;
    Store store;
    PremiumChat chat;
    PremiumBilling billing;

    public PremiumModule() {}

    /** For tests only: the billing service's answer for this user. */
    public static void setPaid(Store store, String email, boolean paid) {
        synchronized (store) {
            for (User u : store.users.values()) {
                if (email.equalsIgnoreCase(u.email)) {
                    PremiumUser p = of(store, u);
                    synchronized (p) { p.paid = paid; }
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no user " + email);
    }

    @Override
    public void register(Router r, Store s) {
        store = s;
        data = Store.data("premium");
        chat = new PremiumChat(this);
        billing = new PremiumBilling(this);
        on(r, "GET", "/v1/premium/reasons_for_joining", (c, p, u) -> reasons(p));
        on(r, "POST", "/v1/premium/reasons_for_joining", (c, p, u) -> setReasons(c, p));
        on(r, "GET", "/v1/premium/state", (c, p, u) -> obj("state", p.state));
        on(r, "POST", "/v1/premium/state", (c, p, u) -> setState(c, p));
        on(r, "GET", "/v1/premium/insurance", (c, p, u) -> insurance(p));
        on(r, "POST", "/v1/premium/insurance", (c, p, u) -> setInsurance(c, p));
        on(r, "GET", "/v1/premium/name", (c, p, u) -> obj("firstName", p.firstName, "lastName", p.lastName));
        on(r, "POST", "/v1/premium/name", (c, p, u) -> {
            p.firstName = need(c.body(), "firstName").trim();
            p.lastName = need(c.body(), "lastName").trim();
            return null;
        });
        on(r, "GET", "/v1/premium/dob", (c, p, u) -> obj("dob", p.dob));
        on(r, "POST", "/v1/premium/dob", (c, p, u) -> setDob(c, p));
        on(r, "GET", "/v1/premium/clinicians", (c, p, u) -> clinicians());
        on(r, "GET", "/v1/premium/clinician/{id}", (c, p, u) -> clinician(c.param("id")));
        on(r, "POST", "/v1/premium/clinicians", (c, p, u) -> setClinician(c, p, u));
        on(r, "GET", "/v1/premium/user_data", (c, p, u) -> obj("firstName", p.firstName, "lastName", p.lastName,
                "state", p.state, "dob", p.dob, "insurance", p.insurance));
        on(r, "POST", "/v1/premium/get_started", (c, p, u) -> {
            p.started = true;
            p.utmSource = orEmpty(c.param("utm_source"));
            p.utmMedium = orEmpty(c.param("utm_medium"));
            p.utmCampaign = orEmpty(c.param("utm_campaign"));
            p.abTest = orEmpty(c.param("abTestShowPremiumPaywall"));
            return null;
        });
        on(r, "POST", "/v1/premium/clicked_get_started", (c, p, u) -> { p.clickedGetStarted = true; return null; });
        on(r, "POST", "/v1/premium/accepted_premium_policy", (c, p, u) -> {
            p.policyAccepted = true;
            p.onboardingFlow = orEmpty(str(c.body(), "onboarding_flow"));
            return null;
        });
        on(r, "POST", "/v1/premium/seen_product_screen", (c, p, u) -> {
            p.seenProduct = product(need(c.body(), "product")).get("id").getAsString();
            return null;
        });
        on(r, "POST", "/v1/premium/seen_products_overview_screen", (c, p, u) -> { p.seenOverview = true; return null; });
        on(r, "POST", "/v1/premium/onboarding_show_products", (c, p, u) -> {
            JsonElement show = c.body().get("show");
            if (show == null || !show.isJsonPrimitive() || !show.getAsJsonPrimitive().isBoolean())
                throw ApiError.bad("InvalidField", "show must be true or false.");
            p.showProducts = show.getAsBoolean();
            return null;
        });
        on(r, "GET", "/v1/premium/screen_launch", (c, p, u) -> screenLaunch(p, u));
        chat.register(r);
        billing.register(r);
    }

    void on(Router r, String method, String path, UserHandler h) {
        r.add(method, path, c -> {
            User u = c.user();
            PremiumUser p = of(store, u);
            synchronized (p) {
                Object out = h.handle(c, p, u);
                if (!"GET".equals(method)) p.updatedAt = Instant.now();
                return out;
            }
        });
    }

    static PremiumUser of(Store s, User u) { return s.state(u, "premium", PremiumUser::new); }

    private JsonArray reasons(PremiumUser p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("reasons")) {
            String id = e.getAsJsonObject().get("reasonID").getAsString();
            out.add(obj("reason", e.getAsJsonObject().get("reason").getAsString(), "selected", p.reasonIDs.contains(id), "reasonID", id));
        }
        return out;
    }

    private Object setReasons(Call c, PremiumUser p) throws ApiError {
        JsonElement ids = c.body().get("reasonIDs");
        if (ids == null || !ids.isJsonArray()) throw ApiError.bad("MissingField", "reasonIDs is required.");
        List<String> chosen = new ArrayList<>();
        for (JsonElement e : ids.getAsJsonArray()) {
            String id = e.isJsonPrimitive() ? e.getAsString() : "";
            if (find("reasons", "reasonID", id) == null) throw ApiError.bad("UnknownReason", "Unknown reason: " + id);
            if (!chosen.contains(id)) chosen.add(id);
        }
        p.reasonIDs = chosen;
        return null;
    }

    private Object setState(Call c, PremiumUser p) throws ApiError {
        String state = need(c.body(), "state").trim();
        if (find("states", "name", state) == null && find("states", "code", state) == null)
            throw ApiError.bad("StateNotServed", "We can't offer therapy in " + state + " yet.");
        p.state = state;
        return null;
    }

    private JsonObject insurance(PremiumUser p) {
        JsonArray names = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("insurances")) names.add(e.getAsJsonObject().get("name").getAsString());
        return obj("available", names, "selected", p.insurance);
    }

    private Object setInsurance(Call c, PremiumUser p) throws ApiError {
        JsonObject ins = find("insurances", "name", need(c.body(), "insurance").trim());
        if (ins == null) throw ApiError.bad("UnknownInsurance", "Please choose an insurance from the list.");
        p.insurance = ins.get("name").getAsString();
        return null;
    }

    private Object setDob(Call c, PremiumUser p) throws ApiError {
        LocalDate dob;
        try {
            dob = LocalDate.of(Integer.parseInt(need(c.body(), "year").trim()),
                    Integer.parseInt(need(c.body(), "month").trim()), Integer.parseInt(need(c.body(), "day").trim()));
        } catch (NumberFormatException | DateTimeException e) {
            throw ApiError.bad("InvalidDate", "Please enter a valid date of birth.");
        }
        if (Period.between(dob, LocalDate.now(ZoneOffset.UTC)).getYears() < data.get("minAge").getAsInt() || dob.isAfter(LocalDate.now(ZoneOffset.UTC)))
            throw ApiError.bad("TooYoung", "You must be at least " + data.get("minAge").getAsInt() + " to join.");
        p.dob = String.format("%02d-%02d-%04d", dob.getMonthValue(), dob.getDayOfMonth(), dob.getYear());
        return null;
    }

    private JsonObject clinicians() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("clinicians")) out.add(clinicianJson(e.getAsJsonObject()));
        return obj("clinicians", out);
    }

    private JsonObject clinician(String id) throws ApiError {
        JsonObject c = id == null ? null : find("clinicians", "clinicianID", id), team = data.getAsJsonObject("chat").getAsJsonObject("careTeam");
        if (c == null && team.get("clinicianID").getAsString().equals(id)) c = team;
        if (c == null) throw ApiError.notFound("clinician " + id);
        return clinicianJson(c);
    }

    private static JsonObject clinicianJson(JsonObject c) {
        JsonObject o = obj("clinicianID", c.get("clinicianID").getAsInt(), "fullName", fullName(c));
        for (String k : new String[] {"title", "bio", "imageID", "location", "education", "schedule"}) o.add(k, c.get(k));
        o.add("details", c.get("details").deepCopy());
        return o;
    }

    static String fullName(JsonObject c) { return (c.get("firstName").getAsString() + " " + c.get("lastName").getAsString()).trim(); }

    private Object setClinician(Call c, PremiumUser p, User u) throws ApiError {
        JsonObject cl = find("clinicians", "clinicianID", need(c.body(), "clinicianID").trim());
        if (cl == null) throw ApiError.bad("UnknownClinician", "This clinician is not available.");
        int id = cl.get("clinicianID").getAsInt();
        if (id != p.clinicianID) {
            p.clinicianID = id;
            chat.welcome(p, u, cl);
        }
        return null;
    }

    JsonObject selectedClinician(PremiumUser p) {
        return p.clinicianID == 0 ? null : find("clinicians", "clinicianID", String.valueOf(p.clinicianID));
    }

    private JsonObject screenLaunch(PremiumUser p, User u) {
        String status = billing.status(p);
        boolean active = status.startsWith("active");
        JsonObject cl = selectedClinician(p);
        String clId = cl == null ? "" : String.valueOf(p.clinicianID);
        JsonObject clinician = cl == null ? obj("id", "", "email", "", "firstName", "", "lastName", "", "imageID", "")
                : obj("id", clId, "email", cl.get("email").getAsString(), "firstName", cl.get("firstName").getAsString(),
                        "lastName", cl.get("lastName").getAsString(), "imageID", cl.get("imageID").getAsString());
        JsonObject lastChat = p.chat.isEmpty() ? null : p.chat.get(p.chat.size() - 1);
        boolean loopOpen = lastChat != null && lastChat.get("member_user_id").getAsInt() != 0;
        boolean sponsored = billing.sponsored(p);
        JsonObject userData = obj("assigned_guide_user_id", active ? clId : "", "created_at", date(p.createdAt),
                "customer_id", p.customerId, "discussion_loop_open", loopOpen ? 1 : 0,
                "discussion_loop_opened_at", loopOpen ? lastChat.get("created_at").getAsString() : "",
                "dob", p.dob, "first_name", p.firstName, "last_name", p.lastName,
                "first_subscribed_at", p.paid ? date(p.firstSubscribedAt) : "", "free", sponsored ? "1" : "0",
                "id", (long) num(u), "insurance", p.insurance, "selected_guide_user_id", clId, "send_notifications", 1,
                "state", p.state, "subscription_id", active ? p.subId : "", "updated_at", date(p.updatedAt),
                "user_id", (long) num(u), "wantsClinicalConsultation", p.wantsConsultation, "wantsTherapy", p.wantsTherapy);
        return obj("premium_status", billing.premiumStatus(p), "subscription_status", status, "userData", userData,
                "channelName", channel(u), "clinician", clinician, "sponsored", sponsored);
    }

    JsonObject product(String id) throws ApiError {
        JsonObject pr = id == null ? null : find("products", "id", id);
        if (pr == null) throw ApiError.bad("UnknownProduct", "This plan is not available.");
        return pr;
    }

    JsonObject find(String array, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equalsIgnoreCase(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static int num(User u) {
        try {
            long v = Long.parseLong(u.id);
            if (v > 0 && v <= Integer.MAX_VALUE) return (int) v;
        } catch (NumberFormatException ignored) {
        }
        return (u.id.hashCode() & 0x7fffffff) % 1_000_000_000 + 1;
    }

    static String date(Instant t) { return t == null ? "" : DATE.format(t); }

    static String orEmpty(String s) { return s == null ? "" : s; }

    static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static String need(JsonObject body, String key) throws ApiError {
        String v = str(body, key);
        if (v == null || v.trim().isEmpty()) throw ApiError.bad("MissingField", key + " is required.");
        return v;
    }

    /** The member's clinician chat channel, on which PremiumChat publishes. */
    String channel(User u) {
        return data.get("channelPrefix").getAsString() + num(u);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }
}
