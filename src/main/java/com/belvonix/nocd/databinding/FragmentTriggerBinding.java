/*
 * Holds typed references to the views of the fragment_trigger layout, so callers can reach its
 * buttons, eight stat texts, tile rows and list without repeated id lookups. Both inflate
 * overloads lead into bind, and a caller can also pass an already inflated root straight to bind.
 * bind looks up each child in a fixed order, stops at the first one that is absent and throws with
 * that view's resource name. Only when every lookup succeeds does it call the private constructor.
 * The root must be a NestedScrollView, because bind casts it to that type for both rootView and
 * scrollView.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

public final class FragmentTriggerBinding implements ViewBinding {
  /**
   * The view getRoot hands back; after bind it is the same object as scrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final RelativeLayout btnDistress;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnItem6;

  @NonNull
  public final ImageView imageItem6;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not found by id: bind casts the root itself into this field, so scrollView and getRoot()
   * return one and the same NestedScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView stat1;

  @NonNull
  public final AppCompatTextView stat2;

  @NonNull
  public final AppCompatTextView stat3;

  @NonNull
  public final AppCompatTextView stat4;

  @NonNull
  public final AppCompatTextView stat5;

  @NonNull
  public final AppCompatTextView stat6;

  @NonNull
  public final AppCompatTextView stat7;

  @NonNull
  public final AppCompatTextView stat8;

  @NonNull
  public final AppCompatTextView textEmpty;

  @NonNull
  public final AppCompatTextView textItem6;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final LinearLayout triggerErpTiles1;

  @NonNull
  public final LinearLayout triggerErpTiles2;

  @NonNull
  public final LinearLayout triggerSosTiles1;

  @NonNull
  public final LinearLayout triggerSosTiles2;

  /**
   * Private, so instances come only from bind, which passes only views it has already found; the
   * constructor stores each argument as given without checking it.
   */
  private FragmentTriggerBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatButton btnAdd,
      @NonNull ImageButton btnBack, @NonNull ImageView btnDelete,
      @NonNull RelativeLayout btnDistress, @NonNull ImageView btnEdit,
      @NonNull ImageView btnItem6, @NonNull ImageView imageItem6,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView stat1, @NonNull AppCompatTextView stat2,
      @NonNull AppCompatTextView stat3, @NonNull AppCompatTextView stat4,
      @NonNull AppCompatTextView stat5, @NonNull AppCompatTextView stat6,
      @NonNull AppCompatTextView stat7, @NonNull AppCompatTextView stat8,
      @NonNull AppCompatTextView textEmpty, @NonNull AppCompatTextView textItem6,
      @NonNull AppCompatTextView textTitle, @NonNull LinearLayout triggerErpTiles1,
      @NonNull LinearLayout triggerErpTiles2, @NonNull LinearLayout triggerSosTiles1,
      @NonNull LinearLayout triggerSosTiles2) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnDistress = btnDistress;
    this.btnEdit = btnEdit;
    this.btnItem6 = btnItem6;
    this.imageItem6 = imageItem6;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.stat1 = stat1;
    this.stat2 = stat2;
    this.stat3 = stat3;
    this.stat4 = stat4;
    this.stat5 = stat5;
    this.stat6 = stat6;
    this.stat7 = stat7;
    this.stat8 = stat8;
    this.textEmpty = textEmpty;
    this.textItem6 = textItem6;
    this.textTitle = textTitle;
    this.triggerErpTiles1 = triggerErpTiles1;
    this.triggerErpTiles2 = triggerErpTiles2;
    this.triggerSosTiles1 = triggerSosTiles1;
    this.triggerSosTiles2 = triggerSosTiles2;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView so callers can use scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // gets none until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand afterwards, so parent only
    // shapes layout params here; the root is therefore already attached when bind runs, and a
    // failed lookup in bind leaves it in the parent.
    View root = inflater.inflate(R.layout.fragment_trigger, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, but calling with a null parent and attachToParent true throws
      // a NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriggerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that failed;
    // a full pass returns from inside the block and never reaches the throw below.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches the root's descendants and returns null when none has this id;
      // the result is cast to the declared type, so a view of another class with this id throws
      // ClassCastException instead.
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

      id = R.id.image_item_6;
      ImageView imageItem6 = ViewBindings.findChildViewById(rootView, id);
      if (imageItem6 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a NestedScrollView fails here
      // with ClassCastException, not with the missing-view message.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The stat views are checked in numeric order; moving these blocks changes which id gets
      // reported when several are missing at once.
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

      id = R.id.stat_5;
      AppCompatTextView stat5 = ViewBindings.findChildViewById(rootView, id);
      if (stat5 == null) {
        break missingId;
      }

      id = R.id.stat_6;
      AppCompatTextView stat6 = ViewBindings.findChildViewById(rootView, id);
      if (stat6 == null) {
        break missingId;
      }

      id = R.id.stat_7;
      AppCompatTextView stat7 = ViewBindings.findChildViewById(rootView, id);
      if (stat7 == null) {
        break missingId;
      }

      id = R.id.stat_8;
      AppCompatTextView stat8 = ViewBindings.findChildViewById(rootView, id);
      if (stat8 == null) {
        break missingId;
      }

      id = R.id.text_empty;
      AppCompatTextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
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

      // The four tile rows come last, so a layout that lacks a tile row but also lacks an earlier
      // view reports the earlier one.
      id = R.id.trigger_erp_tiles_1;
      LinearLayout triggerErpTiles1 = ViewBindings.findChildViewById(rootView, id);
      if (triggerErpTiles1 == null) {
        break missingId;
      }

      id = R.id.trigger_erp_tiles_2;
      LinearLayout triggerErpTiles2 = ViewBindings.findChildViewById(rootView, id);
      if (triggerErpTiles2 == null) {
        break missingId;
      }

      id = R.id.trigger_sos_tiles_1;
      LinearLayout triggerSosTiles1 = ViewBindings.findChildViewById(rootView, id);
      if (triggerSosTiles1 == null) {
        break missingId;
      }

      id = R.id.trigger_sos_tiles_2;
      LinearLayout triggerSosTiles2 = ViewBindings.findChildViewById(rootView, id);
      if (triggerSosTiles2 == null) {
        break missingId;
      }

      // Reached only after all 23 lookups have succeeded; the root is cast once more for the
      // rootView parameter.
      return new FragmentTriggerBinding((NestedScrollView) rootView, btnAdd, btnBack, btnDelete,
          btnDistress, btnEdit, btnItem6, imageItem6, recyclerView, scrollView, stat1, stat2, stat3,
          stat4, stat5, stat6, stat7, stat8, textEmpty, textItem6, textTitle, triggerErpTiles1,
          triggerErpTiles2, triggerSosTiles1, triggerSosTiles2);
    }
    // Example: if btn_add is present but btn_back is not, id is R.id.btn_back at the break, and
    // the message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
