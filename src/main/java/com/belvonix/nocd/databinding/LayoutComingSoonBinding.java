/*
 * Holds typed references to the feedback button and the text of the layout_coming_soon layout,
 * whose root is a LinearLayout. Callers use either inflate method, both ending in bind, or call
 * bind on an existing view. bind builds the holder only after finding both views.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutComingSoonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnFeedback;

    @NonNull
    public final AppCompatTextView textComingSoon;

    private LayoutComingSoonBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnFeedback, @NonNull AppCompatTextView textComingSoon) {
        this.rootView = rootView;
        this.btnFeedback = btnFeedback;
        this.textComingSoon = textComingSoon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutComingSoonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation passes parent for layout parameters but never attaches; the addView below does
        // that, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_coming_soon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutComingSoonBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        // The button is checked first, so when both views are absent the message names
        // btn_feedback rather than text_coming_soon.
        missingId: {
            id = R.id.btn_feedback;
            AppCompatButton btnFeedback = ViewBindings.findChildViewById(rootView, id);
            if (btnFeedback == null) {
                break missingId;
            }

            id = R.id.text_coming_soon;
            // Assigning to AppCompatTextView means the view with this ID must be of that type, or
            // the assignment throws ClassCastException.
            AppCompatTextView textComingSoon = ViewBindings.findChildViewById(rootView, id);
            if (textComingSoon == null) {
                break missingId;
            }

            // The root cast to LinearLayout likewise fails for any other root type.
            return new LayoutComingSoonBinding((LinearLayout) rootView, btnFeedback,
                    textComingSoon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
