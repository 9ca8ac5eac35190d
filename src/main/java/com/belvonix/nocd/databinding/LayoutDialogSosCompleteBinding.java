/*
 * Binds layout_dialog_sos_complete: a FrameLayout root holding close and next buttons, an inner
 * FrameLayout background and a CardView. bind finds the four views by id in order and throws,
 * naming the first absent one, so every field of a returned binding is non-null.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutDialogSosCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCloseEnd;

  @NonNull
  public final AppCompatButton btnNextEnd;

  /**
   * A child FrameLayout found by id; it is a different object from rootView.
   */
  @NonNull
  public final FrameLayout layoutBackground;

  @NonNull
  public final CardView layoutCardHelp;

  /**
   * Private; only bind constructs it.
   */
  private LayoutDialogSosCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCloseEnd, @NonNull AppCompatButton btnNextEnd,
      @NonNull FrameLayout layoutBackground, @NonNull CardView layoutCardHelp) {
    this.rootView = rootView;
    this.btnCloseEnd = btnCloseEnd;
    this.btnNextEnd = btnNextEnd;
    this.layoutBackground = layoutBackground;
    this.layoutCardHelp = layoutCardHelp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSosCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSosCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches with addView when asked, so the returned root is
    // the inflated FrameLayout; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_sos_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSosCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first miss; e.g. if layout_card_help is absent, the three earlier views
    // were found, id is R.id.layout_card_help, and that name is reported.
    missingId: {
      id = R.id.btn_close_end;
      AppCompatButton btnCloseEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseEnd == null) {
        break missingId;
      }

      id = R.id.btn_next_end;
      AppCompatButton btnNextEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnNextEnd == null) {
        break missingId;
      }

      id = R.id.layout_background;
      FrameLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_card_help;
      CardView layoutCardHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardHelp == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new LayoutDialogSosCompleteBinding((FrameLayout) rootView, btnCloseEnd, btnNextEnd,
          layoutBackground, layoutCardHelp);
    }
    // The message joins a fixed prefix to the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
