/*
 * Binds the error_recycler layout, which pairs a RecyclerView with an error area and two nested
 * sections that have their own binding classes. inflate builds the layout and passes its root to
 * bind. bind looks up six children by ID, wrapping header_container in IconTextBinding5 and
 * udfPopUpLayoutAddons in LoadingWidgetBinding. It throws naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.dortarix.hypersdk.R;

public final class ErrorRecyclerBinding implements ViewBinding {
  /** Root view of the bound hierarchy. */
  public final ConstraintLayout rootView;

  public final RecyclerView list;

  public final LinearLayout errorContainer;

  public final TextView errorMessage;

  public final ImageView errorIcon;

  /**
   * Holds the binding built from the view with ID header_container.
   */
  public final IconTextBinding5 emptyState;

  /**
   * Holds the binding built from the view with ID udfPopUpLayoutAddons.
   */
  public final LoadingWidgetBinding footerSection;

  public ErrorRecyclerBinding(ConstraintLayout rootView, RecyclerView list,
      LinearLayout errorContainer, TextView errorMessage, ImageView errorIcon,
      IconTextBinding5 emptyState, LoadingWidgetBinding footerSection) {
    this.rootView = rootView;
    this.list = list;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.errorIcon = errorIcon;
    this.emptyState = emptyState;
    this.footerSection = footerSection;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates ErrorRecyclerBinding from the provided {@code parent}.
   */
  public static ErrorRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters while attaching waits for addView. When attachToParent
    // is false the root stays detached, and parent may be null.
    View root = inflater.inflate(R.layout.error_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the provided {@code View} into a new ErrorRecyclerBinding instance. */
  public static ErrorRecyclerBinding bind(View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Lookups run in the fixed order below and the block exits at the first null, so id then holds
    // the failing ID. For example, with error_message missing, error_layout has already passed and
    // error_message is the name reported.
    missingId: {
      id = R.id.addons_recyclerview;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_msg_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.header_container;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      IconTextBinding5 binding_emptyState = IconTextBinding5.bind(emptyState);

      id = R.id.udfPopUpLayoutAddons;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      LoadingWidgetBinding binding_footerSection = LoadingWidgetBinding.bind(footerSection);

      // The root is cast only after all six children resolve; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ErrorRecyclerBinding((ConstraintLayout) rootView, list, errorContainer,
          errorMessage, errorIcon, binding_emptyState, binding_footerSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
