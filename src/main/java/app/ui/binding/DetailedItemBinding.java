/*
 * Gives typed access to fourteen children of a ConstraintLayout item layout: text views, image
 * views, frame and linear containers, and two plain views. Callers reach it through inflate, which
 * builds the tree and may attach it to a parent, or through bind for an existing tree. Both paths
 * end with bind checking each ID in a fixed sequence. An incomplete layout is rejected with an
 * exception naming its first missing ID, so a returned instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class DetailedItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView icon;

  @NonNull public final FrameLayout iconFrame;

  @NonNull public final ImageView badge;

  @NonNull public final TextView titleText;

  @NonNull public final LinearLayout infoRow;

  @NonNull public final TextView priceText;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView detailText;

  @NonNull public final View divider;

  @NonNull public final LinearLayout actionRow;

  @NonNull public final FrameLayout imageFrame;

  @NonNull public final ImageView image;

  @NonNull public final TextView countText;

  @NonNull public final View overlay;

  /**
   * Stores every reference as given. The parameter order matches bind's lookup order, so the
   * arguments there line up one to one.
   */
  public DetailedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon,
      @NonNull FrameLayout iconFrame, @NonNull ImageView badge,
      @NonNull TextView titleText, @NonNull LinearLayout infoRow, @NonNull TextView priceText,
      @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull View divider,
      @NonNull LinearLayout actionRow, @NonNull FrameLayout imageFrame,
      @NonNull ImageView image, @NonNull TextView countText, @NonNull View overlay) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconFrame = iconFrame;
    this.badge = badge;
    this.titleText = titleText;
    this.infoRow = infoRow;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.divider = divider;
    this.actionRow = actionRow;
    this.imageFrame = imageFrame;
    this.image = image;
    this.countText = countText;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call throws before bind runs.
   */
  @NonNull
  public static DetailedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent to get layout parameters but is not attached by the
    // inflater, so root is always the item's own root view.
    View root = inflater.inflate(R.layout.detailed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailedItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces fourteen nested null checks. A null result breaks straight to the
    // error code below, and reaching the return statement means every lookup succeeded.
    missingId: {
      id = R.id.copyToClipBoardImageView;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.moreOptionsContainer;
      FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      id = R.id.moreOptionsShareIcon;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // titleText comes from moreOptionsText, priceText from referralCodeTextView, subtitleText
      // from referralSubtitle and detailText from referralTitle. Renaming a field does not change
      // which view it holds.
      id = R.id.moreOptionsText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.referralCodeContainer;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.referralCodeTextView;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.referralSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.referralTitle;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.separator;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.titleSubtitleContainer;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.whatsAppContainer;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.whatsAppIcon;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.whatsAppText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // overlay is the view with ID whileSpace, and divider the one with ID separator. Both are
      // typed as View, so any view subclass under those IDs satisfies the lookup.
      id = R.id.whileSpace;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      return new DetailedItemBinding((ConstraintLayout) rootView, icon, iconFrame, badge,
          titleText, infoRow, priceText, subtitleText, detailText, divider, actionRow, imageFrame,
          image, countText, overlay);
    }
    // Only one ID is ever reported. If both separator and whileSpace are missing, the message
    // names separator because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
