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
 * Binding class for item_exercise_message.xml.
 */
public final class ItemExerciseMessageBinding implements ViewBinding {
    /**
     * Holds a reference to the root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a reference to the textDescription widget.
     */
    @NonNull
    public final AppCompatTextView textDescription;

    /**
     * Holds a reference to the textHide widget.
     */
    @NonNull
    public final AppCompatTextView textHide;

    /**
     * Holds a reference to the textTitle widget.
     */
    @NonNull
    public final AppCompatTextView textTitle;

    /**
     * Private; bind is the only caller, and it passes all three text views.
     */
    private ItemExerciseMessageBinding(@NonNull final LinearLayout rootView, @NonNull final AppCompatTextView textDescription, @NonNull final AppCompatTextView textHide, @NonNull final AppCompatTextView textTitle) {
        this.rootView = rootView;
        this.textDescription = textDescription;
        this.textHide = textHide;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_exercise_message.xml.
     */
    @NonNull
    public static ItemExerciseMessageBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_exercise_message.xml.
     */
    @NonNull
    public static ItemExerciseMessageBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Attaching through addView leaves rootView as the item itself. attachToRoot true with a
        // null root throws NullPointerException.
        final View rootView = inflater.inflate(R.layout.item_exercise_message, root, false);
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
    public static ItemExerciseMessageBinding bind(@NonNull View rootView) {
        // i follows the lookup order text_description, text_hide, text_title. The first one not
        // found is the one reported.
        int i = R.id.text_description;
        final AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, R.id.text_description);
        if (textDescription != null) {
            i = R.id.text_hide;
            final AppCompatTextView textHide = ViewBindings.findChildViewById(rootView, R.id.text_hide);
            if (textHide != null) {
                i = R.id.text_title;
                final AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
                if (textTitle != null) {
                    // Cast after all lookups succeed, so missing ids are reported before a wrong
                    // root type.
                    return new ItemExerciseMessageBinding((LinearLayout) rootView,
                                                          textDescription,
                                                          textHide,
                                                          textTitle);
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
