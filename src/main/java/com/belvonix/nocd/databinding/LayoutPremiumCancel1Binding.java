/*
 * Binds the premium cancel layout, whose root is a ScrollView, to typed fields: an action button,
 * a content container, a loading bar, four text views and an included toolbar. inflate builds the
 * tree and passes its root to bind. bind searches each id in a fixed order, wraps the toolbar
 * include in its own binding, and throws a NullPointerException naming the first of its ids it
 * cannot find.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutPremiumCancel1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final AppCompatTextView textCancelDescription;

  @NonNull
  public final AppCompatTextView textError;

  @NonNull
  public final AppCompatTextView textQuestions;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Nested binding for the included toolbar layout; the toolbar's views are reached through that
   * object's fields, not through fields here.
   */
  @NonNull
  public final ToolbarBackTherapyBinding toolbarTherapy;

  /**
   * Private, so instances come only through bind, which supplies every argument after its lookups
   * succeed.
   */
  private LayoutPremiumCancel1Binding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnAction, @NonNull LinearLayout layoutContent,
      @NonNull ProgressBar progressBarLoading, @NonNull AppCompatTextView textCancelDescription,
      @NonNull AppCompatTextView textError, @NonNull AppCompatTextView textQuestions,
      @NonNull AppCompatTextView textTitle, @NonNull ToolbarBackTherapyBinding toolbarTherapy) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.layoutContent = layoutContent;
    this.progressBarLoading = progressBarLoading;
    this.textCancelDescription = textCancelDescription;
    this.textError = textError;
    this.textQuestions = textQuestions;
    this.textTitle = textTitle;
    this.toolbarTherapy = toolbarTherapy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumCancel1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumCancel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then adds the root itself when asked; attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.layout_premium_cancel_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumCancel1Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that view's id; e.g. if btn_action and
    // layout_content are found but progress_bar_loading is not, the exception names
    // progress_bar_loading and the five ids after it go unchecked.
    missingId: {
      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.text_cancel_description;
      AppCompatTextView textCancelDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCancelDescription == null) {
        break missingId;
      }

      id = R.id.text_error;
      AppCompatTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_questions;
      AppCompatTextView textQuestions = ViewBindings.findChildViewById(rootView, id);
      if (textQuestions == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_therapy;
      // The include's root is looked up as a plain View and handed to
      // ToolbarBackTherapyBinding.bind, which binds the views inside it.
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      ToolbarBackTherapyBinding binding_toolbarTherapy = ToolbarBackTherapyBinding.bind(toolbarTherapy);

      // The cast requires the layout's root to be a ScrollView.
      return new LayoutPremiumCancel1Binding((ScrollView) rootView, btnAction, layoutContent,
          progressBarLoading, textCancelDescription, textError, textQuestions, textTitle,
          binding_toolbarTherapy);
    }
    // getResourceName turns the int id into its resource name, so the message shows a readable id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
