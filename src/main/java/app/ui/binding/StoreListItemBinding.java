/*
 * Caches the child views of a store list item whose root is a StoreListItemLayout: text views,
 * images, a count control, an offer label container, a label layout, a separator, a space and a
 * nested StoreListItemInfoBinding. bind looks up eighteen children in the same order as the fields
 * and stops at the first missing one, reporting its resource name. The one nested binding is built
 * as soon as its container view is found, before the last lookup, and the constructor receives
 * everything in field order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calteria.user.R;
import com.calteria.views.CountItemView;

import in.core.view.sku.list.StoreListItemLayout;
import in.core.widgets.LabelConfigCustomLayout;
import in.calteria.offerlabels.views.OfferLabelContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreListItemBinding implements ViewBinding {
  public final StoreListItemLayout root;

  public final AppCompatTextView badgeText;

  public final AppCompatImageView image;

  public final CountItemView countItemView;

  public final TextView detail;

  public final TextView discountText;

  public final OfferLabelContainerView offerLabels;

  public final TextView name;

  public final TextView originalPrice;

  public final AppCompatImageView overlayImage;

  public final TextView price;

  public final TextView subtext;

  public final LabelConfigCustomLayout labelConfig;

  public final AppCompatImageView cornerButton;

  public final AppCompatTextView imageTag;

  public final View separator;

  public final AppCompatTextView etaText;

  /**
   * Holds a binding rather than a view; it is built by StoreListItemInfoBinding.bind from the view
   * found under the tvProductTag ID.
   */
  public final StoreListItemInfoBinding info;

  /**
   * Space draws nothing and only takes up layout room, yet it is still required here, so bind
   * fails if it is absent.
   */
  public final Space imageTopSpace;

  public StoreListItemBinding(StoreListItemLayout root, AppCompatTextView badgeText,
      AppCompatImageView image, CountItemView countItemView, TextView detail,
      TextView discountText, OfferLabelContainerView offerLabels, TextView name,
      TextView originalPrice, AppCompatImageView overlayImage, TextView price, TextView subtext,
      LabelConfigCustomLayout labelConfig, AppCompatImageView cornerButton,
      AppCompatTextView imageTag, View separator, AppCompatTextView etaText,
      StoreListItemInfoBinding info, Space imageTopSpace) {
    this.root = root;
    this.badgeText = badgeText;
    this.image = image;
    this.countItemView = countItemView;
    this.detail = detail;
    this.discountText = discountText;
    this.offerLabels = offerLabels;
    this.name = name;
    this.originalPrice = originalPrice;
    this.overlayImage = overlayImage;
    this.price = price;
    this.subtext = subtext;
    this.labelConfig = labelConfig;
    this.cornerButton = cornerButton;
    this.imageTag = imageTag;
    this.separator = separator;
    this.etaText = etaText;
    this.info = info;
    this.imageTopSpace = imageTopSpace;
  }

  @Override
  public StoreListItemLayout getRoot() {
    return root;
  }

  /**
   * Precondition: root must be a StoreListItemLayout with all eighteen IDs beneath it. Because the
   * lookups run in field order, a layout lacking both separator and white_space reports separator,
   * the fifteenth check, and never reaches the info binding.
   */
  public static StoreListItemBinding bind(View root) {
    int id;
    missingId: {
      // A null result, meaning no view with this ID was found under root, is the only thing that
      // sends control to the error path; every lookup below follows the same pattern.
      AppCompatTextView badgeText = ViewBindings.findChildViewById(root, R.id.bxgy_label);
      if (badgeText == null) {
        id = R.id.bxgy_label;
        break missingId;
      }
      AppCompatImageView image = ViewBindings.findChildViewById(root, R.id.listBestSellerTag);
      if (image == null) {
        id = R.id.listBestSellerTag;
        break missingId;
      }
      CountItemView countItemView = ViewBindings.findChildViewById(root, R.id.listItemCountView);
      if (countItemView == null) {
        id = R.id.listItemCountView;
        break missingId;
      }
      TextView detail = ViewBindings.findChildViewById(root, R.id.listItemCustomizationView);
      if (detail == null) {
        id = R.id.listItemCustomizationView;
        break missingId;
      }
      TextView discountText = ViewBindings.findChildViewById(root, R.id.listItemDisclaimerView);
      if (discountText == null) {
        id = R.id.listItemDisclaimerView;
        break missingId;
      }
      OfferLabelContainerView offerLabels = ViewBindings.findChildViewById(root, R.id.listItemOfferLabelView);
      if (offerLabels == null) {
        id = R.id.listItemOfferLabelView;
        break missingId;
      }
      TextView name = ViewBindings.findChildViewById(root, R.id.listItemPriceView);
      if (name == null) {
        id = R.id.listItemPriceView;
        break missingId;
      }
      TextView originalPrice = ViewBindings.findChildViewById(root, R.id.listItemSelectedVariantView);
      if (originalPrice == null) {
        id = R.id.listItemSelectedVariantView;
        break missingId;
      }
      AppCompatImageView overlayImage = ViewBindings.findChildViewById(root, R.id.listItemStockoutView);
      if (overlayImage == null) {
        id = R.id.listItemStockoutView;
        break missingId;
      }
      TextView price = ViewBindings.findChildViewById(root, R.id.listItemStrikedPriceView);
      if (price == null) {
        id = R.id.listItemStrikedPriceView;
        break missingId;
      }
      TextView subtext = ViewBindings.findChildViewById(root, R.id.listItemTitleView);
      if (subtext == null) {
        id = R.id.listItemTitleView;
        break missingId;
      }
      LabelConfigCustomLayout labelConfig = ViewBindings.findChildViewById(root, R.id.primaryLabelView);
      if (labelConfig == null) {
        id = R.id.primaryLabelView;
        break missingId;
      }
      AppCompatImageView cornerButton = ViewBindings.findChildViewById(root, R.id.rupee_symbol);
      if (cornerButton == null) {
        id = R.id.rupee_symbol;
        break missingId;
      }
      AppCompatTextView imageTag = ViewBindings.findChildViewById(root, R.id.saveLabelText);
      if (imageTag == null) {
        id = R.id.saveLabelText;
        break missingId;
      }
      View separator = ViewBindings.findChildViewById(root, R.id.separator);
      if (separator == null) {
        id = R.id.separator;
        break missingId;
      }
      AppCompatTextView etaText = ViewBindings.findChildViewById(root, R.id.tvItemTag);
      if (etaText == null) {
        id = R.id.tvItemTag;
        break missingId;
      }
      View info = ViewBindings.findChildViewById(root, R.id.tvProductTag);
      if (info == null) {
        id = R.id.tvProductTag;
        break missingId;
      }
      // The info binding is created before the white_space lookup, so an exception from
      // StoreListItemInfoBinding.bind propagates before a missing space could be reported, and the
      // info subtree is bound even when the space then turns out to be missing.
      StoreListItemInfoBinding infoBinding = StoreListItemInfoBinding.bind(info);
      Space imageTopSpace = ViewBindings.findChildViewById(root, R.id.white_space);
      if (imageTopSpace == null) {
        id = R.id.white_space;
        break missingId;
      }
      // The root cast runs only after every lookup and the nested bind succeed; a root of another
      // type throws ClassCastException here rather than the missing-ID exception.
      return new StoreListItemBinding((StoreListItemLayout) root, badgeText, image,
          countItemView, detail, discountText, offerLabels, name, originalPrice, overlayImage,
          price, subtext, labelConfig, cornerButton, imageTag, separator, etaText, infoBinding,
          imageTopSpace);
    }
    // id holds the constant of the first failed lookup, so exactly one view is named in the
    // message even when several are missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
