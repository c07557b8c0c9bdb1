/*
 * Binds a RevampedSamplingCartItemLayout row with an image, five text views and a divider. bind
 * checks seven ids in a fixed order and throws with the resource name of the first one absent. The
 * field names differ from the ids, so go by the id each field is filled from when changing the
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.calteria.user.R;
import in.core.checkout.widgets.RevampedSamplingCartItemLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RevampedSamplingCartItemBinding implements ViewBinding {
  @NonNull
  public final RevampedSamplingCartItemLayout rootView;

  /**
   * Filled from ivVegNonVeg.
   */
  @NonNull
  public final AppCompatImageView image;

  /**
   * Filled from modifiedPrice.
   */
  @NonNull
  public final TextView title;

  /**
   * Filled from originalPrice.
   */
  @NonNull
  public final TextView subtitle;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RevampedSamplingCartItemLayout root;

  /**
   * Filled from separator.
   */
  @NonNull
  public final View divider;

  /**
   * Filled from tvCartAction.
   */
  @NonNull
  public final TextView price;

  /**
   * Filled from tvItemName.
   */
  @NonNull
  public final TextView quantity;

  /**
   * Filled from tvItemSubtitile.
   */
  @NonNull
  public final TextView total;

  public RevampedSamplingCartItemBinding(@NonNull RevampedSamplingCartItemLayout rootView,
      @NonNull AppCompatImageView image, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull RevampedSamplingCartItemLayout root, @NonNull View divider, @NonNull TextView price,
      @NonNull TextView quantity, @NonNull TextView total) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.root = root;
    this.divider = divider;
    this.price = price;
    this.quantity = quantity;
    this.total = total;
  }

  @Override
  @NonNull
  public RevampedSamplingCartItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RevampedSamplingCartItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.ivVegNonVeg;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.modifiedPrice;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast sits between the originalPrice and separator lookups, so a missing image or
      // either price view is reported before a wrong root type.
      RevampedSamplingCartItemLayout root = (RevampedSamplingCartItemLayout) rootView;

      id = R.id.separator;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvCartAction;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.tvItemSubtitile;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // rootView is cast again here, so it and root end up as one object.
      return new RevampedSamplingCartItemBinding((RevampedSamplingCartItemLayout) rootView, image,
          title, subtitle, root, divider, price, quantity, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
