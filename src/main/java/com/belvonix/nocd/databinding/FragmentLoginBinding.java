/*
 * Binds the fragment_login layout to typed fields. Both inflate overloads inflate the layout and
 * hand its root to bind. bind looks up each required view by id in a fixed order and then either
 * builds an immutable binding or throws, naming the first id it could not find. The included
 * toolbar is wrapped in its own ToolbarBackBinding.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.belvonix.nocd.R;

/**
 * Holds typed references for fragment_login: the toolbar, the email and password fields, the
 * buttons and the disclaimer. The root must be a LinearLayout, or bind fails on the cast.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnPassword;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final TextView textDisclaimer;

  @NonNull
  public final ToolbarBackBinding toolbarLayout;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull Button btnPassword, @NonNull TextInputEditText editEmail,
      @NonNull TextInputEditText editPassword, @NonNull TextView textDisclaimer,
      @NonNull ToolbarBackBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnPassword = btnPassword;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.textDisclaimer = textDisclaimer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is still passed so the root's layout_ attributes become LayoutParams.
    // Attaching is done separately because inflating with attachToRoot true would return the
    // parent instead of the layout's root.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the missing view.
    int id;
    // Any failed lookup breaks out of this block. A full pass returns from inside it, so the lines
    // after the block only run on a miss.
    missingId: {
      id = R.id.btn_continue;
      // The lookups run in this order. For example, if btn_continue is found but btn_password is
      // not, id still holds R.id.btn_password when the block is left, and that name goes into the
      // message.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_password;
      Button btnPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnPassword == null) {
        break missingId;
      }

      id = R.id.edit_email;
      TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_password;
      TextInputEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.text_disclaimer;
      TextView textDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textDisclaimer == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding class instead of being stored as a plain
      // View.
      ToolbarBackBinding binding_toolbarLayout = ToolbarBackBinding.bind(toolbarLayout);

      // Throws ClassCastException if the root of fragment_login is not a LinearLayout.
      return new FragmentLoginBinding((LinearLayout) rootView, btnContinue, btnPassword,
          editEmail, editPassword, textDisclaimer, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
