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
 * Binding class for item_dm_message.xml.
 */
public final class ItemDmMessageBinding implements ViewBinding {
    /**
     * Holds a reference to the root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a reference to the layout widget.
     */
    @NonNull
    public final LinearLayout layout;

    /**
     * Holds a reference to the layoutPostAvatar widget.
     */
    @NonNull
    public final LayoutPostAvatarBinding layoutPostAvatar;

    /**
     * Holds a reference to the textDescription widget.
     */
    @NonNull
    public final AppCompatTextView textDescription;

    /**
     * Holds a reference to the textSubtitle widget.
     */
    @NonNull
    public final AppCompatTextView textSubtitle;

    /**
     * layout and the root are the same object. layoutPostAvatar wraps the included layout's own
     * binding.
     */
    private ItemDmMessageBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout layout, @NonNull final LayoutPostAvatarBinding layoutPostAvatar, @NonNull final AppCompatTextView textDescription, @NonNull final AppCompatTextView textSubtitle) {
        this.rootView = rootView;
        this.layout = layout;
        this.layoutPostAvatar = layoutPostAvatar;
        this.textDescription = textDescription;
        this.textSubtitle = textSubtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_dm_message.xml.
     */
    @NonNull
    public static ItemDmMessageBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_dm_message.xml.
     */
    @NonNull
    public static ItemDmMessageBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Passing false keeps rootView as the inflated item rather than the parent. A null root
        // with attachToRoot true throws at addView.
        final View rootView = inflater.inflate(R.layout.item_dm_message, root, false);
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
    public static ItemDmMessageBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when children are missing. The root is cast rather than found
        // because findChildViewById does not match rootView itself.
        final LinearLayout layout = (LinearLayout) rootView;
        int i = R.id.layout_post_avatar;
        // i starts at layout_post_avatar and advances with each lookup, so the error names the
        // first missing id.
        final View layoutPostAvatar = ViewBindings.findChildViewById(rootView, R.id.layout_post_avatar);
        if (layoutPostAvatar != null) {
            // The nested binding is built before the text views are checked. If it throws, the
            // later ids are not reported.
            final LayoutPostAvatarBinding binding_layoutPostAvatar = LayoutPostAvatarBinding.bind(layoutPostAvatar);
            i = R.id.text_description;
            final AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, R.id.text_description);
            if (textDescription != null) {
                i = R.id.text_subtitle;
                final AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, R.id.text_subtitle);
                if (textSubtitle != null) {
                    return new ItemDmMessageBinding((LinearLayout) rootView,
                                                    layout,
                                                    binding_layoutPostAvatar,
                                                    textDescription,
                                                    textSubtitle);
                }
            }
        }
        // Only reached after a null lookup; getResourceName turns i into a readable resource name.
        final String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
