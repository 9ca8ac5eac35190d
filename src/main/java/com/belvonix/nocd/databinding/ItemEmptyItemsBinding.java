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
 * Binding class for item_empty_items.xml.
 */
public final class ItemEmptyItemsBinding implements ViewBinding {
    /**
     * Holds a reference to the root view.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds a reference to the textMessage widget.
     */
    @NonNull
    public final AppCompatTextView textMessage;

    /**
     * Private; bind creates it only once text_message has been found.
     */
    private ItemEmptyItemsBinding(@NonNull final FrameLayout rootView, @NonNull final AppCompatTextView textMessage) {
        this.rootView = rootView;
        this.textMessage = textMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_empty_items.xml.
     */
    @NonNull
    public static ItemEmptyItemsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_empty_items.xml.
     */
    @NonNull
    public static ItemEmptyItemsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // The inflater never attaches, so bind gets the item's own root. A null root with
        // attachToRoot true throws at addView.
        final View rootView = inflater.inflate(R.layout.item_empty_items, root, false);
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
    public static ItemEmptyItemsBinding bind(@NonNull View rootView) {
        // With a single required child there is no running id. The missing one is named directly.
        final AppCompatTextView textMessage = ViewBindings.findChildViewById(rootView, R.id.text_message);
        if (textMessage == null) {
            final String missingId = rootView.getResources().getResourceName(R.id.text_message);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast fails with ClassCastException unless the root is a FrameLayout.
        return new ItemEmptyItemsBinding((FrameLayout) rootView, textMessage);
    }
}
