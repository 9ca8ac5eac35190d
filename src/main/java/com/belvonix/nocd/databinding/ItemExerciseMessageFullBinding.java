package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Binding class for item_exercise_message_full.xml.
 */
public final class ItemExerciseMessageFullBinding implements ViewBinding {
    /**
     * Holds a reference to the root view.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds a reference to the btnAction widget.
     */
    @NonNull
    public final AppCompatTextView btnAction;

    /**
     * Holds a reference to the layoutMessage widget.
     */
    @NonNull
    public final LinearLayout layoutMessage;

    /**
     * Holds a reference to the textDescription widget.
     */
    @NonNull
    public final AppCompatTextView textDescription;

    /**
     * Holds a reference to the textTitle widget.
     */
    @NonNull
    public final AppCompatTextView textTitle;

    /**
     * Private; bind supplies all four children. layoutMessage is a child, distinct from the
     * FrameLayout root.
     */
    private ItemExerciseMessageFullBinding(@NonNull final FrameLayout rootView, @NonNull final AppCompatTextView btnAction, @NonNull final LinearLayout layoutMessage, @NonNull final AppCompatTextView textDescription, @NonNull final AppCompatTextView textTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.layoutMessage = layoutMessage;
        this.textDescription = textDescription;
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
     * item_exercise_message_full.xml.
     */
    @NonNull
    public static ItemExerciseMessageFullBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_exercise_message_full.xml.
     */
    @NonNull
    public static ItemExerciseMessageFullBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // rootView is the inflated item, never the parent. A null root with attachToRoot true
        // throws at addView.
        final View rootView = inflater.inflate(R.layout.item_exercise_message_full, root, false);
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
    public static ItemExerciseMessageFullBinding bind(@NonNull View rootView) {
        // i is updated before each lookup, so a missing view is named in this order: btn_action,
        // layout_message, text_description, text_title.
        int i = R.id.btn_action;
        // btn_action is bound as a text view. A view with this id of another type throws
        // ClassCastException.
        final AppCompatTextView btnAction = ViewBindings.findChildViewById(rootView, R.id.btn_action);
        if (btnAction != null) {
            i = R.id.layout_message;
            // layout_message is found below the root, unlike other bindings where the container is
            // the root itself.
            final LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, R.id.layout_message);
            if (layoutMessage != null) {
                i = R.id.text_description;
                final AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, R.id.text_description);
                if (textDescription != null) {
                    i = R.id.text_title;
                    final AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
                    if (textTitle != null) {
                        // The root must be a FrameLayout or this cast throws.
                        return new ItemExerciseMessageFullBinding((FrameLayout) rootView,
                                                                  btnAction,
                                                                  layoutMessage,
                                                                  textDescription,
                                                                  textTitle);
                    }
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
