/*
 * Binds the activity_revamped_checkout layout to eleven child views plus its root: toolbar parts,
 * three lists, a bottom alert, a loader and an error area with retry. inflate builds the tree and
 * bind looks up the children one by one in a fixed order. bind stops at the first missing id and
 * throws with its resource name. The binding sets no data, adapters, listeners or visibility;
 * callers drive all of that through the public fields after bind returns.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for layout activity_revamped_checkout: the checkout screen's toolbar (back, store
 * name, delivery time), the widget lists (top sticky, main, bottom sticky), the bottom sticky
 * alert, the loader and the error state with its retry button.
 */
public final class ActivityRevampedCheckoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvDeliveryTime;

  /**
   * rvTopSticky, rvCheckout and rvSticky are three separate RecyclerView instances. Nothing here
   * sets an adapter or layout manager on any of them, so the caller must give each its own or it
   * shows nothing.
   */
  @NonNull
  public final RecyclerView rvTopSticky;

  @NonNull
  public final RecyclerView rvCheckout;

  @NonNull
  public final RecyclerView rvSticky;

  /**
   * Held apart from the lists so its text and visibility can be changed without touching their
   * adapters.
   */
  @NonNull
  public final TextView tvBottomStickyAlert;

  /**
   * progressBar, errorLayout, tvError and btnRetry are plain references; choosing which of
   * loading, error or content is visible is left to the caller.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView tvError;

  /**
   * No click listener is attached here; the retry behaviour is whatever the caller sets on this
   * button.
   */
  @NonNull
  public final Button btnRetry;

  /**
   * Private, so only bind creates instances, and all eleven children have passed their null checks
   * before this runs.
   */
  private ActivityRevampedCheckoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView tvStoreName, @NonNull TextView tvDeliveryTime, @NonNull RecyclerView rvTopSticky, @NonNull RecyclerView rvCheckout, @NonNull RecyclerView rvSticky, @NonNull TextView tvBottomStickyAlert, @NonNull ProgressBar progressBar, @NonNull LinearLayout errorLayout, @NonNull TextView tvError, @NonNull Button btnRetry) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tvStoreName = tvStoreName;
    this.tvDeliveryTime = tvDeliveryTime;
    this.rvTopSticky = rvTopSticky;
    this.rvCheckout = rvCheckout;
    this.rvSticky = rvSticky;
    this.tvBottomStickyAlert = tvBottomStickyAlert;
    this.progressBar = progressBar;
    this.errorLayout = errorLayout;
    this.tvError = tvError;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRevampedCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, which leaves the root unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRevampedCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps root as the layout's own root for bind; addView then attaches it, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_revamped_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRevampedCheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backButton;
      // Lookups run in the order of the fields, so when several views are missing the error names
      // the one checked earliest, for example backButton before tvStoreName.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvDeliveryTime;
      TextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.rvTopSticky;
      RecyclerView rvTopSticky = ViewBindings.findChildViewById(rootView, id);
      if (rvTopSticky == null) {
        break missingId;
      }

      id = R.id.rvCheckout;
      RecyclerView rvCheckout = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckout == null) {
        break missingId;
      }

      id = R.id.rvSticky;
      RecyclerView rvSticky = ViewBindings.findChildViewById(rootView, id);
      if (rvSticky == null) {
        break missingId;
      }

      id = R.id.tvBottomStickyAlert;
      TextView tvBottomStickyAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomStickyAlert == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; another root type throws ClassCastException even
      // though all children were found.
      return new ActivityRevampedCheckoutBinding((LinearLayout) rootView, backButton, tvStoreName, tvDeliveryTime, rvTopSticky, rvCheckout, rvSticky, tvBottomStickyAlert, progressBar, errorLayout, tvError, btnRetry);
    }
    // getResourceName expands the int id into its "package:id/name" form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
