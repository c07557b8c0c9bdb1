/*
 * Gives typed access to the store page's search row: a LinearLayout container, the nested search
 * field binding, the FrameLayout around the veg switch and the nested switch binding. bind checks
 * four ids in order and binds each nested part as soon as its view is found. A failure inside
 * SearchBarSearchBinding.bind therefore stops the work before either veg switch view is checked.
 * Both inflate overloads end in bind, which alone builds the object.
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
 * Binding for layout store_search_bar: the store page's search field with the veg filter beside it.
 */
public final class StoreSearchBarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout searchBarWithVegFilterContainer;

  @NonNull
  public final SearchBarSearchBinding searchbarSearch;

  @NonNull
  public final FrameLayout vegSwitchLayout;

  @NonNull
  public final StoreVegSwitchBinding vegSwitchButton;

  private StoreSearchBarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout searchBarWithVegFilterContainer, @NonNull SearchBarSearchBinding searchbarSearch, @NonNull FrameLayout vegSwitchLayout, @NonNull StoreVegSwitchBinding vegSwitchButton) {
    this.rootView = rootView;
    this.searchBarWithVegFilterContainer = searchBarWithVegFilterContainer;
    this.searchbarSearch = searchbarSearch;
    this.vegSwitchLayout = vegSwitchLayout;
    this.vegSwitchButton = vegSwitchButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent so the root gets parent's layout params; attachment is left to the
    // flag check below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.store_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSearchBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.searchBarWithVegFilterContainer;
      LinearLayout searchBarWithVegFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarWithVegFilterContainer == null) {
        break missingId;
      }

      id = R.id.searchbarSearch;
      // Kept as a plain View because it is the root of an included layout; typed access to its
      // children comes from the nested binding made next.
      View searchbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchbarSearch == null) {
        break missingId;
      }
      SearchBarSearchBinding binding_searchbarSearch = SearchBarSearchBinding.bind(searchbarSearch);

      id = R.id.vegSwitchLayout;
      FrameLayout vegSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (vegSwitchLayout == null) {
        break missingId;
      }

      id = R.id.vegSwitchButton;
      // StoreVegSwitchBinding.bind searches only under this view, so its own vegSwitchLayout
      // lookup resolves inside this subtree, separately from the FrameLayout found above under the
      // same id name.
      View vegSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (vegSwitchButton == null) {
        break missingId;
      }
      StoreVegSwitchBinding binding_vegSwitchButton = StoreVegSwitchBinding.bind(vegSwitchButton);

      // Needs a FrameLayout root; another root type throws ClassCastException even after every
      // lookup and nested bind has passed.
      return new StoreSearchBarBinding((FrameLayout) rootView, searchBarWithVegFilterContainer, binding_searchbarSearch, vegSwitchLayout, binding_vegSwitchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
