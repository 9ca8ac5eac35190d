/*
 * Wraps the layout_dialog_ybocs_reminder layout, whose root is a NestedScrollView, exposing two
 * buttons, a description and a title as final fields. The two inflate overloads feed the inflated
 * root to bind. bind resolves the four children in a fixed order and aborts with a
 * NullPointerException naming the first absent id. Only after all four are found does it call the
 * private constructor, so each field of a built instance is non-null.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutDialogYbocsReminderBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton ybocsCheckInButton;

  @NonNull
  public final AppCompatButton ybocsCheckInButtonCancel;

  @NonNull
  public final AppCompatTextView ybocsCheckInDescription;

  @NonNull
  public final AppCompatTextView ybocsCheckInTitle;

  /**
   * The constructor is private, so bind is the only caller, and it passes views it has already
   * checked.
   */
  private LayoutDialogYbocsReminderBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton ybocsCheckInButton,
      @NonNull AppCompatButton ybocsCheckInButtonCancel,
      @NonNull AppCompatTextView ybocsCheckInDescription,
      @NonNull AppCompatTextView ybocsCheckInTitle) {
    this.rootView = rootView;
    this.ybocsCheckInButton = ybocsCheckInButton;
    this.ybocsCheckInButtonCancel = ybocsCheckInButtonCancel;
    this.ybocsCheckInDescription = ybocsCheckInDescription;
    this.ybocsCheckInTitle = ybocsCheckInTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogYbocsReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached: there is no parent, so the root gets no container-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogYbocsReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always called with attachToRoot false so that the returned view is the layout
    // root that bind expects. A supplied parent still lets the inflater give the root matching
    // layout params.
    View root = inflater.inflate(R.layout.layout_dialog_ybocs_reminder, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogYbocsReminderBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; after a break it identifies the missing view.
    int id;
    missingId: {
      // The four lookups run in the order confirm button, cancel button, description, title. For
      // example, if only the description is absent, the first two succeed, id becomes
      // R.id.ybocs_check_in_description, and that is the id the exception names.
      id = R.id.ybocs_check_in_button;
      AppCompatButton ybocsCheckInButton = ViewBindings.findChildViewById(rootView, id);
      if (ybocsCheckInButton == null) {
        break missingId;
      }

      id = R.id.ybocs_check_in_button_cancel;
      AppCompatButton ybocsCheckInButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (ybocsCheckInButtonCancel == null) {
        break missingId;
      }

      id = R.id.ybocs_check_in_description;
      AppCompatTextView ybocsCheckInDescription = ViewBindings.findChildViewById(rootView, id);
      if (ybocsCheckInDescription == null) {
        break missingId;
      }

      id = R.id.ybocs_check_in_title;
      AppCompatTextView ybocsCheckInTitle = ViewBindings.findChildViewById(rootView, id);
      if (ybocsCheckInTitle == null) {
        break missingId;
      }

      // Reached only when none of the four lookups returned null.
      return new LayoutDialogYbocsReminderBinding((NestedScrollView) rootView, ybocsCheckInButton,
          ybocsCheckInButtonCancel, ybocsCheckInDescription, ybocsCheckInTitle);
    }
    // The resource name, rather than the raw integer, makes the failing id readable in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
