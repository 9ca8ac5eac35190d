/*
 * Binds the layout_distress_adjustment layout: a LinearLayout root holding a toolbar
 * RelativeLayout, close and done buttons, an IndicatorSeekBar and two text views. inflate produces
 * the root and passes it to bind. bind resolves six children one after another and stops at the
 * first missing id by throwing. On success it hands all six to the private constructor. Fields are
 * final, so callers reach the same views for the life of the binding.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;
import com.warkiz.widget.IndicatorSeekBar;

public final class LayoutDistressAdjustmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final IndicatorSeekBar seekbar;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textTrigger;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * The constructor is private; every instance is built by bind after its six null checks.
   */
  private LayoutDistressAdjustmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull AppCompatButton btnDone,
      @NonNull IndicatorSeekBar seekbar, @NonNull AppCompatTextView textTitle,
      @NonNull AppCompatTextView textTrigger, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.seekbar = seekbar;
    this.textTitle = textTitle;
    this.textTrigger = textTrigger;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDistressAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDistressAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the layout root, not the parent. The
    // parent argument only supplies layout params for the root.
    View root = inflater.inflate(R.layout.layout_distress_adjustment, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDistressAdjustmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so a failed check leaves the offending id behind for the error
    // message.
    int id;
    missingId: {
      // Lookups go close button, done button, seek bar, title, trigger text, toolbar. For example,
      // if the first four resolve and text_trigger is absent, id is R.id.text_trigger at the
      // break, and the toolbar is never looked up.
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_done;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // The seek bar comes from an external widget library. It is found and typed the same way as
      // the platform views.
      IndicatorSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_trigger;
      AppCompatTextView textTrigger = ViewBindings.findChildViewById(rootView, id);
      if (textTrigger == null) {
        break missingId;
      }

      // toolbarLayout is found by id like the other children; the layout root itself is not a
      // candidate for it.
      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root cast happens only after all six children were found.
      return new LayoutDistressAdjustmentBinding((LinearLayout) rootView, btnClose, btnDone,
          seekbar, textTitle, textTrigger, toolbarLayout);
    }
    // Resolves the numeric id to its full resource name for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
