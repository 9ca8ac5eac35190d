/*
 * Binds the SOS selector layout, a LinearLayout holding a continue button, an included slider and
 * a description text, into one object with typed fields. inflate loads
 * R.layout.layout_sos_selector and passes its root to bind. bind finds the button, takes the root
 * itself as layoutSosSelector, wraps the slider in its own binding, and finds the text. The first
 * missing id throws a NullPointerException that names it.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutSosSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  /**
   * Holds the root itself, not a child: bind assigns the same LinearLayout to this field and to
   * rootView, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout layoutSosSelector;

  /**
   * A binding for the included slider layout, not a SeekBar widget. The slider's own views are
   * reached through it.
   */
  @NonNull
  public final ItemSliderTherapySosBinding seekbar;

  @NonNull
  public final AppCompatTextView textDescription;

  private LayoutSosSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull LinearLayout layoutSosSelector,
      @NonNull ItemSliderTherapySosBinding seekbar, @NonNull AppCompatTextView textDescription) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.layoutSosSelector = layoutSosSelector;
    this.seekbar = seekbar;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSosSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSosSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sos_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSosSelectorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Taken from the root with no lookup or null check. The cast runs before the seekbar lookup,
      // so a root that is not a LinearLayout throws a ClassCastException before those later
      // checks.
      LinearLayout layoutSosSelector = (LinearLayout) rootView;

      id = R.id.seekbar;
      View seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }
      // Built only after the seekbar view is found. Any failure inside the nested bind comes
      // before text_description is checked.
      ItemSliderTherapySosBinding binding_seekbar = ItemSliderTherapySosBinding.bind(seekbar);

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the root and once as layoutSosSelector.
      return new LayoutSosSelectorBinding((LinearLayout) rootView, btnContinue, layoutSosSelector,
          binding_seekbar, textDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
