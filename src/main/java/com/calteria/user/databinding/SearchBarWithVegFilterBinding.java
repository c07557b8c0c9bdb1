/*
 * Wraps an inflated search_bar_with_veg_filter view tree in typed references. inflate creates the
 * views and passes the root to bind. bind looks up each required child by id and binds the nested
 * search bar through its own binding class. It then either builds the instance or throws, naming
 * the first id it could not find.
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
 * Binding for layout search_bar_with_veg_filter: the search field with the veg filter beside it. Also bound onto the container of the same name in store_category_search_bar.
 */
public final class SearchBarWithVegFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchBarSearchBinding barSearch;

  @NonNull
  public final FrameLayout vegSwitchLayout;

  private SearchBarWithVegFilterBinding(@NonNull LinearLayout rootView, @NonNull SearchBarSearchBinding barSearch, @NonNull FrameLayout vegSwitchLayout) {
    this.rootView = rootView;
    this.barSearch = barSearch;
    this.vegSwitchLayout = vegSwitchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarWithVegFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarWithVegFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still uses the parent to build the root's layout params, while
    // attaching happens by hand below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.search_bar_with_veg_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarWithVegFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barSearch;
      View barSearch = ViewBindings.findChildViewById(rootView, id);
      if (barSearch == null) {
        break missingId;
      }
      // The nested binding does its own lookups inside the barSearch view, and any exception it
      // throws propagates out of this method.
      SearchBarSearchBinding binding_barSearch = SearchBarSearchBinding.bind(barSearch);

      id = R.id.vegSwitchLayout;
      FrameLayout vegSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (vegSwitchLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new SearchBarWithVegFilterBinding((LinearLayout) rootView, binding_barSearch, vegSwitchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
