/*
 * Holds typed references for the item_product layout: fifteen child views plus the
 * ConstraintLayout root, which is kept twice. inflate creates the tree detached, adds it to a
 * parent only when asked, and passes it to bind; bind can also wrap a view inflated elsewhere. The
 * lookups run in a fixed order, and the first absent ID ends the labeled block with a
 * NullPointerException carrying that resource name. Removing any of these IDs from the layout
 * makes every bind call fail, while extra layout views are simply ignored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.calteria.utils.ExpandableTextView;
import com.calteria.views.CountItemView;

import in.calteria.offerlabels.views.OfferLabelContainerView;

public final class ItemProductBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView titleText;

  public final CountItemView countItem;

  /**
   * Bound to ID customization_text. Several fields here hold views whose IDs differ from the field
   * name, for example brandText holds price_txt and unitText holds productTitle, so check bind
   * before relying on a name.
   */
  public final TextView priceText;

  public final TextView originalPriceText;

  public final OfferLabelContainerView offerLabels;

  public final TextView nameText;

  /**
   * The same object as root, set from a cast of rootView in bind.
   */
  public final ConstraintLayout contentLayout;

  public final TextView quantityText;

  public final AppCompatImageView imageView;

  public final TextView brandText;

  public final ExpandableTextView descriptionText;

  public final TextView unitText;

  public final TextView stockText;

  public final ImageView badgeImage;

  public final AppCompatImageView addButtonIcon;

  public ItemProductBinding(ConstraintLayout root, AppCompatTextView titleText,
      CountItemView countItem, TextView priceText, TextView originalPriceText,
      OfferLabelContainerView offerLabels, TextView nameText, ConstraintLayout contentLayout,
      TextView quantityText, AppCompatImageView imageView, TextView brandText,
      ExpandableTextView descriptionText, TextView unitText, TextView stockText,
      ImageView badgeImage, AppCompatImageView addButtonIcon) {
    this.root = root;
    this.titleText = titleText;
    this.countItem = countItem;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.offerLabels = offerLabels;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
    this.quantityText = quantityText;
    this.imageView = imageView;
    this.brandText = brandText;
    this.descriptionText = descriptionText;
    this.unitText = unitText;
    this.stockText = stockText;
    this.badgeImage = badgeImage;
    this.addButtonIcon = addButtonIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ItemProductBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the returned
    // view the layout root that bind expects. With attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View view = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ItemProductBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bxgy_label;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.count_item;
      CountItemView countItem = ViewBindings.findChildViewById(rootView, id);
      if (countItem == null) {
        break missingId;
      }

      id = R.id.customization_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.disclaimerText;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.gridItemOfferLabelView;
      OfferLabelContainerView offerLabels = ViewBindings.findChildViewById(rootView, id);
      if (offerLabels == null) {
        break missingId;
      }

      id = R.id.itemOfferView;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Taken midway through the lookups, so a wrong root type throws ClassCastException only when
      // the first six children were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.itemStrickedPriceView;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.listBestSellerTag;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.price_txt;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.productDescription;
      ExpandableTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.productTitle;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.selected_variant_txt;
      TextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      id = R.id.veg_nonveg_iv;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.xiaomi_stockout;
      AppCompatImageView addButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (addButtonIcon == null) {
        break missingId;
      }

      // rootView is cast again for root, so root and contentLayout are one object.
      return new ItemProductBinding((ConstraintLayout) rootView, titleText, countItem, priceText,
          originalPriceText, offerLabels, nameText, contentLayout, quantityText, imageView,
          brandText, descriptionText, unitText, stockText, badgeImage, addButtonIcon);
    }
    // id is the most recent assignment before the break, naming the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
