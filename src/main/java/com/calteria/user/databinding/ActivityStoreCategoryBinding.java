/*
 * Binds the activity_store_category layout to its root and nine children. Three of the children
 * are included sub-layouts wrapped in their own bindings: the search bar, error area and loading
 * widget. inflate builds the tree and passes it to bind. bind resolves each id in a fixed order
 * and builds every nested binding as soon as its view is found. It throws with the resource name
 * of the first missing id. Linking the tabs to the pager, filling the pager and switching between
 * shimmer, error and content are all left to the code using these fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import app.ui.binding.LoadingWidgetBinding;
import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for layout activity_store_category: the store category page with its tabs, search bar and pager.
 */
public final class ActivityStoreCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * The binding does not connect the tabs to the pager; any link between tabLayout and pager must
   * be made by the caller.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Uses the same id name as the store screen's search bar but a different binding type, because
   * each layout includes its own search bar layout under that id.
   */
  @NonNull
  public final StoreCategorySearchBarBinding storeSearchBar;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ErrorContextualBinding errorContainer;

  /**
   * A ViewPager from androidx.viewpager; no adapter is set here, so it shows no pages until the
   * caller sets one.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final FrameLayout bottomPricingFragmentLayout;

  /**
   * Another instance of the shared loading widget binding, separate from the one on the store
   * screen.
   */
  @NonNull
  public final LoadingWidgetBinding udfPopUpLayoutNewStoreCategory;

  /**
   * Private, so only bind creates instances, after all nine children and three nested bindings
   * exist.
   */
  private ActivityStoreCategoryBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TabLayout tabLayout, @NonNull StoreCategorySearchBarBinding storeSearchBar, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ErrorContextualBinding errorContainer, @NonNull ViewPager pager, @NonNull FrameLayout bottomPricingFragmentLayout, @NonNull LoadingWidgetBinding udfPopUpLayoutNewStoreCategory) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.storeSearchBar = storeSearchBar;
    this.shimmerLayout = shimmerLayout;
    this.errorContainer = errorContainer;
    this.pager = pager;
    this.bottomPricingFragmentLayout = bottomPricingFragmentLayout;
    this.udfPopUpLayoutNewStoreCategory = udfPopUpLayoutNewStoreCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the layout root as the returned view; addView afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_store_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.storeSearchBar;
      // Found as a plain View because it marks an include; the typed binding is built from it on
      // the next step.
      View storeSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (storeSearchBar == null) {
        break missingId;
      }
      // Created before later lookups, so the nested binding exists before pager and the remaining
      // views are checked.
      StoreCategorySearchBarBinding binding_storeSearchBar = StoreCategorySearchBarBinding.bind(storeSearchBar);

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      ErrorContextualBinding binding_errorContainer = ErrorContextualBinding.bind(errorContainer);

      id = R.id.pager;
      // The assignment casts to ViewPager, so a ViewPager2 or any other type under this id throws
      // ClassCastException instead of reaching the null check.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.bottomPricingFragmentLayout;
      FrameLayout bottomPricingFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPricingFragmentLayout == null) {
        break missingId;
      }

      id = R.id.udfPopUpLayoutNewStoreCategory;
      View udfPopUpLayoutNewStoreCategory = ViewBindings.findChildViewById(rootView, id);
      if (udfPopUpLayoutNewStoreCategory == null) {
        break missingId;
      }
      LoadingWidgetBinding binding_udfPopUpLayoutNewStoreCategory = LoadingWidgetBinding.bind(udfPopUpLayoutNewStoreCategory);

      // The cast expects a LinearLayout root; all references are non-null here.
      return new ActivityStoreCategoryBinding((LinearLayout) rootView, toolbar, titleText, tabLayout, binding_storeSearchBar, shimmerLayout, binding_errorContainer, pager, bottomPricingFragmentLayout, binding_udfPopUpLayoutNewStoreCategory);
    }
    // getResourceName turns the failing id into its full "package:id/name" form, for example
    // naming the pager when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
