// Stand-in (stubs/) for the Flutter embedding, which can't be had here. It plays the Dart side:
// it records what the app invokes on each channel and lets a caller send a method call to the
// app's handler of a channel, as the Flutter module would.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> received = new LinkedHashMap<>();
    private final List<Runnable> listeners = new ArrayList<>();
    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        // There is no Dart code to run: callers play the Dart side through invokeFromDart.
    }

    public void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    public void receive(String channel, MethodCall call) {
        List<MethodCall> calls = received.get(channel);
        if (calls == null) received.put(channel, calls = new ArrayList<>());
        calls.add(call);
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
    }

    /** The calls the app made on a channel, oldest first. */
    public List<MethodCall> getReceived(String channel) {
        List<MethodCall> calls = received.get(channel);
        return calls == null ? new ArrayList<>() : new ArrayList<>(calls);
    }

    /** The last call the app made on each channel, keyed by channel name. */
    public Map<String, MethodCall> getLastReceived() {
        Map<String, MethodCall> last = new LinkedHashMap<>();
        for (Map.Entry<String, List<MethodCall>> e : received.entrySet())
            last.put(e.getKey(), e.getValue().get(e.getValue().size() - 1));
        return last;
    }

    /** Sends a call from the Dart side; false when the app has no handler on that channel. */
    public boolean invokeFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) return false;
        MethodChannel.Result reply = result != null ? result : new MethodChannel.Result() {
            @Override public void success(Object r) {}
            @Override public void error(String code, String message, Object details) {}
            @Override public void notImplemented() {}
        };
        try {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        } catch (RuntimeException e) {
            // As the engine does: the failure is logged and the Dart side gets it as an error (any
            // other exception as an empty reply, which Dart reads as not implemented).
            android.util.Log.e("MethodChannel#" + channel, "Failed to handle method call", e);
            reply.error("error", e.getMessage(), null);
        } catch (Exception e) {
            android.util.Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
            reply.notImplemented();
        }
        return true;
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public static class DartEntrypoint {
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint();
        }
    }
}
