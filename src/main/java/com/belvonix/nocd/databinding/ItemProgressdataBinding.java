/*
 * Wraps the item_progressdata view tree, a LinearLayout root holding the progress_date and
 * progress_text TextViews, and exposes them as final fields. bind can be reached through either
 * inflate overload or called directly on an inflated view. It uses the root itself as the layout
 * field and finds the two text views by id.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemProgressdataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, assigned from the cast root in bind.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView progressDate;

    @NonNull
    public final TextView progressText;

    private ItemProgressdataBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layout, @NonNull TextView progressDate,
            @NonNull TextView progressText) {
        this.rootView = rootView;
        this.layout = layout;
        this.progressDate = progressDate;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProgressdataBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is detached and has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProgressdataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_progressdata, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProgressdataBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        missingId: {
            // This cast runs before any id is assigned, so a root that is not a LinearLayout fails
            // with ClassCastException, not the missing-view message. Leaving id unset here is
            // allowed because no break comes before its first assignment.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.progress_date;
            TextView progressDate = ViewBindings.findChildViewById(rootView, id);
            if (progressDate == null) {
                break missingId;
            }

            id = R.id.progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            return new ItemProgressdataBinding((LinearLayout) rootView, layout, progressDate,
                    progressText);
        }
        // If progress_date is present and progress_text is absent, id holds progress_text's id and
        // the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
