/*
 * Maps a ConstraintLayout root to an image and six text views. inflate builds layout item_details
 * and passes the new root to bind, and bind can also be given a root inflated elsewhere. bind
 * looks up iconImage first and titleText last, and returns a binding only when all seven are
 * present, so callers never see a null field.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the item_details layout: iconImage, storeOfferTextView, storeTitleTextView, storeRatingTextView, storeDeliveryTimeTextView, storeVelocityTextView, titleText.
 */
public final class ItemDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView storeOfferTextView;

  @NonNull
  public final TextView storeTitleTextView;

  @NonNull
  public final TextView storeRatingTextView;

  @NonNull
  public final TextView storeDeliveryTimeTextView;

  @NonNull
  public final TextView storeVelocityTextView;

  @NonNull
  public final TextView titleText;

  private ItemDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull TextView storeOfferTextView, @NonNull TextView storeTitleTextView, @NonNull TextView storeRatingTextView, @NonNull TextView storeDeliveryTimeTextView, @NonNull TextView storeVelocityTextView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.storeOfferTextView = storeOfferTextView;
    this.storeTitleTextView = storeTitleTextView;
    this.storeRatingTextView = storeRatingTextView;
    this.storeDeliveryTimeTextView = storeDeliveryTimeTextView;
    this.storeVelocityTextView = storeVelocityTextView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_* attributes unapplied, since there is
    // no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false because inflating with true returns parent, not the layout root.
    // The root is attached below with addView instead, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root can still throw if the layout lacks any of the seven ids.
    return bind(root);
  }

  @NonNull
  public static ItemDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iconImage;
      // findChildViewById searches only below rootView. The result is cast to ImageView, so a view
      // of another class with this id throws ClassCastException.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.storeOfferTextView;
      TextView storeOfferTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeOfferTextView == null) {
        break missingId;
      }

      id = R.id.storeTitleTextView;
      TextView storeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeTitleTextView == null) {
        break missingId;
      }

      id = R.id.storeRatingTextView;
      TextView storeRatingTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeRatingTextView == null) {
        break missingId;
      }

      id = R.id.storeDeliveryTimeTextView;
      TextView storeDeliveryTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeDeliveryTimeTextView == null) {
        break missingId;
      }

      id = R.id.storeVelocityTextView;
      TextView storeVelocityTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeVelocityTextView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups pass, and another root
      // class throws ClassCastException.
      return new ItemDetailsBinding((ConstraintLayout) rootView, iconImage, storeOfferTextView, storeTitleTextView, storeRatingTextView, storeDeliveryTimeTextView, storeVelocityTextView, titleText);
    }
    // Example: with iconImage through storeRatingTextView found and storeDeliveryTimeTextView
    // absent, id is R.id.storeDeliveryTimeTextView and the two later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
