/*
 * Binds a DiscountOfferItem root to two text views and a left icon. bind casts the root, resolves
 * the three children in order and throws a NullPointerException naming the first absent ID. The
 * resulting holder keeps final references and never queries the views again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.view.DiscountOfferItem;

public final class DiscountOfferItemBinding implements ViewBinding {
  public final DiscountOfferItem root;

  /**
   * Duplicates root; both come from the one cast in bind.
   */
  public final DiscountOfferItem itemLayout;

  /**
   * Bound to ID discountOptionsSubtext, while subtitleText is bound to discountOptionsText.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final AppCompatImageView iconImage;

  public DiscountOfferItemBinding(DiscountOfferItem root, DiscountOfferItem itemLayout,
      TextView titleText, TextView subtitleText, AppCompatImageView iconImage) {
    this.root = root;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
  }

  @Override
  public DiscountOfferItem getRoot() {
    return root;
  }

  public static DiscountOfferItemBinding bind(View rootView) {
    int id;
    missingId: {
      DiscountOfferItem itemLayout = (DiscountOfferItem) rootView;

      id = R.id.discountOptionsSubtext;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.discountOptionsText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.discountOptionsleftIconIv;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new DiscountOfferItemBinding(itemLayout, itemLayout,
          titleText, subtitleText, iconImage);
    }
    // Only reached through a break, so id names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
