/*
 * Binds a store grid item whose root is a StoreGridItemLayout to typed fields for its sixteen
 * child views. Among them are a CountItemView, an OfferLabelContainerView, several images and text
 * views, a divider and two inner ConstraintLayouts. Only bind is offered, so the caller must
 * supply a root that is already inflated. bind resolves the children in a fixed order, stops at
 * the first missing one and throws a NullPointerException naming it.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.views.CountItemView;

import in.core.view.sku.grid.StoreGridItemLayout;
import in.calteria.offerlabels.views.OfferLabelContainerView;

public final class StoreGridItemBinding implements ViewBinding {

  /**
   * Custom root type. bind casts the supplied view to it, so the layout's top element must be a
   * StoreGridItemLayout or a subclass.
   */
  public final StoreGridItemLayout rootLayout;

  public final AppCompatImageView imageIcon;

  public final AppCompatTextView titleText;

  public final ImageView thumbnailImage;

  public final CountItemView countView;

  public final TextView priceText;

  public final AppCompatImageView badgeImage;

  public final OfferLabelContainerView offerLabelContainer;

  public final TextView subtitleText;

  /**
   * detailsLayout and contentLayout are both ConstraintLayouts found beneath the root. Neither is
   * the root itself, which getRoot returns.
   */
  public final ConstraintLayout detailsLayout;

  public final TextView nameText;

  public final TextView ratingText;

  public final TextView weightText;

  public final TextView discountText;

  public final ImageView addIcon;

  public final View divider;

  public final ConstraintLayout contentLayout;

  /**
   * The parameter rootView is stored in rootLayout. Every argument is stored as given, with no
   * null checks, so direct callers must pass views that already exist.
   */
  public StoreGridItemBinding(StoreGridItemLayout rootView,
      AppCompatImageView imageIcon, AppCompatTextView titleText,
      ImageView thumbnailImage, CountItemView countView,
      TextView priceText, AppCompatImageView badgeImage,
      OfferLabelContainerView offerLabelContainer, TextView subtitleText,
      ConstraintLayout detailsLayout, TextView nameText,
      TextView ratingText, TextView weightText, TextView discountText,
      ImageView addIcon, View divider, ConstraintLayout contentLayout) {
    this.rootLayout = rootView;
    this.imageIcon = imageIcon;
    this.titleText = titleText;
    this.thumbnailImage = thumbnailImage;
    this.countView = countView;
    this.priceText = priceText;
    this.badgeImage = badgeImage;
    this.offerLabelContainer = offerLabelContainer;
    this.subtitleText = subtitleText;
    this.detailsLayout = detailsLayout;
    this.nameText = nameText;
    this.ratingText = ratingText;
    this.weightText = weightText;
    this.discountText = discountText;
    this.addIcon = addIcon;
    this.divider = divider;
    this.contentLayout = contentLayout;
  }

  @Override
  public StoreGridItemLayout getRoot() {
    return rootLayout;
  }

  /**
   * The sixteen lookups run in the listed order. The implicit cast in each assignment means a view
   * with the right ID but an incompatible class, such as a view under title_text that is not an
   * AppCompatTextView, throws a ClassCastException.
   */
  public static StoreGridItemBinding bind(View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.count_view;
      CountItemView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.badge_image;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.offer_label_container;
      OfferLabelContainerView offerLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerLabelContainer == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.details_layout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.weight_text;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      // If several descendants share an ID, findChildViewById returns the first one it finds in
      // child order. A generic ID like divider therefore binds whichever match comes first.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor order. priceText, subtitleText, nameText, ratingText,
      // weightText and discountText all share the type TextView, so any reordering among them
      // would compile and bind the wrong views.
      return new StoreGridItemBinding((StoreGridItemLayout) rootView, imageIcon, titleText,
          thumbnailImage, countView, priceText, badgeImage, offerLabelContainer, subtitleText,
          detailsLayout, nameText, ratingText, weightText, discountText, addIcon, divider,
          contentLayout);
    }
    // For example, if every view through discount_text is found but add_icon is absent, id is
    // R.id.add_icon, and divider and content_layout are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
