package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Binding class for item_credit_card_row.xml.
 */
public final class ItemCreditCardRowBinding implements ViewBinding {
    /**
     * Holds a reference to the root view.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds a reference to the imageCardIcon widget.
     */
    @NonNull
    public final AppCompatImageView imageCardIcon;

    /**
     * Holds a reference to the layoutCard widget.
     */
    @NonNull
    public final RelativeLayout layoutCard;

    /**
     * Holds a reference to the textCardExpiration widget.
     */
    @NonNull
    public final AppCompatTextView textCardExpiration;

    /**
     * Holds a reference to the textCardNumber widget.
     */
    @NonNull
    public final AppCompatTextView textCardNumber;

    /**
     * Private, so every instance comes from bind, which passes only views it has found. layoutCard
     * and the root are the same object.
     */
    private ItemCreditCardRowBinding(@NonNull final RelativeLayout rootView, @NonNull final AppCompatImageView imageCardIcon, @NonNull final RelativeLayout layoutCard, @NonNull final AppCompatTextView textCardExpiration, @NonNull final AppCompatTextView textCardNumber) {
        this.rootView = rootView;
        this.imageCardIcon = imageCardIcon;
        this.layoutCard = layoutCard;
        this.textCardExpiration = textCardExpiration;
        this.textCardNumber = textCardNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view that layoutCard holds.
        return rootView;
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_credit_card_row.xml.
     */
    @NonNull
    public static ItemCreditCardRowBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the row is left detached, and its layout_* attributes get no parent
        // params to apply to.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_credit_card_row.xml.
     */
    @NonNull
    public static ItemCreditCardRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot) {
        // The inflater is always told not to attach. rootView is then the row itself rather than
        // root, while root still supplies layout params. With attachToRoot true, root must be
        // non-null or addView throws.
        final View rootView = inflater.inflate(R.layout.item_credit_card_row, root, false);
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
    public static ItemCreditCardRowBinding bind(@NonNull View rootView) {
        // i is set before each lookup, so the exception names the first missing view in this
        // order: image_card_icon, text_card_expiration, text_card_number.
        int i = R.id.image_card_icon;
        final AppCompatImageView imageCardIcon = ViewBindings.findChildViewById(rootView, R.id.image_card_icon);
        if (imageCardIcon != null) {
            // The root is cast, not looked up, because findChildViewById searches only below
            // rootView. This runs only after image_card_icon is found, and a root that is not a
            // RelativeLayout throws ClassCastException.
            final RelativeLayout layoutCard = (RelativeLayout) rootView;
            i = R.id.text_card_expiration;
            final AppCompatTextView textCardExpiration = ViewBindings.findChildViewById(rootView, R.id.text_card_expiration);
            if (textCardExpiration != null) {
                i = R.id.text_card_number;
                final AppCompatTextView textCardNumber = ViewBindings.findChildViewById(rootView, R.id.text_card_number);
                if (textCardNumber != null) {
                    return new ItemCreditCardRowBinding((RelativeLayout) rootView,
                                                        imageCardIcon,
                                                        layoutCard,
                                                        textCardExpiration,
                                                        textCardNumber);
                }
            }
        }
        // Reached only when a lookup returned null; i still holds that id.
        final String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
