/*
 * Gives typed access to two views of activity_product_details: a FrameLayout container and the
 * custom snackbar layout. inflate creates the tree, and bind resolves both ids in order, throwing
 * with the resource name of the first id it misses. Instances come only from bind, so both
 * references are set whenever a binding exists.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import in.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout;

/**
 * Binding for the product details page: the container of the bottom pricing fragment and the
 * revamped snackbar shown above it.
 */
public final class ActivityProductDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The binding holds only the container; nothing here adds children to it or sets its visibility.
   */
  @NonNull
  public final FrameLayout bottomPricingFragmentLayout;

  @NonNull
  public final RevampedSnackbarLayout revampedSnackbarLayout;

  /**
   * The constructor is private, so bind is the only way to build an instance and every instance
   * has passed the null checks.
   */
  private ActivityProductDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomPricingFragmentLayout,
      @NonNull RevampedSnackbarLayout revampedSnackbarLayout) {
    this.rootView = rootView;
    this.bottomPricingFragmentLayout = bottomPricingFragmentLayout;
    this.revampedSnackbarLayout = revampedSnackbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must place
    // getRoot() on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root that bind casts; the parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomPricingFragmentLayout;
      FrameLayout bottomPricingFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPricingFragmentLayout == null) {
        break missingId;
      }

      id = R.id.revampedSnackbarLayout;
      // The lookup is generic, so the assignment casts the found view to RevampedSnackbarLayout; a
      // view of another type under this id throws ClassCastException instead of reaching the null
      // check.
      RevampedSnackbarLayout revampedSnackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (revampedSnackbarLayout == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout.
      return new ActivityProductDetailsBinding((ConstraintLayout) rootView,
          bottomPricingFragmentLayout, revampedSnackbarLayout);
    }
    // Reached only through a break, so id holds the first of the two ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
