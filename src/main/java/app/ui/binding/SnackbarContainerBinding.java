/*
 * Holds the views of the snackbar_container layout: a ConstraintLayout root with a
 * FragmentContainerView, a FrameLayout, a Space, a RevampedSnackbarLayout and a nested
 * LoadingWidgetBinding. The one-argument inflate delegates with no parent and no attach, the
 * three-argument inflate builds the layout and passes it to bind, and bind resolves each id in
 * order, stopping at the first missing one to throw a NullPointerException naming it. The layout
 * and every id are read from the imported R.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import in.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout;
import in.dortarix.hypersdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SnackbarContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView checkoutSales;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Space dummyViewSpaceVerticalSpacing8;

  @NonNull
  public final RevampedSnackbarLayout includedLayout;

  /**
   * A binding built over the view with id udfPopUpLayoutAddons, not that view itself.
   */
  @NonNull
  public final LoadingWidgetBinding loadingContainer;

  public SnackbarContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView checkoutSales, @NonNull FrameLayout container,
      @NonNull Space dummyViewSpaceVerticalSpacing8,
      @NonNull RevampedSnackbarLayout includedLayout,
      @NonNull LoadingWidgetBinding loadingContainer) {
    this.rootView = rootView;
    this.checkoutSales = checkoutSales;
    this.container = container;
    this.dummyViewSpaceVerticalSpacing8 = dummyViewSpaceVerticalSpacing8;
    this.includedLayout = includedLayout;
    this.loadingContainer = loadingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are derived from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done below so that
    // inflate returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.snackbar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarContainerBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bottom_pricing_fragment;
      FragmentContainerView checkoutSales =
          ViewBindings.findChildViewById(rootView, id);
      if (checkoutSales == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline;
      Space dummyViewSpaceVerticalSpacing8 = ViewBindings.findChildViewById(rootView, id);
      if (dummyViewSpaceVerticalSpacing8 == null) {
        break missingId;
      }

      id = R.id.revampSnackbarLayout;
      RevampedSnackbarLayout includedLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }

      id = R.id.udfPopUpLayoutAddons;
      View loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      // The nested binding is created from the found view before the constructor runs, so the
      // field never holds the raw view.
      LoadingWidgetBinding binding_loadingContainer = LoadingWidgetBinding.bind(loadingContainer);

      // The root must be a ConstraintLayout; another type throws ClassCastException here.
      return new SnackbarContainerBinding((ConstraintLayout) rootView, checkoutSales, container,
          dummyViewSpaceVerticalSpacing8, includedLayout, binding_loadingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
