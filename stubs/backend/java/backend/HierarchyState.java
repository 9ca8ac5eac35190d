// Stand-in for the app's backend (stubs/): one user's hierarchy, exercise, SOS and Y-BOCS data, and the shipped defaults.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class HierarchyState {
    static final class Obsession { String obsessionID, obsession, defaultID, subtypeID; }
    static final class Compulsion { String obsessionID, compulsionID, compulsion, defaultID; }
    static final class Trigger { String triggerID, trigger; int anxiety; String defaultID, obsessionID; }
    static final class Exposure {
        String obsessionID, triggerID, exposureID, exposure; int anxiety; boolean currentERP; String defaultID;
        transient long continuedAt; transient boolean promptDismissed; transient Integer improvementTime;
    }
    static final class Message { String obsessionID, triggerID, messageID, message, header; int type; transient boolean hidden; }
    static final class ExerciseMessage { String exposureID, messageID; boolean hidden; String title, message; boolean isSystemMessage; String messageType; }
    static final class Exercise {
        String exerciseID, exposureID; long start, end; int startAnxiety, endAnxiety, elapsed; boolean counted;
        final List<int[]> ratings = new ArrayList<>();
    }
    static final class Sos { String sosID, obsessionID, triggerID, compulsionID; long start; int startAnxiety, endAnxiety, elapsed; boolean ended; double lat, lng; }
    static final class Asset {
        String assetID, signedUrl, encryptionKey, encryptionMD5, encryptionMode;
        transient String owner, exposureID; transient byte[] bytes; transient boolean complete;
    }
    static final class Quiz { String date; int score; String severity; }
    static final class Motivation { String motivation; boolean motivationEnabled; String motivationID; }

    static final JsonObject DEFAULTS = Store.data("hierarchy");
    static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    final Map<String, Obsession> obsessions = new LinkedHashMap<>();
    final Map<String, Compulsion> compulsions = new LinkedHashMap<>();
    final Map<String, Trigger> triggers = new LinkedHashMap<>();
    final Map<String, Exposure> exposures = new LinkedHashMap<>();
    final Map<String, Message> messages = new LinkedHashMap<>();
    final Map<String, ExerciseMessage> exerciseMessages = new LinkedHashMap<>();
    final Set<String> hiddenSystemMessages = new HashSet<>();
    final Map<String, Exercise> exercises = new LinkedHashMap<>();
    final Map<String, Sos> sos = new LinkedHashMap<>();
    final Set<String> onboarding = new HashSet<>();
    final List<Motivation> motivations = new ArrayList<>();
    final List<Quiz> quizzes = new ArrayList<>();
    String experience = "", affectLevel = "", ybocsSchedule = DEFAULTS.get("ybocsSchedule").getAsString(), nextReminder = "";
    Integer improvementTime;

    HierarchyState() {
        for (JsonElement e : DEFAULTS.getAsJsonArray("motivations")) {
            Motivation m = new Motivation();
            m.motivationID = e.getAsJsonObject().get("motivationID").getAsString();
            m.motivation = e.getAsJsonObject().get("motivation").getAsString();
            motivations.add(m);
        }
    }

    static String time(long millis) { return millis == 0 ? "" : UTC.format(Instant.ofEpochMilli(millis)); }

    static boolean today(long millis) { return LocalDate.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC).equals(LocalDate.now(ZoneOffset.UTC)); }

    static <T> T need(Map<String, T> map, String id, String what) throws ApiError {
        T t = id == null ? null : map.get(id);
        if (t == null) throw ApiError.notFound(what);
        return t;
    }

    static <T> List<T> where(Map<String, T> map, java.util.function.Predicate<T> p) {
        return map.values().stream().filter(p).collect(Collectors.toList());
    }

    List<Exercise> doneExercises(java.util.function.Predicate<Exercise> p) {
        return where(exercises, x -> x.end != 0 && exposures.containsKey(x.exposureID) && p.test(x));
    }

    List<Sos> doneSos(java.util.function.Predicate<Sos> p) { return where(sos, x -> x.ended && p.test(x)); }

    void deleteExposure(String id) {
        exposures.remove(id);
        exercises.values().removeIf(x -> x.exposureID.equals(id));
        exerciseMessages.values().removeIf(m -> m.exposureID.equals(id));
    }

    void deleteTrigger(String id) {
        triggers.remove(id);
        for (Exposure e : where(exposures, e -> e.triggerID.equals(id))) deleteExposure(e.exposureID);
        messages.values().removeIf(m -> m.triggerID.equals(id));
    }

    void deleteObsession(String id) {
        obsessions.remove(id);
        compulsions.values().removeIf(c -> c.obsessionID.equals(id));
        for (Trigger t : where(triggers, t -> t.obsessionID.equals(id))) deleteTrigger(t.triggerID);
    }

    /** Default obsession entries of the data file, each with its subtypeID added. */
    static List<JsonObject> defaultObsessions() {
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, JsonElement> s : DEFAULTS.getAsJsonObject("subtypes").entrySet())
            for (JsonElement o : s.getValue().getAsJsonArray()) {
                JsonObject copy = o.getAsJsonObject().deepCopy();
                copy.addProperty("subtypeID", s.getKey());
                all.add(copy);
            }
        return all;
    }

    static JsonObject defaultObsession(String defaultID) {
        return defaultObsessions().stream().filter(o -> o.get("defaultID").getAsString().equals(defaultID)).findFirst().orElse(null);
    }

    static JsonObject defaultTrigger(String defaultID) {
        for (JsonObject o : defaultObsessions())
            for (JsonElement t : o.getAsJsonArray("triggers"))
                if (t.getAsJsonObject().get("defaultID").getAsString().equals(defaultID)) return t.getAsJsonObject();
        return null;
    }
}
