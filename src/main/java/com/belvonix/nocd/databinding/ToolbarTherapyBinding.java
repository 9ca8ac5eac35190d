/*
 * Binds the therapy toolbar layout: back and close buttons, a progress bar and a counter text
 * under a RelativeLayout root. inflate creates the views and calls bind. bind resolves the four
 * children by ID in the order back, close, progress, counter. It returns a binding holding all of
 * them, or throws a NullPointerException naming the first ID it cannot find. getRoot and
 * toolbarLayout expose the same RelativeLayout.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class ToolbarTherapyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClose;

  /**
   * This is the progress view shown in the toolbar; bind only resolves it and sets no progress
   * value.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textCounter;

  /**
   * This field shares its object with the private root field.
   */
  @NonNull
  public final RelativeLayout toolbarLayout;

  private ToolbarTherapyBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnClose, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView textCounter, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.progressBar = progressBar;
    this.textCounter = textCounter;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTherapyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTherapyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching is manual below. A null parent
    // combined with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.toolbar_therapy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTherapyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here and reaches the throw with id still set to that lookup. If
    // text_counter is absent, the other three children were found and the message names
    // text_counter.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Assigning to a ProgressBar variable casts the found view, so a view of another type with
      // this ID throws ClassCastException.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_counter;
      AppCompatTextView textCounter = ViewBindings.findChildViewById(rootView, id);
      if (textCounter == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a missing child is reported before a root
      // that is not a RelativeLayout.
      RelativeLayout toolbarLayout = (RelativeLayout) rootView;

      return new ToolbarTherapyBinding((RelativeLayout) rootView, btnBack, btnClose, progressBar,
          textCounter, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
