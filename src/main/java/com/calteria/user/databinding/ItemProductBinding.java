/*
 * Binds fifteen child views of a ConstraintLayout root: nine text views, two images, a nested
 * ConstraintLayout and three custom views for the subtitle, the item count and offer labels.
 * inflate builds layout item_product and always ends in bind, while bind alone serves roots
 * inflated elsewhere. bind looks the ids up one after another in field order and returns a binding
 * only when every one is found. The first missing id stops the search and is named in a
 * NullPointerException, while a class mismatch on any lookup throws ClassCastException instead.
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
import com.calteria.views.CountItemView;
import com.calteria.views.SubtitleLabelView;
import in.calteria.offerlabels.views.OfferLabelContainerView;

/**
 * Binding for layout item_product as the listing's product rows read it: title, subtitle, disclaimer, stepper, variant text, prices, offer labels and badges.
 */
public final class ItemProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SubtitleLabelView subtitleLabel;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final CountItemView countItem;

  /**
   * A second ConstraintLayout nested below the root; it can never be rootView itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView selectedVariantTxt;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final OfferLabelContainerView gridItemOfferLabelView;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView itemOfferView;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView listBestSellerTag;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView descriptionText;

  private ItemProductBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull SubtitleLabelView subtitleLabel, @NonNull TextView disclaimerText, @NonNull CountItemView countItem, @NonNull ConstraintLayout contentLayout, @NonNull TextView selectedVariantTxt, @NonNull TextView priceText, @NonNull OfferLabelContainerView gridItemOfferLabelView, @NonNull TextView stockText, @NonNull TextView itemOfferView, @NonNull TextView originalPriceText, @NonNull TextView nameText, @NonNull ImageView listBestSellerTag, @NonNull ImageView badgeImage, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleLabel = subtitleLabel;
    this.disclaimerText = disclaimerText;
    this.countItem = countItem;
    this.contentLayout = contentLayout;
    this.selectedVariantTxt = selectedVariantTxt;
    this.priceText = priceText;
    this.gridItemOfferLabelView = gridItemOfferLabelView;
    this.stockText = stockText;
    this.itemOfferView = itemOfferView;
    this.originalPriceText = originalPriceText;
    this.nameText = nameText;
    this.listBestSellerTag = listBestSellerTag;
    this.badgeImage = badgeImage;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to build layout params from, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, since attachToRoot true would return parent instead of the
    // layout root. addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleLabel;
      // The result is cast to SubtitleLabelView on assignment, so a plain TextView with id
      // subtitleLabel throws ClassCastException, not the missing-view error.
      SubtitleLabelView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.disclaimerText;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.countItem;
      // The same cast rule applies for CountItemView. This lookup runs only if the three before it
      // succeeded.
      CountItemView countItem = ViewBindings.findChildViewById(rootView, id);
      if (countItem == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // findChildViewById skips rootView, so this must be a descendant with id contentLayout,
      // never the root itself.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.selectedVariantTxt;
      TextView selectedVariantTxt = ViewBindings.findChildViewById(rootView, id);
      if (selectedVariantTxt == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.gridItemOfferLabelView;
      // An OfferLabelContainerView is required here. If this id is missing, the seven lookups
      // after it never run.
      OfferLabelContainerView gridItemOfferLabelView = ViewBindings.findChildViewById(rootView, id);
      if (gridItemOfferLabelView == null) {
        break missingId;
      }

      id = R.id.stockText;
      TextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      id = R.id.itemOfferView;
      TextView itemOfferView = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferView == null) {
        break missingId;
      }

      id = R.id.originalPriceText;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.listBestSellerTag;
      ImageView listBestSellerTag = ViewBindings.findChildViewById(rootView, id);
      if (listBestSellerTag == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      // descriptionText is looked up last, so its absence is reported only after fourteen
      // successful lookups.
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes last, so a wrong root class is reported only after
      // all fifteen children are found.
      return new ItemProductBinding((ConstraintLayout) rootView, titleText, subtitleLabel, disclaimerText, countItem, contentLayout, selectedVariantTxt, priceText, gridItemOfferLabelView, stockText, itemOfferView, originalPriceText, nameText, listBestSellerTag, badgeImage, descriptionText);
    }
    // Example: if every view up to listBestSellerTag is present but badgeImage is absent, id holds
    // R.id.badgeImage and descriptionText is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
