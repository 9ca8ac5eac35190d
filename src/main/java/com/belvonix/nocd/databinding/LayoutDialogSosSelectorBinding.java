/*
 * Wraps the layout_dialog_sos_selector view tree. The tree is a LinearLayout root holding one
 * included layout, which is exposed through ItemSliderTherapyBinding. Both inflate overloads end
 * in bind, which finds the include by id, binds it and returns the wrapper. If the include is
 * absent, bind throws a NullPointerException naming the id.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class LayoutDialogSosSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemSliderTherapyBinding itemSliderTherapy;

  private LayoutDialogSosSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSliderTherapyBinding itemSliderTherapy) {
    this.rootView = rootView;
    this.itemSliderTherapy = itemSliderTherapy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSosSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSosSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, and
    // that root is what bind needs; parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_dialog_sos_selector, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent. The one-argument overload passes null with false, so it
      // never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSosSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.item_slider_therapy;
      View itemSliderTherapy = ViewBindings.findChildViewById(rootView, id);
      if (itemSliderTherapy == null) {
        break missingId;
      }
      ItemSliderTherapyBinding binding_itemSliderTherapy = ItemSliderTherapyBinding.bind(itemSliderTherapy);

      return new LayoutDialogSosSelectorBinding((LinearLayout) rootView, binding_itemSliderTherapy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
