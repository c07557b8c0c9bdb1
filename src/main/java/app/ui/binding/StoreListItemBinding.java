package app.ui.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calteria.views.CountItemView;

import in.core.view.sku.list.StoreListItemLayout;
import in.core.widgets.LabelConfigCustomLayout;
import in.calteria.offerlabels.views.OfferLabelContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for one store list item. All eighteen children are required, and bind throws rather than
 * leave any field null.
 */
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

  public final StoreListItemInfoBinding info;

  public final Space imageTopSpace;

  /**
   * Parameters follow the lookup order in bind, and the call at the end depends on that order.
   * Adding a view means updating the fields, this signature, the lookups and that call together.
   */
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

  public static StoreListItemBinding bind(View root) {
    int id;
    // Lookups run in the order below. The order decides only which id is reported when several
    // views are absent.
    missingId: {
      AppCompatTextView badgeText = ViewBindings.findChildViewById(root, 2131362213);
      if (badgeText == null) {
        id = 2131362213;
        break missingId;
      }
      AppCompatImageView image = ViewBindings.findChildViewById(root, 2131363465);
      if (image == null) {
        id = 2131363465;
        break missingId;
      }
      CountItemView countItemView = ViewBindings.findChildViewById(root, 2131363466);
      if (countItemView == null) {
        id = 2131363466;
        break missingId;
      }
      TextView detail = ViewBindings.findChildViewById(root, 2131363467);
      if (detail == null) {
        id = 2131363467;
        break missingId;
      }
      TextView discountText = ViewBindings.findChildViewById(root, 2131363468);
      if (discountText == null) {
        id = 2131363468;
        break missingId;
      }
      OfferLabelContainerView offerLabels = ViewBindings.findChildViewById(root, 2131363471);
      if (offerLabels == null) {
        id = 2131363471;
        break missingId;
      }
      TextView name = ViewBindings.findChildViewById(root, 2131363473);
      if (name == null) {
        id = 2131363473;
        break missingId;
      }
      TextView originalPrice = ViewBindings.findChildViewById(root, 2131363474);
      if (originalPrice == null) {
        id = 2131363474;
        break missingId;
      }
      AppCompatImageView overlayImage = ViewBindings.findChildViewById(root, 2131363475);
      if (overlayImage == null) {
        id = 2131363475;
        break missingId;
      }
      TextView price = ViewBindings.findChildViewById(root, 2131363476);
      if (price == null) {
        id = 2131363476;
        break missingId;
      }
      TextView subtext = ViewBindings.findChildViewById(root, 2131363477);
      if (subtext == null) {
        id = 2131363477;
        break missingId;
      }
      LabelConfigCustomLayout labelConfig = ViewBindings.findChildViewById(root, 2131364027);
      if (labelConfig == null) {
        id = 2131364027;
        break missingId;
      }
      AppCompatImageView cornerButton = ViewBindings.findChildViewById(root, 2131364238);
      if (cornerButton == null) {
        id = 2131364238;
        break missingId;
      }
      AppCompatTextView imageTag = ViewBindings.findChildViewById(root, 2131364290);
      if (imageTag == null) {
        id = 2131364290;
        break missingId;
      }
      View separator = ViewBindings.findChildViewById(root, 2131364444);
      if (separator == null) {
        id = 2131364444;
        break missingId;
      }
      AppCompatTextView etaText = ViewBindings.findChildViewById(root, 2131365028);
      if (etaText == null) {
        id = 2131365028;
        break missingId;
      }
      // info is an included layout. Only its container is looked up here.
      View info = ViewBindings.findChildViewById(root, 2131365061);
      if (info == null) {
        id = 2131365061;
        break missingId;
      }
      // The nested binding is built before imageTopSpace is looked up. imageTopSpace is the only
      // lookup after it.
      StoreListItemInfoBinding infoBinding = StoreListItemInfoBinding.bind(info);
      Space imageTopSpace = ViewBindings.findChildViewById(root, 2131365309);
      if (imageTopSpace == null) {
        id = 2131365309;
        break missingId;
      }
      // The cast requires root to be a StoreListItemLayout. etaText, infoBinding and imageTopSpace
      // must keep these positions to match the constructor.
      return new StoreListItemBinding((StoreListItemLayout) root, badgeText, image,
          countItemView, detail, discountText, offerLabels, name, originalPrice, overlayImage,
          price, subtext, labelConfig, cornerButton, imageTag, separator, etaText, infoBinding,
          imageTopSpace);
    }
    // Every break assigns id first, so id is always set here.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
