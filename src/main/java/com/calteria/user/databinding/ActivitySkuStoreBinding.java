/*
 * Gives typed access to the views of activity_sku_store. These are the toolbar controls (back,
 * title, search), a veg filter switch, a progress bar, the listing container and an error
 * container. inflate builds the tree and passes the root to bind, which resolves seven children in
 * a fixed order. bind throws with the resource name of the first one it cannot find. The binding
 * only holds references; reading the switch, filling the container and toggling loading or error
 * states happen in the code that uses it.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the SKU store page: back button, store title, search button, veg filter switch, the loading bar, the listing container and the error container.
 */
public final class ActivitySkuStoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView searchButton;

  /**
   * The binding reads no checked state and attaches no listener, so filtering on this switch is up
   * to its user.
   */
  @NonNull
  public final SwitchCompat vegFilterSwitch;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the container is held; whatever fills the listing is added by other code.
   */
  @NonNull
  public final FrameLayout listingContainer;

  /**
   * A plain LinearLayout reference, not a nested binding, so its children are reached through
   * normal view lookups on it.
   */
  @NonNull
  public final LinearLayout errorContainer;

  /**
   * Private, so instances come only from bind after all seven lookups succeed.
   */
  private ActivitySkuStoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull ImageView searchButton, @NonNull SwitchCompat vegFilterSwitch, @NonNull ProgressBar progressBar, @NonNull FrameLayout listingContainer, @NonNull LinearLayout errorContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.searchButton = searchButton;
    this.vegFilterSwitch = vegFilterSwitch;
    this.progressBar = progressBar;
    this.listingContainer = listingContainer;
    this.errorContainer = errorContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkuStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkuStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the layout's root and not the parent; the manual addView that
    // follows requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sku_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkuStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.vegFilterSwitch;
      // The assignment casts the found view to SwitchCompat, so a plain Switch or other widget
      // under this id throws ClassCastException here.
      SwitchCompat vegFilterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vegFilterSwitch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.listingContainer;
      FrameLayout listingContainer = ViewBindings.findChildViewById(rootView, id);
      if (listingContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; all seven children are known non-null at this point.
      return new ActivitySkuStoreBinding((LinearLayout) rootView, backButton, titleText, searchButton, vegFilterSwitch, progressBar, listingContainer, errorContainer);
    }
    // Reached only by a break, with id naming the earliest missing view in the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
