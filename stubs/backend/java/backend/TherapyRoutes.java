// Stand-in for the app's backend (stubs/): SOS, ERP exercises, therapy screens and Y-BOCS, registered by HierarchyModule.
package backend;

import backend.HierarchyState.Exercise;
import backend.HierarchyState.ExerciseMessage;
import backend.HierarchyState.Exposure;
import backend.HierarchyState.Motivation;
import backend.HierarchyState.Obsession;
import backend.HierarchyState.Quiz;
import backend.HierarchyState.Sos;
import backend.HierarchyState.Trigger;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.HierarchyModule.arr;
import static backend.HierarchyModule.bool;
import static backend.HierarchyModule.num;
import static backend.HierarchyModule.obj;
import static backend.HierarchyModule.q;
import static backend.HierarchyModule.req;
import static backend.HierarchyModule.str;
import static backend.HierarchyState.DEFAULTS;
import static backend.HierarchyState.need;
import static backend.HierarchyState.time;
import static backend.HierarchyState.where;

final class TherapyRoutes {
    private static final String[] STEPS = {"begin_your_journey", "learn_therapy_basics", "whats_going_on", "create_your_erp_plan"};
    private final HierarchyModule module;
    private final Store store;

    TherapyRoutes(HierarchyModule module, Store store) {
        this.module = module;
        this.store = store;
    }

    void register() {
        sos();
        exercises();
        screens();
        exerciseMessages();
        ybocs();
    }

    static <T> T orEmpty(Map<String, T> map, String id, T empty) { return map.getOrDefault(id == null ? "" : id, empty); }

    static Map<String, Object> review(List<int[]> runs) {
        String total = String.valueOf(runs.stream().mapToInt(r -> r[0]).sum());
        return obj("totalTime", total, "totalCompleted", String.valueOf(runs.size()),
                "avgStartDistress", String.format(Locale.US, "%.1f", runs.stream().mapToInt(r -> r[1]).average().orElse(0)),
                "avgEndDistress", String.format(Locale.US, "%.1f", runs.stream().mapToInt(r -> r[2]).average().orElse(0)));
    }

    static List<int[]> exerciseRuns(List<Exercise> list) { return list.stream().map(x -> new int[] {x.elapsed, x.startAnxiety, x.endAnxiety}).collect(Collectors.toList()); }

    static Map<String, Object> episode(HierarchyState s, Sos x) {
        return obj("sosID", x.sosID, "sosDateUTC", time(x.start), "sosType", DEFAULTS.get("sosType").getAsString(),
                "obsession", orEmpty(s.obsessions, x.obsessionID, new Obsession()), "trigger", orEmpty(s.triggers, x.triggerID, new Trigger()),
                "compulsion", s.compulsions.get(x.compulsionID), "startAnxiety", x.startAnxiety, "endAnxiety", x.endAnxiety,
                "elapsedTime", (x.elapsed + 30) / 60);
    }

    private void sos() {
        module.on("POST", "/v1/start_sos", (c, s) -> {
            JsonObject b = c.body();
            Sos x = new Sos();
            x.sosID = store.newId();
            x.obsessionID = need(s.obsessions, str(b, "obsessionID"), "Obsession").obsessionID;
            x.triggerID = str(b, "triggerID").isEmpty() ? "" : need(s.triggers, str(b, "triggerID"), "Trigger").triggerID;
            x.compulsionID = str(b, "compulsionID").isEmpty() ? "" : need(s.compulsions, str(b, "compulsionID"), "Compulsion").compulsionID;
            x.startAnxiety = num(b, "anxiety");
            x.lat = b.has("lat") ? b.get("lat").getAsDouble() : 0;
            x.lng = b.has("lng") ? b.get("lng").getAsDouble() : 0;
            x.start = System.currentTimeMillis();
            s.sos.put(x.sosID, x);
            return obj("sosID", x.sosID);
        });
        module.on("POST", "/v1/end_sos", (c, s) -> {
            Sos x = need(s.sos, str(c.body(), "sosID"), "SOS episode");
            x.endAnxiety = num(c.body(), "anxiety");
            x.elapsed = num(c.body(), "elapsedTimeInSeconds");
            x.ended = true;
            return episode(s, x);
        });
        module.on("GET", "/v1/get_sos/{sosID}", (c, s) -> episode(s, need(s.sos, c.param("sosID"), "SOS episode")));
        module.on("GET", "/v1/screen_launch/sos", (c, s) -> obj("therapyOnboardingCompleted", s.onboarding.contains("create_your_erp_plan")));
        module.on("GET", "/v1/get_sos_progress_data", (c, s) -> obj("progress",
                s.doneSos(x -> q(c, "triggerID").isEmpty() || x.triggerID.equals(q(c, "triggerID"))).stream().map(x -> episode(s, x)).collect(Collectors.toList())));
    }

    static Map<String, Object> erpExercise(HierarchyState s, Exercise x) {
        Exposure e = s.exposures.get(x.exposureID);
        List<Map<String, Object>> ratings = x.ratings.stream().map(r -> obj("secondsSinceStart", r[0], "anxiety", r[1])).collect(Collectors.toList());
        return obj("exerciseID", x.exerciseID, "exerciseDateUTC", time(x.start), "elapsedTime", String.valueOf(x.elapsed),
                "obsession", orEmpty(s.obsessions, e.obsessionID, new Obsession()), "trigger", orEmpty(s.triggers, e.triggerID, new Trigger()),
                "exposure", e, "startAnxiety", x.startAnxiety, "endAnxiety", x.endAnxiety, "intensities", ratings);
    }

    static int peak(Exercise x) { return x.ratings.stream().mapToInt(r -> r[1]).max().orElse(x.startAnxiety); }

    Map<String, Object> tile(HierarchyState s, Exposure e) {
        List<Exercise> done = s.doneExercises(x -> x.counted && x.exposureID.equals(e.exposureID));
        Exercise last = done.stream().max((a, b) -> Long.compare(a.end, b.end)).orElse(null);
        List<Exposure> current = where(s.exposures, x -> x.currentERP);
        boolean recorded = module.assets().values().stream().anyMatch(a -> a.complete && e.exposureID.equals(a.exposureID));
        return obj("exposure", e,
                "dayProgress", (int) done.stream().filter(x -> HierarchyState.today(x.end) && x.end > e.continuedAt).count(),
                "dayGoal", DEFAULTS.get("dayGoal").getAsInt(),
                "lastAnxiety", last == null ? 0 : last.endAnxiety, "lastExerciseDuration", last == null ? 0 : last.elapsed,
                "lastExerciseTime", last == null ? "" : time(last.end), "totalSessions", done.size(),
                "colorID", Math.max(0, current.indexOf(e)), "displayRecordingPrompt", !e.promptDismissed && !recorded,
                "completionSummary", obj("totalERPTime", done.stream().mapToInt(x -> x.elapsed).sum(),
                        "avgDistressBefore", done.stream().mapToInt(x -> x.startAnxiety).average().orElse(0),
                        "avgDistressAfter", done.stream().mapToInt(x -> x.endAnxiety).average().orElse(0)));
    }

    private void exercises() {
        module.on("POST", "/v1/start_exercise", (c, s) -> {
            Exercise x = new Exercise();
            x.exerciseID = store.newId();
            x.exposureID = need(s.exposures, str(c.body(), "exposureID"), "Exposure").exposureID;
            x.startAnxiety = num(c.body(), "anxiety");
            x.start = System.currentTimeMillis();
            x.ratings.add(new int[] {0, x.startAnxiety});
            s.exercises.put(x.exerciseID, x);
            return obj("exerciseID", x.exerciseID);
        });
        module.on("POST", "/v1/add_exercise_anxiety", (c, s) -> {
            need(s.exercises, str(c.body(), "exerciseID"), "Exercise").ratings.add(new int[] {num(c.body(), "elapsedTimeInSeconds"), num(c.body(), "anxiety")});
            return null;
        });
        module.on("POST", "/v1/end_exercise", (c, s) -> {
            Exercise x = need(s.exercises, str(c.body(), "exerciseID"), "Exercise");
            x.endAnxiety = num(c.body(), "anxiety");
            x.elapsed = num(c.body(), "elapsedTimeInSeconds");
            x.ratings.add(new int[] {x.elapsed, x.endAnxiety});
            x.end = System.currentTimeMillis();
            x.counted = "1".equals(c.param("addPracticeCount"));
            return null;
        });
        module.on("GET", "/v1/get_exercise_end_screen", (c, s) -> {
            Exercise x = need(s.exercises, q(c, "exerciseID"), "Exercise");
            Exercise prev = s.doneExercises(p -> p.exposureID.equals(x.exposureID) && p != x && p.start < x.start).stream()
                    .max((a, b) -> Long.compare(a.start, b.start)).orElse(null);
            return obj("gettingEasier", prev == null ? x.endAnxiety < x.startAnxiety : peak(x) < peak(prev));
        });
        module.on("GET", "/v1/trigger_summary_view", (c, s) -> {
            Trigger t = need(s.triggers, q(c, "triggerID"), "Trigger");
            return obj("trigger", t, "exposures", where(s.exposures, e -> e.triggerID.equals(t.triggerID)),
                    "erpReview", review(exerciseRuns(s.doneExercises(x -> s.exposures.get(x.exposureID).triggerID.equals(t.triggerID)))),
                    "sosReview", review(s.doneSos(x -> x.triggerID.equals(t.triggerID)).stream()
                            .map(x -> new int[] {x.elapsed, x.startAnxiety, x.endAnxiety}).collect(Collectors.toList())));
        });
        module.on("GET", "/v1/exposure_summary_view", (c, s) -> {
            Exposure e = need(s.exposures, q(c, "exposureID"), "Exposure");
            return obj("exposure", e, "erpReview", review(exerciseRuns(s.doneExercises(x -> x.exposureID.equals(e.exposureID)))));
        });
        module.on("GET", "/v1/get_erp_progress_data", (c, s) -> obj("progress", s.doneExercises(x -> q(c, "exposureID").isEmpty()
                        ? q(c, "triggerID").isEmpty() || s.exposures.get(x.exposureID).triggerID.equals(q(c, "triggerID"))
                        : x.exposureID.equals(q(c, "exposureID"))).stream().map(x -> erpExercise(s, x)).collect(Collectors.toList())));
        module.on("GET", "/v1/get_exercise_tile", (c, s) -> tile(s, need(s.exposures, q(c, "exposureID"), "Exposure")));
        module.on("POST", "/v1/dismiss_recording_prompt", (c, s) -> {
            need(s.exposures, str(c.body(), "exposureID"), "Exposure").promptDismissed = bool(c.body(), "dismiss");
            return null;
        });
    }

    static Map<String, Object> tab(HierarchyState s, int step) {
        return obj("enabled", step == 0 || s.onboarding.contains(STEPS[step - 1]), "completed", s.onboarding.contains(STEPS[step]));
    }

    /** The shipped choices of the data file section, each marked selected when its title is the stored one. */
    static List<Map<String, Object>> choices(String section, String selected) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : DEFAULTS.getAsJsonArray(section)) {
            String title = e.getAsJsonObject().get("title").getAsString();
            out.add(obj("title", title, "description", e.getAsJsonObject().get("description").getAsString(), "selected", title.equals(selected)));
        }
        return out;
    }

    private void screens() {
        module.on("GET", "/v1/screen_launch/therapy", (c, s) -> {
            int newbie = (s.onboarding.contains(STEPS[0]) ? 1 : 0) + (s.onboarding.contains(STEPS[1]) ? 1 : 0);
            int customize = (s.onboarding.contains(STEPS[2]) ? 1 : 0) + (s.onboarding.contains(STEPS[3]) ? 1 : 0);
            List<Map<String, Object>> tiles = new ArrayList<>();
            for (Exposure e : where(s.exposures, e -> e.currentERP)) tiles.add(tile(s, e));
            return obj("nextSection", newbie < 2 ? "newbie_tasks" : customize < 2 ? "customize_therapy" : "todays_exposures",
                    "newbieTasksProgress", newbie + "/2", "customizeTherapyProgress", customize + "/2",
                    "beginYourJourney", tab(s, 0), "learnTherapyBasics", tab(s, 1), "whatsGoingOn", tab(s, 2), "createYourErpPlan", tab(s, 3),
                    "erpExercises", obj("enabled", s.onboarding.contains(STEPS[3]), "exposures", tiles),
                    "myHierarchies", obj("enabled", !s.obsessions.isEmpty(), "obsessions", s.obsessions.values()));
        });
        module.on("POST", "/v1/therapy_onboarding/set_completion", (c, s) -> {
            s.onboarding.add(req(c.body(), "onboardingType"));
            return null;
        });
        module.on("GET", "/v1/motivations", (c, s) -> obj("motivations", s.motivations));
        module.on("POST", "/v1/motivations", (c, s) -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : arr(c.body(), "motivationIDs")) ids.add(e.getAsString());
            for (Motivation m : s.motivations) m.motivationEnabled = ids.contains(m.motivationID);
            for (JsonElement e : arr(c.body(), "motivations")) {
                if (e.getAsString().trim().isEmpty()) continue;
                Motivation m = new Motivation();
                m.motivationID = store.newId();
                m.motivation = e.getAsString().trim();
                m.motivationEnabled = true;
                s.motivations.add(m);
            }
            return obj("motivations", s.motivations);
        });
        module.on("GET", "/v1/therapy/experience_with_ocd_therapy", (c, s) -> obj("experiences", choices("experiences", s.experience)));
        module.on("POST", "/v1/therapy/experience_with_ocd_therapy", (c, s) -> {
            s.experience = req(c.body(), "experience");
            return null;
        });
        module.on("GET", "/v1/therapy/ocd_is_affecting_me", (c, s) -> obj("levels", choices("affectLevels", s.affectLevel)));
        module.on("POST", "/v1/therapy/ocd_is_affecting_me", (c, s) -> {
            s.affectLevel = req(c.body(), "level");
            return null;
        });
        module.on("GET", "/v1/therapy/plan_settings", (c, s) -> {
            Exposure e = q(c, "exposureID").isEmpty() ? null : need(s.exposures, q(c, "exposureID"), "Exposure");
            Integer selected = e != null && e.improvementTime != null ? e.improvementTime : s.improvementTime;
            List<Integer> times = new ArrayList<>();
            for (JsonElement t : DEFAULTS.getAsJsonArray("improvementTimes")) times.add(t.getAsInt());
            return obj("improvementTimes", times, "selectedImprovementTime", selected != null ? selected : DEFAULTS.get("defaultImprovementTime").getAsInt(),
                    "practiceTitle", e != null ? e.exposure : DEFAULTS.get("practiceTitle").getAsString());
        });
        module.on("POST", "/v1/therapy/plan_settings", (c, s) -> {
            int time = num(c.body(), "improvementTime");
            if (time < 1 || time > 7) throw ApiError.bad("InvalidImprovementTime", "Choose between 1 and 7 days a week");
            if (str(c.body(), "exposureID").isEmpty()) {
                s.improvementTime = time;
                s.onboarding.add(STEPS[0]);
            } else need(s.exposures, str(c.body(), "exposureID"), "Exposure").improvementTime = time;
            return null;
        });
        module.on("GET", "/v1/therapy/get_obsession_for_erp_onboarding", (c, s) -> {
            if (s.obsessions.isEmpty()) throw ApiError.bad("NoObsession", "Add an obsession first");
            List<Obsession> all = new ArrayList<>(s.obsessions.values());
            return all.get(all.size() - 1);
        });
        module.on("GET", "/v1/therapy/get_compulsions_for_erp_onboarding", (c, s) -> {
            String obsessionID = need(s.obsessions, q(c, "obsessionID"), "Obsession").obsessionID;
            return obj("compulsions", where(s.compulsions, x -> x.obsessionID.equals(obsessionID)));
        });
    }

    private void exerciseMessages() {
        module.on("GET", "/v1/get_exercise_messages", (c, s) -> {
            String exposureID = need(s.exposures, q(c, "exposureID"), "Exposure").exposureID;
            List<ExerciseMessage> list = new ArrayList<>();
            for (JsonElement e : DEFAULTS.getAsJsonArray("exerciseMessages")) {
                JsonObject d = e.getAsJsonObject();
                ExerciseMessage m = new ExerciseMessage();
                m.exposureID = exposureID;
                m.messageID = d.get("messageID").getAsString();
                m.hidden = s.hiddenSystemMessages.contains(exposureID + "/" + m.messageID);
                m.title = d.get("title").getAsString();
                m.message = d.get("message").getAsString();
                m.isSystemMessage = true;
                m.messageType = d.get("messageType").getAsString();
                list.add(m);
            }
            list.addAll(where(s.exerciseMessages, m -> m.exposureID.equals(exposureID)));
            return obj("exerciseMessages", list);
        });
        module.on("POST", "/v1/add_exercise_message", (c, s) -> {
            ExerciseMessage m = new ExerciseMessage();
            m.exposureID = need(s.exposures, str(c.body(), "exposureID"), "Exposure").exposureID;
            m.messageID = "custom_" + store.newId();
            m.title = "";
            m.message = req(c.body(), "message");
            m.messageType = "user";
            s.exerciseMessages.put(m.messageID, m);
            return m;
        });
        module.on("POST", "/v1/edit_exercise_message", (c, s) -> {
            ExerciseMessage m = need(s.exerciseMessages, str(c.body(), "messageID"), "Exercise message");
            m.message = req(c.body(), "message");
            return m;
        });
        module.on("POST", "/v1/delete_exercise_message", (c, s) -> {
            s.exerciseMessages.remove(need(s.exerciseMessages, str(c.body(), "messageID"), "Exercise message").messageID);
            return null;
        });
        module.on("POST", "/v1/hide_exercise_message", (c, s) -> {
            JsonObject b = c.body();
            if (!bool(b, "isSystemMessage")) {
                need(s.exerciseMessages, str(b, "messageID"), "Exercise message").hidden = bool(b, "hidden");
                return null;
            }
            String key = need(s.exposures, str(b, "exposureID"), "Exposure").exposureID + "/" + req(b, "messageID");
            if (bool(b, "hidden")) s.hiddenSystemMessages.add(key);
            else s.hiddenSystemMessages.remove(key);
            return null;
        });
    }

    private void ybocs() {
        module.on("GET", "/v1/ybocs", (c, s) -> {
            List<Quiz> list = new ArrayList<>(s.quizzes);
            Collections.reverse(list);
            return list;
        });
        module.on("GET", "/v2/ybocs", (c, s) -> obj("diagnosis", s.quizzes.stream().anyMatch(x -> x.score >= DEFAULTS.get("ybocsDiagnosisScore").getAsInt()),
                "took_diagnosis", !s.quizzes.isEmpty(), "schedule", s.ybocsSchedule, "next_reminder_utc_time", s.nextReminder,
                "date", s.quizzes.isEmpty() ? "" : s.quizzes.get(s.quizzes.size() - 1).date));
        module.on("POST", "/v2/ybocs", (c, s) -> {
            String[] answers = req(c.body(), "answerIndex").split(",");
            if (answers.length != str(c.body(), "questionIndex").split(",").length) throw ApiError.bad("InvalidAnswers", "Answer every question");
            Quiz quiz = new Quiz();
            for (String a : answers) {
                int v;
                try { v = Integer.parseInt(a.trim()); } catch (NumberFormatException e) { v = -1; }
                if (v < 0 || v > 4) throw ApiError.bad("InvalidAnswers", "Answer every question");
                quiz.score += v;
            }
            for (JsonElement e : DEFAULTS.getAsJsonArray("ybocsSeverity"))
                if (quiz.severity == null && quiz.score <= e.getAsJsonObject().get("max").getAsInt()) quiz.severity = e.getAsJsonObject().get("severity").getAsString();
            quiz.date = str(c.body(), "screeningDate").isEmpty() ? time(System.currentTimeMillis()) : str(c.body(), "screeningDate");
            s.quizzes.add(quiz);
            return quiz;
        });
        module.on("GET", "/v1/ybocs_reminder", (c, s) -> obj("schedule", s.ybocsSchedule, "next_reminder_utc_time", s.nextReminder));
        module.on("POST", "/v1/ybocs_reminder", (c, s) -> {
            s.ybocsSchedule = req(c.body(), "schedule");
            s.nextReminder = str(c.body(), "next_reminder_utc_time");
            return null;
        });
    }
}
