/*
 * Inflates the cart_view_layout layout, or accepts an existing tree through bind, and exposes the
 * items container plus a nested row binding. Only the three-argument inflate exists, so callers
 * always say whether to attach. bind finds both children first, then builds the nested binding
 * while the constructor's arguments are evaluated.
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
 * A CartView's content: the list of its items and the row of the item being added.
 */
public final class CartViewLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final CartItemViewLayoutBinding cartItemView;

  private CartViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemsContainer,
      @NonNull CartItemViewLayoutBinding cartItemView) {
    this.rootView = rootView;
    this.itemsContainer = itemsContainer;
    this.cartItemView = cartItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding the view below keeps the returned root the inflated layout even
    // when it is attached.
    View root = inflater.inflate(R.layout.cart_view_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.items_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.cart_item_view;
      View cartItemView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemView == null) {
        break missingId;
      }

      // Arguments are evaluated left to right, so the LinearLayout cast runs before
      // CartItemViewLayoutBinding.bind; a wrong root type therefore fails before the row's own
      // views are checked.
      return new CartViewLayoutBinding((LinearLayout) rootView, itemsContainer,
          CartItemViewLayoutBinding.bind(cartItemView));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
