/*
 * Binds the views of the fragment_exposure layout, whose root is a ScrollView, to typed final
 * fields so callers reach them without lookups of their own. An instance comes only from bind.
 * Callers either pass it an already inflated view or use one of the two inflate methods, which
 * inflate the layout and hand its root to bind. bind checks all fifteen required child ids in turn
 * and throws on the first one it cannot find, so any binding that exists holds a non-null view in
 * every field.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentExposureBinding implements ViewBinding {
  /**
   * The root of the inflated layout is kept private and reached through getRoot, which returns it
   * typed as a ScrollView rather than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final ImageButton btnBack;

  /**
   * btnDelete, btnEdit and btnItem6 hold ImageViews, not button widgets, despite their names.
   * Their declared types must match the layout or the assignment in bind fails.
   */
  @NonNull
  public final ImageView btnDelete;

  /**
   * This field holds a RelativeLayout, not a button widget. The layout file must declare
   * btn_distress with this class, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnDistress;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnItem6;

  @NonNull
  public final LinearLayout exposureErpTiles1;

  @NonNull
  public final LinearLayout exposureErpTiles2;

  @NonNull
  public final ImageView imageItem6;

  @NonNull
  public final AppCompatTextView stat1;

  @NonNull
  public final AppCompatTextView stat2;

  @NonNull
  public final AppCompatTextView stat3;

  @NonNull
  public final AppCompatTextView stat4;

  @NonNull
  public final AppCompatTextView textItem6;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it calls this
   * only after every lookup has succeeded. It just stores its arguments in final fields.
   */
  private FragmentExposureBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnAdd,
      @NonNull ImageButton btnBack, @NonNull ImageView btnDelete,
      @NonNull RelativeLayout btnDistress, @NonNull ImageView btnEdit, @NonNull ImageView btnItem6,
      @NonNull LinearLayout exposureErpTiles1, @NonNull LinearLayout exposureErpTiles2,
      @NonNull ImageView imageItem6, @NonNull AppCompatTextView stat1,
      @NonNull AppCompatTextView stat2, @NonNull AppCompatTextView stat3,
      @NonNull AppCompatTextView stat4, @NonNull AppCompatTextView textItem6,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnDistress = btnDistress;
    this.btnEdit = btnEdit;
    this.btnItem6 = btnItem6;
    this.exposureErpTiles1 = exposureErpTiles1;
    this.exposureErpTiles2 = exposureErpTiles2;
    this.imageItem6 = imageItem6;
    this.stat1 = stat1;
    this.stat2 = stat2;
    this.stat3 = stat3;
    this.stat4 = stat4;
    this.textItem6 = textItem6;
    this.textTitle = textTitle;
  }

  /**
   * This satisfies ViewBinding with a narrower return type, so callers get the ScrollView without
   * a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes on the XML root have nothing to be resolved against,
   * and the returned root stays detached.
   */
  @NonNull
  public static FragmentExposureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExposureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates without attaching, passing parent only so the root gets layout
    // parameters that suit it. Attaching is done by hand so that bind receives the layout's own
    // root; LayoutInflater would return the parent instead if asked to attach.
    View root = inflater.inflate(R.layout.fragment_exposure, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExposureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sits in this labeled block. A null result breaks out with id still set to the
    // id that failed, and only a complete run reaches the return. For example, if both btn_add and
    // stat_1 are absent, the first check breaks, the message names btn_add, and stat_1 is never
    // looked up.
    missingId: {
      id = R.id.btn_add;
      // The result is cast to the declared type at this assignment. A view that has this id but
      // another class throws ClassCastException rather than breaking out.
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_distress;
      RelativeLayout btnDistress = ViewBindings.findChildViewById(rootView, id);
      if (btnDistress == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_item_6;
      ImageView btnItem6 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem6 == null) {
        break missingId;
      }

      id = R.id.exposure_erp_tiles_1;
      LinearLayout exposureErpTiles1 = ViewBindings.findChildViewById(rootView, id);
      if (exposureErpTiles1 == null) {
        break missingId;
      }

      id = R.id.exposure_erp_tiles_2;
      LinearLayout exposureErpTiles2 = ViewBindings.findChildViewById(rootView, id);
      if (exposureErpTiles2 == null) {
        break missingId;
      }

      id = R.id.image_item_6;
      ImageView imageItem6 = ViewBindings.findChildViewById(rootView, id);
      if (imageItem6 == null) {
        break missingId;
      }

      id = R.id.stat_1;
      AppCompatTextView stat1 = ViewBindings.findChildViewById(rootView, id);
      if (stat1 == null) {
        break missingId;
      }

      id = R.id.stat_2;
      AppCompatTextView stat2 = ViewBindings.findChildViewById(rootView, id);
      if (stat2 == null) {
        break missingId;
      }

      id = R.id.stat_3;
      AppCompatTextView stat3 = ViewBindings.findChildViewById(rootView, id);
      if (stat3 == null) {
        break missingId;
      }

      id = R.id.stat_4;
      AppCompatTextView stat4 = ViewBindings.findChildViewById(rootView, id);
      if (stat4 == null) {
        break missingId;
      }

      id = R.id.text_item_6;
      AppCompatTextView textItem6 = ViewBindings.findChildViewById(rootView, id);
      if (textItem6 == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ScrollView. Any other root throws
      // ClassCastException even after every lookup has succeeded.
      return new FragmentExposureBinding((ScrollView) rootView, btnAdd, btnBack, btnDelete,
          btnDistress, btnEdit, btnItem6, exposureErpTiles1, exposureErpTiles2, imageItem6, stat1,
          stat2, stat3, stat4, textItem6, textTitle);
    }
    // Reached only through a break. The full resource name, such as
    // com.belvonix.nocd:id/btn_add, tells which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is resolved before throwing, so the message carries the resource entry name instead
    // of a raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
