/*
 * Gives typed access to a card whose root is a LinearLayout: a nested binding for the header
 * section, plus direct references to the body and two text views. bind resolves the views in
 * order: header, body, title text, then description text, and stops at the first ID that is not
 * found. The header view is passed to AgeConsentBinding.bind, so the nested binding is built
 * before the remaining lookups run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.calteria.user.R;

public final class CardContainerBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final AgeConsentBinding cardHeader;

  public final RelativeLayout body;

  public final LinearLayout footer;

  public final TextView titleText;

  public final TextView descriptionText;

  public CardContainerBinding(LinearLayout rootView,
      AgeConsentBinding cardHeader, RelativeLayout body,
      LinearLayout footer, TextView titleText,
      TextView descriptionText) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.body = body;
    this.footer = footer;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CardContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.confirmAgeLayout;
      View cardHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }
      // The nested bind runs as soon as the header view is found. Any exception it raises leaves
      // this method before body, titleText or descriptionText are looked up.
      AgeConsentBinding binding_cardHeader = AgeConsentBinding.bind(cardHeader);

      id = R.id.confirmLayout;
      RelativeLayout body = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // footer is the root itself cast to LinearLayout. The constructor receives it twice, so
      // rootView and footer always name one object.
      LinearLayout footer = (LinearLayout) rootView;

      id = R.id.payLaterText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.primaryActionButton;
      TextView descriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new CardContainerBinding(footer, binding_cardHeader, body, footer, titleText, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
