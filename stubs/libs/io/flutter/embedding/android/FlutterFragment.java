// Stand-in (stubs/) for the Flutter embedding, which can't be had here. It draws no Flutter UI:
// its view is a TextView listing the last call the app made on each channel (the page asked for,
// the last data and config sent).
package io.flutter.embedding.android;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;

public class FlutterFragment extends Fragment {
    private static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";
    private TextView textView;
    private final Runnable refresh = this::refresh;

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder(engineId);
    }

    public FlutterEngine getFlutterEngine() {
        String id = getArguments() == null ? null : getArguments().getString(ARG_CACHED_ENGINE_ID);
        return FlutterEngineCache.getInstance().get(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public void onStart() {
        super.onStart();
        FlutterEngine engine = getFlutterEngine();
        if (engine != null) engine.getDartExecutor().addListener(refresh);
        refresh();
    }

    @Override
    public void onStop() {
        FlutterEngine engine = getFlutterEngine();
        if (engine != null) engine.getDartExecutor().removeListener(refresh);
        super.onStop();
    }

    private void refresh() {
        FlutterEngine engine = getFlutterEngine();
        if (textView == null || engine == null) return;
        StringBuilder text = new StringBuilder("Flutter");
        for (Map.Entry<String, MethodCall> e : engine.getDartExecutor().getLastReceived().entrySet())
            text.append('\n').append(e.getKey()).append(": ").append(e.getValue().arguments);
        textView.setText(text);
    }

    // The real fragment forwards these to the engine; this one has nothing to forward them to.
    public void onPostResume() {
    }

    public void onUserLeaveHint() {
    }

    public void onTrimMemory(int level) {
    }

    public static class CachedEngineFragmentBuilder {
        private final String engineId;

        CachedEngineFragmentBuilder(String engineId) {
            this.engineId = engineId;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle args = new Bundle();
            args.putString(ARG_CACHED_ENGINE_ID, engineId);
            fragment.setArguments(args);
            return (T) fragment;
        }
    }
}
