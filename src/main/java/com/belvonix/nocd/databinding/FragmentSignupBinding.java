/*
 * Binds fragment_signup to typed fields in the same way. inflate hands the root to bind, which
 * finds thirteen views by id in a fixed order and wraps the included toolbar in a
 * ToolbarBackBinding. It then returns an immutable binding, or throws naming the first id it could
 * not find. The lookups and the constructor arguments must stay in step, because the constructor
 * takes its views by position and several share a type.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvonix.nocd.R;

/**
 * Holds typed references for fragment_signup: the toolbar, the title image, the email, code,
 * password and username fields, the continue button and the links below them. The root must be
 * a LinearLayout, or bind fails on the cast.
 */
public final class FragmentSignupBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which is typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editEmailVerification;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final TextInputEditText editUsername;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textDisclaimer;

  @NonNull
  public final TextView textLogin;

  @NonNull
  public final TextView textResendEmail;

  @NonNull
  public final TextInputLayout textwidgetEmailVerification;

  @NonNull
  public final ToolbarBackBinding toolbarLayout;

  /**
   * Four TextInputEditText parameters and four TextView parameters sit next to each other.
   * Swapping two of them in the call from bind would still compile but would wire fields to the
   * wrong views.
   */
  private FragmentSignupBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull TextInputEditText editEmail, @NonNull TextInputEditText editEmailVerification,
      @NonNull TextInputEditText editPassword, @NonNull TextInputEditText editUsername,
      @NonNull ImageView imageTitle, @NonNull ProgressBar progressBarLoading,
      @NonNull TextView textDescription, @NonNull TextView textDisclaimer,
      @NonNull TextView textLogin, @NonNull TextView textResendEmail,
      @NonNull TextInputLayout textwidgetEmailVerification,
      @NonNull ToolbarBackBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.editEmail = editEmail;
    this.editEmailVerification = editEmailVerification;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.imageTitle = imageTitle;
    this.progressBarLoading = progressBarLoading;
    this.textDescription = textDescription;
    this.textDisclaimer = textDisclaimer;
    this.textLogin = textLogin;
    this.textResendEmail = textResendEmail;
    this.textwidgetEmailVerification = textwidgetEmailVerification;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout's own root, which is what bind
    // needs. A non-null parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent then throws NullPointerException
      // here, before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the missing view.
    int id;
    // The labelled block is a single exit for all misses. Each null check breaks to the lines
    // after it, which turn the last id tried into a resource name for the message.
    missingId: {
      // Each id is assigned just before its lookup, so the exception names the first view missing
      // in this order. For example, it names text_login when every view looked up before it was
      // found.
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.edit_email;
      TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_verification;
      TextInputEditText editEmailVerification = ViewBindings.findChildViewById(rootView, id);
      if (editEmailVerification == null) {
        break missingId;
      }

      id = R.id.edit_password;
      TextInputEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_username;
      TextInputEditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.image_title;
      ImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_disclaimer;
      TextView textDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textDisclaimer == null) {
        break missingId;
      }

      id = R.id.text_login;
      TextView textLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLogin == null) {
        break missingId;
      }

      id = R.id.text_resend_email;
      TextView textResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (textResendEmail == null) {
        break missingId;
      }

      id = R.id.textwidget_email_verification;
      // The lookup is generic over its target type, so the declared type here decides the cast. A
      // view with this id but of another class fails with ClassCastException, not the missing-view
      // error.
      TextInputLayout textwidgetEmailVerification = ViewBindings.findChildViewById(rootView, id);
      if (textwidgetEmailVerification == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included toolbar becomes a nested ToolbarBackBinding, so callers reach it through
      // toolbarLayout.
      ToolbarBackBinding binding_toolbarLayout = ToolbarBackBinding.bind(toolbarLayout);

      // Throws ClassCastException if the root of fragment_signup is not a LinearLayout.
      return new FragmentSignupBinding((LinearLayout) rootView, btnContinue, editEmail,
          editEmailVerification, editPassword, editUsername, imageTitle, progressBarLoading, textDescription, textDisclaimer, textLogin, textResendEmail, textwidgetEmailVerification, binding_toolbarLayout);
    }
    // Reached only through a break, since the block otherwise returns. At that point id holds the
    // id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
