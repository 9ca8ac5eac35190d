/*
 * Holds typed references to the eight child views of the layout_bottom_therapy_selector layout,
 * including two buttons and three spinners, under a LinearLayout root. Callers get an instance
 * from either inflate method, both of which end in bind, or by calling bind on an existing view.
 * bind resolves the views one at a time in a fixed order and throws as soon as one ID is not
 * found, so a built instance never holds a null field.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutBottomTherapySelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnAddSelector;

    @NonNull
    public final AppCompatButton btnContinueSelector;

    @NonNull
    public final ImageView imageBottomSelector;

    /**
     * Typed as AppCompatSpinner while the other two spinners are plain Spinner. bind assigns
     * whatever view has this ID to that type, so a view of another type fails with
     * ClassCastException.
     */
    @NonNull
    public final AppCompatSpinner spinnerHour;

    @NonNull
    public final Spinner spinnerMeridian;

    @NonNull
    public final Spinner spinnerMinute;

    @NonNull
    public final AppCompatTextView textBottomSelectorDescription;

    @NonNull
    public final AppCompatTextView textBottomSelectorTitle;

    private LayoutBottomTherapySelectorBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnAddSelector, @NonNull AppCompatButton btnContinueSelector,
            @NonNull ImageView imageBottomSelector, @NonNull AppCompatSpinner spinnerHour,
            @NonNull Spinner spinnerMeridian, @NonNull Spinner spinnerMinute,
            @NonNull AppCompatTextView textBottomSelectorDescription,
            @NonNull AppCompatTextView textBottomSelectorTitle) {
        this.rootView = rootView;
        this.btnAddSelector = btnAddSelector;
        this.btnContinueSelector = btnContinueSelector;
        this.imageBottomSelector = imageBottomSelector;
        this.spinnerHour = spinnerHour;
        this.spinnerMeridian = spinnerMeridian;
        this.spinnerMinute = spinnerMinute;
        this.textBottomSelectorDescription = textBottomSelectorDescription;
        this.textBottomSelectorTitle = textBottomSelectorTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBottomTherapySelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBottomTherapySelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root's layout parameters come from parent
        // without adding it. The explicit addView then needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_bottom_therapy_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBottomTherapySelectorBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        // The eight lookups run in the order of the fields. For example, if both spinner_meridian
        // and text_bottom_selector_title are missing, the block exits at spinner_meridian and only
        // that ID is reported.
        missingId: {
            id = R.id.btn_add_selector;
            AppCompatButton btnAddSelector = ViewBindings.findChildViewById(rootView, id);
            if (btnAddSelector == null) {
                break missingId;
            }

            id = R.id.btn_continue_selector;
            AppCompatButton btnContinueSelector = ViewBindings.findChildViewById(rootView, id);
            if (btnContinueSelector == null) {
                break missingId;
            }

            id = R.id.image_bottom_selector;
            ImageView imageBottomSelector = ViewBindings.findChildViewById(rootView, id);
            if (imageBottomSelector == null) {
                break missingId;
            }

            id = R.id.spinner_hour;
            AppCompatSpinner spinnerHour = ViewBindings.findChildViewById(rootView, id);
            if (spinnerHour == null) {
                break missingId;
            }

            id = R.id.spinner_meridian;
            Spinner spinnerMeridian = ViewBindings.findChildViewById(rootView, id);
            if (spinnerMeridian == null) {
                break missingId;
            }

            id = R.id.spinner_minute;
            Spinner spinnerMinute = ViewBindings.findChildViewById(rootView, id);
            if (spinnerMinute == null) {
                break missingId;
            }

            id = R.id.text_bottom_selector_description;
            AppCompatTextView textBottomSelectorDescription = ViewBindings.findChildViewById(rootView, id);
            if (textBottomSelectorDescription == null) {
                break missingId;
            }

            id = R.id.text_bottom_selector_title;
            AppCompatTextView textBottomSelectorTitle = ViewBindings.findChildViewById(rootView, id);
            if (textBottomSelectorTitle == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast requires the root to be a
            // LinearLayout.
            return new LayoutBottomTherapySelectorBinding((LinearLayout) rootView, btnAddSelector,
                    btnContinueSelector, imageBottomSelector, spinnerHour, spinnerMeridian, spinnerMinute, textBottomSelectorDescription, textBottomSelectorTitle);
        }
        // getResourceName turns the numeric ID back into its package:type/entry name for the
        // message. It throws Resources.NotFoundException if the ID cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
