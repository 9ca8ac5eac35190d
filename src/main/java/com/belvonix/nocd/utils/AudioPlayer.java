package com.belvonix.nocd.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.belvonix.nocd.R;
import com.belvonix.nocd.databinding.LayoutAudioPlayerBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The one audio player of the app (MediaPlayer). init loads an asset or a file and drops what was
 * loaded before; with the default UI (layout_audio_player) its play button, seek bar and time
 * follow the playback, otherwise the caller draws its own controls.
 */
public class AudioPlayer {
    private static final int[] STATE_PLAY = {R.attr.state_play, -R.attr.state_stop};
    private static final int[] STATE_STOP = {-R.attr.state_play, R.attr.state_stop};
    private static AudioPlayer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MediaPlayer.OnCompletionListener> completionListeners = new ArrayList<>();
    private final Runnable progress = this::showProgress;
    private Context context;
    private MediaPlayer player;
    private String error = "";
    private boolean defaultUI;
    private ImageView playView;
    private LayoutAudioPlayerBinding ui;

    public static AudioPlayer getInstance() {
        if (instance == null) instance = new AudioPlayer();
        return instance;
    }

    /** Loads an asset of the app, such as a sample tape. */
    public AudioPlayer init(Context context, String assetName) {
        MediaPlayer mediaPlayer = start(context);
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetName)) {
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.prepare();
        } catch (Exception e) {
            fail(e);
        }
        return this;
    }

    /** Loads a file, such as a recorded loop tape. */
    public AudioPlayer init(Context context, Uri uri) {
        MediaPlayer mediaPlayer = start(context);
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
        } catch (Exception e) {
            fail(e);
        }
        return this;
    }

    private MediaPlayer start(Context context) {
        release();
        this.context = context.getApplicationContext();
        error = "";
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progress);
            showState(false);
            for (MediaPlayer.OnCompletionListener listener : new ArrayList<>(completionListeners)) {
                listener.onCompletion(mp);
            }
        });
        return player;
    }

    private void fail(Exception e) {
        error = e.getMessage() == null ? e.toString() : e.getMessage();
        player.release();
        player = null;
    }

    /** With the default UI on, the play view toggles playback and shows its state. */
    public AudioPlayer setDefaultUI(boolean on) {
        defaultUI = on;
        return this;
    }

    public AudioPlayer setPlayView(ImageView view) {
        playView = view;
        if (defaultUI) {
            view.setOnClickListener(v -> {
                if (player != null && player.isPlaying()) stop();
                else play();
            });
            showState(false);
        }
        return this;
    }

    public AudioPlayer setLoop(boolean loop) {
        if (player != null) player.setLooping(loop);
        return this;
    }

    /** Adds layout_audio_player to parent, driven by this player until it is released. */
    public AudioPlayer useDefaultUi(ViewGroup parent, LayoutInflater inflater) {
        ui = LayoutAudioPlayerBinding.inflate(inflater, parent, true);
        ui.seekbar.setMax(Math.max(0, (int) getDuration()));
        ui.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                if (fromUser && player != null) player.seekTo(position);
                showTime(position);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        showTime(0);
        setDefaultUI(true);
        return setPlayView(ui.btnPlay);
    }

    /** Keeps the CPU awake while the tape plays with the screen off. */
    public AudioPlayer useWakeLock() {
        if (player != null) player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
        return this;
    }

    public void addOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListeners.add(listener);
    }

    /** Starts playing; returns "" on success, else what went wrong. */
    public String play() {
        if (player == null) return error.isEmpty() ? "No audio loaded" : error;
        try {
            player.start();
        } catch (IllegalStateException e) {
            return e.toString();
        }
        showState(true);
        showProgress();
        return "";
    }

    /** Stops playing and goes back to the start. */
    public void stop() {
        handler.removeCallbacks(progress);
        if (player == null) return;
        if (player.isPlaying()) player.pause();
        player.seekTo(0);
        showState(false);
        if (ui != null) ui.seekbar.setProgress(0);
    }

    /** Frees the loaded audio, its listeners and its default UI. */
    public void release() {
        handler.removeCallbacks(progress);
        if (player != null) player.release();
        player = null;
        completionListeners.clear();
        if (ui != null && ui.getRoot().getParent() instanceof ViewGroup) {
            ((ViewGroup) ui.getRoot().getParent()).removeView(ui.getRoot());
        }
        ui = null;
        playView = null;
        defaultUI = false;
    }

    /** The length of the loaded audio in ms, or -1 when unknown. */
    public long getDuration() {
        return player == null ? -1 : player.getDuration();
    }

    private void showState(boolean playing) {
        if (defaultUI && playView != null) playView.setImageState(playing ? STATE_STOP : STATE_PLAY, true);
    }

    private void showProgress() {
        if (ui == null || player == null) return;
        ui.seekbar.setProgress(player.getCurrentPosition());
        if (player.isPlaying()) handler.postDelayed(progress, 250);
    }

    private void showTime(int position) {
        if (ui != null) ui.textPlayback.setText(clock(position) + " / " + clock((int) getDuration()));
    }

    private static String clock(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }
}
