/*
 * Wraps an inflated store_listing_layout, whose root is a StoreListingLayout, and exposes the one
 * nested binding for its store card. Both inflate overloads inflate the layout, attach it only
 * when asked and then call bind. bind is therefore the single place that checks the required child
 * and builds the object. Because bind also binds the inner card, a view missing anywhere in that
 * card makes this bind throw too.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.storelisting.views.StoreListingLayout;
import com.calteria.user.R;

/**
 * Binding for the store listing card view: its store card.
 */
public final class StoreListingLayoutBinding implements ViewBinding {
  @NonNull
  public final StoreListingLayout rootView;

  @NonNull
  public final StoreListingStoreBinding store;

  private StoreListingLayoutBinding(@NonNull StoreListingLayout rootView, @NonNull StoreListingStoreBinding store) {
    this.rootView = rootView;
    this.store = store;
  }

  @Override
  @NonNull
  public StoreListingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreListingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params taken from parent
    // without adding it yet; addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.store_listing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.store;
      View store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }
      // Throws from the card's own bind, naming the card's missing id, before this object is
      // built.
      StoreListingStoreBinding binding_store = StoreListingStoreBinding.bind(store);

      // The cast needs the passed root to be a StoreListingLayout; any other root type fails here
      // with ClassCastException, after the lookup has already succeeded.
      return new StoreListingLayoutBinding((StoreListingLayout) rootView, binding_store);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
