/*
 * Provides typed access to the location container and the two text views of a store_info_header
 * tree. inflate creates the views and calls bind, which resolves the three ids in order and throws
 * naming the first missing one.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for layout store_info_header: the store's name and locality.
 */
public final class StoreInfoHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as a LinearLayout; bind does not check how this container relates to the two text views
   * in the tree.
   */
  @NonNull
  public final LinearLayout storeLocationContainer;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeLocality;

  private StoreInfoHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout storeLocationContainer, @NonNull TextView storeName, @NonNull TextView storeLocality) {
    this.rootView = rootView;
    this.storeLocationContainer = storeLocationContainer;
    this.storeName = storeName;
    this.storeLocality = storeLocality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreInfoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_info_header, parent, false);
    // Reached only when attachToParent is true, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreInfoHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // For example, a tree with storeName and storeLocality but no storeLocationContainer fails
      // on this first lookup, and neither text view is searched.
      id = R.id.storeLocationContainer;
      LinearLayout storeLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeLocationContainer == null) {
        break missingId;
      }

      id = R.id.storeName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.storeLocality;
      TextView storeLocality = ViewBindings.findChildViewById(rootView, id);
      if (storeLocality == null) {
        break missingId;
      }

      // The LinearLayout cast applies to the root only; each child's type was fixed by its
      // assignment above.
      return new StoreInfoHeaderBinding((LinearLayout) rootView, storeLocationContainer, storeName, storeLocality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
