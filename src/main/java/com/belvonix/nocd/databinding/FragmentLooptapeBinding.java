/*
 * Holds typed references to the views of the fragment_looptape layout, so callers can reach its
 * buttons, images, text views, chronometer and nested layouts without doing their own id lookups.
 * Callers get an instance in one of two ways: inflate builds the layout from
 * R.layout.fragment_looptape and passes the new root to bind, or bind is called directly on a view
 * tree that already exists. bind looks up each required id in a fixed order and wraps four
 * included layouts in their own binding classes. It constructs the object only once every lookup
 * has succeeded, so each public field is non-null after construction.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentLooptapeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, the one accessor the ViewBinding interface asks
   * for.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final AppCompatImageView btnPlay2;

  @NonNull
  public final AppCompatImageView btnRecord;

  @NonNull
  public final ImageView btnRecordBackground;

  @NonNull
  public final AppCompatTextView btnRecordingRedo;

  @NonNull
  public final Button btnRedo;

  @NonNull
  public final AppCompatTextView btnSave;

  @NonNull
  public final ImageView imageRecordBackground1;

  @NonNull
  public final ImageView imageRecordBackground2;

  /**
   * layoutConnection, layoutError, layoutLoading and toolbar are bindings of included layouts, not
   * views; their inner views are reached through those binding objects.
   */
  @NonNull
  public final LayoutErrorConnectionBinding layoutConnection;

  @NonNull
  public final LayoutErrorBackBinding layoutError;

  @NonNull
  public final LinearLayout layoutExposure;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LinearLayout layoutPlayback;

  @NonNull
  public final LinearLayout layoutPlaybackButtons;

  @NonNull
  public final FrameLayout layoutRecordButton;

  @NonNull
  public final LinearLayout layoutRecordingButtons;

  @NonNull
  public final LinearLayout layoutSample;

  @NonNull
  public final LinearLayout layoutSample2;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textExposure;

  @NonNull
  public final AppCompatTextView textRecordingStatus;

  /**
   * A Chronometer rather than a plain text view, so elapsed time can be driven through its base
   * and start/stop calls instead of setting text by hand.
   */
  @NonNull
  public final Chronometer textTimer;

  @NonNull
  public final ToolbarBackThickBinding toolbar;

  /**
   * Private so that instances come only from bind, which has already found every argument; the
   * constructor just stores the references and checks nothing itself.
   */
  private FragmentLooptapeBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnCancel,
      @NonNull Button btnDelete, @NonNull AppCompatImageView btnPlay,
      @NonNull AppCompatImageView btnPlay2, @NonNull AppCompatImageView btnRecord,
      @NonNull ImageView btnRecordBackground, @NonNull AppCompatTextView btnRecordingRedo,
      @NonNull Button btnRedo, @NonNull AppCompatTextView btnSave,
      @NonNull ImageView imageRecordBackground1, @NonNull ImageView imageRecordBackground2,
      @NonNull LayoutErrorConnectionBinding layoutConnection,
      @NonNull LayoutErrorBackBinding layoutError, @NonNull LinearLayout layoutExposure,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LinearLayout layoutPlayback,
      @NonNull LinearLayout layoutPlaybackButtons, @NonNull FrameLayout layoutRecordButton,
      @NonNull LinearLayout layoutRecordingButtons, @NonNull LinearLayout layoutSample,
      @NonNull LinearLayout layoutSample2, @NonNull AppCompatTextView textDescription,
      @NonNull AppCompatTextView textExposure, @NonNull AppCompatTextView textRecordingStatus,
      @NonNull Chronometer textTimer, @NonNull ToolbarBackThickBinding toolbar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnPlay = btnPlay;
    this.btnPlay2 = btnPlay2;
    this.btnRecord = btnRecord;
    this.btnRecordBackground = btnRecordBackground;
    this.btnRecordingRedo = btnRecordingRedo;
    this.btnRedo = btnRedo;
    this.btnSave = btnSave;
    this.imageRecordBackground1 = imageRecordBackground1;
    this.imageRecordBackground2 = imageRecordBackground2;
    this.layoutConnection = layoutConnection;
    this.layoutError = layoutError;
    this.layoutExposure = layoutExposure;
    this.layoutLoading = layoutLoading;
    this.layoutPlayback = layoutPlayback;
    this.layoutPlaybackButtons = layoutPlaybackButtons;
    this.layoutRecordButton = layoutRecordButton;
    this.layoutRecordingButtons = layoutRecordingButtons;
    this.layoutSample = layoutSample;
    this.layoutSample2 = layoutSample2;
    this.textDescription = textDescription;
    this.textExposure = textExposure;
    this.textRecordingStatus = textRecordingStatus;
    this.textTimer = textTimer;
    this.toolbar = toolbar;
  }

  /**
   * Returns the FrameLayout that bind received, which is the top of the tree that all the other
   * fields point into.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout parameters from a container and
   * is left detached.
   */
  @NonNull
  public static FragmentLooptapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed to false so the inflater returns the layout's own root rather than
   * parent; parent still supplies layout parameters when given, and attaching is done separately.
   */
  @NonNull
  public static FragmentLooptapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_looptape, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here to add
    // the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already-inflated tree, such as one a fragment inflated itself. Every listed id is
   * required, and a missing one makes the method throw instead of returning a partial binding.
   */
  @NonNull
  public static FragmentLooptapeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the lookups only decides which id is reported when several are missing. For
    // example, if both btn_delete and btn_save are absent, id is still R.id.btn_delete at the
    // break because btn_delete is checked first.
    missingId: {
      id = R.id.btn_cancel;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // and returns null when the id is not found.
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      // Each typed local relies on the generic lookup inferring its class, so if a view with this
      // id has another class, the assignment throws ClassCastException instead of taking the
      // break.
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_play_2;
      AppCompatImageView btnPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay2 == null) {
        break missingId;
      }

      id = R.id.btn_record;
      AppCompatImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_record_background;
      ImageView btnRecordBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordBackground == null) {
        break missingId;
      }

      id = R.id.btn_recording_redo;
      AppCompatTextView btnRecordingRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordingRedo == null) {
        break missingId;
      }

      id = R.id.btn_redo;
      Button btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.image_record_background_1;
      ImageView imageRecordBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (imageRecordBackground1 == null) {
        break missingId;
      }

      id = R.id.image_record_background_2;
      ImageView imageRecordBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (imageRecordBackground2 == null) {
        break missingId;
      }

      id = R.id.layout_connection;
      // An included layout is found as a plain View and then wrapped by its own binding class,
      // which resolves the views inside it; this method checks only that the include's root
      // exists.
      View layoutConnection = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnection == null) {
        break missingId;
      }
      LayoutErrorConnectionBinding binding_layoutConnection = LayoutErrorConnectionBinding.bind(layoutConnection);

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutErrorBackBinding binding_layoutError = LayoutErrorBackBinding.bind(layoutError);

      id = R.id.layout_exposure;
      LinearLayout layoutExposure = ViewBindings.findChildViewById(rootView, id);
      if (layoutExposure == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layout_playback;
      LinearLayout layoutPlayback = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayback == null) {
        break missingId;
      }

      id = R.id.layout_playback_buttons;
      LinearLayout layoutPlaybackButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaybackButtons == null) {
        break missingId;
      }

      id = R.id.layout_record_button;
      FrameLayout layoutRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordButton == null) {
        break missingId;
      }

      id = R.id.layout_recording_buttons;
      LinearLayout layoutRecordingButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordingButtons == null) {
        break missingId;
      }

      id = R.id.layout_sample;
      LinearLayout layoutSample = ViewBindings.findChildViewById(rootView, id);
      if (layoutSample == null) {
        break missingId;
      }

      id = R.id.layout_sample_2;
      LinearLayout layoutSample2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSample2 == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_exposure;
      AppCompatTextView textExposure = ViewBindings.findChildViewById(rootView, id);
      if (textExposure == null) {
        break missingId;
      }

      id = R.id.text_recording_status;
      AppCompatTextView textRecordingStatus = ViewBindings.findChildViewById(rootView, id);
      if (textRecordingStatus == null) {
        break missingId;
      }

      id = R.id.text_timer;
      Chronometer textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is the last of the 26 lookups, so once it is found and wrapped, every required
      // view is present.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBackThickBinding binding_toolbar = ToolbarBackThickBinding.bind(toolbar);

      // Reached only when every lookup succeeded. The root is cast to FrameLayout only here, so a
      // root of another type surfaces as ClassCastException after all ids have been checked.
      return new FragmentLooptapeBinding((FrameLayout) rootView, btnCancel, btnDelete, btnPlay,
          btnPlay2, btnRecord, btnRecordBackground, btnRecordingRedo, btnRedo, btnSave,
          imageRecordBackground1, imageRecordBackground2, binding_layoutConnection, binding_layoutError,
          layoutExposure, binding_layoutLoading, layoutPlayback, layoutPlaybackButtons,
          layoutRecordButton, layoutRecordingButtons, layoutSample, layoutSample2, textDescription,
          textExposure, textRecordingStatus, textTimer, binding_toolbar);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, for example
    // one ending in id/btn_delete, so the message shows the layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absence as a NullPointerException carrying the id name; nothing is returned, so
    // callers never hold a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
