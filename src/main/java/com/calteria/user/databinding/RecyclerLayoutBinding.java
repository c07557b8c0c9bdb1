/*
 * Binds the recycler_layout page. bind looks up recyclerView, emptyView, the
 * errorContainerSubCategory include and storeWidgetRecyclerview, in that order, under the
 * FrameLayout root. The include is turned into a ContextualErrorContainerBinding as soon as it is
 * found, so its own checks run before storeWidgetRecyclerview is searched for. If any of the four
 * ids is absent, a NullPointerException names it; otherwise one immutable binding exposes both
 * lists, the empty view and the nested error binding.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the store listing pages: the sub-category list with its empty view and error container, and the store widget list.
 */
public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A plain View; the binding only exposes it and does not change its visibility.
   */
  @NonNull
  public final View emptyView;

  /**
   * A nested binding for the included error layout rather than its raw view; reach the layout's
   * children through this object.
   */
  @NonNull
  public final ContextualErrorContainerBinding errorContainerSubCategory;

  /**
   * A second RecyclerView, distinct from recyclerView; the two are found by different ids.
   */
  @NonNull
  public final RecyclerView storeWidgetRecyclerview;

  private RecyclerLayoutBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View emptyView, @NonNull ContextualErrorContainerBinding errorContainerSubCategory, @NonNull RecyclerView storeWidgetRecyclerview) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.errorContainerSubCategory = errorContainerSubCategory;
    this.storeWidgetRecyclerview = storeWidgetRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false so the call returns the layout's root, which bind expects, not the parent.
    View root = inflater.inflate(R.layout.recycler_layout, parent, false);
    // A true flag needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorContainerSubCategory;
      View errorContainerSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (errorContainerSubCategory == null) {
        break missingId;
      }
      // Built before the last lookup; if ContextualErrorContainerBinding.bind throws for its own
      // children, that exception leaves this method before storeWidgetRecyclerview is checked.
      ContextualErrorContainerBinding binding_errorContainerSubCategory = ContextualErrorContainerBinding.bind(errorContainerSubCategory);

      id = R.id.storeWidgetRecyclerview;
      RecyclerView storeWidgetRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (storeWidgetRecyclerview == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new RecyclerLayoutBinding((FrameLayout) rootView, recyclerView, emptyView, binding_errorContainerSubCategory, storeWidgetRecyclerview);
    }
    // For example, if recyclerView and emptyView are found but the error include is absent, id is
    // R.id.errorContainerSubCategory and its full name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
