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

/**
 * Binding class for item_error.xml.
 */
public final class ItemErrorBinding implements ViewBinding {
    /**
     * Holds a reference to the root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a reference to the btnError widget.
     */
    @NonNull
    public final AppCompatButton btnError;

    /**
     * Holds a reference to the textError widget.
     */
    @NonNull
    public final AppCompatTextView textError;

    /**
     * Private; bind passes both children only after finding them.
     */
    private ItemErrorBinding(@NonNull final LinearLayout rootView, @NonNull final AppCompatButton btnError, @NonNull final AppCompatTextView textError) {
        this.rootView = rootView;
        this.btnError = btnError;
        this.textError = textError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_error.xml.
     */
    @NonNull
    public static ItemErrorBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new layout in the given root. The new view will be created by using the
     * given {@link LayoutInflater}. The layout resource used by this class is
     * item_error.xml.
     */
    @NonNull
    public static ItemErrorBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Attaching separately keeps rootView as the item instead of the parent it is added to.
        // attachToRoot true with a null root throws.
        final View rootView = inflater.inflate(R.layout.item_error, root, false);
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
    public static ItemErrorBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so the thrown message names btn_error or text_error,
        // whichever is missing first.
        int i = R.id.btn_error;
        // If btn_error is found but is not an AppCompatButton, this throws ClassCastException
        // rather than the missing-view error.
        final AppCompatButton btnError = ViewBindings.findChildViewById(rootView, R.id.btn_error);
        if (btnError != null) {
            i = R.id.text_error;
            final AppCompatTextView textError = ViewBindings.findChildViewById(rootView, R.id.text_error);
            if (textError != null) {
                // The root must be a LinearLayout for this cast to succeed.
                return new ItemErrorBinding((LinearLayout) rootView,
                                            btnError,
                                            textError);
            }
        }
        final String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
