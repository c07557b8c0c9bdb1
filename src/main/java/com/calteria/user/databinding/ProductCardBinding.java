/*
 * Holds typed references to the root and ten child views of the product_card layout, so callers
 * can fill a variant row without searching for views each time. Either inflate overload inflates
 * the layout and hands the new root to bind. bind looks up each required child by id in a fixed
 * order and stops at the first one that is absent, throwing with that id's resource name. When all
 * are found it wraps them in one immutable instance, and getRoot returns the ConstraintLayout
 * root.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import com.calteria.views.CountItemView;
import in.calteria.offerlabels.views.OfferLabelContainerView;
import in.calteria.offerlabels.views.PromotionalLabelTextView;

/**
 * Binding for one variant row of the add-ons sheet: divider, offer image, best-deal label, name, prices, per-unit price, bxgy label and count button.
 */
public final class ProductCardBinding implements ViewBinding {
  /**
   * The root as a ConstraintLayout; bind casts the passed view to this type, so a root of any
   * other class fails with ClassCastException before construction.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final OfferLabelContainerView itemOfferLabelView;

  @NonNull
  public final PromotionalLabelTextView bestDealLabel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView pricePerUnit;

  @NonNull
  public final TextView bxgyLabel;

  @NonNull
  public final CountItemView countButtonCIV;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ProductCardBinding(@NonNull ConstraintLayout rootView, @NonNull View border, @NonNull OfferLabelContainerView itemOfferLabelView, @NonNull PromotionalLabelTextView bestDealLabel, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView textOne, @NonNull TextView priceText, @NonNull TextView pricePerUnit, @NonNull TextView bxgyLabel, @NonNull CountItemView countButtonCIV) {
    this.rootView = rootView;
    this.border = border;
    this.itemOfferLabelView = itemOfferLabelView;
    this.bestDealLabel = bestDealLabel;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.textOne = textOne;
    this.priceText = priceText;
    this.pricePerUnit = pricePerUnit;
    this.bxgyLabel = bxgyLabel;
    this.countButtonCIV = countButtonCIV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is false here because with true the inflater would return the parent rather
    // than the new root, which bind needs. Passing parent still lets the inflater build layout
    // params that fit it.
    View root = inflater.inflate(R.layout.product_card, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: if border and itemOfferLabelView are both absent,
      // only border's name appears in the message.
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.itemOfferLabelView;
      OfferLabelContainerView itemOfferLabelView = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferLabelView == null) {
        break missingId;
      }

      id = R.id.bestDealLabel;
      PromotionalLabelTextView bestDealLabel = ViewBindings.findChildViewById(rootView, id);
      if (bestDealLabel == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.pricePerUnit;
      TextView pricePerUnit = ViewBindings.findChildViewById(rootView, id);
      if (pricePerUnit == null) {
        break missingId;
      }

      id = R.id.bxgyLabel;
      TextView bxgyLabel = ViewBindings.findChildViewById(rootView, id);
      if (bxgyLabel == null) {
        break missingId;
      }

      id = R.id.countButtonCIV;
      CountItemView countButtonCIV = ViewBindings.findChildViewById(rootView, id);
      if (countButtonCIV == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new ProductCardBinding((ConstraintLayout) rootView, border, itemOfferLabelView, bestDealLabel, subtitleText, titleText, textOne, priceText, pricePerUnit, bxgyLabel, countButtonCIV);
    }
    // id still holds the last id tried, which is the missing one. For example, after the
    // bestDealLabel lookup fails, it gives that resource's full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
