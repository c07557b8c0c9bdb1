/*
 * Gives typed access to the six views of one store row under a ConstraintLayout root. Both inflate
 * overloads build layout google_store_row and pass the root to bind. bind also serves views
 * inflated elsewhere, such as the store child that GoogleStoreBinding passes in. bind looks the
 * six ids up one at a time in a fixed order and either returns a binding holding all of them or
 * throws, so there is no partial result.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for one Google-powered store row: the powered-by header with its top padding, store name and address, and the two side icons.
 */
public final class GoogleStoreRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout googlePoweredStoresHeader;

  @NonNull
  public final LinearLayout topPaddingView;

  @NonNull
  public final TextView googleStoreTitle;

  @NonNull
  public final TextView googleStoreAddress;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  private GoogleStoreRowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout googlePoweredStoresHeader, @NonNull LinearLayout topPaddingView, @NonNull TextView googleStoreTitle, @NonNull TextView googleStoreAddress, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.googlePoweredStoresHeader = googlePoweredStoresHeader;
    this.topPaddingView = topPaddingView;
    this.googleStoreTitle = googleStoreTitle;
    this.googleStoreAddress = googleStoreAddress;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleStoreRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to build layout params from, so the root's layout_*
    // attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleStoreRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false because true would make the inflater return parent instead of the
    // row root. Attaching is done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.google_store_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleStoreRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.googlePoweredStoresHeader;
      // findChildViewById searches below rootView, not rootView itself. The result is cast to the
      // declared type, so a view with this id but another class throws ClassCastException instead
      // of the missing-view error.
      LinearLayout googlePoweredStoresHeader = ViewBindings.findChildViewById(rootView, id);
      if (googlePoweredStoresHeader == null) {
        break missingId;
      }

      id = R.id.topPaddingView;
      LinearLayout topPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (topPaddingView == null) {
        break missingId;
      }

      id = R.id.googleStoreTitle;
      TextView googleStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (googleStoreTitle == null) {
        break missingId;
      }

      id = R.id.googleStoreAddress;
      TextView googleStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (googleStoreAddress == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. Any other root class throws ClassCastException
      // here, even after all six lookups succeeded.
      return new GoogleStoreRowBinding((ConstraintLayout) rootView, googlePoweredStoresHeader, topPaddingView, googleStoreTitle, googleStoreAddress, leftIcon, rightIcon);
    }
    // Example: if the header and top padding are found but googleStoreTitle is not, id still holds
    // R.id.googleStoreTitle, so the message ends in id/googleStoreTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
