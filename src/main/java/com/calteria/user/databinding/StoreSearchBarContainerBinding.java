/*
 * Binds store_search_bar_container: a LinearLayout root holding one included search field. bind
 * finds that child, binds it with SearchBarSearchBinding.bind and only then builds this object.
 * Any view missing from the search field therefore also makes this bind throw, naming the search
 * field's id rather than searchbarSearch. inflate reaches bind after inflating and optionally
 * attaching.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for layout store_search_bar_container: the row of the store search bar, bound onto its container in store_search_bar.
 */
public final class StoreSearchBarContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchBarSearchBinding searchbarSearch;

  private StoreSearchBarContainerBinding(@NonNull LinearLayout rootView, @NonNull SearchBarSearchBinding searchbarSearch) {
    this.rootView = rootView;
    this.searchbarSearch = searchbarSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSearchBarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSearchBarContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView below is called on it
    // directly.
    View root = inflater.inflate(R.layout.store_search_bar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSearchBarContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.searchbarSearch;
      // A plain View here because it is the root of the included layout; its own binding supplies
      // the typed children.
      View searchbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchbarSearch == null) {
        break missingId;
      }
      SearchBarSearchBinding binding_searchbarSearch = SearchBarSearchBinding.bind(searchbarSearch);

      // The cast needs a LinearLayout root and runs only after the nested bind has succeeded.
      return new StoreSearchBarContainerBinding((LinearLayout) rootView, binding_searchbarSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
