/*
 * Gives typed access to a FrameLayout-rooted item with three TextViews: a title, a real price and
 * a price. inflate creates the layout, optionally adds it to a parent and passes the new root to
 * bind. bind resolves the three views by id in that order and throws with the resource name of the
 * first one missing. Only the three-argument inflate is offered, so callers always state the
 * parent and whether to attach.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for one row of the pillion fare breakdown: title, struck-through real price and price.
 */
public final class PillionFareBreakdownItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView breakdownTitlesTextView;

  /**
   * A separate view from breakdownPricingTextView, so the two prices can be set independently.
   */
  @NonNull
  public final TextView breakdownRealPricingTextView;

  @NonNull
  public final TextView breakdownPricingTextView;

  private PillionFareBreakdownItemBinding(@NonNull FrameLayout rootView, @NonNull TextView breakdownTitlesTextView, @NonNull TextView breakdownRealPricingTextView, @NonNull TextView breakdownPricingTextView) {
    this.rootView = rootView;
    this.breakdownTitlesTextView = breakdownTitlesTextView;
    this.breakdownRealPricingTextView = breakdownRealPricingTextView;
    this.breakdownPricingTextView = breakdownPricingTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PillionFareBreakdownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. This keeps the returned root
    // the item's own FrameLayout, which bind then casts.
    View root = inflater.inflate(R.layout.pillion_fare_breakdown_item, parent, false);
    // When attachToParent is true, the item is added through addView after inflation rather than
    // by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PillionFareBreakdownItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.breakdownTitlesTextView;
      TextView breakdownTitlesTextView = ViewBindings.findChildViewById(rootView, id);
      if (breakdownTitlesTextView == null) {
        break missingId;
      }

      // Checked after the title. If the title and this view are both missing, the message names
      // breakdownTitlesTextView.
      id = R.id.breakdownRealPricingTextView;
      TextView breakdownRealPricingTextView = ViewBindings.findChildViewById(rootView, id);
      if (breakdownRealPricingTextView == null) {
        break missingId;
      }

      id = R.id.breakdownPricingTextView;
      TextView breakdownPricingTextView = ViewBindings.findChildViewById(rootView, id);
      if (breakdownPricingTextView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a root of any other type throws ClassCastException.
      return new PillionFareBreakdownItemBinding((FrameLayout) rootView, breakdownTitlesTextView, breakdownRealPricingTextView, breakdownPricingTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
