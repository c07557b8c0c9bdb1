/*
 * Collects typed references to nine children of a shimmer_list view tree, three of which are
 * wrapped in their own binding classes. inflate creates the tree and calls bind. bind checks the
 * ids in declaration order, binds each nested view as soon as it is found, and throws naming the
 * first absent id. Nothing is held beyond the final fields, which the constructor sets once.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for the shimmer_list layout: creatingTaskLayout, deliveryChangeLayoutOrder, errorLayout, otherDynamicFormList, pricingErrorLayout, retryPricingButton, shimmerLayout, toolbar, toolbarTitle.
 */
public final class ShimmerListBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, and getRoot returns this same instance every time.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Nested binding for the creatingTaskLayout view; that view's own children are reached through
   * it, not through fields of this class.
   */
  @NonNull
  public final CreatingTaskLayoutBinding creatingTaskLayout;

  @NonNull
  public final DeliveryChangeLayoutOrderBinding deliveryChangeLayoutOrder;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final RecyclerView otherDynamicFormList;

  @NonNull
  public final LinearLayout pricingErrorLayout;

  @NonNull
  public final Button retryPricingButton;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ShimmerListBinding(@NonNull FrameLayout rootView, @NonNull CreatingTaskLayoutBinding creatingTaskLayout, @NonNull DeliveryChangeLayoutOrderBinding deliveryChangeLayoutOrder, @NonNull ErrorLayoutBinding errorLayout, @NonNull RecyclerView otherDynamicFormList, @NonNull LinearLayout pricingErrorLayout, @NonNull Button retryPricingButton, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.creatingTaskLayout = creatingTaskLayout;
    this.deliveryChangeLayoutOrder = deliveryChangeLayoutOrder;
    this.errorLayout = errorLayout;
    this.otherDynamicFormList = otherDynamicFormList;
    this.pricingErrorLayout = pricingErrorLayout;
    this.retryPricingButton = retryPricingButton;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView, after
    // inflation has already run.
    View root = inflater.inflate(R.layout.shimmer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.creatingTaskLayout;
      View creatingTaskLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (creatingTaskLayoutView == null) {
        break missingId;
      }
      // The nested bind runs before the later ids are checked, so a failure inside it surfaces
      // even when a later top-level id is also missing.
      CreatingTaskLayoutBinding creatingTaskLayout = CreatingTaskLayoutBinding.bind(creatingTaskLayoutView);

      id = R.id.deliveryChangeLayoutOrder;
      View deliveryChangeLayoutOrderView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryChangeLayoutOrderView == null) {
        break missingId;
      }
      DeliveryChangeLayoutOrderBinding deliveryChangeLayoutOrder = DeliveryChangeLayoutOrderBinding.bind(deliveryChangeLayoutOrderView);

      id = R.id.errorLayout;
      View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutView == null) {
        break missingId;
      }
      ErrorLayoutBinding errorLayout = ErrorLayoutBinding.bind(errorLayoutView);

      // From here on the views are stored directly, with the type taken from the assignment. A
      // view of a different class under one of these ids fails with ClassCastException here rather
      // than with the missing-view exception.
      id = R.id.otherDynamicFormList;
      RecyclerView otherDynamicFormList = ViewBindings.findChildViewById(rootView, id);
      if (otherDynamicFormList == null) {
        break missingId;
      }

      id = R.id.pricingErrorLayout;
      LinearLayout pricingErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (pricingErrorLayout == null) {
        break missingId;
      }

      id = R.id.retryPricingButton;
      Button retryPricingButton = ViewBindings.findChildViewById(rootView, id);
      if (retryPricingButton == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last check. For example, if only toolbarTitle is absent, all eight earlier
      // lookups and the three nested binds have already run when the exception naming
      // id/toolbarTitle is thrown.
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, and the nested bindings are passed as binding
      // objects rather than as their views.
      return new ShimmerListBinding((FrameLayout) rootView, creatingTaskLayout, deliveryChangeLayoutOrder, errorLayout, otherDynamicFormList, pricingErrorLayout, retryPricingButton, shimmerLayout, toolbar, toolbarTitle);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
