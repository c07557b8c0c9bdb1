/*
 * Binds a ConstraintLayout to typed references for three text views, an image view and a
 * TippingWidget found by id beneath it. bind finds the children in a fixed order; the root itself
 * also fills tippingContainer, cast partway through. The first missing child aborts with a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteria.user.R;
import com.calteria.views.TippingWidget;

/**
 * View binding for {@link ConstraintLayout}.
 */
public final class TippingBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView messageText;

  /**
   * The view under the ratingTippingWidget id, cast to TippingWidget in bind.
   */
  @NonNull
  public final TippingWidget tippingWidget;

  /**
   * Not a child: bind fills it with rootView itself, so it and root are the same object.
   */
  @NonNull
  public final ConstraintLayout tippingContainer;

  /**
   * tippingContainer is the fourth parameter, between icon and amountText; positional callers must
   * keep that order.
   */
  public TippingBinding2(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull ImageView icon, @NonNull ConstraintLayout tippingContainer,
      @NonNull TextView amountText, @NonNull TextView messageText,
      @NonNull TippingWidget tippingWidget) {
    this.root = root;
    this.titleText = titleText;
    this.icon = icon;
    this.amountText = amountText;
    this.messageText = messageText;
    this.tippingWidget = tippingWidget;
    this.tippingContainer = tippingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TippingBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break keeps id on the lookup that returned null; the tippingContainer cast in between
    // changes no id.
    missingId: {
      id = R.id.ratingTippingFooterTv;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ratingTippingIconIv;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Cast after the first two lookups, so a root of the wrong type throws ClassCastException
      // only if those two children were found.
      ConstraintLayout tippingContainer = (ConstraintLayout) rootView;

      id = R.id.ratingTippingSubtitleTv;
      TextView amountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.ratingTippingTitleTv;
      TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.ratingTippingWidget;
      // Throws ClassCastException if the view under this id is not a TippingWidget.
      TippingWidget tippingWidget = (TippingWidget) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tippingWidget == null) {
        break missingId;
      }

      // rootView is cast again for root; both references point to the same view.
      return new TippingBinding2((ConstraintLayout) rootView, titleText, icon, tippingContainer,
          amountText, messageText, tippingWidget);
    }
    // Converts the failed id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
