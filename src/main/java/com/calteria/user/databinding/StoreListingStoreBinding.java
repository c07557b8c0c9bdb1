/*
 * Holds direct references to the twenty views of one store card, so later code can fill the card
 * without searching the tree again. inflate builds store_listing_store and hands the root to bind.
 * bind looks up nineteen ids in a fixed order under the ConstraintLayout root and builds the
 * object only when every one is found. StoreListingLayoutBinding.bind calls this bind on its store
 * child, so a missing card view also fails the outer binding. This binding sets no text, images or
 * adapters; it only exposes the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for one store card of the store listing: image with label and banner, highlight labels, title, status, speciality, distance and address, rating, serviceability and delivery lines, and the offer rows.
 */
public final class StoreListingStoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView storeImage;

  @NonNull
  public final ImageView labelImage;

  @NonNull
  public final TextView imageBanner;

  /**
   * Only located here: no adapter or layout manager is attached by this binding, so the code that
   * fills the card has to set them.
   */
  @NonNull
  public final RecyclerView highlightLabels;

  @NonNull
  public final TextView storeTitle;

  /**
   * statusText and closedStatusText are both required and both kept; nothing here chooses which
   * one is shown.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView closedStatusText;

  @NonNull
  public final TextView specialityText;

  /**
   * Lookups search the whole tree under the root, so this container and the text views are found
   * whether or not the texts sit inside it.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView distanceText;

  /**
   * addressDot, infoSeparator and deliveryDot are typed as plain View, so a view of any class
   * carrying the id satisfies the lookup.
   */
  @NonNull
  public final View addressDot;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final View infoSeparator;

  @NonNull
  public final LinearLayout extraInfoLayout;

  @NonNull
  public final TextView servicabilityText;

  @NonNull
  public final View deliveryDot;

  @NonNull
  public final TextView deliveryText;

  /**
   * Only the container is bound; rows added to it later are not tracked by this binding and must
   * be reached through the LinearLayout itself.
   */
  @NonNull
  public final LinearLayout storeOffers;

  /**
   * Only stores references; bind is the one caller in this class and passes each argument only
   * after its null check.
   */
  private StoreListingStoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView storeImage, @NonNull ImageView labelImage, @NonNull TextView imageBanner, @NonNull RecyclerView highlightLabels, @NonNull TextView storeTitle, @NonNull TextView statusText, @NonNull TextView closedStatusText, @NonNull TextView specialityText, @NonNull LinearLayout detailsLayout, @NonNull TextView distanceText, @NonNull View addressDot, @NonNull TextView addressText, @NonNull TextView ratingText, @NonNull View infoSeparator, @NonNull LinearLayout extraInfoLayout, @NonNull TextView servicabilityText, @NonNull View deliveryDot, @NonNull TextView deliveryText, @NonNull LinearLayout storeOffers) {
    this.rootView = rootView;
    this.storeImage = storeImage;
    this.labelImage = labelImage;
    this.imageBanner = imageBanner;
    this.highlightLabels = highlightLabels;
    this.storeTitle = storeTitle;
    this.statusText = statusText;
    this.closedStatusText = closedStatusText;
    this.specialityText = specialityText;
    this.detailsLayout = detailsLayout;
    this.distanceText = distanceText;
    this.addressDot = addressDot;
    this.addressText = addressText;
    this.ratingText = ratingText;
    this.infoSeparator = infoSeparator;
    this.extraInfoLayout = extraInfoLayout;
    this.servicabilityText = servicabilityText;
    this.deliveryDot = deliveryDot;
    this.deliveryText = deliveryText;
    this.storeOffers = storeOffers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListingStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreListingStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent for its layout params but added only by the addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.store_listing_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListingStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order, so when several views are missing the message names the
      // earliest. For example, a layout lacking both ratingText and storeOffers reports
      // ratingText.
      id = R.id.storeImage;
      ImageView storeImage = ViewBindings.findChildViewById(rootView, id);
      if (storeImage == null) {
        break missingId;
      }

      id = R.id.labelImage;
      ImageView labelImage = ViewBindings.findChildViewById(rootView, id);
      if (labelImage == null) {
        break missingId;
      }

      id = R.id.imageBanner;
      TextView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.highlightLabels;
      // The lookup result is assigned to the declared type, so a view with this id that is not a
      // RecyclerView throws ClassCastException here instead of taking the missing-view path.
      RecyclerView highlightLabels = ViewBindings.findChildViewById(rootView, id);
      if (highlightLabels == null) {
        break missingId;
      }

      id = R.id.storeTitle;
      TextView storeTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeTitle == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.closedStatusText;
      TextView closedStatusText = ViewBindings.findChildViewById(rootView, id);
      if (closedStatusText == null) {
        break missingId;
      }

      id = R.id.specialityText;
      TextView specialityText = ViewBindings.findChildViewById(rootView, id);
      if (specialityText == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.addressDot;
      View addressDot = ViewBindings.findChildViewById(rootView, id);
      if (addressDot == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.infoSeparator;
      View infoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (infoSeparator == null) {
        break missingId;
      }

      id = R.id.extraInfoLayout;
      LinearLayout extraInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLayout == null) {
        break missingId;
      }

      id = R.id.servicabilityText;
      TextView servicabilityText = ViewBindings.findChildViewById(rootView, id);
      if (servicabilityText == null) {
        break missingId;
      }

      id = R.id.deliveryDot;
      View deliveryDot = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDot == null) {
        break missingId;
      }

      id = R.id.deliveryText;
      TextView deliveryText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }

      id = R.id.storeOffers;
      LinearLayout storeOffers = ViewBindings.findChildViewById(rootView, id);
      if (storeOffers == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of another type fails only at this
      // point, after all nineteen lookups have passed.
      return new StoreListingStoreBinding((ConstraintLayout) rootView, storeImage, labelImage, imageBanner, highlightLabels, storeTitle, statusText, closedStatusText, specialityText, detailsLayout, distanceText, addressDot, addressText, ratingText, infoSeparator, extraInfoLayout, servicabilityText, deliveryDot, deliveryText, storeOffers);
    }
    // Reached only through a break. getResourceName turns the int id left in id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
