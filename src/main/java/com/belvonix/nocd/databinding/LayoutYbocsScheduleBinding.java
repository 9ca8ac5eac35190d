/*
 * Gives typed access to the views of the layout_ybocs_schedule layout so callers avoid repeated
 * lookups. Callers either use inflate, which builds the view tree and passes it to bind, or call
 * bind on a tree they already have. bind finds each required child by ID in a fixed order and
 * wraps the three included sub-layouts in their own binding classes. It then hands everything to
 * the private constructor. If a required view is absent, bind stops at the first gap and throws,
 * so any instance it returns has every field set.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Every field is final and set once by the constructor, so an instance always reflects the tree it
 * was bound to.
 */
public final class LayoutYbocsScheduleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageView image;

  /**
   * Wrapper for the included complete layout; its own bind has already checked that layout's
   * required children.
   */
  @NonNull
  public final LayoutCompleteBinding layoutComplete;

  @NonNull
  public final LinearLayout layoutDateTime;

  /**
   * Same FrameLayout as rootView, exposed under the layout's ID for that root.
   */
  @NonNull
  public final FrameLayout layoutDialog;

  @NonNull
  public final LayoutErrorPopupBinding layoutError;

  @NonNull
  public final LayoutErrorConnectionToastBinding layoutErrorConnection;

  @NonNull
  public final AppCompatSpinner spinnerSchedule;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textTime;

  @NonNull
  public final AppCompatButton ybocsScheduleButton;

  @NonNull
  public final AppCompatTextView ybocsScheduleDescription;

  @NonNull
  public final AppCompatTextView ybocsScheduleTitle;

  /**
   * Private so that instances come only from bind, which checks every argument for null first.
   */
  private LayoutYbocsScheduleBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ImageView image, @NonNull LayoutCompleteBinding layoutComplete,
      @NonNull LinearLayout layoutDateTime, @NonNull FrameLayout layoutDialog,
      @NonNull LayoutErrorPopupBinding layoutError,
      @NonNull LayoutErrorConnectionToastBinding layoutErrorConnection,
      @NonNull AppCompatSpinner spinnerSchedule, @NonNull AppCompatTextView textDate,
      @NonNull AppCompatTextView textTime, @NonNull AppCompatButton ybocsScheduleButton,
      @NonNull AppCompatTextView ybocsScheduleDescription,
      @NonNull AppCompatTextView ybocsScheduleTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.image = image;
    this.layoutComplete = layoutComplete;
    this.layoutDateTime = layoutDateTime;
    this.layoutDialog = layoutDialog;
    this.layoutError = layoutError;
    this.layoutErrorConnection = layoutErrorConnection;
    this.spinnerSchedule = spinnerSchedule;
    this.textDate = textDate;
    this.textTime = textTime;
    this.ybocsScheduleButton = ybocsScheduleButton;
    this.ybocsScheduleDescription = ybocsScheduleDescription;
    this.ybocsScheduleTitle = ybocsScheduleTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYbocsScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYbocsScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent while leaving
    // the attach to the next step; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_ybocs_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYbocsScheduleBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it still names the view that was
    // not found.
    int id;
    // A break from this labelled block is the only path to the throw below; a full run returns
    // from inside it.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_complete;
      // Included layouts are found as plain Views and then wrapped by their own bind, which can
      // throw for a child missing inside them.
      View layoutComplete = ViewBindings.findChildViewById(rootView, id);
      if (layoutComplete == null) {
        break missingId;
      }
      LayoutCompleteBinding binding_layoutComplete = LayoutCompleteBinding.bind(layoutComplete);

      id = R.id.layout_date_time;
      LinearLayout layoutDateTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateTime == null) {
        break missingId;
      }

      // The root is the dialog container itself, so it is cast rather than looked up; a root that
      // is not a FrameLayout fails here with ClassCastException.
      FrameLayout layoutDialog = (FrameLayout) rootView;

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutErrorPopupBinding binding_layoutError = LayoutErrorPopupBinding.bind(layoutError);

      id = R.id.layout_error_connection;
      View layoutErrorConnection = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorConnection == null) {
        break missingId;
      }
      LayoutErrorConnectionToastBinding binding_layoutErrorConnection = LayoutErrorConnectionToastBinding.bind(layoutErrorConnection);

      id = R.id.spinner_schedule;
      AppCompatSpinner spinnerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSchedule == null) {
        break missingId;
      }

      id = R.id.text_date;
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_time;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.ybocs_schedule_button;
      AppCompatButton ybocsScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (ybocsScheduleButton == null) {
        break missingId;
      }

      id = R.id.ybocs_schedule_description;
      AppCompatTextView ybocsScheduleDescription = ViewBindings.findChildViewById(rootView, id);
      if (ybocsScheduleDescription == null) {
        break missingId;
      }

      id = R.id.ybocs_schedule_title;
      AppCompatTextView ybocsScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ybocsScheduleTitle == null) {
        break missingId;
      }

      return new LayoutYbocsScheduleBinding((FrameLayout) rootView, btnClose, image,
          binding_layoutComplete, layoutDateTime, layoutDialog, binding_layoutError,
          binding_layoutErrorConnection, spinnerSchedule, textDate, textTime, ybocsScheduleButton,
          ybocsScheduleDescription, ybocsScheduleTitle);
    }
    // Reached only after a break; for example, if text_date is absent, id still holds
    // R.id.text_date and the message ends with that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
