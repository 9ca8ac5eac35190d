// Stand-in for the app's backend (stubs/): obsessions, compulsions, triggers, exposures, prevention messages and recordings.
package backend;

import backend.HierarchyState.Asset;
import backend.HierarchyState.Compulsion;
import backend.HierarchyState.Exposure;
import backend.HierarchyState.Message;
import backend.HierarchyState.Obsession;
import backend.HierarchyState.Trigger;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static backend.HierarchyState.DEFAULTS;
import static backend.HierarchyState.need;
import static backend.HierarchyState.where;

/**
 * Serves a user's exposure hierarchy from that user's HierarchyState, which the Store keeps under
 * "hierarchy" and hands to each route. Obsessions, compulsions, triggers, exposures and prevention
 * messages link to each other through their obsessionID and triggerID fields. Default entries are
 * offered only where their defaultID is not already in use. Recordings are kept in one asset map
 * shared across users and checked by owner: a client creates an asset with a random key, uploads
 * bytes to the file route with that key, and then links the asset to an exposure, which drops that
 * user's other recordings for the same exposure.
 */
public final class HierarchyModule implements Module {
    interface Op { Object run(Call call, HierarchyState state) throws ApiError; }

    static final Gson GSON = new Gson();
    private Router router;
    private Store store;

    /** Registers op on an authorised route; its result is turned into JSON here so that null fields are left out. */
    void on(String method, String path, Op op) {
        router.add(method, path, call -> {
            Object result = op.run(call, store.state(call.user(), "hierarchy", HierarchyState::new));
            return result == null || result instanceof JsonElement ? result : GSON.toJsonTree(result);
        });
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String req(JsonObject body, String key) throws ApiError {
        String value = str(body, key).trim();
        if (value.isEmpty()) throw ApiError.bad("MissingField", key + " is required");
        return value;
    }

    static int num(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean bool(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonArray arr(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String q(Call call, String name) {
        String value = call.param(name);
        return value == null ? "" : value;
    }

    /** Copies of the default entries in src that are not yet used (by defaultID), holding only the given keys. */
    static List<JsonObject> defaults(JsonArray src, Set<String> used, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : src) {
            JsonObject o = e.getAsJsonObject(), copy = new JsonObject();
            if (used.contains(o.get("defaultID").getAsString())) continue;
            for (String k : keys) copy.add(k, o.get(k));
            out.add(copy);
        }
        return out;
    }

    @Override
    public void register(Router router, Store store) {
        this.router = router;
        this.store = store;
        obsessions();
        triggersAndExposures();
        messages();
        recordings();
        new TherapyRoutes(this, store).register();
    }

    Obsession addObsession(HierarchyState s, String text, String defaultID, String subtypeID) {
        Obsession o = new Obsession();
        o.obsessionID = store.newId();
        o.obsession = text;
        o.defaultID = defaultID;
        o.subtypeID = subtypeID;
        s.obsessions.put(o.obsessionID, o);
        return o;
    }

    List<Compulsion> addCompulsions(HierarchyState s, String obsessionID, JsonArray items) throws ApiError {
        List<Compulsion> added = new ArrayList<>();
        for (JsonElement e : items) {
            Compulsion c = new Compulsion();
            c.compulsion = req(e.getAsJsonObject(), "compulsion");
            c.defaultID = str(e.getAsJsonObject(), "defaultID");
            c.obsessionID = obsessionID;
            c.compulsionID = store.newId();
            s.compulsions.put(c.compulsionID, c);
            added.add(c);
        }
        return added;
    }

    Map<String, Object> hierarchy(HierarchyState s, Obsession o) {
        List<Map<String, Object>> triggers = new ArrayList<>();
        boolean sosAnxiety = false;
        for (Trigger t : where(s.triggers, t -> t.obsessionID.equals(o.obsessionID))) {
            List<HierarchyState.Sos> episodes = s.doneSos(x -> x.triggerID.equals(t.triggerID));
            sosAnxiety |= !episodes.isEmpty();
            List<Exposure> exposures = where(s.exposures, e -> e.triggerID.equals(t.triggerID));
            exposures.sort(Comparator.comparingInt((Exposure e) -> e.anxiety).reversed());
            triggers.add(obj("obsessionID", t.obsessionID, "triggerID", t.triggerID, "trigger", t.trigger, "anxiety", t.anxiety,
                    "sosAnxiety", episodes.isEmpty() ? t.anxiety : (int) Math.round(episodes.stream().mapToInt(x -> x.startAnxiety).average().getAsDouble()),
                    "defaultID", t.defaultID, "exposures", exposures,
                    "messages", where(s.messages, m -> m.triggerID.equals(t.triggerID) && !m.hidden)));
        }
        triggers.sort(Comparator.comparingInt((Map<String, Object> t) -> (Integer) t.get("anxiety")).reversed());
        return obj("type", 0, "obsessionID", o.obsessionID, "obsession", o.obsession, "defaultID", o.defaultID, "subtypeID", o.subtypeID,
                "useTriggerSOSAnxiety", sosAnxiety, "triggers", triggers,
                "compulsions", where(s.compulsions, c -> c.obsessionID.equals(o.obsessionID)));
    }

    private void obsessions() {
        on("GET", "/v1/get_obsessions", (c, s) -> obj("obsessions", s.obsessions.values()));
        on("POST", "/v1/add_obsession", (c, s) -> addObsession(s, req(c.body(), "obsession"), str(c.body(), "defaultID"), str(c.body(), "subtypeID")));
        on("POST", "/v1/edit_obsession", (c, s) -> {
            Obsession o = need(s.obsessions, str(c.body(), "obsessionID"), "Obsession");
            o.obsession = req(c.body(), "obsession");
            return o;
        });
        on("POST", "/v1/delete_obsession", (c, s) -> {
            s.deleteObsession(need(s.obsessions, str(c.body(), "obsessionID"), "Obsession").obsessionID);
            return null;
        });
        on("GET", "/v1/hierarchy", (c, s) -> obj("obsessions", s.obsessions.values().stream().map(o -> hierarchy(s, o)).collect(Collectors.toList())));
        on("GET", "/v1/hierarchy_by_obsession", (c, s) -> hierarchy(s, need(s.obsessions, q(c, "obsessionID"), "Obsession")));
        on("GET", "/v1/get_default_obsessions", (c, s) -> {
            JsonArray src = new JsonArray();
            HierarchyState.defaultObsessions().stream().filter(o -> o.get("subtypeID").getAsString().equals(q(c, "defaultSubtypeID"))).forEach(src::add);
            return obj("defaultObsessions", defaults(src, Set.of(), "subtypeID", "obsession", "defaultID"));
        });
        on("POST", "/v1/add_obsession_and_compulsions", (c, s) -> {
            JsonObject b = c.body();
            Obsession o = addObsession(s, req(b, "obsession"), str(b, "defaultID"), str(b, "subtypeID"));
            addCompulsions(s, o.obsessionID, arr(b, "compulsions"));
            if ("1".equals(c.param("onboardingComplete"))) s.onboarding.add("whats_going_on");
            return obj("obsessionID", o.obsessionID);
        });
        on("POST", "/v1/add_compulsions", (c, s) ->
                obj("compulsions", addCompulsions(s, need(s.obsessions, str(c.body(), "obsessionID"), "Obsession").obsessionID, arr(c.body(), "compulsions"))));
        on("GET", "/v1/get_compulsions", (c, s) -> obj("compulsions", s.compulsions.values()));
        on("POST", "/v1/delete_compulsion", (c, s) -> {
            s.compulsions.remove(need(s.compulsions, str(c.body(), "compulsionID"), "Compulsion").compulsionID);
            return null;
        });
        on("POST", "/v1/edit_compulsion", (c, s) -> {
            Compulsion comp = need(s.compulsions, str(c.body(), "compulsionID"), "Compulsion");
            comp.compulsion = req(c.body(), "compulsion");
            return comp;
        });
        on("GET", "/v1/get_default_compulsions", (c, s) -> {
            String obsessionID = q(c, "obsessionID"), defaultID = q(c, "defaultObsessionID");
            if (!obsessionID.isEmpty()) defaultID = need(s.obsessions, obsessionID, "Obsession").defaultID;
            JsonObject d = HierarchyState.defaultObsession(defaultID);
            Set<String> used = where(s.compulsions, x -> x.obsessionID.equals(obsessionID)).stream().map(x -> x.defaultID).collect(Collectors.toSet());
            return obj("defaultCompulsions", defaults((d != null ? d : DEFAULTS).getAsJsonArray("compulsions"), used, "compulsion", "defaultID"));
        });
    }

    Trigger addTrigger(Call c, HierarchyState s, String obsessionID, JsonObject item) throws ApiError {
        Trigger t = new Trigger();
        t.triggerID = store.newId();
        t.trigger = req(item, "trigger");
        t.anxiety = num(item, "anxiety");
        t.defaultID = str(item, "defaultID");
        t.obsessionID = obsessionID;
        s.triggers.put(t.triggerID, t);
        if ("1".equals(c.param("addDefaultCPM")))
            for (JsonElement e : DEFAULTS.getAsJsonArray("preventionMessages"))
                addMessage(s, t, e.getAsJsonObject().get("message").getAsString(), e.getAsJsonObject().get("header").getAsString());
        return t;
    }

    Exposure addExposure(HierarchyState s, Trigger t, JsonObject item, boolean current) throws ApiError {
        Exposure e = new Exposure();
        e.exposureID = store.newId();
        e.exposure = req(item, "exposure");
        e.anxiety = num(item, "anxiety");
        e.defaultID = str(item, "defaultID");
        e.currentERP = current;
        e.obsessionID = t.obsessionID;
        e.triggerID = t.triggerID;
        s.exposures.put(e.exposureID, e);
        return e;
    }

    private void triggersAndExposures() {
        on("GET", "/v1/get_triggers", (c, s) -> obj("triggers", where(s.triggers, t -> q(c, "obsessionID").isEmpty() || t.obsessionID.equals(q(c, "obsessionID")))));
        on("POST", "/v1/add_triggers", (c, s) -> {
            String obsessionID = need(s.obsessions, str(c.body(), "obsessionID"), "Obsession").obsessionID;
            List<Trigger> added = new ArrayList<>();
            for (JsonElement e : arr(c.body(), "triggers")) added.add(addTrigger(c, s, obsessionID, e.getAsJsonObject()));
            return obj("triggers", added);
        });
        on("POST", "/v1/edit_trigger", (c, s) -> {
            Trigger t = need(s.triggers, str(c.body(), "triggerID"), "Trigger");
            t.trigger = req(c.body(), "trigger");
            t.anxiety = num(c.body(), "anxiety");
            return t;
        });
        on("POST", "/v1/delete_trigger", (c, s) -> {
            s.deleteTrigger(need(s.triggers, str(c.body(), "triggerID"), "Trigger").triggerID);
            return null;
        });
        on("GET", "/v1/get_default_triggers", (c, s) -> {
            Obsession o = need(s.obsessions, q(c, "obsessionID"), "Obsession");
            JsonObject d = HierarchyState.defaultObsession(o.defaultID);
            Set<String> used = where(s.triggers, t -> t.obsessionID.equals(o.obsessionID)).stream().map(t -> t.defaultID).collect(Collectors.toSet());
            return obj("defaultTriggers", defaults((d != null ? d : DEFAULTS).getAsJsonArray("triggers"), used, "trigger", "defaultID"));
        });
        on("POST", "/v1/add_triggers_and_exposures", (c, s) -> {
            JsonObject b = c.body();
            String obsessionID = need(s.obsessions, str(b, "obsessionID"), "Obsession").obsessionID;
            Trigger focus = null;
            boolean focusSelected = false;
            for (JsonElement e : arr(b, "triggers")) {
                Trigger t = addTrigger(c, s, obsessionID, e.getAsJsonObject());
                if (focus == null || !focusSelected && bool(e.getAsJsonObject(), "selected")) {
                    focus = t;
                    focusSelected = bool(e.getAsJsonObject(), "selected");
                }
            }
            if (focus == null) throw ApiError.bad("NoTrigger", "Add at least one trigger");
            String exposureID = "";
            for (JsonElement e : arr(b, "exposures")) {
                boolean selected = bool(e.getAsJsonObject(), "selected");
                Exposure x = addExposure(s, focus, e.getAsJsonObject(), selected);
                if (exposureID.isEmpty() || selected && !s.exposures.get(exposureID).currentERP) exposureID = x.exposureID;
            }
            if ("1".equals(c.param("onboardingComplete"))) s.onboarding.add("create_your_erp_plan");
            return obj("exposureID", exposureID);
        });
        on("POST", "/v1/add_exposures", (c, s) -> {
            Trigger t = need(s.triggers, str(c.body(), "triggerID"), "Trigger");
            List<Exposure> added = new ArrayList<>();
            for (JsonElement e : arr(c.body(), "exposures")) added.add(addExposure(s, t, e.getAsJsonObject(), bool(e.getAsJsonObject(), "currentERP")));
            return obj("exposures", added);
        });
        on("POST", "/v1/edit_exposure", (c, s) -> {
            JsonObject b = c.body();
            Exposure e = need(s.exposures, str(b, "exposureID"), "Exposure");
            if (!str(b, "triggerID").isEmpty()) {
                Trigger t = need(s.triggers, str(b, "triggerID"), "Trigger");
                e.triggerID = t.triggerID;
                e.obsessionID = t.obsessionID;
            }
            if (b.has("exposure")) e.exposure = req(b, "exposure");
            if (b.has("anxiety")) e.anxiety = num(b, "anxiety");
            return e;
        });
        on("POST", "/v1/delete_exposure", (c, s) -> {
            String id = need(s.exposures, str(c.body(), "exposureID"), "Exposure").exposureID;
            s.deleteExposure(id);
            deleteAssets(c, a -> id.equals(a.exposureID));
            return null;
        });
        on("POST", "/v1/mark_exposures_as_current", (c, s) -> {
            for (JsonElement e : arr(c.body(), "exposures")) need(s.exposures, str(e.getAsJsonObject(), "exposureID"), "Exposure").currentERP = true;
            // The app sends every row of its list here, headers and triggers included: ids that are no exposure are passed over.
            for (JsonElement e : arr(c.body(), "removedExposures")) {
                Exposure x = s.exposures.get(str(e.getAsJsonObject(), "exposureID"));
                if (x != null) x.currentERP = false;
            }
            return null;
        });
        on("POST", "/v1/unmark_exposures_as_current", (c, s) -> {
            need(s.exposures, str(c.body(), "exposureID"), "Exposure").currentERP = false;
            return null;
        });
        on("POST", "/v1/complete_exposure/continue", (c, s) -> {
            need(s.exposures, str(c.body(), "exposureID"), "Exposure").continuedAt = System.currentTimeMillis();
            return null;
        });
        on("POST", "/v1/complete_exposure/remove", (c, s) -> {
            Exposure e = need(s.exposures, str(c.body(), "exposureID"), "Exposure");
            e.currentERP = false;
            e.continuedAt = System.currentTimeMillis();
            return null;
        });
        on("GET", "/v1/get_default_exposures", (c, s) -> {
            String triggerID = q(c, "triggerID"), defaultID = q(c, "defaultTriggerID");
            if (defaultID.isEmpty() && !triggerID.isEmpty()) defaultID = need(s.triggers, triggerID, "Trigger").defaultID;
            JsonObject d = HierarchyState.defaultTrigger(defaultID);
            Set<String> used = where(s.exposures, e -> e.triggerID.equals(triggerID)).stream().map(e -> e.defaultID).collect(Collectors.toSet());
            return obj("defaultExposures", defaults((d != null ? d : DEFAULTS).getAsJsonArray("exposures"), used, "exposure", "defaultID"));
        });
    }

    Message addMessage(HierarchyState s, Trigger t, String text, String header) {
        Message m = new Message();
        m.messageID = store.newId();
        m.obsessionID = t.obsessionID;
        m.triggerID = t.triggerID;
        m.message = text;
        m.header = header;
        s.messages.put(m.messageID, m);
        return m;
    }

    private void messages() {
        for (boolean hidden : new boolean[] {false, true})
            on("GET", hidden ? "/v1/get_hidden_prevention_messages" : "/v1/get_visible_prevention_messages", (c, s) -> obj("preventionMessages",
                    where(s.messages, m -> m.hidden == hidden && m.triggerID.equals(q(c, "triggerID")) && (q(c, "obsessionID").isEmpty() || m.obsessionID.equals(q(c, "obsessionID"))))));
        on("POST", "/v1/add_prevention_messages", (c, s) -> addMessage(s, need(s.triggers, str(c.body(), "triggerID"), "Trigger"), req(c.body(), "message"), ""));
        on("POST", "/v1/delete_prevention_message", (c, s) -> {
            s.messages.remove(need(s.messages, str(c.body(), "messageID"), "Message").messageID);
            return null;
        });
        on("POST", "/v1/hide_prevention_message", (c, s) -> {
            need(s.messages, str(c.body(), "messageID"), "Message").hidden = bool(c.body(), "hidden");
            return null;
        });
    }

    Map<String, Asset> assets() { return store.shared("hierarchy.assets", HashMap::new); }

    Asset asset(Call c) throws ApiError {
        Asset a = assets().get(c.param("assetID"));
        if (a == null || !a.owner.equals(c.user().id)) throw ApiError.notFound("Asset");
        return a;
    }

    void deleteAssets(Call c, java.util.function.Predicate<Asset> p) throws ApiError {
        String owner = c.user().id;
        assets().values().removeIf(a -> a.owner.equals(owner) && p.test(a));
    }

    private void recordings() {
        on("GET", "/assets/recordings", (c, s) -> {
            String owner = c.user().id;
            return obj("recordings", assets().values().stream().filter(a -> a.complete && a.owner.equals(owner))
                    .map(a -> obj("exposureID", a.exposureID, "assetID", a.assetID)).collect(Collectors.toList()));
        });
        on("GET", "/assets/get/{assetID}", (c, s) -> asset(c));
        on("POST", "/assets/new_exercise_tool", (c, s) -> {
            byte[] key = new byte[32];
            new SecureRandom().nextBytes(key);
            Asset a = new Asset();
            a.assetID = store.newId();
            a.owner = c.user().id;
            String host = c.header("Host");
            // The URL built here carries no signature or expiry query parameters, unlike an S3
            // presigned URL; it simply points back to this server's own /assets/file route.
            a.signedUrl = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:8888" : host) + "/assets/file/" + a.assetID;
            a.encryptionKey = Base64.getEncoder().encodeToString(key);
            try {
                a.encryptionMD5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(key));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            a.encryptionMode = "AES256";
            assets().put(a.assetID, a);
            return a;
        });
        for (String method : new String[] {"PUT", "GET"})
            router.add(method, "/assets/file/{assetID}", c -> {
                Asset a = assets().get(c.param("assetID"));
                if (a == null) throw ApiError.notFound("Asset");
                // Only the customer-key header is compared here. S3 with SSE-C also requires the
                // algorithm and key-MD5 headers and checks that the MD5 matches the key; this stub
                // ignores both.
                if (!a.encryptionKey.equals(c.header("x-amz-server-side-encryption-customer-key")))
                    throw new ApiError(403, "AccessDenied", "The encryption key does not match");
                if (method.equals("PUT")) a.bytes = c.bytes();
                else if (a.bytes == null) throw ApiError.notFound("Asset content");
                return method.equals("PUT") ? null : a.bytes;
            });
        on("POST", "/assets/uploaded_exercise_tool/{assetID}", (c, s) -> {
            Asset a = asset(c);
            Exposure e = need(s.exposures, str(c.body(), "exposureID"), "Exposure");
            if (a.bytes == null) throw ApiError.bad("AssetNotUploaded", "The recording has not been uploaded");
            deleteAssets(c, x -> x != a && e.exposureID.equals(x.exposureID));
            a.exposureID = e.exposureID;
            a.complete = true;
            return null;
        });
        on("POST", "/assets/delete_exercise_tool/{assetID}", (c, s) -> {
            Asset a = asset(c);
            deleteAssets(c, x -> x == a);
            return null;
        });
    }
}
