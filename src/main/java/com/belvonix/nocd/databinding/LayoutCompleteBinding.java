/*
 * Holds typed references to two FrameLayouts and a text view of the layout_complete layout, under
 * a FrameLayout root. Either inflate method ends in bind, which looks up the three views in order
 * and throws a NullPointerException naming the first ID it cannot find, so every public field of a
 * built instance is non-null.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutCompleteBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as a FrameLayout, so the view with ID icon_complete must be a FrameLayout or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout iconComplete;

    @NonNull
    public final FrameLayout layoutBackgroundComplete;

    @NonNull
    public final AppCompatTextView textComplete;

    private LayoutCompleteBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout iconComplete,
            @NonNull FrameLayout layoutBackgroundComplete,
            @NonNull AppCompatTextView textComplete) {
        this.rootView = rootView;
        this.iconComplete = iconComplete;
        this.layoutBackgroundComplete = layoutBackgroundComplete;
        this.textComplete = textComplete;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCompleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed for layout parameters while attaching is left to addView, which needs a
        // non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCompleteBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        // Example: a layout containing only text_complete fails at the first check, so the message
        // names icon_complete, not layout_background_complete.
        missingId: {
            id = R.id.icon_complete;
            FrameLayout iconComplete = ViewBindings.findChildViewById(rootView, id);
            if (iconComplete == null) {
                break missingId;
            }

            id = R.id.layout_background_complete;
            FrameLayout layoutBackgroundComplete = ViewBindings.findChildViewById(rootView, id);
            if (layoutBackgroundComplete == null) {
                break missingId;
            }

            id = R.id.text_complete;
            AppCompatTextView textComplete = ViewBindings.findChildViewById(rootView, id);
            if (textComplete == null) {
                break missingId;
            }

            return new LayoutCompleteBinding((FrameLayout) rootView, iconComplete,
                    layoutBackgroundComplete, textComplete);
        }
        // Only reached by a break, when id holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
