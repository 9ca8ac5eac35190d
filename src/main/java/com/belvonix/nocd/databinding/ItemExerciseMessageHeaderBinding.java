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

/**
 * Binding class for item_exercise_message_header.xml.
 */
public final class ItemExerciseMessageHeaderBinding implements ViewBinding {
    /**
     * Holds a reference to the root view.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds a reference to the textTitle widget.
     */
    @NonNull
    public final AppCompatTextView textTitle;

    /**
     * Private; bind creates it only once text_title is found.
     */
    private ItemExerciseMessageHeaderBinding(@NonNull final FrameLayout rootView, @NonNull final AppCompatTextView textTitle) {
        this.rootView = rootView;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_exercise_message_header.xml.
     */
    @NonNull
    public static ItemExerciseMessageHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_exercise_message_header.xml.
     */
    @NonNull
    public static ItemExerciseMessageHeaderBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // The inflater never attaches, so bind receives the item itself. attachToRoot true needs a
        // non-null root.
        final View rootView = inflater.inflate(R.layout.item_exercise_message_header, root, false);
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
    public static ItemExerciseMessageHeaderBinding bind(@NonNull View rootView) {
        // One required child, so its id is named directly in the error with no running variable.
        final AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
        if (textTitle == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.text_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a FrameLayout throws ClassCastException.
        return new ItemExerciseMessageHeaderBinding((FrameLayout) rootView, textTitle);
    }
}
