/*
 * Wraps the item_premium_clinician view tree, whose root is a CardView. It exposes a button, an
 * avatar image, an inner LinearLayout and three text views as final fields. inflate inflates that
 * layout and passes the root to bind. bind looks up the six children in a fixed order and builds
 * the instance only if all are present; otherwise it throws, naming the first absent id. The
 * binding holds no state beyond these view references.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemPremiumClinicianBinding implements ViewBinding {
    /**
     * Typed as CardView so getRoot returns the card without a cast by the caller.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final ImageView imageAvatar;

    @NonNull
    public final LinearLayout layoutCard;

    @NonNull
    public final AppCompatTextView textClinicianBio1;

    @NonNull
    public final AppCompatTextView textClinicianName1;

    @NonNull
    public final AppCompatTextView textClinicianTitle1;

    private ItemPremiumClinicianBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton btnNext, @NonNull ImageView imageAvatar,
            @NonNull LinearLayout layoutCard, @NonNull AppCompatTextView textClinicianBio1,
            @NonNull AppCompatTextView textClinicianName1,
            @NonNull AppCompatTextView textClinicianTitle1) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.imageAvatar = imageAvatar;
        this.layoutCard = layoutCard;
        this.textClinicianBio1 = textClinicianBio1;
        this.textClinicianName1 = textClinicianName1;
        this.textClinicianTitle1 = textClinicianTitle1;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPremiumClinicianBinding inflate(@NonNull LayoutInflater inflater) {
        // Form for callers without a container: no parent is given and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPremiumClinicianBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params without
        // attaching it. Attachment happens below only when asked, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_premium_clinician, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPremiumClinicianBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        missingId: {
            id = R.id.btn_next;
            // findChildViewById yields null when the id is absent. The null check then breaks out
            // with id still naming this failed lookup.
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.image_avatar;
            ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageAvatar == null) {
                break missingId;
            }

            id = R.id.layout_card;
            // layout_card is a descendant looked up by id, distinct from the CardView root.
            LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutCard == null) {
                break missingId;
            }

            id = R.id.text_clinician_bio_1;
            AppCompatTextView textClinicianBio1 = ViewBindings.findChildViewById(rootView, id);
            if (textClinicianBio1 == null) {
                break missingId;
            }

            id = R.id.text_clinician_name_1;
            AppCompatTextView textClinicianName1 = ViewBindings.findChildViewById(rootView, id);
            if (textClinicianName1 == null) {
                break missingId;
            }

            id = R.id.text_clinician_title_1;
            AppCompatTextView textClinicianTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (textClinicianTitle1 == null) {
                break missingId;
            }

            // The cast to CardView comes after every lookup; a root of another class throws
            // ClassCastException instead of the missing-view message.
            return new ItemPremiumClinicianBinding((CardView) rootView, btnNext, imageAvatar,
                    layoutCard, textClinicianBio1, textClinicianName1, textClinicianTitle1);
        }
        // Only a break reaches here, with id holding the lookup that failed. For example,
        // image_avatar is named when btn_next was found but the avatar was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
