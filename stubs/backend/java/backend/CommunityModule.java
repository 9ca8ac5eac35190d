// Stand-in for the app's backend (stubs/): community feed, posts, replies, likes, bookmarks, flags, search, menus, subtypes, events, the therapy home's cards and their images.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.GZIPInputStream;

/**
 * Serves the community and home-screen routes from the "community" seed data. register creates one
 * user per seeded member, records topic titles, and seeds posts recursively, where a reply takes
 * its parent's id as both repliedTo and threadId, then binds every route. Posts sit in a
 * store-shared map keyed by ids from store.newId, while per-user state such as hidden posts,
 * mutes, bookmarks, flags, chosen topics, feed layouts and notifications is kept through
 * store.state under "community." keys, and render merges a post with the viewer's state. A feed
 * request with new_feed=1 snapshots the ordered ids, pinned first and then highest id, into a new
 * layout; later pages are addressed by "layout:page" cursors, and an unknown or out-of-range
 * cursor yields refresh_required with no data. Deleting only marks a post, so post() rejects it
 * while stored ids stay valid, and a like from another user adds an unseen notification for the
 * author unless the author muted that post.
 */
public final class CommunityModule implements Module {
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final Set<String> FLAG_CATEGORIES = Set.of("self_harm_suicide", "spam", "offensive", "reassurance");

    private static final class Post {
        int id, userId, repliedTo, threadId;
        String body, type = "text";
        JsonObject typeData;
        long created;
        boolean trigger, pinned, moderator, deleted;
        final Set<Integer> likes = new HashSet<>();
        final List<String> topics = new ArrayList<>();
    }

    private Store store;
    private JsonObject data;
    private Map<Integer, Post> posts;
    private final Map<String, String> avatarTypes = new HashMap<>();
    private final Map<String, String> topicTitles = new LinkedHashMap<>();

    public void register(Router r, Store store) {
        this.store = store;
        data = Store.data("community");
        posts = store.shared("posts", LinkedHashMap::new);
        for (JsonElement e : data.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            User u = store.addUser(null, m.get("handle").getAsString(), null);
            u.avatarName = m.get("avatar").getAsString();
            avatarTypes.put(u.id, m.get("avatar_type").getAsString());
        }
        for (JsonElement cat : data.getAsJsonArray("categories"))
            for (JsonElement t : cat.getAsJsonObject().getAsJsonArray("topics"))
                topicTitles.put(t.getAsJsonObject().get("topic_id").getAsString(), t.getAsJsonObject().get("topic_title").getAsString());
        for (JsonElement e : data.getAsJsonArray("posts")) seed(e.getAsJsonObject(), null);

        r.add("GET", "/v2/posts", this::feed2);
        r.add("GET", "/v1/posts/ids", this::byIds);
        r.add("GET", "/v1/posts/{id}", this::page);
        r.add("POST", "/v1/posts/{id}/like", c -> like(c, true));
        r.add("DELETE", "/v1/posts/{id}/like", c -> like(c, false));
        r.add("POST", "/v1/community/bookmarks", this::bookmark);
        r.add("GET", "/v1/community/bookmarks", this::bookmarks);
        r.add("POST", "/v1/posts/{id}/flag", this::flag);
        r.add("GET", "/v1/all_user_content", c -> {
            User u = c.user();
            return array(posts.values().stream().filter(p -> !p.deleted && p.userId == u.number()).sorted(newest()), u);
        });
        r.add("GET", "/v1/notifications", this::notifications);
        r.add("POST", "/v1/posts", this::newPost);
        r.add("DELETE", "/v1/posts/{id}", this::delete);
        r.add("POST", "/v1/community/hide_post", c -> {
            User u = c.user();
            my(u, "hidden", HashSet<Integer>::new).add(post(c.num("post_id")).id);
            return null;
        });
        r.add("GET", "/v1/show_badge_count", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("badge_count", notes(c.user()).stream().filter(n -> n.get("unseen").getAsBoolean()).count());
            PremiumUser p = PremiumModule.of(store, c.user());
            Map<String, Integer> seen = store.state(c.user(), "chat_seen", HashMap::new);
            synchronized (p) {
                o.addProperty("premium_badge", unread(p.chat, seen.get("premium"), m -> m.get("member_user_id").getAsInt() == 0));
                o.addProperty("support_badge", unread(p.support, seen.get("support"), m -> !m.get("sent_from_user").getAsBoolean()));
            }
            o.addProperty("group_chat_badge", false);
            return o;
        });
        r.add("GET", "/v1/screen_launch/home", this::launchHome);
        r.add("POST", "/v1/community/search", this::search);
        r.add("GET", "/v1/screen_launch/new_post", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("prompt_for_reassurance_pledge", !profile(c.user()).has("accepted_reassurance_pledge"));
            return o;
        });
        r.add("GET", "/v1/community/advocate/{id}", this::advocate);
        r.add("GET", "/v2/therapy/screen_launch", c -> {
            c.user();
            JsonObject o = new JsonObject();
            o.add("items", data.getAsJsonArray("therapy_home").deepCopy());
            return o;
        });
        r.add("GET", "/images/{name}", c -> {
            try {
                return Files.readAllBytes(Path.of(System.getProperty("backend.data", "stubs/backend/data"), "images", c.param("name")));
            } catch (IOException e) {
                throw ApiError.notFound("Image");
            }
        });
        r.add("GET", "/v1/community/post_context_menu", c -> {
            User u = c.user();
            JsonObject o = new JsonObject();
            o.add("context_menu_items", menu(u, post(c.intParam("post_id"))));
            return o;
        });
        r.add("POST", "/v1/community/post_context_menu", this::menuAction);
        r.add("GET", "/v1/community/filter_menu", c -> {
            JsonArray items = new JsonArray();
            filters(c.user()).forEach((id, title) -> items.add(item("id", id, "title", title)));
            JsonObject o = new JsonObject();
            o.add("filter_menu_items", items);
            return o;
        });
        r.add("POST", "/user_events", c -> {
            JsonObject event = item("guid", c.need("guid"), "event", c.need("event"));
            event.addProperty("received_at", System.currentTimeMillis());
            store.<List<JsonObject>>shared("user_events", ArrayList::new).add(event);
            return null;
        });
        r.add("GET", "/v1/onboarding_topics", this::topics);
        r.add("POST", "/v1/community_customization", this::customize);
        r.add("GET", "/v1/split_test_variants", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("split_variant_insurance", c.user().number() % 2 == 0);
            return o;
        });
        r.add("POST", "/v1/import", this::segmentImport);
        r.add("GET", "/v1/projects/{key}/settings", c -> {
            JsonObject segment = new JsonObject(), integrations = new JsonObject(), o = new JsonObject();
            segment.addProperty("apiKey", c.param("key"));
            integrations.add("Segment.io", segment);
            o.add("integrations", integrations);
            o.add("plan", new JsonObject());
            return o;
        });
    }

    private void seed(JsonObject s, Post thread) {
        User author = store.userByHandle(s.get("author").getAsString());
        Post p = add(author, s.get("body").getAsString(), thread, System.currentTimeMillis() - s.get("minutes_ago").getAsLong() * 60_000);
        p.pinned = s.has("pinned") && s.get("pinned").getAsBoolean();
        p.trigger = s.has("trigger_warning") && s.get("trigger_warning").getAsBoolean();
        p.moderator = "nocd_advocate".equals(avatarTypes.get(author.id));
        if (s.has("topics")) s.getAsJsonArray("topics").forEach(t -> p.topics.add(t.getAsString()));
        if (s.has("liked_by")) s.getAsJsonArray("liked_by").forEach(h -> p.likes.add(store.userByHandle(h.getAsString()).number()));
        if (s.has("replies")) s.getAsJsonArray("replies").forEach(e -> seed(e.getAsJsonObject(), p));
    }

    private Post add(User author, String body, Post thread, long created) {
        Post p = new Post();
        p.id = Integer.parseInt(store.newId());
        p.userId = author.number();
        p.body = body;
        p.created = created;
        p.repliedTo = thread == null ? 0 : thread.id;
        p.threadId = thread == null ? p.id : thread.id;
        posts.put(p.id, p);
        return p;
    }

    private <T> T my(User u, String key, Supplier<T> init) {
        return store.state(u, "community." + key, init);
    }

    private JsonObject profile(User u) {
        return store.state(u, "profile", JsonObject::new);
    }

    /** A chat has a staff message newer than the last one the user loaded. */
    private static boolean unread(List<JsonObject> chat, Integer seen, Predicate<JsonObject> staff) {
        return chat.stream().anyMatch(m -> staff.test(m) && m.get("id").getAsInt() > (seen == null ? 0 : seen));
    }

    private List<JsonObject> notes(User u) {
        return my(u, "notifications", ArrayList::new);
    }

    private Post post(int id) throws ApiError {
        Post p = posts.get(id);
        if (p == null || p.deleted) throw ApiError.notFound("Post " + id);
        return p;
    }

    private boolean shown(Post p, User u) {
        return !my(u, "hidden", HashSet<Integer>::new).contains(p.id) && !my(u, "muted_members", HashSet<Integer>::new).contains(p.userId);
    }

    private Stream<Post> replies(Post root) {
        return posts.values().stream().filter(r -> !r.deleted && r.repliedTo != 0 && r.threadId == root.id);
    }

    private static Comparator<Post> newest() {
        return Comparator.comparingInt((Post p) -> p.id).reversed();
    }

    private static JsonObject item(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static String iso(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis));
    }

    private static String ago(long millis) {
        long minutes = (System.currentTimeMillis() - millis) / 60_000;
        if (minutes < 1) return "just now";
        long n = minutes < 60 ? minutes : minutes < 1440 ? minutes / 60 : minutes / 1440;
        String unit = minutes < 60 ? "minute" : minutes < 1440 ? "hour" : "day";
        return n + " " + unit + (n == 1 ? "" : "s") + " ago";
    }

    private JsonObject render(Post p, User u) {
        User a = store.users.get(String.valueOf(p.userId));
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("user_id", p.userId);
        o.addProperty("body", p.body);
        o.addProperty("community_handle", a.handle);
        o.addProperty("avatar_name", a.avatarName == null ? "" : a.avatarName);
        o.addProperty("avatar_type", avatarTypes.getOrDefault(a.id, "legacy"));
        o.addProperty("avatar_handle", a.handle);
        o.addProperty("avatar_img", "");
        o.addProperty("created_at", iso(p.created));
        o.addProperty("updated_at", iso(p.created));
        o.addProperty("human_timestamp", ago(p.created));
        o.addProperty("created_by_moderator", p.moderator ? 1 : 0);
        o.addProperty("current_user_replied_on_entry", replies(posts.get(p.threadId)).anyMatch(r -> r.userId == u.number()));
        o.addProperty("current_users_post", p.userId == u.number());
        o.addProperty("flag_state", my(u, "flags", HashMap<Integer, String>::new).containsKey(p.id) ? "flagged" : "");
        o.addProperty("is_visible", shown(p, u));
        o.addProperty("is_liked", p.likes.contains(u.number()));
        o.addProperty("likes", p.likes.size());
        o.addProperty("num_replies", p.repliedTo == 0 ? replies(p).count() : 0);
        o.addProperty("isBookmarked", my(u, "bookmarks", LinkedHashSet<Integer>::new).contains(p.id));
        o.addProperty("post_replied_to", p.repliedTo);
        o.addProperty("thread_id", p.threadId);
        o.addProperty("post_type", p.type);
        o.addProperty("type", p.repliedTo == 0 ? p.type : "text_reply");
        o.addProperty("position_type", "TRADITIONAL");
        o.addProperty("trigger_warning", p.trigger);
        o.addProperty("reviewed", 0);
        o.addProperty("reviewed_by", "");
        o.addProperty("dynamic_text", "");
        if (p.typeData != null) o.add("post_type_data", p.typeData.deepCopy());
        return o;
    }

    private JsonArray array(Stream<Post> items, User u) {
        JsonArray a = new JsonArray();
        items.forEach(p -> a.add(render(p, u)));
        return a;
    }

    private Map<String, String> filters(User u) {
        List<String> chosen = my(u, "topics", ArrayList<String>::new);
        Map<String, String> m = new LinkedHashMap<>();
        topicTitles.forEach((id, title) -> { if (chosen.isEmpty() || chosen.contains(id)) m.put(id, title); });
        return m;
    }

    private List<Post> candidates(Call c, User u) throws ApiError {
        String filter = c.param("filter_by_type") == null ? "" : c.param("filter_by_type");
        if (!filter.isEmpty() && !filters(u).containsKey(filter)) throw ApiError.bad("UnknownFilter", "There is no feed filter " + filter);
        return posts.values().stream().filter(p -> !p.deleted && p.repliedTo == 0 && shown(p, u) && (filter.isEmpty() || p.topics.contains(filter)))
                .sorted(Comparator.comparing((Post p) -> !p.pinned).thenComparing(newest())).toList();
    }

    private Object feed2(Call c) throws ApiError {
        User u = c.user();
        Map<String, List<Integer>> layouts = my(u, "layouts", HashMap::new);
        String layout;
        int page;
        if ("1".equals(c.param("new_feed"))) {
            layout = "L" + store.newId();
            layouts.put(layout, candidates(c, u).stream().map(p -> p.id).toList());
            page = 0;
        } else {
            String segment = String.valueOf(c.param("segment_id"));
            int colon = segment.lastIndexOf(':');
            layout = colon < 0 ? segment : segment.substring(0, colon);
            page = colon < 0 || !segment.substring(colon + 1).matches("\\d{1,6}") ? -1 : Integer.parseInt(segment.substring(colon + 1));
        }
        int size = data.get("page_size").getAsInt();
        List<Integer> ids = layouts.get(layout);
        JsonObject o = new JsonObject(), cursors = new JsonObject();
        boolean stale = ids == null || page < 0 || page * size > ids.size();
        o.addProperty("refresh_required", stale);
        o.addProperty("layout_id", stale ? "" : layout);
        List<Post> items = stale ? List.of() : ids.subList(page * size, Math.min(ids.size(), page * size + size)).stream()
                .map(posts::get).filter(p -> !p.deleted && shown(p, u)).toList();
        cursors.addProperty("current", stale ? "" : layout + ":" + page);
        cursors.addProperty("next", !stale && (page + 1) * size < ids.size() ? layout + ":" + (page + 1) : "");
        cursors.addProperty("prev", !stale && page > 0 ? layout + ":" + (page - 1) : "");
        cursors.addProperty("count", items.size());
        o.add("cursors", cursors);
        o.add("data", array(items.stream(), u));
        return o;
    }

    private Object byIds(Call c) throws ApiError {
        User u = c.user();
        List<Post> found = new ArrayList<>();
        for (String id : c.params("id")) {
            Post p = id.matches("\\d{1,9}") ? posts.get(Integer.parseInt(id)) : null;
            if (p != null && !p.deleted) found.add(p);
        }
        return array(found.stream(), u);
    }

    private Object page(Call c) throws ApiError {
        User u = c.user();
        Post p = post(c.intParam("id")), root = p.repliedTo == 0 ? p : post(p.threadId);
        Map<Integer, String> flags = my(u, "flags", HashMap<Integer, String>::new);
        JsonArray replies = new JsonArray();
        replies(root).sorted(Comparator.comparingInt(r -> r.id)).forEach(r -> replies.add(flags.containsKey(r.id)
                ? item("type", "flag_text_reply", "body", "You flagged this reply. It is hidden while it is reviewed.") : render(r, u)));
        JsonObject o = new JsonObject();
        o.add("post", render(root, u));
        o.add("replies", replies);
        return o;
    }

    private Object like(Call c, boolean liked) throws ApiError {
        User u = c.user();
        Post p = post(c.intParam("id"));
        if (!liked) p.likes.remove(u.number());
        else if (p.likes.add(u.number()) && p.userId != u.number()) {
            User author = store.users.get(String.valueOf(p.userId));
            if (!my(author, "muted_posts", HashSet<Integer>::new).contains(p.id)) {
                JsonObject n = item("message", u.handle + " liked your " + (p.repliedTo == 0 ? "post" : "reply"), "timestamp", iso(System.currentTimeMillis()), "type", "like");
                n.addProperty("thread_id", p.threadId);
                n.addProperty("unseen", true);
                notes(author).add(0, n);
            }
        }
        return null;
    }

    private Object bookmark(Call c) throws ApiError {
        User u = c.user();
        Set<Integer> marks = my(u, "bookmarks", LinkedHashSet<Integer>::new);
        int id = c.num("postID");
        marks.remove(id);
        if (!c.flag("delete")) marks.add(post(id).id);
        return null;
    }

    private Object bookmarks(Call c) throws ApiError {
        User u = c.user();
        String type = String.valueOf(c.param("feedType"));
        if (!type.equals("posts") && !type.equals("replies")) throw ApiError.bad("InvalidFeedType", "feedType must be posts or replies");
        List<Post> list = new ArrayList<>();
        for (int id : my(u, "bookmarks", LinkedHashSet<Integer>::new)) {
            Post p = posts.get(id);
            if (p != null && !p.deleted && !my(u, "hidden", HashSet<Integer>::new).contains(id) && (p.repliedTo == 0) == type.equals("posts")) list.add(0, p);
        }
        return array(list.stream(), u);
    }

    private Object flag(Call c) throws ApiError {
        User u = c.user();
        Post p = post(c.intParam("id"));
        String category = c.text("category");
        if (!FLAG_CATEGORIES.contains(category)) throw ApiError.bad("InvalidCategory", "Please choose a flagging category");
        Map<Integer, String> flags = my(u, "flags", HashMap<Integer, String>::new);
        if (flags.containsKey(p.id)) throw ApiError.bad("AlreadyFlagged", "You already flagged this post");
        flags.put(p.id, category);
        JsonObject record = item("category", category, "reason", c.text("reason"), "user_id", u.id);
        record.addProperty("post_id", p.id);
        store.<List<JsonObject>>shared("flags", ArrayList::new).add(record);
        return item("flag_state", "flagged");
    }

    private Object notifications(Call c) throws ApiError {
        JsonArray out = new JsonArray();
        for (JsonObject n : notes(c.user())) {
            out.add(n.deepCopy());
            n.addProperty("unseen", false);
        }
        JsonObject o = new JsonObject();
        o.add("notifications", out);
        return o;
    }

    private Object newPost(Call c) throws ApiError {
        User u = c.user();
        String body = c.need("body");
        if (!c.text("type").isEmpty() && !c.text("type").equals("text")) throw ApiError.bad("UnsupportedPostType", "Only text posts can be created");
        Post p = add(u, body, null, System.currentTimeMillis());
        p.trigger = c.flag("trigger_warning");
        if (c.flag("accepted_reassurance_pledge")) profile(u).addProperty("accepted_reassurance_pledge", true);
        return render(p, u);
    }

    private Object delete(Call c) throws ApiError {
        User u = c.user();
        Post p = post(c.intParam("id"));
        if (p.userId != u.number()) throw ApiError.bad("NotYourPost", "You can only delete your own posts");
        p.deleted = true;
        return null;
    }

    private Object launchHome(Call c) throws ApiError {
        User u = c.user();
        JsonObject profile = profile(u), o = data.getAsJsonObject("launch_home").deepCopy();
        o.addProperty("channelName", u.supportChannel());
        o.addProperty("prompt_for_initial_screening", !profile.has("initial_ybocs_response"));
        o.addProperty("prompt_for_subsequent_screening", profile.has("initial_ybocs_response") && !profile.has("subsequent_ybocs_response"));
        o.addProperty("prompt_for_ocd_diagnosis", !profile.has("diagnosed"));
        o.addProperty("diagnosed_with_ocd", profile.has("diagnosed") && profile.get("diagnosed").getAsBoolean());
        o.addProperty("needs_password_reset", u.needsPasswordReset);
        o.addProperty("show_survey_onboarding_v2_prompt", u.showSurveyOnboarding);
        o.addProperty("avatar_url", u.avatarName == null ? "" : u.avatarName);
        store.state(u, "launch_home", JsonObject::new).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    private Object search(Call c) throws ApiError {
        User u = c.user();
        String term = c.need("term");
        Pattern pattern = Pattern.compile(Pattern.quote(term), Pattern.CASE_INSENSITIVE);
        List<JsonObject> results = new ArrayList<>();
        for (Post p : posts.values()) {
            Post root = posts.get(p.threadId);
            Matcher m = pattern.matcher(p.body);
            if (p.deleted || root.deleted || !shown(p, u) || !shown(root, u) || !m.find()) continue;
            int start = Math.max(0, m.start() - 60), end = Math.min(p.body.length(), m.end() + 60), score = 1;
            while (m.find()) score++;
            JsonObject r = item("createdAt", iso(p.created), "postType", p.type,
                    "highlightedSnippet", (start > 0 ? "…" : "") + pattern.matcher(p.body.substring(start, end)).replaceAll("<em>$0</em>") + (end < p.body.length() ? "…" : ""));
            r.addProperty("postID", p.id);
            r.addProperty("postRepliedTo", p.repliedTo);
            r.addProperty("score", (double) score);
            r.addProperty("threadID", p.threadId);
            results.add(r);
        }
        results.sort(Comparator.comparingDouble((JsonObject r) -> -r.get("score").getAsDouble()).thenComparingInt(r -> -r.get("postID").getAsInt()));
        JsonArray a = new JsonArray();
        results.forEach(a::add);
        JsonObject o = new JsonObject();
        o.add("results", a);
        return o;
    }

    private Object advocate(Call c) throws ApiError {
        c.user();
        User a = store.users.get(String.valueOf(c.intParam("id")));
        for (JsonElement e : data.getAsJsonArray("advocates")) {
            JsonObject adv = e.getAsJsonObject();
            if (a == null || !adv.get("handle").getAsString().equals(a.handle)) continue;
            JsonObject o = adv.deepCopy();
            o.remove("handle");
            o.addProperty("user_id", a.number());
            return o;
        }
        throw ApiError.notFound("Advocate");
    }

    private JsonArray menu(User u, Post p) {
        JsonArray items = new JsonArray();
        boolean own = p.userId == u.number();
        for (JsonElement e : data.getAsJsonArray("context_menu")) {
            JsonObject m = e.getAsJsonObject();
            String id = m.get("id").getAsString();
            boolean done = id.equals("mute_member") ? my(u, "muted_members", HashSet<Integer>::new).contains(p.userId)
                    : my(u, "muted_posts", HashSet<Integer>::new).contains(p.id);
            if (done || own != m.get("for").getAsString().equals("own")) continue;
            JsonObject out = item("id", id, "title", m.get("title").getAsString(), "success_message", m.get("success_message").getAsString());
            out.addProperty("post_id", p.id);
            items.add(out);
        }
        return items;
    }

    private Object menuAction(Call c) throws ApiError {
        User u = c.user();
        Post p = post(c.num("post_id"));
        String id = c.need("id");
        for (JsonElement e : menu(u, p)) {
            if (!e.getAsJsonObject().get("id").getAsString().equals(id)) continue;
            if (id.equals("mute_member")) my(u, "muted_members", HashSet<Integer>::new).add(p.userId);
            else my(u, "muted_posts", HashSet<Integer>::new).add(p.id);
            return item("message", e.getAsJsonObject().get("success_message").getAsString());
        }
        throw ApiError.bad("UnknownMenuItem", "That action is not available for this post");
    }

    private Object topics(Call c) throws ApiError {
        List<String> chosen = my(c.user(), "topics", ArrayList<String>::new);
        JsonArray categories = data.getAsJsonArray("categories").deepCopy();
        for (JsonElement cat : categories)
            for (JsonElement t : cat.getAsJsonObject().getAsJsonArray("topics"))
                t.getAsJsonObject().addProperty("onboarding_selected", chosen.contains(t.getAsJsonObject().get("topic_id").getAsString()));
        JsonObject o = new JsonObject();
        o.add("categories", categories);
        return o;
    }

    private Object customize(Call c) throws ApiError {
        User u = c.user();
        JsonElement ids = c.body().get("topic_ids");
        if (ids == null || !ids.isJsonArray()) throw ApiError.bad("MissingField", "topic_ids is required");
        List<String> chosen = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            if (!topicTitles.containsKey(id.getAsString())) throw ApiError.bad("UnknownTopic", "There is no topic " + id.getAsString());
            chosen.add(id.getAsString());
        }
        List<String> topics = my(u, "topics", ArrayList<String>::new);
        topics.clear();
        topics.addAll(chosen);
        return null;
    }

    private Object segmentImport(Call c) throws ApiError {
        JsonElement batch;
        try {
            byte[] raw = "gzip".equalsIgnoreCase(c.header("Content-Encoding")) ? new GZIPInputStream(new ByteArrayInputStream(c.bytes())).readAllBytes() : c.bytes();
            batch = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject().get("batch");
        } catch (IOException | RuntimeException e) {
            throw ApiError.bad("InvalidBatch", "The body is not a Segment batch");
        }
        if (batch == null || !batch.isJsonArray()) throw ApiError.bad("InvalidBatch", "The body has no batch");
        List<JsonElement> events = store.shared("segment_events", ArrayList::new);
        batch.getAsJsonArray().forEach(events::add);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }
}
