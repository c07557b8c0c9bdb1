/*
 * Binds a saved card row made of four direct views plus two included digit sections, each wrapped
 * in a CardDigitsBinding. bind resolves them in a fixed order, builds each nested binding as soon
 * as its included root is found, and throws naming the first missing id, so a returned binding has
 * all six members.
 */
package com.calteria.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the details of a saved card: name, card type, brand icon, expiry and the last four
 * digits, shown either in the header or in the footer section.
 */
public final class SavedCardDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same binding type is used again for footerSection, so both includes must contain whatever
   * children CardDigitsBinding.bind requires.
   */
  @NonNull
  public final CardDigitsBinding headerSection;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardDigitsBinding footerSection;

  private SavedCardDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CardDigitsBinding headerSection, @NonNull TextView subtitleText,
      @NonNull ImageView iconImage, @NonNull TextView priceText, @NonNull TextView titleText,
      @NonNull CardDigitsBinding footerSection) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.priceText = priceText;
    this.titleText = titleText;
    this.footerSection = footerSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedCardDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break out of the labelled block it still names
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.headerSection;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // A missing child inside the header section throws from CardDigitsBinding.bind with that
      // child's id, before subtitleText and the rest are checked.
      CardDigitsBinding binding_headerSection = CardDigitsBinding.bind(headerSection);

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footerSection;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      // Built last, so footer children are checked only after the header section and all four
      // direct views were found.
      CardDigitsBinding binding_footerSection = CardDigitsBinding.bind(footerSection);

      // Passes the two nested bindings, not their root views; the cast needs the card root to be a
      // LinearLayout.
      return new SavedCardDetailsBinding((LinearLayout) rootView, binding_headerSection,
          subtitleText, iconImage, priceText, titleText, binding_footerSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
