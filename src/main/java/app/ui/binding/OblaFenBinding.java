/*
 * Binds a SmallItemCardSkuLayout root and eleven views under it, one of which is held as a
 * LinearTextBinding2 instead of a plain view. bind looks up each ID in a fixed order and builds
 * the nested binding from the view with ID sponsoredViewContainer. It then either returns the
 * filled binding or throws naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.multimediamodule.MultimediaViewLayout;

import com.calteria.user.R;
import in.core.view.animatableview.perf.AddButton;
import in.core.widgets.SmallItemCardSkuLayout;
import in.calteria.offerlabels.views.OfferLabelTextView;

/**
 * Field names differ from the IDs bound to them. badge holds gradientOverlayView, addButton holds
 * smallCardItemCountView, name holds smallCardItemSelectedVariantView, unitPrice holds
 * smallCardStrikedOffPriceTv and quantity holds titleTV.
 */
public final class OblaFenBinding implements ViewBinding {
  @NonNull
  public final SmallItemCardSkuLayout rootView;

  /**
   * Typed as plain View, so any view class under gradientOverlayView is accepted without a cast
   * failure. The same holds for separator.
   */
  @NonNull
  public final View badge;

  /**
   * A Guideline only positions other views, but it is still required. A layout without one under
   * R.id.guideline makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View separator;

  @NonNull
  public final AddButton addButton;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final MultimediaViewLayout media;

  @NonNull
  public final OfferLabelTextView offerLabel;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView unitPrice;

  /**
   * Holds the LinearTextBinding2 built from the sponsoredViewContainer view, not the view itself.
   */
  @NonNull
  public final LinearTextBinding2 stepper;

  @NonNull
  public final AppCompatTextView quantity;

  public OblaFenBinding(@NonNull SmallItemCardSkuLayout rootView, @NonNull View badge,
      @NonNull Guideline guideline, @NonNull View separator, @NonNull AddButton addButton,
      @NonNull AppCompatTextView name, @NonNull MultimediaViewLayout media,
      @NonNull OfferLabelTextView offerLabel, @NonNull AppCompatTextView price,
      @NonNull AppCompatTextView unitPrice, @NonNull LinearTextBinding2 stepper,
      @NonNull AppCompatTextView quantity) {
    this.rootView = rootView;
    this.badge = badge;
    this.guideline = guideline;
    this.separator = separator;
    this.addButton = addButton;
    this.name = name;
    this.media = media;
    this.offerLabel = offerLabel;
    this.price = price;
    this.unitPrice = unitPrice;
    this.stepper = stepper;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public SmallItemCardSkuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OblaFenBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the exception below.
    int id;
    // Only the first missing ID is reported. If everything up to smallCardPricingTv is found but
    // smallCardStrikedOffPriceTv is absent, that ID is named and the nested binding is never
    // built.
    missingId: {
      id = R.id.gradientOverlayView;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.horizontalSeparatorView;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.smallCardItemCountView;
      AddButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.smallCardItemSelectedVariantView;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.smallCardMediaView;
      MultimediaViewLayout media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.smallCardOfferLabel;
      OfferLabelTextView offerLabel = ViewBindings.findChildViewById(rootView, id);
      if (offerLabel == null) {
        break missingId;
      }

      id = R.id.smallCardPricingTv;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.smallCardStrikedOffPriceTv;
      AppCompatTextView unitPrice = ViewBindings.findChildViewById(rootView, id);
      if (unitPrice == null) {
        break missingId;
      }

      id = R.id.sponsoredViewContainer;
      // Fetched as a plain View and handed straight to LinearTextBinding2.bind. Any exception from
      // that call ends this method before titleTV is searched for.
      View stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }
      LinearTextBinding2 binding_stepper = LinearTextBinding2.bind(stepper);

      id = R.id.titleTV;
      AppCompatTextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      // The root must be a SmallItemCardSkuLayout. The cast runs only after every lookup and the
      // nested bind succeed.
      return new OblaFenBinding((SmallItemCardSkuLayout) rootView, badge, guideline, separator,
          addButton, name, media, offerLabel, price, unitPrice, binding_stepper, quantity);
    }
    // The message names the ID left in id, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
