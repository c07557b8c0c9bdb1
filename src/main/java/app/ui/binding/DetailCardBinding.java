/*
 * Wraps a card laid out in a ConstraintLayout and holds eight child views: a divider, two images
 * and five texts. bind looks each one up by id in a fixed order and stops at the first that is
 * absent, naming it in a NullPointerException. Only when all eight are present does it cast the
 * root and build the instance. Field names do not follow the ids, so any change to the layout has
 * to be matched id by id in bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class DetailCardBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final View dividerView;

  @androidx.annotation.NonNull
  public final ImageView imageView;

  @androidx.annotation.NonNull
  public final TextView subtitleView;

  @androidx.annotation.NonNull
  public final TextView detailView;

  @androidx.annotation.NonNull
  public final TextView priceView;

  @androidx.annotation.NonNull
  public final TextView quantityView;

  @androidx.annotation.NonNull
  public final TextView titleView;

  @androidx.annotation.NonNull
  public final ImageView badgeView;

  /**
   * Arguments are positional and six of them share the TextView type, so swapping two of them
   * compiles but wires the wrong views.
   */
  public DetailCardBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull View dividerView,
      @androidx.annotation.NonNull ImageView imageView,
      @androidx.annotation.NonNull TextView subtitleView,
      @androidx.annotation.NonNull TextView detailView, @androidx.annotation.NonNull TextView priceView,
      @androidx.annotation.NonNull TextView quantityView,
      @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull ImageView badgeView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.priceView = priceView;
    this.quantityView = quantityView;
    this.titleView = titleView;
    this.badgeView = badgeView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DetailCardBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in this order, and any failure breaks out to the error path, so only the first
    // absent id in this sequence is reported.
    missingId: {
      // The divider is typed as plain View, so any view class carrying this id is accepted.
      id = R.id.addressFieldUnderlineView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.addressSearchIconImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // subtitleView is filled from contactTextView and detailView from
      // displayAddressInstructionsTextView.
      id = R.id.contactTextView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.displayAddressInstructionsTextView;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      // priceView is filled from displayAddressTagTextView and quantityView from
      // displayAddressTextView, so the names describe the fields rather than the ids.
      id = R.id.displayAddressTagTextView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.displayAddressTextView;
      TextView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = R.id.displayAddressTitleTextView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // badgeView comes from statusImageView, the last check; if it alone is missing, the message
      // names statusImageView.
      id = R.id.statusImageView;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found, so a root of another type fails
      // here with ClassCastException, not the missing-view message.
      return new DetailCardBinding((ConstraintLayout) rootView, dividerView, imageView,
          subtitleView, detailView, priceView, quantityView, titleView, badgeView);
    }
    // getResourceName turns the numeric id into its full resource name so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
