/*
 * Maps fourteen named children of a grid card, plus its StoreGridItemLayout root, to typed fields.
 * Only bind is offered: it takes an existing view tree and looks up each id in declaration order,
 * reassigning id before each lookup. It throws NullPointerException naming the first id it cannot
 * find, so a partial binding is never returned. Several fields use custom view classes, and
 * because of the root cast, bind works only when the passed view is a StoreGridItemLayout.
 */
package com.calteria.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import com.calteria.views.CountItemView;
import in.calteria.offerlabels.views.OfferLabelContainerView;
import in.core.view.sku.grid.StoreGridItemLayout;

/**
 * Binding of the store grid card (layout store_grid_item), bound from StoreGridItemLayout once it is inflated.
 */
public final class StoreGridItemBinding implements ViewBinding {
  /**
   * The root is typed as the custom layout class, so getRoot returns it without a cast.
   */
  @NonNull
  public final StoreGridItemLayout rootView;

  @NonNull
  public final ConstraintLayout storeProduct;

  @NonNull
  public final TextView gridItemTitleView;

  @NonNull
  public final TextView gridItemStrikedPriceView;

  @NonNull
  public final TextView gridItemPriceView;

  @NonNull
  public final AppCompatImageView bestSellerTag;

  /**
   * A custom CountItemView; bind checks only that a view with this id exists and casts it to this
   * class.
   */
  @NonNull
  public final CountItemView gridItemCountView;

  @NonNull
  public final ImageView gridItemBrandImageView;

  @NonNull
  public final ImageView gridItemFoodTypeView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView gridItemDisclaimerTextView;

  /**
   * Like gridItemCountView, this is a custom class; a view of a different class under this id
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final OfferLabelContainerView gridItemOfferLabelView;

  @NonNull
  public final TextView gridItemOfferView;

  @NonNull
  public final TextView gridItemSelectedVariantTextView;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View spaceForBrandIv;

  private StoreGridItemBinding(@NonNull StoreGridItemLayout rootView, @NonNull ConstraintLayout storeProduct, @NonNull TextView gridItemTitleView, @NonNull TextView gridItemStrikedPriceView, @NonNull TextView gridItemPriceView, @NonNull AppCompatImageView bestSellerTag, @NonNull CountItemView gridItemCountView, @NonNull ImageView gridItemBrandImageView, @NonNull ImageView gridItemFoodTypeView, @NonNull TextView titleText, @NonNull TextView gridItemDisclaimerTextView, @NonNull OfferLabelContainerView gridItemOfferLabelView, @NonNull TextView gridItemOfferView, @NonNull TextView gridItemSelectedVariantTextView, @NonNull View spaceForBrandIv) {
    this.rootView = rootView;
    this.storeProduct = storeProduct;
    this.gridItemTitleView = gridItemTitleView;
    this.gridItemStrikedPriceView = gridItemStrikedPriceView;
    this.gridItemPriceView = gridItemPriceView;
    this.bestSellerTag = bestSellerTag;
    this.gridItemCountView = gridItemCountView;
    this.gridItemBrandImageView = gridItemBrandImageView;
    this.gridItemFoodTypeView = gridItemFoodTypeView;
    this.titleText = titleText;
    this.gridItemDisclaimerTextView = gridItemDisclaimerTextView;
    this.gridItemOfferLabelView = gridItemOfferLabelView;
    this.gridItemOfferView = gridItemOfferView;
    this.gridItemSelectedVariantTextView = gridItemSelectedVariantTextView;
    this.spaceForBrandIv = spaceForBrandIv;
  }

  @Override
  @NonNull
  public StoreGridItemLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup searches the same rootView, so all fourteen ids must be present under one tree,
   * and a single missing view makes the whole bind fail.
   */
  @NonNull
  public static StoreGridItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.storeProduct;
      ConstraintLayout storeProduct = ViewBindings.findChildViewById(rootView, id);
      if (storeProduct == null) {
        break missingId;
      }

      id = R.id.gridItemTitleView;
      TextView gridItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (gridItemTitleView == null) {
        break missingId;
      }

      id = R.id.gridItemStrikedPriceView;
      TextView gridItemStrikedPriceView = ViewBindings.findChildViewById(rootView, id);
      if (gridItemStrikedPriceView == null) {
        break missingId;
      }

      id = R.id.gridItemPriceView;
      TextView gridItemPriceView = ViewBindings.findChildViewById(rootView, id);
      if (gridItemPriceView == null) {
        break missingId;
      }

      // bestSellerTag must be an AppCompatImageView or a subclass; a plain ImageView with this id
      // would fail the cast.
      id = R.id.bestSellerTag;
      AppCompatImageView bestSellerTag = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerTag == null) {
        break missingId;
      }

      id = R.id.gridItemCountView;
      CountItemView gridItemCountView = ViewBindings.findChildViewById(rootView, id);
      if (gridItemCountView == null) {
        break missingId;
      }

      id = R.id.gridItemBrandImageView;
      ImageView gridItemBrandImageView = ViewBindings.findChildViewById(rootView, id);
      if (gridItemBrandImageView == null) {
        break missingId;
      }

      id = R.id.gridItemFoodTypeView;
      ImageView gridItemFoodTypeView = ViewBindings.findChildViewById(rootView, id);
      if (gridItemFoodTypeView == null) {
        break missingId;
      }

      // titleText uses the same R.id constant as the titleText in SearchSectionBinding, so the id
      // alone does not tell which layout a view came from.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.gridItemDisclaimerTextView;
      TextView gridItemDisclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (gridItemDisclaimerTextView == null) {
        break missingId;
      }

      id = R.id.gridItemOfferLabelView;
      OfferLabelContainerView gridItemOfferLabelView = ViewBindings.findChildViewById(rootView, id);
      if (gridItemOfferLabelView == null) {
        break missingId;
      }

      id = R.id.gridItemOfferView;
      TextView gridItemOfferView = ViewBindings.findChildViewById(rootView, id);
      if (gridItemOfferView == null) {
        break missingId;
      }

      id = R.id.gridItemSelectedVariantTextView;
      TextView gridItemSelectedVariantTextView = ViewBindings.findChildViewById(rootView, id);
      if (gridItemSelectedVariantTextView == null) {
        break missingId;
      }

      // This is the last check. For example, if only spaceForBrandIv is absent, thirteen lookups
      // succeed and the exception then names id/spaceForBrandIv.
      id = R.id.spaceForBrandIv;
      View spaceForBrandIv = ViewBindings.findChildViewById(rootView, id);
      if (spaceForBrandIv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Many share the type TextView, so
      // swapping two of them would compile and silently bind the wrong views.
      return new StoreGridItemBinding((StoreGridItemLayout) rootView, storeProduct, gridItemTitleView, gridItemStrikedPriceView, gridItemPriceView, bestSellerTag, gridItemCountView, gridItemBrandImageView, gridItemFoodTypeView, titleText, gridItemDisclaimerTextView, gridItemOfferLabelView, gridItemOfferView, gridItemSelectedVariantTextView, spaceForBrandIv);
    }
    // The message carries the failing id's resource name, not its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
