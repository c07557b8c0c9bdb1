/*
 * Binds a CheckoutOOSCartItemLayout root and eight descendant views, plus a second field that
 * holds the root itself. bind checks the IDs in a fixed order and casts the root partway through.
 * It throws an exception naming the first ID it does not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.google.android.flexbox.FlexboxLayout;

import in.core.checkout.widgets.CheckoutOOSCartItemLayout;

/**
 * Several fields differ from the IDs they hold: thumbnail is img_delete_item, size is
 * item_quantity, price is item_variants, removeIcon is ivDot and badge is veg_nonveg_iv. Check
 * bind before changing either side.
 */
public final class OosCartItemBinding implements ViewBinding {
  @NonNull
  public final CheckoutOOSCartItemLayout rootView;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView price;

  @NonNull
  public final AppCompatImageView removeIcon;

  @NonNull
  public final TextView status;

  /**
   * The same object as rootView, because bind assigns both from the one root.
   */
  @NonNull
  public final CheckoutOOSCartItemLayout itemLayout;

  @NonNull
  public final FlexboxLayout tags;

  @NonNull
  public final AppCompatImageView badge;

  public OosCartItemBinding(@NonNull CheckoutOOSCartItemLayout rootView,
      @NonNull AppCompatImageView thumbnail, @NonNull TextView name, @NonNull TextView size,
      @NonNull TextView price, @NonNull AppCompatImageView removeIcon, @NonNull TextView status,
      @NonNull CheckoutOOSCartItemLayout itemLayout, @NonNull FlexboxLayout tags,
      @NonNull AppCompatImageView badge) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.name = name;
    this.size = size;
    this.price = price;
    this.removeIcon = removeIcon;
    this.status = status;
    this.itemLayout = itemLayout;
    this.tags = tags;
    this.badge = badge;
  }

  @Override
  @NonNull
  public CheckoutOOSCartItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OosCartItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the exception below.
    int id;
    // Only the first missing ID is reported. If img_delete_item and item_name are found but
    // item_quantity is not, id holds R.id.item_quantity at the break.
    missingId: {
      id = R.id.img_delete_item;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.item_quantity;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.item_variants;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.ivDot;
      AppCompatImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      id = R.id.out_of_stock;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Cast here, after six lookups. A root of another type throws ClassCastException at this
      // point, and the cast in the return repeats the same conversion on the same object.
      CheckoutOOSCartItemLayout itemLayout = (CheckoutOOSCartItemLayout) rootView;

      id = R.id.subtitle_container;
      // FlexboxLayout comes from the flexbox library. The view under subtitle_container must be
      // one, or the typed assignment fails with ClassCastException.
      FlexboxLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.veg_nonveg_iv;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      return new OosCartItemBinding((CheckoutOOSCartItemLayout) rootView, thumbnail, name, size,
          price, removeIcon, status, itemLayout, tags, badge);
    }
    // getResourceName gives the full name of the ID that was last stored in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
