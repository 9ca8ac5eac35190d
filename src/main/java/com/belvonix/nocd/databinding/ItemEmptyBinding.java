package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvonix.nocd.R;

/**
 * Binding class for item_empty.xml.
 */
public final class ItemEmptyBinding implements ViewBinding {
    /**
     * Holds a reference to the root view.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds only the root, because this layout has no bound children.
     */
    private ItemEmptyBinding(@NonNull final FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_empty.xml.
     */
    @NonNull
    public static ItemEmptyBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_empty.xml.
     */
    @NonNull
    public static ItemEmptyBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Attachment is left to addView so bind sees the item itself. attachToRoot true requires a
        // non-null root.
        final View rootView = inflater.inflate(R.layout.item_empty, root, false);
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
    public static ItemEmptyBinding bind(@NonNull View rootView) {
        // No child lookup runs here to fail on a null view, so a null rootView is rejected
        // explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout throws ClassCastException.
        return new ItemEmptyBinding((FrameLayout) rootView);
    }
}
