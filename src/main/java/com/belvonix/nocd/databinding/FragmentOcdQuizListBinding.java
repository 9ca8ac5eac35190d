/*
 * Binds the views of the fragment_ocd_quiz_list layout to typed fields, so callers need no
 * findViewById calls. Callers get an instance in one of two ways: from either inflate overload,
 * which inflates the layout and hands its root to bind, or from bind called directly on a root
 * that is already inflated. bind resolves each required child by id in a fixed order and wraps
 * each included sub-layout in its own binding object. It either returns an instance with every
 * field set or throws on the first id it cannot find.
 */
package com.belvonix.nocd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvonix.nocd.R;

/**
 * Every field is final and set once by the private constructor. bind only reaches that constructor
 * after each of its lookups has returned a non-null view.
 */
public final class FragmentOcdQuizListBinding implements ViewBinding {
  /**
   * This field is kept private and exposed through getRoot, which narrows the ViewBinding return
   * type from View to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView labelDate;

  @NonNull
  public final AppCompatTextView labelScore;

  @NonNull
  public final AppCompatTextView labelSeverity;

  /**
   * Fields typed as ...Binding hold the binding objects of included layouts rather than raw views.
   * The included view is that binding's getRoot(), and its children are reached through that
   * binding's own fields.
   */
  @NonNull
  public final ItemEmptyItemsBinding layoutEmpty;

  @NonNull
  public final LayoutErrorPopupBinding layoutError;

  @NonNull
  public final LayoutErrorConnectionToastBinding layoutErrorConnection;

  @NonNull
  public final ItemLoadingBinding layoutLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textScheduled;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final ToolbarBackTherapyBinding toolbarTherapy;

  @NonNull
  public final AppCompatButton ybocsListButton;

  /**
   * The constructor is private, so only bind can create an instance, and only after checking every
   * lookup; the arguments are stored without further checks.
   */
  private FragmentOcdQuizListBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView labelDate, @NonNull AppCompatTextView labelScore,
      @NonNull AppCompatTextView labelSeverity, @NonNull ItemEmptyItemsBinding layoutEmpty,
      @NonNull LayoutErrorPopupBinding layoutError,
      @NonNull LayoutErrorConnectionToastBinding layoutErrorConnection,
      @NonNull ItemLoadingBinding layoutLoading, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView textScheduled,
      @NonNull AppCompatTextView textTitle, @NonNull ToolbarBackTherapyBinding toolbarTherapy,
      @NonNull AppCompatButton ybocsListButton) {
    this.rootView = rootView;
    this.labelDate = labelDate;
    this.labelScore = labelScore;
    this.labelSeverity = labelSeverity;
    this.layoutEmpty = layoutEmpty;
    this.layoutError = layoutError;
    this.layoutErrorConnection = layoutErrorConnection;
    this.layoutLoading = layoutLoading;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textScheduled = textScheduled;
    this.textTitle = textTitle;
    this.toolbarTherapy = toolbarTherapy;
    this.ybocsListButton = ybocsListButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Use this overload when there is no container. With a null parent, the root's XML layout params
   * are not resolved against any parent.
   */
  @NonNull
  public static FragmentOcdQuizListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOcdQuizListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that LayoutInflater returns the layout's own root; with true it
    // would return parent instead, and bind would search the wrong tree. Parent is still passed so
    // the root gets layout params built for that container.
    View root = inflater.inflate(R.layout.fragment_ocd_quiz_list, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added with
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOcdQuizListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is assigned
    // before each lookup, so after a break it holds exactly the id that was missing.
    missingId: {
      id = R.id.label_date;
      // The generic result of findChildViewById is cast to the variable's type. A view with this
      // id but a different class therefore fails with ClassCastException here rather than yielding
      // null.
      AppCompatTextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.label_score;
      AppCompatTextView labelScore = ViewBindings.findChildViewById(rootView, id);
      if (labelScore == null) {
        break missingId;
      }

      id = R.id.label_severity;
      AppCompatTextView labelSeverity = ViewBindings.findChildViewById(rootView, id);
      if (labelSeverity == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // An included layout is first found as a plain View by the include's id and then wrapped.
      // ItemEmptyItemsBinding.bind runs its own lookups inside that view and can throw for ids
      // missing there, before the later ids in this method are checked.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      ItemEmptyItemsBinding binding_layoutEmpty = ItemEmptyItemsBinding.bind(layoutEmpty);

      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutErrorPopupBinding binding_layoutError = LayoutErrorPopupBinding.bind(layoutError);

      id = R.id.layout_error_connection;
      View layoutErrorConnection = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorConnection == null) {
        break missingId;
      }
      LayoutErrorConnectionToastBinding binding_layoutErrorConnection = LayoutErrorConnectionToastBinding.bind(layoutErrorConnection);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      ItemLoadingBinding binding_layoutLoading = ItemLoadingBinding.bind(layoutLoading);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_scheduled;
      AppCompatTextView textScheduled = ViewBindings.findChildViewById(rootView, id);
      if (textScheduled == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_therapy;
      View toolbarTherapy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTherapy == null) {
        break missingId;
      }
      ToolbarBackTherapyBinding binding_toolbarTherapy = ToolbarBackTherapyBinding.bind(toolbarTherapy);

      id = R.id.ybocs_list_button;
      AppCompatButton ybocsListButton = ViewBindings.findChildViewById(rootView, id);
      if (ybocsListButton == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups succeeded. The root is cast to
      // FrameLayout only here, so a root of another type throws ClassCastException only after
      // every child was found.
      return new FragmentOcdQuizListBinding((FrameLayout) rootView, labelDate, labelScore,
          labelSeverity, binding_layoutEmpty, binding_layoutError, binding_layoutErrorConnection,
          binding_layoutLoading, recyclerView, scrollView, textScheduled, textTitle,
          binding_toolbarTherapy, ybocsListButton);
    }
    // For example, if label_date and label_score exist but label_severity does not, the third
    // check breaks with id = R.id.label_severity, and the message ends with that resource name in
    // package:id/label_severity form. Only the first missing id in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
