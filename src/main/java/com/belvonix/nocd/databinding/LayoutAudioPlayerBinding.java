/*
 * Holds typed references to the play button, seek bar and playback text of the layout_audio_player
 * layout, whose LinearLayout root is itself exposed as layoutAudioPlayer. Callers use either
 * inflate method, both of which end in bind, or call bind on an existing view. bind checks the
 * three child views in order and throws on the first one missing.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutAudioPlayerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnPlay;

    /**
     * Refers to the same object as rootView, since bind takes it from the root rather than from a
     * lookup.
     */
    @NonNull
    public final LinearLayout layoutAudioPlayer;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final AppCompatTextView textPlayback;

    private LayoutAudioPlayerBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView btnPlay, @NonNull LinearLayout layoutAudioPlayer,
            @NonNull SeekBar seekbar, @NonNull AppCompatTextView textPlayback) {
        this.rootView = rootView;
        this.btnPlay = btnPlay;
        this.layoutAudioPlayer = layoutAudioPlayer;
        this.seekbar = seekbar;
        this.textPlayback = textPlayback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation, yet parent is passed so its layout
        // parameters apply. When attachToParent is true, the parent must be non-null for the
        // addView below.
        View root = inflater.inflate(R.layout.layout_audio_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAudioPlayerBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        missingId: {
            id = R.id.btn_play;
            AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            // No lookup or null check here: this view is the root itself, so it is only cast, and
            // a root that is not a LinearLayout fails with ClassCastException.
            LinearLayout layoutAudioPlayer = (LinearLayout) rootView;

            id = R.id.seekbar;
            SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.text_playback;
            // Example: with btn_play and seekbar present but text_playback absent, the break
            // leaves id at R.id.text_playback and the exception reports that name.
            AppCompatTextView textPlayback = ViewBindings.findChildViewById(rootView, id);
            if (textPlayback == null) {
                break missingId;
            }

            return new LayoutAudioPlayerBinding((LinearLayout) rootView, btnPlay,
                    layoutAudioPlayer, seekbar, textPlayback);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
