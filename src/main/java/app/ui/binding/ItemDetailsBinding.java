/*
 * Wraps the item_details layout: inflate creates the root view, and bind collects eight child
 * views by id into final fields in the order the lookups appear. The first id that resolves to
 * null stops the search and raises a NullPointerException naming that id. A binding is therefore
 * returned only with all eight views present. There is no single-argument inflate here, so callers
 * pass a parent or null themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ItemDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * details is the child under rootConstraintLayout, found by a child lookup, and is kept apart
   * from rootView, which is the view bind received.
   */
  @NonNull
  public final ConstraintLayout details;

  /**
   * Field names do not follow the ids: header is seperatorTextView, itemFooterTxt is
   * storeDeliveryTimeTextView, iv is storeImageView, price is storeOfferTextView, tag is
   * storeRatingTextView, tagValue is storeTitleTextView and title is storeVelocityTextView.
   */
  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final AppCompatTextView itemFooterTxt;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView tag;

  @NonNull
  public final AppCompatTextView tagValue;

  @NonNull
  public final AppCompatTextView title;

  public ItemDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout details, @NonNull AppCompatTextView header,
      @NonNull AppCompatTextView itemFooterTxt, @NonNull AppCompatImageView iv,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView tag,
      @NonNull AppCompatTextView tagValue, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.details = details;
    this.header = header;
    this.itemFooterTxt = itemFooterTxt;
    this.iv = iv;
    this.price = price;
    this.tag = tag;
    this.tagValue = tagValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params. If attachToParent is true while parent is
    // null, the call fails at addView.
    View root = inflater.inflate(R.layout.item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rootConstraintLayout;
      // findChildViewById returns a generic type, so a view of the wrong class under this id fails
      // with ClassCastException at this assignment instead of being reported as missing.
      ConstraintLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.seperatorTextView;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.storeDeliveryTimeTextView;
      AppCompatTextView itemFooterTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemFooterTxt == null) {
        break missingId;
      }

      id = R.id.storeImageView;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.storeOfferTextView;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.storeRatingTextView;
      AppCompatTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.storeTitleTextView;
      AppCompatTextView tagValue = ViewBindings.findChildViewById(rootView, id);
      if (tagValue == null) {
        break missingId;
      }

      id = R.id.storeVelocityTextView;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemDetailsBinding((ConstraintLayout) rootView, details, header, itemFooterTxt, iv,
          price, tag, tagValue, title);
    }
    // Reached only through a break. id still holds the first id whose lookup returned null, and
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
