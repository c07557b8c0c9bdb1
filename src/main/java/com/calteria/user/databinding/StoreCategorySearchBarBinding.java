/*
 * Wraps a store_category_search_bar tree whose FrameLayout root holds one required LinearLayout
 * container. inflate creates the views and calls bind, which looks that container up and throws if
 * it is absent.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for layout store_category_search_bar: the store category page's search bar.
 */
public final class StoreCategorySearchBarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Held only as a plain LinearLayout; this class creates no nested binding for its contents.
   */
  @NonNull
  public final LinearLayout searchBarWithVegFilterContainer;

  private StoreCategorySearchBarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout searchBarWithVegFilterContainer) {
    this.rootView = rootView;
    this.searchBarWithVegFilterContainer = searchBarWithVegFilterContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreCategorySearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreCategorySearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_category_search_bar, parent, false);
    // attachToParent true requires a non-null parent; the inflater itself never attaches, because
    // false is passed above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreCategorySearchBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.searchBarWithVegFilterContainer;
      LinearLayout searchBarWithVegFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarWithVegFilterContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast. With only one lookup, a failure can only
      // report searchBarWithVegFilterContainer.
      return new StoreCategorySearchBarBinding((FrameLayout) rootView, searchBarWithVegFilterContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
