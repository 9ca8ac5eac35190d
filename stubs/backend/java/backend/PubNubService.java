// Stand-in for PubNub's service (stubs/), which can't be reached here: the requests the app's PubNub client makes
// (subscribe, a long poll; heartbeat; leave), served beside the backend, and publish, which the backend calls each
// time a message is added to a chat (PremiumChat).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.List;

public final class PubNubService {
    /** How long a subscribe waits for a message before it answers with none. */
    private static final long POLL_MILLIS = 60_000;
    private static final String PRESENCE = "/v2/presence/sub-key/{subKey}/channel/{channel}/";

    private record Message(String channel, long timetoken, String publisher, JsonElement payload) {}

    final Router router = new Router();
    private final List<Message> messages = new ArrayList<>();
    private long lastTimetoken;

    PubNubService() {
        router.add("GET", "/v2/subscribe/{subKey}/{channel}/0", this::subscribe);
        router.add("GET", PRESENCE + "heartbeat", c -> PremiumModule.obj("status", 200, "message", "OK", "service", "Presence"));
        router.add("GET", PRESENCE + "leave", c -> PremiumModule.obj("status", 200, "message", "OK", "service", "Presence", "action", "leave"));
    }

    /** Publishes a message on a channel; a subscribe waiting on it answers at once. */
    public synchronized void publish(String channel, String publisher, JsonElement payload) {
        lastTimetoken = Math.max(lastTimetoken + 1, System.currentTimeMillis() * 10_000);
        messages.add(new Message(channel, lastTimetoken, publisher, payload.deepCopy()));
        notifyAll();
    }

    /**
     * Answers with the messages on the channels published after the client's timetoken (none for timetoken 0, which
     * asks only for the current one), waiting for one until POLL_MILLIS pass; the new timetoken, past every message
     * looked at, is the client's next.
     * Called holding this object's lock (Server), which wait() gives up while it waits.
     */
    private synchronized Object subscribe(Call c) throws ApiError {
        List<String> channels = List.of(c.param("channel").split(","));
        long tt = Long.parseLong(c.param("tt") == null ? "0" : c.param("tt")), end = System.currentTimeMillis() + POLL_MILLIS;
        JsonArray found = new JsonArray();
        while (tt != 0 && found.isEmpty() && System.currentTimeMillis() < end) {
            for (Message m : messages)
                if (m.timetoken > tt && channels.contains(m.channel))
                    found.add(PremiumModule.obj("a", "1", "f", 0, "i", m.publisher, "p", PremiumModule.obj("t", String.valueOf(m.timetoken), "r", 1),
                            "k", c.param("subKey"), "c", m.channel, "d", m.payload));
            if (found.isEmpty()) {
                try {
                    wait(Math.max(1, end - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        lastTimetoken = Math.max(lastTimetoken, System.currentTimeMillis() * 10_000);
        return PremiumModule.obj("t", PremiumModule.obj("t", String.valueOf(Math.max(tt, lastTimetoken)), "r", 1), "m", found);
    }
}
