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
import com.belvonix.nocd.ui.AspectRatioImageView;

/**
 * Binding class for item_dm_image.xml.
 */
public final class ItemDmImageBinding implements ViewBinding {
    /**
     * Holds a reference to the root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a reference to the imageLink widget.
     */
    @NonNull
    public final AspectRatioImageView imageLink;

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
     * layout is the root itself. layoutPostAvatar is a nested binding for an included layout, not
     * a single widget.
     */
    private ItemDmImageBinding(@NonNull final LinearLayout rootView, @NonNull final AspectRatioImageView imageLink, @NonNull final LinearLayout layout, @NonNull final LayoutPostAvatarBinding layoutPostAvatar, @NonNull final AppCompatTextView textDescription, @NonNull final AppCompatTextView textSubtitle) {
        this.rootView = rootView;
        this.imageLink = imageLink;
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
     * item_dm_image.xml.
     */
    @NonNull
    public static ItemDmImageBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_dm_image.xml.
     */
    @NonNull
    public static ItemDmImageBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // The inflater never attaches, so bind always gets the inflated root. A null root with
        // attachToRoot true throws at addView.
        final View rootView = inflater.inflate(R.layout.item_dm_image, root, false);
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
    public static ItemDmImageBinding bind(@NonNull View rootView) {
        // Lookup order decides which id is reported when several are absent.
        int i = R.id.image_link;
        final AspectRatioImageView imageLink = ViewBindings.findChildViewById(rootView, R.id.image_link);
        if (imageLink != null) {
            // The root is cast only after image_link is found, so a wrong root type with
            // image_link missing reports the missing id instead of a ClassCastException.
            final LinearLayout layout = (LinearLayout) rootView;
            i = R.id.layout_post_avatar;
            // Looked up as a plain View because it is the root of a nested layout that gets its
            // own binding.
            final View layoutPostAvatar = ViewBindings.findChildViewById(rootView, R.id.layout_post_avatar);
            if (layoutPostAvatar != null) {
                // If this nested bind throws, text_description and text_subtitle are never
                // checked.
                final LayoutPostAvatarBinding binding_layoutPostAvatar = LayoutPostAvatarBinding.bind(layoutPostAvatar);
                i = R.id.text_description;
                final AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, R.id.text_description);
                if (textDescription != null) {
                    i = R.id.text_subtitle;
                    final AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, R.id.text_subtitle);
                    if (textSubtitle != null) {
                        return new ItemDmImageBinding((LinearLayout) rootView,
                                                      imageLink,
                                                      layout,
                                                      binding_layoutPostAvatar,
                                                      textDescription,
                                                      textSubtitle);
                    }
                }
            }
        }
        // i holds the id whose lookup returned null.
        final String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
