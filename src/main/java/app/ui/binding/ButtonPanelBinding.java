/*
 * Binds a panel layout rooted at a ConstraintLayout to typed fields for its action button, title,
 * icon, subtitle and price views. Only bind is offered, so the root must already be inflated; bind
 * checks the five children in order and throws a NullPointerException naming the first one that is
 * absent.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPanelBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  public final Button actionButton;

  public final TextView titleText;

  public final ImageView iconImage;

  public final TextView subtitleText;

  public final TextView priceText;

  public ButtonPanelBinding(ConstraintLayout rootLayout, Button actionButton,
      TextView titleText, ImageView iconImage, TextView subtitleText,
      TextView priceText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Each ViewBindings.findChildViewById call searches beneath rootView, not rootView itself, so
   * every ID must belong to a descendant. The cast of the root to ConstraintLayout happens only
   * after all five lookups succeed.
   */
  public static ButtonPanelBinding bind(View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.panel_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.panel_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.panel_price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Argument order must match the constructor: titleText, subtitleText and priceText all share
      // the type TextView, so swapping them would still compile but bind the wrong views.
      return new ButtonPanelBinding((ConstraintLayout) rootView, actionButton, titleText, iconImage,
          subtitleText, priceText);
    }
    // The message is built from the last value assigned to id. For example, a missing icon_image
    // leaves id at R.id.icon_image even though the two views checked before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
