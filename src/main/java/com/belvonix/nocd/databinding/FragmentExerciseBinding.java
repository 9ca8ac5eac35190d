/*
 * Binds the fragment_exercise layout to thirty-six typed view fields, so callers can reach its
 * views without repeated id lookups. A caller either calls inflate, which builds the view tree and
 * hands it to bind, or passes an existing tree straight to bind. bind looks up each required id
 * under the root in a fixed order. On success it passes every view to the private constructor,
 * which only stores them, so the result exposes final fields plus getRoot. The first id that
 * cannot be found stops binding with a NullPointerException naming that id, and no partial binding
 * is ever returned.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once, so a binding cannot be pointed at other views later.
 */
public final class FragmentExerciseBinding implements ViewBinding {
  /**
   * Holds the view the layout was inflated into or handed to bind, and getRoot returns it; it is
   * the same object as fragmentHierarchy.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnDelete;

  /**
   * Typed as RelativeLayout rather than a button class, as are btnHierarchy, btnLooptape,
   * btnMessage, btnProgress and btnSchedule, so only View and RelativeLayout methods are available
   * on it.
   */
  @NonNull
  public final RelativeLayout btnDistress;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final RelativeLayout btnHierarchy;

  /**
   * An ImageView, not a Button, like btnItem2 to btnItem6, so button-only methods cannot be called
   * on these fields.
   */
  @NonNull
  public final ImageView btnItem1;

  @NonNull
  public final ImageView btnItem2;

  @NonNull
  public final ImageView btnItem3;

  @NonNull
  public final ImageView btnItem4;

  @NonNull
  public final ImageView btnItem5;

  @NonNull
  public final ImageView btnItem6;

  @NonNull
  public final RelativeLayout btnLooptape;

  @NonNull
  public final RelativeLayout btnMessage;

  @NonNull
  public final RelativeLayout btnProgress;

  @NonNull
  public final RelativeLayout btnSchedule;

  /**
   * Not found by id: bind stores the root view itself here, so this field and getRoot refer to one
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout fragmentHierarchy;

  @NonNull
  public final ImageView imageItem1;

  @NonNull
  public final ImageView imageItem2;

  @NonNull
  public final ImageView imageItem3;

  @NonNull
  public final ImageView imageItem4;

  @NonNull
  public final ImageView imageItem5;

  @NonNull
  public final ImageView imageItem6;

  @NonNull
  public final LinearLayout layoutHeader;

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
  public final AppCompatTextView textItem1;

  @NonNull
  public final AppCompatTextView textItem2;

  @NonNull
  public final AppCompatTextView textItem3;

  @NonNull
  public final AppCompatTextView textItem4;

  @NonNull
  public final AppCompatTextView textItem5;

  @NonNull
  public final AppCompatTextView textItem6;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Only stores views that bind has already found and null-checked, and does no lookups or checks
   * of its own, which is why it is private and reached solely through bind.
   */
  private FragmentExerciseBinding(@NonNull FrameLayout rootView, @NonNull Button btnAction,
      @NonNull ImageButton btnBack, @NonNull AppCompatButton btnDelete,
      @NonNull RelativeLayout btnDistress, @NonNull ImageButton btnEdit,
      @NonNull RelativeLayout btnHierarchy, @NonNull ImageView btnItem1,
      @NonNull ImageView btnItem2, @NonNull ImageView btnItem3, @NonNull ImageView btnItem4,
      @NonNull ImageView btnItem5, @NonNull ImageView btnItem6, @NonNull RelativeLayout btnLooptape,
      @NonNull RelativeLayout btnMessage, @NonNull RelativeLayout btnProgress,
      @NonNull RelativeLayout btnSchedule, @NonNull FrameLayout fragmentHierarchy,
      @NonNull ImageView imageItem1, @NonNull ImageView imageItem2, @NonNull ImageView imageItem3,
      @NonNull ImageView imageItem4, @NonNull ImageView imageItem5, @NonNull ImageView imageItem6,
      @NonNull LinearLayout layoutHeader, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView stat1, @NonNull AppCompatTextView stat2,
      @NonNull AppCompatTextView stat3, @NonNull AppCompatTextView stat4,
      @NonNull AppCompatTextView textItem1, @NonNull AppCompatTextView textItem2,
      @NonNull AppCompatTextView textItem3, @NonNull AppCompatTextView textItem4,
      @NonNull AppCompatTextView textItem5, @NonNull AppCompatTextView textItem6,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnDistress = btnDistress;
    this.btnEdit = btnEdit;
    this.btnHierarchy = btnHierarchy;
    this.btnItem1 = btnItem1;
    this.btnItem2 = btnItem2;
    this.btnItem3 = btnItem3;
    this.btnItem4 = btnItem4;
    this.btnItem5 = btnItem5;
    this.btnItem6 = btnItem6;
    this.btnLooptape = btnLooptape;
    this.btnMessage = btnMessage;
    this.btnProgress = btnProgress;
    this.btnSchedule = btnSchedule;
    this.fragmentHierarchy = fragmentHierarchy;
    this.imageItem1 = imageItem1;
    this.imageItem2 = imageItem2;
    this.imageItem3 = imageItem3;
    this.imageItem4 = imageItem4;
    this.imageItem5 = imageItem5;
    this.imageItem6 = imageItem6;
    this.layoutHeader = layoutHeader;
    this.scrollView = scrollView;
    this.stat1 = stat1;
    this.stat2 = stat2;
    this.stat3 = stat3;
    this.stat4 = stat4;
    this.textItem1 = textItem1;
    this.textItem2 = textItem2;
    this.textItem3 = textItem3;
    this.textItem4 = textItem4;
    this.textItem5 = textItem5;
    this.textItem6 = textItem6;
    this.textTitle = textTitle;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, which holds because bind casts the root to
   * FrameLayout before constructing the binding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container and the caller must add getRoot to one itself.
   */
  @NonNull
  public static FragmentExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static FragmentExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because LayoutInflater returns parent instead of the
    // layout's own root when attaching, and bind would then cast and search the wrong view; parent
    // still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_exercise, parent, false);
    if (attachToParent) {
      // Adds the inflated root with the layout parameters built from parent during inflation.
      parent.addView(root);
    }
    // Binding runs after any attachment, so when an id is missing the exception is thrown with the
    // view already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all thirty-five looked-up ids; the view itself must be a
   * FrameLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentExerciseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block replaces a chain of nested ifs: every break jumps past the return to the
    // exception code, with id still set to the failed lookup. For example, if btn_action and
    // btn_back are found but btn_delete is not, id ends as R.id.btn_delete and the message names
    // that resource.
    missingId: {
      id = R.id.btn_action;
      // findChildViewById searches the children of rootView and returns null when none carries the
      // id. If the view under that id has another class, the assignment throws ClassCastException
      // instead of breaking out.
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_distress;
      RelativeLayout btnDistress = ViewBindings.findChildViewById(rootView, id);
      if (btnDistress == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_hierarchy;
      RelativeLayout btnHierarchy = ViewBindings.findChildViewById(rootView, id);
      if (btnHierarchy == null) {
        break missingId;
      }

      // btn_item_1 to btn_item_6 are checked in rising order, so when several are absent the
      // lowest-numbered one is the one reported.
      id = R.id.btn_item_1;
      ImageView btnItem1 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem1 == null) {
        break missingId;
      }

      id = R.id.btn_item_2;
      ImageView btnItem2 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem2 == null) {
        break missingId;
      }

      id = R.id.btn_item_3;
      ImageView btnItem3 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem3 == null) {
        break missingId;
      }

      id = R.id.btn_item_4;
      ImageView btnItem4 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem4 == null) {
        break missingId;
      }

      id = R.id.btn_item_5;
      ImageView btnItem5 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem5 == null) {
        break missingId;
      }

      id = R.id.btn_item_6;
      ImageView btnItem6 = ViewBindings.findChildViewById(rootView, id);
      if (btnItem6 == null) {
        break missingId;
      }

      id = R.id.btn_looptape;
      RelativeLayout btnLooptape = ViewBindings.findChildViewById(rootView, id);
      if (btnLooptape == null) {
        break missingId;
      }

      id = R.id.btn_message;
      RelativeLayout btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_progress;
      RelativeLayout btnProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnProgress == null) {
        break missingId;
      }

      id = R.id.btn_schedule;
      RelativeLayout btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      // Taken from rootView with no lookup and no null check, so this step can never break out; a
      // root that is not a FrameLayout throws ClassCastException here rather than producing the
      // missing-view message.
      FrameLayout fragmentHierarchy = (FrameLayout) rootView;

      id = R.id.image_item_1;
      ImageView imageItem1 = ViewBindings.findChildViewById(rootView, id);
      if (imageItem1 == null) {
        break missingId;
      }

      id = R.id.image_item_2;
      ImageView imageItem2 = ViewBindings.findChildViewById(rootView, id);
      if (imageItem2 == null) {
        break missingId;
      }

      id = R.id.image_item_3;
      ImageView imageItem3 = ViewBindings.findChildViewById(rootView, id);
      if (imageItem3 == null) {
        break missingId;
      }

      id = R.id.image_item_4;
      ImageView imageItem4 = ViewBindings.findChildViewById(rootView, id);
      if (imageItem4 == null) {
        break missingId;
      }

      id = R.id.image_item_5;
      ImageView imageItem5 = ViewBindings.findChildViewById(rootView, id);
      if (imageItem5 == null) {
        break missingId;
      }

      id = R.id.image_item_6;
      ImageView imageItem6 = ViewBindings.findChildViewById(rootView, id);
      if (imageItem6 == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // stat_1 to stat_4 are checked before the text items, so if both groups lack an id, the stat
      // id is the one named.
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

      id = R.id.text_item_1;
      AppCompatTextView textItem1 = ViewBindings.findChildViewById(rootView, id);
      if (textItem1 == null) {
        break missingId;
      }

      id = R.id.text_item_2;
      AppCompatTextView textItem2 = ViewBindings.findChildViewById(rootView, id);
      if (textItem2 == null) {
        break missingId;
      }

      id = R.id.text_item_3;
      AppCompatTextView textItem3 = ViewBindings.findChildViewById(rootView, id);
      if (textItem3 == null) {
        break missingId;
      }

      id = R.id.text_item_4;
      AppCompatTextView textItem4 = ViewBindings.findChildViewById(rootView, id);
      if (textItem4 == null) {
        break missingId;
      }

      id = R.id.text_item_5;
      AppCompatTextView textItem5 = ViewBindings.findChildViewById(rootView, id);
      if (textItem5 == null) {
        break missingId;
      }

      id = R.id.text_item_6;
      AppCompatTextView textItem6 = ViewBindings.findChildViewById(rootView, id);
      if (textItem6 == null) {
        break missingId;
      }

      // text_title is the last check; reaching the return means all thirty-five lookups found a
      // view.
      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is passed twice in effect, once as rootView and once as fragmentHierarchy, both
      // the same object.
      return new FragmentExerciseBinding((FrameLayout) rootView, btnAction, btnBack, btnDelete,
          btnDistress, btnEdit, btnHierarchy, btnItem1, btnItem2, btnItem3, btnItem4, btnItem5,
          btnItem6, btnLooptape, btnMessage, btnProgress, btnSchedule, fragmentHierarchy,
          imageItem1, imageItem2, imageItem3, imageItem4, imageItem5, imageItem6, layoutHeader,
          scrollView, stat1, stat2, stat3, stat4, textItem1, textItem2, textItem3, textItem4,
          textItem5, textItem6, textTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, not as a null
    // return, so callers always get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
