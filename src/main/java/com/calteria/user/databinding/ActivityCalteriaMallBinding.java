/*
 * Inflates and binds the mall page: inflate loads activity_calteria_mall, optionally attaches it,
 * and passes the root to bind, which finds the motion layout, toolbar controls and three included
 * sections in a fixed order. Each include is wrapped in its own binding as soon as it is found, so
 * a gap inside an include throws from that binding's bind. The first missing id in the sequence
 * ends the lookup with an exception, and the root must be a FrameLayout. Every field is final and
 * set once, so rebinding means calling bind again on a root.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LoadingWidgetBinding;
import com.calteria.user.R;

/**
 * Binding for the mall page (layout activity_calteria_mall): the collapsing header with the
 * mall's info and search bar, the toolbar with its back button, title and search icon, and the
 * UDF pop-up. The store listing fragment goes into mall_store_root_view.
 */
public final class ActivityCalteriaMallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The MotionLayout is exposed as found; any transition between collapsed and expanded states is
   * driven by whoever holds the binding.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView tvCalteriaMallTitle;

  @NonNull
  public final ImageView ivSearchIcon;

  /**
   * Typed bindings for the info and search bar includes let callers reach their children without
   * further id lookups.
   */
  @NonNull
  public final CalteriaMallInfoContainerBinding calteriaMallInfoContainer;

  @NonNull
  public final CalteriaMallSearchBarBinding calteriaMallSearchBar;

  /**
   * The UDF pop-up is the same LoadingWidgetBinding used by the add-ons and custom page screens,
   * here under the id udfPopUpLayoutNewStore.
   */
  @NonNull
  public final LoadingWidgetBinding udfPopUpLayoutNewStore;

  private ActivityCalteriaMallBinding(@NonNull FrameLayout rootView,
      @NonNull MotionLayout motionLayout,
      @NonNull Toolbar toolbar,
      @NonNull ImageView backButton,
      @NonNull TextView tvCalteriaMallTitle,
      @NonNull ImageView ivSearchIcon,
      @NonNull CalteriaMallInfoContainerBinding calteriaMallInfoContainer,
      @NonNull CalteriaMallSearchBarBinding calteriaMallSearchBar,
      @NonNull LoadingWidgetBinding udfPopUpLayoutNewStore) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.tvCalteriaMallTitle = tvCalteriaMallTitle;
    this.ivSearchIcon = ivSearchIcon;
    this.calteriaMallInfoContainer = calteriaMallInfoContainer;
    this.calteriaMallSearchBar = calteriaMallSearchBar;
    this.udfPopUpLayoutNewStore = udfPopUpLayoutNewStore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalteriaMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must add getRoot
    // to a container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalteriaMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is forced to false in the inflater call so the add below is the only attach; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_calteria_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalteriaMallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is motionLayout, toolbar, backButton, tvCalteriaMallTitle, ivSearchIcon, then
      // the three includes; it decides which id the error names when several are missing.
      id = R.id.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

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

      id = R.id.tvCalteriaMallTitle;
      TextView tvCalteriaMallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalteriaMallTitle == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.calteriaMallInfoContainer;
      View calteriaMallInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (calteriaMallInfoContainer == null) {
        break missingId;
      }
      // CalteriaMallInfoContainerBinding.bind checks its own children before calteriaMallSearchBar
      // is looked up, so a fault inside the info container is reported first.
      CalteriaMallInfoContainerBinding calteriaMallInfoContainerBinding = CalteriaMallInfoContainerBinding.bind(calteriaMallInfoContainer);

      id = R.id.calteriaMallSearchBar;
      View calteriaMallSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (calteriaMallSearchBar == null) {
        break missingId;
      }
      CalteriaMallSearchBarBinding calteriaMallSearchBarBinding = CalteriaMallSearchBarBinding.bind(calteriaMallSearchBar);

      id = R.id.udfPopUpLayoutNewStore;
      View udfPopUpLayoutNewStore = ViewBindings.findChildViewById(rootView, id);
      if (udfPopUpLayoutNewStore == null) {
        break missingId;
      }
      // This include's binding is built last, so it runs only after every other view on the page
      // has been found.
      LoadingWidgetBinding udfPopUpLayoutNewStoreBinding = LoadingWidgetBinding.bind(udfPopUpLayoutNewStore);

      // Arguments are positional and two of them are ImageViews (backButton, ivSearchIcon);
      // swapping them still compiles but binds each field to the other icon.
      return new ActivityCalteriaMallBinding((FrameLayout) rootView,
          motionLayout,
          toolbar,
          backButton,
          tvCalteriaMallTitle,
          ivSearchIcon,
          calteriaMallInfoContainerBinding,
          calteriaMallSearchBarBinding,
          udfPopUpLayoutNewStoreBinding);
    }
    // Reached only through a break, with id set to the view that was not found; getResourceName
    // gives its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
