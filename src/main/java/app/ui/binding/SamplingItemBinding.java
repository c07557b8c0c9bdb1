/*
 * Binds a SamplingItemLayout root to an AppCompatImageView and five text views found by id.
 * badgeText has the design-system TextView type from com.calteria.user.designsystem, while the
 * other four are android.widget.TextView. The view under tvAddToCart must therefore be of that
 * design-system class, or the assignment fails with ClassCastException. bind checks ids in a fixed
 * order and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.calteria.user.designsystem.TextView;

import in.core.checkout.widgets.SamplingItemLayout;

public final class SamplingItemBinding implements ViewBinding {
  @NonNull
  public final SamplingItemLayout rootView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final android.widget.TextView priceText;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView footerText;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Parameters follow lookup order, with iconImage second rather than last as among the fields.
   */
  public SamplingItemBinding(@NonNull SamplingItemLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull TextView badgeText,
      @NonNull android.widget.TextView priceText, @NonNull android.widget.TextView subtitleText,
      @NonNull android.widget.TextView titleText, @NonNull android.widget.TextView footerText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.badgeText = badgeText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public SamplingItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SamplingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivSamplingItem;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tvAddToCart;
      // Here the generic lookup is typed to the imported design-system TextView. The other text
      // lookups spell out android.widget.TextView to avoid the clash with that import.
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      android.widget.TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvSamplingItemSubTitle;
      android.widget.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvSamplingItemTitle;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // tvStrikedPrice is stored as footerText.
      id = R.id.tvStrikedPrice;
      android.widget.TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new SamplingItemBinding((SamplingItemLayout) rootView, iconImage, badgeText,
          priceText, subtitleText, titleText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
