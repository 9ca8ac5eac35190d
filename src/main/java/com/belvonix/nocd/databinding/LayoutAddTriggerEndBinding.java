/*
 * Holds typed references to the close and next buttons of the layout_add_trigger_end layout, whose
 * root is a FrameLayout. Both inflate methods end in bind, which finds each button by ID and
 * builds the immutable holder only when both exist. getRoot returns that same root.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutAddTriggerEndBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatButton btnCloseEnd;

    @NonNull
    public final AppCompatButton btnNextEnd;

    private LayoutAddTriggerEndBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatButton btnCloseEnd, @NonNull AppCompatButton btnNextEnd) {
        this.rootView = rootView;
        this.btnCloseEnd = btnCloseEnd;
        this.btnNextEnd = btnNextEnd;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddTriggerEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAddTriggerEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false but with parent still lets the root take layout parameters
        // from parent. Attaching is done by addView instead, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_add_trigger_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAddTriggerEndBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        // If btn_close_end is found but btn_next_end is not, id still holds R.id.btn_next_end at
        // the break, so the thrown message names that view.
        missingId: {
            id = R.id.btn_close_end;
            AppCompatButton btnCloseEnd = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseEnd == null) {
                break missingId;
            }

            id = R.id.btn_next_end;
            AppCompatButton btnNextEnd = ViewBindings.findChildViewById(rootView, id);
            if (btnNextEnd == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; any other root type fails here with
            // ClassCastException.
            return new LayoutAddTriggerEndBinding((FrameLayout) rootView, btnCloseEnd, btnNextEnd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
