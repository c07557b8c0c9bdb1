/*
 * Wraps an already inflated big item card whose root is a BigItemCardSkuLayout, exposing ten child
 * views plus a nested LinearTextBinding2 for the sponsored container. There is no inflate method
 * here, so callers inflate elsewhere and pass the root to bind. bind looks up each required child
 * in a fixed order and stops at the first one missing, throwing a NullPointerException that names
 * its resource. Otherwise it returns a holder whose fields never change.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.multimediamodule.MultimediaViewLayout;
import com.calteria.user.R;
import com.calteria.views.CountItemView;

import in.core.widgets.BigItemCardSkuLayout;
import in.calteria.offerlabels.views.OfferLabelTextView;

public final class BigItemCardBinding implements ViewBinding {
  /**
   * root and cardLayout refer to the same object, the view passed to bind.
   */
  public final BigItemCardSkuLayout root;

  public final AppCompatTextView nameText;

  public final AppCompatTextView priceText;

  public final BigItemCardSkuLayout cardLayout;

  public final MultimediaViewLayout mediaView;

  public final CountItemView countItem;

  public final AppCompatTextView discountText;

  public final OfferLabelTextView offerLabel;

  /**
   * Not a view itself but a binding built from the child with ID sponsoredViewContainer, so that
   * child's own views are reached through its fields.
   */
  public final LinearTextBinding2 footerSection;

  public final AppCompatTextView ratingText;

  public final AppCompatTextView reviewCountText;

  public final AppCompatTextView badgeText;

  public BigItemCardBinding(BigItemCardSkuLayout root, AppCompatTextView nameText,
      AppCompatTextView priceText, BigItemCardSkuLayout cardLayout, MultimediaViewLayout mediaView,
      CountItemView countItem, AppCompatTextView discountText, OfferLabelTextView offerLabel,
      LinearTextBinding2 footerSection, AppCompatTextView ratingText,
      AppCompatTextView reviewCountText, AppCompatTextView badgeText) {
    this.root = root;
    this.nameText = nameText;
    this.priceText = priceText;
    this.cardLayout = cardLayout;
    this.mediaView = mediaView;
    this.countItem = countItem;
    this.discountText = discountText;
    this.offerLabel = offerLabel;
    this.footerSection = footerSection;
    this.ratingText = ratingText;
    this.reviewCountText = reviewCountText;
    this.badgeText = badgeText;
  }

  @Override
  public BigItemCardSkuLayout getRoot() {
    return root;
  }

  public static BigItemCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bigCardItemPricingTv;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.bigCardItemSelectedVariantView;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups, so a root of the wrong type throws
      // ClassCastException even when every later child exists.
      BigItemCardSkuLayout cardLayout = (BigItemCardSkuLayout) rootView;

      id = R.id.bigItemCardMediaView;
      MultimediaViewLayout mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.countButtonCIV;
      CountItemView countItem = ViewBindings.findChildViewById(rootView, id);
      if (countItem == null) {
        break missingId;
      }

      id = R.id.customizableVariantTv;
      AppCompatTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.offerLabelRoot;
      OfferLabelTextView offerLabel = ViewBindings.findChildViewById(rootView, id);
      if (offerLabel == null) {
        break missingId;
      }

      id = R.id.sponsoredViewContainer;
      // Looked up as a plain View because only its subtree is needed; the nested bind runs only
      // after this null check passes.
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      LinearTextBinding2 binding_footerSection = LinearTextBinding2.bind(footerSection);

      id = R.id.taglineTV;
      AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView reviewCountText = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountText == null) {
        break missingId;
      }

      id = R.id.tvStrikedPrice;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // cardLayout is passed twice, filling both root and cardLayout.
      return new BigItemCardBinding(cardLayout, nameText, priceText, cardLayout,
          mediaView, countItem, discountText, offerLabel, binding_footerSection, ratingText,
          reviewCountText, badgeText);
    }
    // id still holds the last assigned ID, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
