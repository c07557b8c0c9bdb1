/*
 * Binds an already inflated tipping section: bind collects the footer text, subtitle, tipping
 * widget, title icon and title text by id. It stores the root both as rootView and as
 * layoutMainProgress. Lookups run in a fixed order, and the first missing id ends the walk with a
 * NullPointerException naming it. There is no inflate method, so the caller must inflate the
 * layout first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.calteria.views.TippingWidget;

public final class TippingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * helpMessageTextView is read from footerTv, subtitleTitleTextView from subTitleTv and
   * titleCaptionTextView from titleTv.
   */
  @NonNull
  public final TextView helpMessageTextView;

  @NonNull
  public final ConstraintLayout layoutMainProgress;

  @NonNull
  public final TextView subtitleTitleTextView;

  /**
   * tippingView is the TippingWidget under tippingWidget, and tipIconImageView is the ImageView
   * under titleIconImageView.
   */
  @NonNull
  public final TippingWidget tippingView;

  @NonNull
  public final ImageView tipIconImageView;

  @NonNull
  public final TextView titleCaptionTextView;

  public TippingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView helpMessageTextView, @NonNull ConstraintLayout layoutMainProgress,
      @NonNull TextView subtitleTitleTextView, @NonNull TippingWidget tippingView,
      @NonNull ImageView tipIconImageView, @NonNull TextView titleCaptionTextView) {
    this.rootView = rootView;
    this.helpMessageTextView = helpMessageTextView;
    this.layoutMainProgress = layoutMainProgress;
    this.subtitleTitleTextView = subtitleTitleTextView;
    this.tippingView = tippingView;
    this.tipIconImageView = tipIconImageView;
    this.titleCaptionTextView = titleCaptionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TippingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.footerTv;
      TextView helpMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpMessageTextView == null) {
        break missingId;
      }

      // Cast after only footerTv has been checked, so a root that is not a ConstraintLayout throws
      // ClassCastException before the other four ids are looked up.
      ConstraintLayout layoutMainProgress = (ConstraintLayout) rootView;

      id = R.id.subTitleTv;
      TextView subtitleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTitleTextView == null) {
        break missingId;
      }

      id = R.id.tippingWidget;
      TippingWidget tippingView = ViewBindings.findChildViewById(rootView, id);
      if (tippingView == null) {
        break missingId;
      }

      id = R.id.titleIconImageView;
      ImageView tipIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (tipIconImageView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleCaptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleCaptionTextView == null) {
        break missingId;
      }

      // rootView and layoutMainProgress end up as the same object, so a change made through either
      // field is visible through the other.
      return new TippingBinding((ConstraintLayout) rootView, helpMessageTextView,
          layoutMainProgress, subtitleTitleTextView, tippingView, tipIconImageView,
          titleCaptionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
