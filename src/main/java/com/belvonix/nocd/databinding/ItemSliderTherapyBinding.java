/*
 * Binds the therapy slider item layout: a LinearLayout root with an IndicatorSeekBar from the
 * com.warkiz.widget library and a text view. inflate builds the tree and calls bind. bind resolves
 * seekbar first and text_trigger second, and throws for the first one that is absent.
 */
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
import com.warkiz.widget.IndicatorSeekBar;

public final class ItemSliderTherapyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned as an IndicatorSeekBar, so a view with this ID of another class
   * makes bind throw a ClassCastException.
   */
  @NonNull
  public final IndicatorSeekBar seekbar;

  @NonNull
  public final AppCompatTextView textTrigger;

  private ItemSliderTherapyBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorSeekBar seekbar, @NonNull AppCompatTextView textTrigger) {
    this.rootView = rootView;
    this.seekbar = seekbar;
    this.textTrigger = textTrigger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderTherapyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderTherapyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind runs the same way whether or not the caller asks to attach.
    View root = inflater.inflate(R.layout.item_slider_therapy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderTherapyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If seekbar is missing, text_trigger is never checked. id is left at R.id.seekbar and is
    // named below.
    missingId: {
      id = R.id.seekbar;
      IndicatorSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.text_trigger;
      AppCompatTextView textTrigger = ViewBindings.findChildViewById(rootView, id);
      if (textTrigger == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws a ClassCastException.
      return new ItemSliderTherapyBinding((LinearLayout) rootView, seekbar, textTrigger);
    }
    // Turns the stored ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
