/*
 * Gives the global search screen typed, non-null references to 14 child views and one included
 * layout. These cover the header and toolbar backgrounds, the search bar with its back and clear
 * buttons, the tab layout and its pager, the landing list with its shimmer, the snackbar, the
 * bottom pricing container and the pop-up. inflate creates the layout and passes its root to bind.
 * bind resolves every id in a fixed order and either builds the binding in one constructor call or
 * throws, naming the first id it could not find. Callers then use the public final fields
 * directly.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.LoadingWidgetBinding;
import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import in.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout;

/**
 * Binding for the global search screen: the search bar, the result tabs and their pager, the landing
 * list with its shimmer, the bottom pricing container, the snackbar and the UDF pop-up.
 */
public final class FragmentRevampedGlobalSearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed only as View, so any view type with this id is accepted; the same holds for
   * toolbarBackground and tabDivider.
   */
  @NonNull
  public final View headerBackground;

  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final ConstraintLayout searchBarContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView clearSearchButton;

  @NonNull
  public final TabLayout searchTabLayout;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final ViewPager2 searchViewPager;

  @NonNull
  public final RecyclerView searchLandingRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final RevampedSnackbarLayout revampSnackbarLayout;

  /**
   * Wrapper built by LoadingWidgetBinding.bind on the view with id udfPopUpLayoutGlobalSearch; its
   * children are reached through this object.
   */
  @NonNull
  public final LoadingWidgetBinding udfPopUpLayoutGlobalSearch;

  /**
   * Held as a plain FrameLayout, not as a binding, so this class exposes none of its inner views.
   */
  @NonNull
  public final FrameLayout bottomPricingFragmentLayout;

  /**
   * Private, so instances come only from bind once all 15 references exist; the argument order
   * must match the field list.
   */
  private FragmentRevampedGlobalSearchBinding(@NonNull FrameLayout rootView, @NonNull View headerBackground, @NonNull View toolbarBackground, @NonNull ConstraintLayout searchBarContainer, @NonNull ImageView backButton, @NonNull EditText searchEditText, @NonNull ImageView clearSearchButton, @NonNull TabLayout searchTabLayout, @NonNull View tabDivider, @NonNull ViewPager2 searchViewPager, @NonNull RecyclerView searchLandingRecyclerView, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull RevampedSnackbarLayout revampSnackbarLayout, @NonNull LoadingWidgetBinding udfPopUpLayoutGlobalSearch, @NonNull FrameLayout bottomPricingFragmentLayout) {
    this.rootView = rootView;
    this.headerBackground = headerBackground;
    this.toolbarBackground = toolbarBackground;
    this.searchBarContainer = searchBarContainer;
    this.backButton = backButton;
    this.searchEditText = searchEditText;
    this.clearSearchButton = clearSearchButton;
    this.searchTabLayout = searchTabLayout;
    this.tabDivider = tabDivider;
    this.searchViewPager = searchViewPager;
    this.searchLandingRecyclerView = searchLandingRecyclerView;
    this.shimmerLayout = shimmerLayout;
    this.revampSnackbarLayout = revampSnackbarLayout;
    this.udfPopUpLayoutGlobalSearch = udfPopUpLayoutGlobalSearch;
    this.bottomPricingFragmentLayout = bottomPricingFragmentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static FragmentRevampedGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added to it with addView.
   */
  @NonNull
  public static FragmentRevampedGlobalSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only derives layout params from parent;
    // the add, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_revamped_global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRevampedGlobalSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each check stores its id before testing, so the break carries out the first absent one. For
    // example, if both searchViewPager and shimmerLayout are missing, the message names
    // searchViewPager.
    missingId: {
      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.toolbarBackground;
      View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.searchBarContainer;
      ConstraintLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.clearSearchButton;
      ImageView clearSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.searchTabLayout;
      TabLayout searchTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTabLayout == null) {
        break missingId;
      }

      id = R.id.tabDivider;
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.searchViewPager;
      ViewPager2 searchViewPager = ViewBindings.findChildViewById(rootView, id);
      if (searchViewPager == null) {
        break missingId;
      }

      id = R.id.searchLandingRecyclerView;
      RecyclerView searchLandingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchLandingRecyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.revampSnackbarLayout;
      RevampedSnackbarLayout revampSnackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (revampSnackbarLayout == null) {
        break missingId;
      }

      id = R.id.udfPopUpLayoutGlobalSearch;
      View udfPopUpLayoutGlobalSearch = ViewBindings.findChildViewById(rootView, id);
      if (udfPopUpLayoutGlobalSearch == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so a missing pop-up is reported here by its
      // own id.
      LoadingWidgetBinding udfPopUpLayoutGlobalSearchBinding = LoadingWidgetBinding.bind(udfPopUpLayoutGlobalSearch);

      // Checked after the pop-up, so it is named only if every earlier view was found.
      id = R.id.bottomPricingFragmentLayout;
      FrameLayout bottomPricingFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPricingFragmentLayout == null) {
        break missingId;
      }

      // All lookups passed; the root must be a FrameLayout, or this cast throws
      // ClassCastException.
      return new FragmentRevampedGlobalSearchBinding((FrameLayout) rootView, headerBackground, toolbarBackground, searchBarContainer, backButton, searchEditText, clearSearchButton, searchTabLayout, tabDivider, searchViewPager, searchLandingRecyclerView, shimmerLayout, revampSnackbarLayout, udfPopUpLayoutGlobalSearchBinding, bottomPricingFragmentLayout);
    }
    // Converts the numeric id to its package:type/entry resource name, so the exception message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
