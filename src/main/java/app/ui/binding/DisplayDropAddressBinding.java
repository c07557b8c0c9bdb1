/*
 * Binds the drop-address widget root to nine child views: layout containers, text views, an icon,
 * two ShimmerFrameLayouts and a nested row wrapped in PriceTagBinding. bind looks them up by ID in
 * a fixed order and builds the nested binding as soon as its view is found. It casts the root to
 * DisplayDropAddressLayout last. The first absent ID stops the lookups and is reported by resource
 * name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import in.core.checkout.widgets.DisplayDropAddressLayout;

public final class DisplayDropAddressBinding implements ViewBinding {
  /** Root view of the bound hierarchy. */
  public final DisplayDropAddressLayout rootView;

  public final ConstraintLayout container;

  public final AppCompatTextView addressText;

  public final ConstraintLayout dropContainer;

  /**
   * Wraps the view with ID ddo_widget; that row's own children are reached through this nested
   * binding, not through fields of this class.
   */
  public final PriceTagBinding addressRow;

  public final AppCompatImageView icon;

  /**
   * Bound to the view with ID etaShimmer, while shimmerBottom is the view with ID shimmer.
   */
  public final ShimmerFrameLayout shimmerTop;

  public final AppCompatTextView subtitleText;

  public final ShimmerFrameLayout shimmerBottom;

  public final AppCompatTextView actionText;

  public DisplayDropAddressBinding(DisplayDropAddressLayout rootView, ConstraintLayout container,
      AppCompatTextView addressText, ConstraintLayout dropContainer, PriceTagBinding addressRow,
      AppCompatImageView icon, ShimmerFrameLayout shimmerTop, AppCompatTextView subtitleText,
      ShimmerFrameLayout shimmerBottom, AppCompatTextView actionText) {
    this.rootView = rootView;
    this.container = container;
    this.addressText = addressText;
    this.dropContainer = dropContainer;
    this.addressRow = addressRow;
    this.icon = icon;
    this.shimmerTop = shimmerTop;
    this.subtitleText = subtitleText;
    this.shimmerBottom = shimmerBottom;
    this.actionText = actionText;
  }

  @Override
  public DisplayDropAddressLayout getRoot() {
    return rootView;
  }

  /** Binds the provided {@code View} into a new DisplayDropAddressBinding instance. */
  public static DisplayDropAddressBinding bind(View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // id is reassigned before each lookup, so on any break it still holds the ID that failed. For
    // instance, a layout lacking both deliveryMapIcon and tvEtaText reports deliveryMapIcon, the
    // earlier of the two.
    missingId: {
      id = R.id.address_box;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.addressLine;
      AppCompatTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.ddo_box;
      ConstraintLayout dropContainer = ViewBindings.findChildViewById(rootView, id);
      if (dropContainer == null) {
        break missingId;
      }

      id = R.id.ddo_widget;
      View addressRow = ViewBindings.findChildViewById(rootView, id);
      if (addressRow == null) {
        break missingId;
      }
      // Runs only after the ddo_widget view is confirmed present, so the nested bind always
      // receives a non-null view.
      PriceTagBinding binding_addressRow = PriceTagBinding.bind(addressRow);

      id = R.id.deliveryMapIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.etaShimmer;
      ShimmerFrameLayout shimmerTop = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTop == null) {
        break missingId;
      }

      id = R.id.locationTag;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmerBottom = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBottom == null) {
        break missingId;
      }

      id = R.id.tvEtaText;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Every child has been found by this point, but the root cast can still throw
      // ClassCastException if the root is not a DisplayDropAddressLayout.
      return new DisplayDropAddressBinding((DisplayDropAddressLayout) rootView, container,
          addressText, dropContainer, binding_addressRow, icon, shimmerTop, subtitleText,
          shimmerBottom, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
