/*
 * Binds a layout whose views are inflated directly into a parent the caller supplies, so that
 * parent becomes the binding's root. inflate adds the layout's contents to the parent and then
 * calls bind on the parent itself. bind looks up the image, the card and the label by id, and
 * throws with the resource name of the first id it cannot find.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import com.calteria.views.AspectRatioImageView;
import in.calteria.offerlabels.views.OfferLabelTextView;

/**
 * Offer card merged into its container: the product image, its card and the offer label.
 */
public final class OfferCardBinding implements ViewBinding {
  /**
   * When built through inflate, this is the parent ViewGroup that received the layout, not a view
   * the layout created.
   */
  public final View rootView;

  public final AspectRatioImageView ivProductImage;

  public final CardView card;

  public final OfferLabelTextView tvOffer;

  public OfferCardBinding(View rootView, AspectRatioImageView ivProductImage, CardView card, OfferLabelTextView tvOffer) {
    this.rootView = rootView;
    this.ivProductImage = ivProductImage;
    this.card = card;
    this.tvOffer = tvOffer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static OfferCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A parent is required because the layout is added straight into it. A null parent fails here
    // with the message "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to parent, so parent is
    // the view bound next.
    inflater.inflate(R.layout.offer_card, parent);
    return bind(parent);
  }

  public static OfferCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivProductImage;
      AspectRatioImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.tvOffer;
      OfferLabelTextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      // The root is not narrowed, so any View whose subtree contains the three ids can be bound.
      return new OfferCardBinding((View) rootView, ivProductImage, card, tvOffer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
