/*
 * Binds a pricing breakdown view whose root is a PricingDataView, exposing nine required
 * descendants plus an included section wrapped by ShimmerCardBinding. bind walks ten ids in a
 * fixed order, from description_container to value_txt, nesting each lookup inside the previous
 * success, so the first absent id ends the walk and is named in the thrown NullPointerException.
 * rootView and pricingView are the same root object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.checkout.widgets.PricingDataView;

public final class PricingDataBinding implements ViewBinding {
   @NonNull
   public final PricingDataView rootView;
   @NonNull
   public final ShimmerCardBinding actionSection;
   @NonNull
   public final ImageButton closeButton;
   @NonNull
   public final PricingDataView pricingView;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final LinearLayout detailsLayout;
   @NonNull
   public final ImageView iconImage;
   @NonNull
   public final TextView priceText;
   @NonNull
   public final LinearLayout container;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView footerText;

   /**
    * Parameter order differs from field order; the positional call at the end of bind must match
    * this list, and since several parameters share the TextView type, a swapped argument would
    * still compile.
    */
   public PricingDataBinding(@NonNull PricingDataView rootView, @NonNull LinearLayout container, @NonNull ImageButton closeButton, @NonNull ShimmerCardBinding actionSection, @NonNull TextView titleText, @NonNull PricingDataView pricingView, @NonNull TextView subtitleText, @NonNull LinearLayout detailsLayout, @NonNull ImageView iconImage, @NonNull TextView priceText, @NonNull TextView footerText) {
      this.rootView = rootView;
      this.container = container;
      this.closeButton = closeButton;
      this.actionSection = actionSection;
      this.titleText = titleText;
      this.pricingView = pricingView;
      this.subtitleText = subtitleText;
      this.detailsLayout = detailsLayout;
      this.iconImage = iconImage;
      this.priceText = priceText;
      this.footerText = footerText;
   }

   @NonNull
   public static PricingDataBinding bind(@NonNull View rootView) {
      int id = R.id.description_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container != null) {
         id = R.id.info_iv;
         ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
         if (closeButton != null) {
            id = R.id.invoiceOfferTimer;
            View actionSection_ = ViewBindings.findChildViewById(rootView, id);
            if (actionSection_ != null) {
               // ShimmerCardBinding.bind runs as soon as invoiceOfferTimer is found; if it throws,
               // that exception leaves this method and price_breakup_title and later ids are never
               // checked.
               ShimmerCardBinding actionSection = ShimmerCardBinding.bind(actionSection_);
               id = R.id.price_breakup_title;
               TextView titleText = ViewBindings.findChildViewById(rootView, id);
               if (titleText != null) {
                  // The cast sits mid-walk, so a root that is not a PricingDataView throws
                  // ClassCastException only after the first four lookups succeed and before
                  // subtitle_txt is checked.
                  PricingDataView pricingView = (PricingDataView) rootView;
                  id = R.id.subtitle_txt;
                  TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                  if (subtitleText != null) {
                     id = R.id.surge;
                     LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
                     if (detailsLayout != null) {
                        id = R.id.surge_icon;
                        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                        if (iconImage != null) {
                           id = R.id.surge_text;
                           TextView priceText = ViewBindings.findChildViewById(rootView, id);
                           if (priceText != null) {
                              id = R.id.value_txt;
                              TextView footerText = ViewBindings.findChildViewById(rootView, id);
                              if (footerText != null) {
                                 // pricingView is passed twice, first as the root and again as its
                                 // own field, so both fields refer to one object.
                                 return new PricingDataBinding(pricingView, container, closeButton, actionSection, titleText, pricingView, subtitleText, detailsLayout, iconImage, priceText, footerText);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // id still holds the last id tried; for example, if every view up to surge_icon exists but
      // surge_text does not, the message names surge_text.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   @NonNull
   public PricingDataView getRoot() {
      return this.rootView;
   }
}
