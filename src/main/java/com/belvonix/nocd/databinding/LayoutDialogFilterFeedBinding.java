/*
 * Gives typed access to a filter dialog's action button, close button and progress bar, and
 * exposes the root frame a second time as layoutDialog. inflate produces a detached tree, attaches
 * it only when asked, and then calls bind. bind checks the looked-up ids in order and throws on
 * the first one missing, so a returned instance always has all four view fields set.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutDialogFilterFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Refers to the same FrameLayout object as rootView, because bind assigns the cast root here
   * instead of searching for it.
   */
  @NonNull
  public final FrameLayout layoutDialog;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutDialogFilterFeedBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnAction, @NonNull ImageButton btnClose,
      @NonNull FrameLayout layoutDialog, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.layoutDialog = layoutDialog;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFilterFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFilterFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is not attached yet.
    View root = inflater.inflate(R.layout.layout_dialog_filter_feed, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFilterFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Taken straight from the root, so this field needs no lookup and can never cause the
      // missing-id error.
      FrameLayout layoutDialog = (FrameLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutDialogFilterFeedBinding((FrameLayout) rootView, btnAction, btnClose,
          layoutDialog, progressBar);
    }
    // id still holds the last id assigned, which is the lookup that failed, because assignments
    // happen before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
