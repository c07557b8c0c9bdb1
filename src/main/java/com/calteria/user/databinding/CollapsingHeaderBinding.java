/*
 * Binds the store listing page onto a view that has already been inflated; this class has no
 * inflate method, so the caller must inflate the layout first and pass its root to bind. bind
 * resolves ten child entries in a fixed order. It turns the three included sections into nested
 * bindings through HeaderViewBinding, StoreSearchBarLayoutBinding and HeaderBinding. It throws
 * NullPointerException naming the first absent id. The root is typed only as ViewGroup, so any
 * container subclass passes the final cast.
 */
package com.calteria.user.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.HeaderBinding;
import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of the store listing page (layout activity_store_listing_revamp), bound onto the view the
 * fragment inflates: collapsing app bar with toolbar, header and search bar, the store list, its
 * shimmer, header section and empty state.
 */
public final class CollapsingHeaderBinding implements ViewBinding {
  /**
   * The same object given to bind, kept as a ViewGroup; getRoot returns it unchanged.
   */
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HeaderViewBinding toolbarHeaderView;

  @NonNull
  public final StoreSearchBarLayoutBinding storeSearchBarLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView storesRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Nested binding built by HeaderBinding.bind from the view with id headerBinding. Only its bind
   * call is used here.
   */
  @NonNull
  public final HeaderBinding headerBinding;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final TextView emptyStateText;

  private CollapsingHeaderBinding(@NonNull ViewGroup rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Toolbar toolbar, @NonNull HeaderViewBinding toolbarHeaderView,
      @NonNull StoreSearchBarLayoutBinding storeSearchBarLayout, @NonNull View divider,
      @NonNull RecyclerView storesRecyclerView, @NonNull ShimmerFrameLayout shimmer,
      @NonNull HeaderBinding headerBinding, @NonNull ImageView emptyStateImage,
      @NonNull TextView emptyStateText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.toolbarHeaderView = toolbarHeaderView;
    this.storeSearchBarLayout = storeSearchBarLayout;
    this.divider = divider;
    this.storesRecyclerView = storesRecyclerView;
    this.shimmer = shimmer;
    this.headerBinding = headerBinding;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Each included section is checked for presence first and bound right after. If
      // HeaderViewBinding.bind throws, that exception propagates unchanged, so the message may
      // name an id inside the included section rather than one listed in this method.
      id = R.id.toolbarHeaderView;
      View toolbarHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderView == null) {
        break missingId;
      }
      HeaderViewBinding binding_toolbarHeaderView = HeaderViewBinding.bind(toolbarHeaderView);

      id = R.id.storeSearchBarLayout;
      View storeSearchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeSearchBarLayout == null) {
        break missingId;
      }
      StoreSearchBarLayoutBinding binding_storeSearchBarLayout = StoreSearchBarLayoutBinding.bind(storeSearchBarLayout);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.storesRecyclerView;
      RecyclerView storesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storesRecyclerView == null) {
        break missingId;
      }

      // The list and the shimmer container are both required. Hiding either one at runtime does
      // not affect binding, since findViewById ignores visibility. Removing either from the layout
      // makes bind throw.
      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      HeaderBinding binding_headerBinding = HeaderBinding.bind(headerBinding);

      // The empty-state image and text are looked up last, so they are reported missing only once
      // every earlier entry has been found.
      id = R.id.emptyStateImage;
      ImageView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      // The nested sections are passed as their bindings, not as the raw views found above, so
      // callers reach their children through these fields.
      return new CollapsingHeaderBinding((ViewGroup) rootView, appBarLayout, toolbar,
          binding_toolbarHeaderView, binding_storeSearchBarLayout, divider, storesRecyclerView,
          shimmer, binding_headerBinding, emptyStateImage, emptyStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
