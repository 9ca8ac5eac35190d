/*
 * Binds fragment_start to typed fields. inflate hands the root to bind, which finds eight views by
 * id in a fixed order. It returns an immutable binding over a FrameLayout root, or throws naming
 * the first id it could not find. Showing, hiding or playing the views is left to the code that
 * holds the binding.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Holds typed references for fragment_start: the background video and its still, the title, the
 * server spinner, the loading and retry states and the sign-up and log-in buttons. The root must
 * be a FrameLayout, or bind fails on the cast.
 */
public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final ImageView imageVideo;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final VideoView video;

  /**
   * btnLogin, btnRegister and btnRetry are three Button parameters in a row, as are imageTitle and
   * imageVideo. The argument order in bind must therefore match this signature exactly.
   */
  private FragmentStartBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnRegister, @NonNull Button btnRetry, @NonNull ImageView imageTitle,
      @NonNull ImageView imageVideo, @NonNull ProgressBar progressBarLoading,
      @NonNull Spinner spinner, @NonNull VideoView video) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.btnRetry = btnRetry;
    this.imageTitle = imageTitle;
    this.imageVideo = imageVideo;
    this.progressBarLoading = progressBarLoading;
    this.spinner = spinner;
    this.video = video;
  }

  /**
   * Returns the root given to the constructor, typed as FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root. Passing the parent
    // still lets the root's layout_ attributes become LayoutParams.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the missing view.
    int id;
    // Any lookup returning null breaks out of this block. The block itself ends in a return, so
    // the lines after it only run on a miss.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.image_title;
      ImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.image_video;
      ImageView imageVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageVideo == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      // The lookup's generic return is cast to the declared type. A view with this id that is not
      // a Spinner throws ClassCastException instead of the missing-view error.
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of fragment_start is not a FrameLayout.
      return new FragmentStartBinding((FrameLayout) rootView, btnLogin, btnRegister, btnRetry,
          imageTitle, imageVideo, progressBarLoading, spinner, video);
    }
    // For example, if spinner is found but video is absent, id is R.id.video, and getResourceName
    // gives its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
