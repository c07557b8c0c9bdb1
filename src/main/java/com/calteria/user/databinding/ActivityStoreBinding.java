/*
 * Binds the activity_store layout to its root, eight direct views and five included sub-layouts.
 * The included sub-layouts are the info header, header container, search bar, error area and
 * loading widget, and each is wrapped in its own binding type. inflate builds the tree and hands
 * it to bind. bind walks the thirteen ids in a fixed order, converts each included view into its
 * binding as soon as it is found, and throws naming the first missing id. Callers reach nested
 * views through the included bindings rather than through fields on this class.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LoadingWidgetBinding;
import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for layout activity_store: the store page with its header, search bar, listing and bottom pricing bar.
 */
public final class ActivityStoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView changeStoreTextView;

  /**
   * A nested binding, not a view: the views of the included header are reached through this
   * object's own fields.
   */
  @NonNull
  public final StoreInfoHeaderBinding storeInfoHeader;

  @NonNull
  public final StoreHeaderContainerBinding storeHeaderContainer;

  @NonNull
  public final StoreSearchBarBinding storeSearchBar;

  /**
   * The shimmer view is only referenced here; starting or stopping its animation and swapping it
   * with the content is left to the caller.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Typed as the error layout's binding because the id marks an include, so it exposes the
   * included layout's children rather than a single view.
   */
  @NonNull
  public final ErrorContextualBinding errorContainer;

  @NonNull
  public final FrameLayout storeFragmentContainer;

  /**
   * bottomPricingFragmentLayout and bottomPricingFragment are two distinct FrameLayouts with
   * separate ids; choose carefully which one code targets.
   */
  @NonNull
  public final FrameLayout bottomPricingFragmentLayout;

  @NonNull
  public final FrameLayout bottomPricingFragment;

  /**
   * The loading widget binding comes from another package, app.ui.binding, so its include layout
   * is shared beyond this module's bindings.
   */
  @NonNull
  public final LoadingWidgetBinding udfPopUpLayoutNewStore;

  /**
   * Private, so bind is the only path to an instance, and the five nested bindings are built
   * before this runs.
   */
  private ActivityStoreBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView backButton, @NonNull TextView changeStoreTextView, @NonNull StoreInfoHeaderBinding storeInfoHeader, @NonNull StoreHeaderContainerBinding storeHeaderContainer, @NonNull StoreSearchBarBinding storeSearchBar, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ErrorContextualBinding errorContainer, @NonNull FrameLayout storeFragmentContainer, @NonNull FrameLayout bottomPricingFragmentLayout, @NonNull FrameLayout bottomPricingFragment, @NonNull LoadingWidgetBinding udfPopUpLayoutNewStore) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.changeStoreTextView = changeStoreTextView;
    this.storeInfoHeader = storeInfoHeader;
    this.storeHeaderContainer = storeHeaderContainer;
    this.storeSearchBar = storeSearchBar;
    this.shimmerLayout = shimmerLayout;
    this.errorContainer = errorContainer;
    this.storeFragmentContainer = storeFragmentContainer;
    this.bottomPricingFragmentLayout = bottomPricingFragmentLayout;
    this.bottomPricingFragment = bottomPricingFragment;
    this.udfPopUpLayoutNewStore = udfPopUpLayoutNewStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind casts to LinearLayout;
    // with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.changeStoreTextView;
      TextView changeStoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeStoreTextView == null) {
        break missingId;
      }

      id = R.id.storeInfoHeader;
      // Included layouts are found as plain View, since the binding only needs a root to pass to
      // the nested bind.
      View storeInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoHeader == null) {
        break missingId;
      }
      // Built straight after the null check, before later ids are looked up, so a failure inside
      // the nested bind surfaces before later views of this layout are checked.
      StoreInfoHeaderBinding binding_storeInfoHeader = StoreInfoHeaderBinding.bind(storeInfoHeader);

      id = R.id.storeHeaderContainer;
      View storeHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeHeaderContainer == null) {
        break missingId;
      }
      StoreHeaderContainerBinding binding_storeHeaderContainer = StoreHeaderContainerBinding.bind(storeHeaderContainer);

      id = R.id.storeSearchBar;
      View storeSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (storeSearchBar == null) {
        break missingId;
      }
      StoreSearchBarBinding binding_storeSearchBar = StoreSearchBarBinding.bind(storeSearchBar);

      id = R.id.shimmerLayout;
      // ShimmerFrameLayout comes from the Facebook shimmer library; the assignment casts to it, so
      // another type under this id throws ClassCastException.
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

      id = R.id.storeFragmentContainer;
      FrameLayout storeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.bottomPricingFragmentLayout;
      FrameLayout bottomPricingFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPricingFragmentLayout == null) {
        break missingId;
      }

      id = R.id.bottomPricingFragment;
      FrameLayout bottomPricingFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomPricingFragment == null) {
        break missingId;
      }

      id = R.id.udfPopUpLayoutNewStore;
      View udfPopUpLayoutNewStore = ViewBindings.findChildViewById(rootView, id);
      if (udfPopUpLayoutNewStore == null) {
        break missingId;
      }
      // The last of the five nested bindings; all five are created before the constructor call.
      LoadingWidgetBinding binding_udfPopUpLayoutNewStore = LoadingWidgetBinding.bind(udfPopUpLayoutNewStore);

      // The cast expects a LinearLayout root; every view and nested binding is non-null by this
      // point.
      return new ActivityStoreBinding((LinearLayout) rootView, toolbar, backButton, changeStoreTextView, binding_storeInfoHeader, binding_storeHeaderContainer, binding_storeSearchBar, shimmerLayout, binding_errorContainer, storeFragmentContainer, bottomPricingFragmentLayout, bottomPricingFragment, binding_udfPopUpLayoutNewStore);
    }
    // id holds the first failing lookup, so if storeInfoHeader and shimmerLayout were both absent,
    // the message would name storeInfoHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
