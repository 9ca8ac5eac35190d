package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Binding class for item_dialog_option.xml.
 */
public final class ItemDialogOptionBinding implements ViewBinding {
    /**
     * Holds a reference to the root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a reference to the layoutRadio widget.
     */
    @NonNull
    public final LinearLayout layoutRadio;

    /**
     * Holds a reference to the radio widget.
     */
    @NonNull
    public final ImageButton radio;

    /**
     * Holds a reference to the radioText widget.
     */
    @NonNull
    public final AppCompatTextView radioText;

    /**
     * Private; instances come only from bind, with layout_radio, radio and radio_text all present.
     */
    private ItemDialogOptionBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout layoutRadio, @NonNull final ImageButton radio, @NonNull final AppCompatTextView radioText) {
        this.rootView = rootView;
        this.layoutRadio = layoutRadio;
        this.radio = radio;
        this.radioText = radioText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_dialog_option.xml.
     */
    @NonNull
    public static ItemDialogOptionBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_dialog_option.xml.
     */
    @NonNull
    public static ItemDialogOptionBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Attaching is done by addView, so bind receives the row's own root rather than the
        // parent. attachToRoot true with a null root throws NullPointerException.
        final View rootView = inflater.inflate(R.layout.item_dialog_option, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Bind the given view to this Binding class. This method assumes that the rootView is the
     * root of the layout XML associated with this Binding class.
     */
    @NonNull
    public static ItemDialogOptionBinding bind(@NonNull View rootView) {
        // i tracks the id being looked up, so the error reports the first absent one:
        // layout_radio, then radio, then radio_text.
        int i = R.id.layout_radio;
        final LinearLayout layoutRadio = ViewBindings.findChildViewById(rootView, R.id.layout_radio);
        if (layoutRadio != null) {
            i = R.id.radio;
            // The declared type fixes the generic lookup's result. A view with this id that is not
            // an ImageButton throws ClassCastException instead of the missing-view error.
            final ImageButton radio = ViewBindings.findChildViewById(rootView, R.id.radio);
            if (radio != null) {
                i = R.id.radio_text;
                final AppCompatTextView radioText = ViewBindings.findChildViewById(rootView, R.id.radio_text);
                if (radioText != null) {
                    // The root must be a LinearLayout or this cast throws.
                    return new ItemDialogOptionBinding((LinearLayout) rootView,
                                                       layoutRadio,
                                                       radio,
                                                       radioText);
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
