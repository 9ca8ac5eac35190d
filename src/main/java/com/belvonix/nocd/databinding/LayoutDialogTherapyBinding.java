/*
 * Wraps the layout_dialog_therapy view tree: a LinearLayout root with a continue button, a bottom
 * image, and bottom title and description texts. Callers get it from inflate, which inflates the
 * layout and calls bind, or from bind on an existing root. bind resolves four ids in order and
 * either builds the wrapper or throws for the first one missing.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutDialogTherapyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final AppCompatTextView textBottomDescription;

  @NonNull
  public final AppCompatTextView textBottomTitle;

  private LayoutDialogTherapyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull ImageView imageBottom,
      @NonNull AppCompatTextView textBottomDescription,
      @NonNull AppCompatTextView textBottomTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imageBottom = imageBottom;
    this.textBottomDescription = textBottomDescription;
    this.textBottomTitle = textBottomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTherapyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTherapyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is done by hand below, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.layout_dialog_therapy, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails on this call, so callers that attach must
      // pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTherapyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view is reported by name.
    int id;
    // The order of the lookups decides which id is reported. If image_bottom and text_bottom_title
    // are both missing, the block stops at image_bottom and only that name appears in the
    // exception.
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.image_bottom;
      ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageBottom == null) {
        break missingId;
      }

      id = R.id.text_bottom_description;
      AppCompatTextView textBottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (textBottomDescription == null) {
        break missingId;
      }

      id = R.id.text_bottom_title;
      AppCompatTextView textBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBottomTitle == null) {
        break missingId;
      }

      return new LayoutDialogTherapyBinding((LinearLayout) rootView, btnContinue, imageBottom,
          textBottomDescription, textBottomTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
