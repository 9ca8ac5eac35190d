// Stand-in for the app's backend (stubs/): avatar, community name, feedback, diagnosis and Y-BOCS prompt answers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;

public final class ProfileModule implements Module {
    public void register(Router r, Store store) {
        JsonArray avatars = Store.data("profile").getAsJsonArray("avatars");
        r.add("POST", "/v1/avatar", c -> {
            User u = c.user();
            String name = c.need("avatarName");
            if (!avatars.contains(new JsonPrimitive(name))) throw ApiError.bad("InvalidAvatar", "There is no avatar named " + name);
            u.avatarName = name;
            return null;
        });
        r.add("POST", "/v1/community_handle", c -> {
            User u = c.user();
            String handle = c.text("userHandle").trim(), problem = store.handleProblem(handle, u);
            if (problem != null) throw ApiError.bad("InvalidHandle", problem);
            u.handle = handle;
            return null;
        });
        r.add("POST", "/v1/feedback", c -> {
            User u = c.user();
            JsonObject b = c.body();
            int rating = b.has("rating") ? c.num("rating") : 0;
            if (rating < 0 || rating > 5) throw ApiError.bad("InvalidRating", "The rating must be from 0 to 5");
            if (c.text("feedback").isBlank() && rating == 0 && !c.flag("popupCancelled"))
                throw ApiError.bad("EmptyFeedback", "Please write some feedback or pick a rating");
            b.addProperty("user_id", u.id);
            b.addProperty("received_at", System.currentTimeMillis());
            store.<List<JsonObject>>shared("feedback", ArrayList::new).add(b);
            return null;
        });
        r.add("POST", "/v1/diagnosed", c -> {
            User u = c.user();
            if (!c.body().has("diagnosed")) throw ApiError.bad("MissingField", "diagnosed is required");
            store.state(u, "profile", JsonObject::new).addProperty("diagnosed", c.flag("diagnosed"));
            return null;
        });
        for (String key : List.of("initial_ybocs_response", "subsequent_ybocs_response"))
            r.add("POST", "/v1/" + key.replace("_response", "_prompt"), c -> {
                User u = c.user();
                store.state(u, "profile", JsonObject::new).addProperty(key, choice(c, key, "started", "skipped"));
                return null;
            });
        r.add("POST", "/v1/displayed_ybocs_prompt", c -> {
            User u = c.user();
            String key = "displayed_" + choice(c, "prompt_type", "initial", "subsequent") + "_prompt";
            JsonObject profile = store.state(u, "profile", JsonObject::new);
            profile.addProperty(key, (profile.has(key) ? profile.get(key).getAsInt() : 0) + 1);
            return null;
        });
    }

    private static String choice(Call c, String key, String... allowed) throws ApiError {
        String value = c.text(key);
        if (!List.of(allowed).contains(value)) throw ApiError.bad("InvalidField", key + " must be one of " + List.of(allowed));
        return value;
    }
}
