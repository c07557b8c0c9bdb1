/*
 * Gives typed access to the activity_checkout layout, either by inflating it or by binding an
 * existing tree with a LinearLayout root. Both inflate overloads end in bind. bind finds four
 * views and two included sub-layouts in a fixed order and binds each include as soon as it is
 * found. Only then does it call the private constructor, and any missing id throws, so no partly
 * filled binding is returned.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.storelisting.toolbarview.HeaderView;
import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for layout activity_checkout, the legacy checkout screen: toolbar, header, item list, shimmer and the address and confirm rows.
 */
public final class CheckoutBinding implements ViewBinding {
  /**
   * Private, unlike the root fields of the other bindings here, so callers reach the root only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Only found here; this class attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AddAddressLayoutConfirmOrderBinding addAddressLayout;

  @NonNull
  public final DeliveryChangeLayoutConfirmOrderBinding deliveryChangeLayoutConfirmOrder;

  private CheckoutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull HeaderView headerView, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull RecyclerView recyclerView, @NonNull AddAddressLayoutConfirmOrderBinding addAddressLayout, @NonNull DeliveryChangeLayoutConfirmOrderBinding deliveryChangeLayoutConfirmOrder) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.headerView = headerView;
    this.shimmerLayout = shimmerLayout;
    this.recyclerView = recyclerView;
    this.addAddressLayout = addAddressLayout;
    this.deliveryChangeLayoutConfirmOrder = deliveryChangeLayoutConfirmOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied, since the inflater has no
    // parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Adding separately keeps the returned root the inflated LinearLayout; inflating with true
    // would return the parent.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      // R.id.toolbar is cast to a Toolbar here, while CheckoutFormBinding binds the same id as a
      // nested layout. Each binding casts by its own declared type, so in this layout the view
      // under that id must be a Toolbar.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.addAddressLayout;
      View addAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAddressLayout == null) {
        break missingId;
      }
      // A view missing inside this include throws from the nested bind, so the delivery-change
      // lookup below never runs.
      AddAddressLayoutConfirmOrderBinding binding_addAddressLayout = AddAddressLayoutConfirmOrderBinding.bind(addAddressLayout);

      id = R.id.deliveryChangeLayoutConfirmOrder;
      View deliveryChangeLayoutConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (deliveryChangeLayoutConfirmOrder == null) {
        break missingId;
      }
      DeliveryChangeLayoutConfirmOrderBinding binding_deliveryChangeLayoutConfirmOrder = DeliveryChangeLayoutConfirmOrderBinding.bind(deliveryChangeLayoutConfirmOrder);

      // The root cast runs after all six lookups; a root that is not a LinearLayout gives
      // ClassCastException rather than the missing-view message.
      return new CheckoutBinding((LinearLayout) rootView, toolbar, headerView, shimmerLayout, recyclerView, binding_addAddressLayout, binding_deliveryChangeLayoutConfirmOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
