/*
 * Wraps the item_profile view tree, a LinearLayout root with an image and a title text view,
 * behind typed final fields. inflate inflates the layout and hands the root to bind. bind finds
 * the two children by id and reuses the root itself as layoutProfileItem.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageProfileItem;

    /**
     * Aliases rootView: both fields refer to the same LinearLayout.
     */
    @NonNull
    public final LinearLayout layoutProfileItem;

    @NonNull
    public final AppCompatTextView textProfileTitle;

    private ItemProfileBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageProfileItem, @NonNull LinearLayout layoutProfileItem,
            @NonNull AppCompatTextView textProfileTitle) {
        this.rootView = rootView;
        this.imageProfileItem = imageProfileItem;
        this.layoutProfileItem = layoutProfileItem;
        this.textProfileTitle = textProfileTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the root is added to parent after inflation, which requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.item_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        missingId: {
            id = R.id.image_profile_item;
            ImageView imageProfileItem = ViewBindings.findChildViewById(rootView, id);
            if (imageProfileItem == null) {
                break missingId;
            }

            // Not looked up: the cast makes the root serve as this field, so only
            // image_profile_item and text_profile_title can be reported missing.
            LinearLayout layoutProfileItem = (LinearLayout) rootView;

            id = R.id.text_profile_title;
            AppCompatTextView textProfileTitle = ViewBindings.findChildViewById(rootView, id);
            if (textProfileTitle == null) {
                break missingId;
            }

            return new ItemProfileBinding((LinearLayout) rootView, imageProfileItem,
                    layoutProfileItem, textProfileTitle);
        }
        // Only a break reaches here; id is set by then because each break follows its own id
        // assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
