/*
 * Wraps the item_radio_therapy view tree as final typed fields. Its FrameLayout root contains an
 * ImageButton, a LinearLayout and three text views. The inflate overloads inflate that layout and
 * hand off to bind. bind finds the five children by id in a fixed order and returns a binding only
 * when all exist; otherwise it throws, naming the first absent id.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ItemRadioTherapyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnRadio;

  /**
   * A child of the FrameLayout found by id, not the root.
   */
  @NonNull
  public final LinearLayout layoutRadio;

  @NonNull
  public final AppCompatTextView textRadioIntensity;

  @NonNull
  public final AppCompatTextView textRadioTitle;

  @NonNull
  public final AppCompatTextView textSuggestion;

  private ItemRadioTherapyBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnRadio,
      @NonNull LinearLayout layoutRadio, @NonNull AppCompatTextView textRadioIntensity,
      @NonNull AppCompatTextView textRadioTitle, @NonNull AppCompatTextView textSuggestion) {
    this.rootView = rootView;
    this.btnRadio = btnRadio;
    this.layoutRadio = layoutRadio;
    this.textRadioIntensity = textRadioIntensity;
    this.textRadioTitle = textRadioTitle;
    this.textSuggestion = textSuggestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioTherapyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioTherapyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching, when requested, is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_radio_therapy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioTherapyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.btn_radio;
      // A null result means no view with btn_radio exists beneath rootView. The check turns that
      // into a break with id still set to btn_radio.
      ImageButton btnRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnRadio == null) {
        break missingId;
      }

      id = R.id.layout_radio;
      LinearLayout layoutRadio = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadio == null) {
        break missingId;
      }

      id = R.id.text_radio_intensity;
      AppCompatTextView textRadioIntensity = ViewBindings.findChildViewById(rootView, id);
      if (textRadioIntensity == null) {
        break missingId;
      }

      id = R.id.text_radio_title;
      AppCompatTextView textRadioTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRadioTitle == null) {
        break missingId;
      }

      id = R.id.text_suggestion;
      AppCompatTextView textSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (textSuggestion == null) {
        break missingId;
      }

      // All five children were found; the FrameLayout cast is the last point where bind can fail.
      return new ItemRadioTherapyBinding((FrameLayout) rootView, btnRadio, layoutRadio,
          textRadioIntensity, textRadioTitle, textSuggestion);
    }
    // A layout with btn_radio and layout_radio but no text_radio_intensity breaks at the third
    // step, and the message names text_radio_intensity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
