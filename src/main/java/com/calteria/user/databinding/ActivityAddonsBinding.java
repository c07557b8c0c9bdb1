/*
 * Inflates and binds the add-ons screen layout: the inflate overloads inflate activity_addons,
 * optionally attach it to a parent, and pass the root to bind. bind finds five required views in
 * order, turns the UDF pop-up include into a LoadingWidgetBinding, and throws on the first missing
 * id. The root must be a ConstraintLayout, which getRoot returns for use as an activity's content
 * view.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LoadingWidgetBinding;
import com.calteria.user.R;
import in.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout;

/**
 * Binding for the add-ons screen: the fragment container, the revamped snackbar, the UDF pop-up, the bottom pricing fragment and the footer.
 */
public final class ActivityAddonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RevampedSnackbarLayout revampSnackbarLayout;

  /**
   * This is the binding of the included loading widget, not a View; its root and children are
   * reached through it.
   */
  @NonNull
  public final LoadingWidgetBinding udfPopUpLayoutAddons;

  @NonNull
  public final FragmentContainerView bottomPricingFragment;

  /**
   * footer is typed only as View, so any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View footer;

  private ActivityAddonsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull RevampedSnackbarLayout revampSnackbarLayout, @NonNull LoadingWidgetBinding udfPopUpLayoutAddons, @NonNull FragmentContainerView bottomPricingFragment, @NonNull View footer) {
    this.rootView = rootView;
    this.container = container;
    this.revampSnackbarLayout = revampSnackbarLayout;
    this.udfPopUpLayoutAddons = udfPopUpLayoutAddons;
    this.bottomPricingFragment = bottomPricingFragment;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_ attributes have no parent to turn
    // them into layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params; attaching
    // is done by hand below, which requires a non-null parent whenever attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_addons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.revampSnackbarLayout;
      RevampedSnackbarLayout revampSnackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (revampSnackbarLayout == null) {
        break missingId;
      }

      id = R.id.udfPopUpLayoutAddons;
      View udfPopUpLayoutAddons = ViewBindings.findChildViewById(rootView, id);
      if (udfPopUpLayoutAddons == null) {
        break missingId;
      }
      // LoadingWidgetBinding.bind runs on the found include right away and can throw for its own
      // missing children before the remaining ids here are tried.
      LoadingWidgetBinding binding_udfPopUpLayoutAddons = LoadingWidgetBinding.bind(udfPopUpLayoutAddons);

      // The id is the snake_case bottom_pricing_fragment while the field is camelCase, so a rename
      // in the layout must change this reference and not the field name.
      id = R.id.bottom_pricing_fragment;
      FragmentContainerView bottomPricingFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomPricingFragment == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the layout's root tag is
      // anything else.
      return new ActivityAddonsBinding((ConstraintLayout) rootView, container, revampSnackbarLayout, binding_udfPopUpLayoutAddons, bottomPricingFragment, footer);
    }
    // id still holds the id that failed, so the message names it, e.g. footer when only the footer
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
