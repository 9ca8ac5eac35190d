/*
 * Holds typed references to an ImageView and an inner LinearLayout inside the
 * layout_banner_bookmark layout, whose root is a FrameLayout. Both inflate methods delegate to
 * bind, which resolves the two views by ID and builds the holder only when both are present, so
 * every public field is non-null once constructed.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutBannerBookmarkBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnItem2;

    @NonNull
    public final LinearLayout layoutBannerBookmark;

    private LayoutBannerBookmarkBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnItem2,
            @NonNull LinearLayout layoutBannerBookmark) {
        this.rootView = rootView;
        this.btnItem2 = btnItem2;
        this.layoutBannerBookmark = layoutBannerBookmark;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBannerBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBannerBookmarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater, so attachToParent true with a
        // null parent throws there.
        View root = inflater.inflate(R.layout.layout_banner_bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBannerBookmarkBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        // Checks run in field order; when both views are missing, only btn_item_2 is reported
        // because the block exits at the first failure.
        missingId: {
            id = R.id.btn_item_2;
            ImageView btnItem2 = ViewBindings.findChildViewById(rootView, id);
            if (btnItem2 == null) {
                break missingId;
            }

            id = R.id.layout_banner_bookmark;
            LinearLayout layoutBannerBookmark = ViewBindings.findChildViewById(rootView, id);
            if (layoutBannerBookmark == null) {
                break missingId;
            }

            // Unlike layoutBannerBookmark, which comes from a lookup, the root itself must be a
            // FrameLayout for this cast to succeed.
            return new LayoutBannerBookmarkBinding((FrameLayout) rootView, btnItem2,
                    layoutBannerBookmark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
