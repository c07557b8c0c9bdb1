/*
 * Gives typed access to the cart summary row, by inflating the cart_details layout or by binding
 * an existing tree. CardBinding.bind calls bind here with the view it found under
 * R.id.cartDetails, so any failure below surfaces through that call. Lookups run in field order,
 * and the first missing id ends the walk with an exception.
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
 * Binding for the cart summary of the pricing bar: store name, item count, divider, total price and savings.
 */
public final class CartDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvItemCount;

  /**
   * Typed as plain View, so whatever class the layout uses for the divider is accepted without a
   * narrower cast.
   */
  @NonNull
  public final View priceDivider;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvSaving;

  private CartDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStoreName, @NonNull TextView tvItemCount, @NonNull View priceDivider, @NonNull TextView tvTotalPrice, @NonNull TextView tvSaving) {
    this.rootView = rootView;
    this.tvStoreName = tvStoreName;
    this.tvItemCount = tvItemCount;
    this.priceDivider = priceDivider;
    this.tvTotalPrice = tvTotalPrice;
    this.tvSaving = tvSaving;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes are not applied, since the inflater
    // has no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Adding the view separately keeps the returned root the inflated row even when it is
    // attached; inflating with true would return the parent.
    View root = inflater.inflate(R.layout.cart_details, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvStoreName;
      // A root that is not a ViewGroup makes every lookup return null, so bind then fails on this
      // first id.
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvItemCount;
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.priceDivider;
      View priceDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceDivider == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvSaving;
      TextView tvSaving = ViewBindings.findChildViewById(rootView, id);
      if (tvSaving == null) {
        break missingId;
      }

      // The LinearLayout cast runs last; a root of another type gives ClassCastException instead
      // of the missing-view message.
      return new CartDetailsBinding((LinearLayout) rootView, tvStoreName, tvItemCount, priceDivider, tvTotalPrice, tvSaving);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
