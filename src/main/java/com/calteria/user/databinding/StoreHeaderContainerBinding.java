/*
 * Wraps a store_header_container tree in eight typed child references under a LinearLayout root.
 * inflate builds the views and calls bind, which looks each id up in a fixed order and throws
 * NullPointerException naming the first one absent. The two separator views are required just like
 * the text fields.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for layout store_header_container: the store's rating, ETA, delivery price and speciality line.
 */
public final class StoreHeaderContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout storeExtraDetails;

  @NonNull
  public final LinearLayout deliveryContainer;

  @NonNull
  public final TextView rating;

  /**
   * Plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final TextView eta;

  @NonNull
  public final View separator2;

  @NonNull
  public final TextView deliveryPrice;

  @NonNull
  public final TextView speciality;

  private StoreHeaderContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout storeExtraDetails, @NonNull LinearLayout deliveryContainer, @NonNull TextView rating, @NonNull View separator1, @NonNull TextView eta, @NonNull View separator2, @NonNull TextView deliveryPrice, @NonNull TextView speciality) {
    this.rootView = rootView;
    this.storeExtraDetails = storeExtraDetails;
    this.deliveryContainer = deliveryContainer;
    this.rating = rating;
    this.separator1 = separator1;
    this.eta = eta;
    this.separator2 = separator2;
    this.deliveryPrice = deliveryPrice;
    this.speciality = speciality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreHeaderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the returned root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreHeaderContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attachment happens in the branch below, where a
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.store_header_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreHeaderContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Both containers are looked up first; if either is missing, none of the text views are
      // searched.
      id = R.id.storeExtraDetails;
      LinearLayout storeExtraDetails = ViewBindings.findChildViewById(rootView, id);
      if (storeExtraDetails == null) {
        break missingId;
      }

      id = R.id.deliveryContainer;
      LinearLayout deliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContainer == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // Separators count as required views, so a layout without separator1 fails here even if
      // every text view exists.
      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.eta;
      TextView eta = ViewBindings.findChildViewById(rootView, id);
      if (eta == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      // For example, with rating and eta present but deliveryPrice absent, six lookups succeed and
      // the message ends in id/deliveryPrice.
      id = R.id.deliveryPrice;
      TextView deliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPrice == null) {
        break missingId;
      }

      id = R.id.speciality;
      TextView speciality = ViewBindings.findChildViewById(rootView, id);
      if (speciality == null) {
        break missingId;
      }

      // Constructor arguments follow field order; the two View separators or any of the four
      // TextViews could be swapped without a compile error.
      return new StoreHeaderContainerBinding((LinearLayout) rootView, storeExtraDetails, deliveryContainer, rating, separator1, eta, separator2, deliveryPrice, speciality);
    }
    // Reached only through break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
