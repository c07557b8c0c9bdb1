/*
 * Maps the non-SKU store layout, rooted at a CoordinatorLayout, onto final fields for fourteen
 * child views: the app bar and toolbar, two HeaderView instances, the store header's offer,
 * delivery and separator views, a shimmer placeholder, the fragment container and the error
 * container. Both inflate overloads funnel into bind, which is also the entry point for a root
 * inflated elsewhere. bind resolves each view by id and either constructs the binding through the
 * private constructor or throws naming the first absent id. No nested bindings are involved, so
 * the failing id in the message belongs to this layout itself.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.storelisting.toolbarview.HeaderView;
import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for layout activity_non_sku_store: the non-SKU store page with its collapsing store header.
 */
public final class ActivityNonSkuStoreBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar nonSkuToolBar;

  /**
   * Shares the HeaderView type with floatHeaderView, but the two come from different ids
   * (toolbar_contents and float_header_view), so they are separate instances.
   */
  @NonNull
  public final HeaderView toolbarContents;

  @NonNull
  public final LinearLayout storeHeaderContainer;

  @NonNull
  public final HeaderView floatHeaderView;

  @NonNull
  public final TextView storeOfferDetails;

  @NonNull
  public final View storeSeparatorDash;

  @NonNull
  public final LinearLayout nonSkuStoreDeliveryContainer;

  @NonNull
  public final TextView storeFreeDelivery;

  @NonNull
  public final TextView storeDeliveryCharges;

  @NonNull
  public final View storeToolbarSeparator;

  @NonNull
  public final ShimmerFrameLayout nonSkuShimmerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout errorContainer;

  /**
   * Parameter order matches the lookup order in bind, which passes the found views positionally;
   * reordering parameters without changing that call would silently swap same-typed arguments such
   * as the two HeaderView or the TextView fields.
   */
  private ActivityNonSkuStoreBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull Toolbar nonSkuToolBar, @NonNull HeaderView toolbarContents, @NonNull LinearLayout storeHeaderContainer, @NonNull HeaderView floatHeaderView, @NonNull TextView storeOfferDetails, @NonNull View storeSeparatorDash, @NonNull LinearLayout nonSkuStoreDeliveryContainer, @NonNull TextView storeFreeDelivery, @NonNull TextView storeDeliveryCharges, @NonNull View storeToolbarSeparator, @NonNull ShimmerFrameLayout nonSkuShimmerLayout, @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout errorContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.nonSkuToolBar = nonSkuToolBar;
    this.toolbarContents = toolbarContents;
    this.storeHeaderContainer = storeHeaderContainer;
    this.floatHeaderView = floatHeaderView;
    this.storeOfferDetails = storeOfferDetails;
    this.storeSeparatorDash = storeSeparatorDash;
    this.nonSkuStoreDeliveryContainer = nonSkuStoreDeliveryContainer;
    this.storeFreeDelivery = storeFreeDelivery;
    this.storeDeliveryCharges = storeDeliveryCharges;
    this.storeToolbarSeparator = storeToolbarSeparator;
    this.nonSkuShimmerLayout = nonSkuShimmerLayout;
    this.fragmentContainer = fragmentContainer;
    this.errorContainer = errorContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNonSkuStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNonSkuStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and addView below attaches
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_non_sku_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNonSkuStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The search starts at the app bar and ends at errorContainer; for a layout lacking both
      // storeFreeDelivery and errorContainer, the error names storeFreeDelivery because that
      // lookup comes first.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.nonSkuToolBar;
      Toolbar nonSkuToolBar = ViewBindings.findChildViewById(rootView, id);
      if (nonSkuToolBar == null) {
        break missingId;
      }

      // Some resource ids are snake_case (toolbar_contents, float_header_view, fragment_container)
      // while the fields are camelCase; renaming an id in the layout means changing the R.id
      // reference here, not the field.
      id = R.id.toolbar_contents;
      HeaderView toolbarContents = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContents == null) {
        break missingId;
      }

      id = R.id.storeHeaderContainer;
      LinearLayout storeHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeHeaderContainer == null) {
        break missingId;
      }

      id = R.id.float_header_view;
      HeaderView floatHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (floatHeaderView == null) {
        break missingId;
      }

      id = R.id.storeOfferDetails;
      TextView storeOfferDetails = ViewBindings.findChildViewById(rootView, id);
      if (storeOfferDetails == null) {
        break missingId;
      }

      id = R.id.storeSeparatorDash;
      // Assigned to plain View, so any widget class carrying this id satisfies the lookup without
      // a ClassCastException.
      View storeSeparatorDash = ViewBindings.findChildViewById(rootView, id);
      if (storeSeparatorDash == null) {
        break missingId;
      }

      id = R.id.nonSkuStoreDeliveryContainer;
      LinearLayout nonSkuStoreDeliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (nonSkuStoreDeliveryContainer == null) {
        break missingId;
      }

      id = R.id.storeFreeDelivery;
      TextView storeFreeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (storeFreeDelivery == null) {
        break missingId;
      }

      id = R.id.storeDeliveryCharges;
      TextView storeDeliveryCharges = ViewBindings.findChildViewById(rootView, id);
      if (storeDeliveryCharges == null) {
        break missingId;
      }

      id = R.id.storeToolbarSeparator;
      View storeToolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (storeToolbarSeparator == null) {
        break missingId;
      }

      id = R.id.nonSkuShimmerLayout;
      ShimmerFrameLayout nonSkuShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonSkuShimmerLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast to CoordinatorLayout throws
      // ClassCastException if the root is another class.
      return new ActivityNonSkuStoreBinding((CoordinatorLayout) rootView, appbar, nonSkuToolBar, toolbarContents, storeHeaderContainer, floatHeaderView, storeOfferDetails, storeSeparatorDash, nonSkuStoreDeliveryContainer, storeFreeDelivery, storeDeliveryCharges, storeToolbarSeparator, nonSkuShimmerLayout, fragmentContainer, errorContainer);
    }
    // id still holds the last id attempted, and getResourceName renders it as a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
