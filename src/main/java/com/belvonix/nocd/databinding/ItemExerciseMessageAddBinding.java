package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Binding class for item_exercise_message_add.xml.
 */
public final class ItemExerciseMessageAddBinding implements ViewBinding {
    /**
     * Holds a reference to the root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a reference to the textAdd widget.
     */
    @NonNull
    public final AppCompatTextView textAdd;

    /**
     * Private; bind creates it only after text_add is found.
     */
    private ItemExerciseMessageAddBinding(@NonNull final LinearLayout rootView, @NonNull final AppCompatTextView textAdd) {
        this.rootView = rootView;
        this.textAdd = textAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_exercise_message_add.xml.
     */
    @NonNull
    public static ItemExerciseMessageAddBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_exercise_message_add.xml.
     */
    @NonNull
    public static ItemExerciseMessageAddBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // The inflater is told not to attach, so bind always receives the item's root. A null root
        // with attachToRoot true throws at addView.
        final View rootView = inflater.inflate(R.layout.item_exercise_message_add, root, false);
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
    public static ItemExerciseMessageAddBinding bind(@NonNull View rootView) {
        // Only one child is required, so the id is named directly instead of tracked.
        final AppCompatTextView textAdd = ViewBindings.findChildViewById(rootView, R.id.text_add);
        if (textAdd == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.text_add);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new ItemExerciseMessageAddBinding((LinearLayout) rootView, textAdd);
    }
}
