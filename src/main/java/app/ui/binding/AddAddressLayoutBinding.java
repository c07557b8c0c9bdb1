/*
 * Binds an already created AddAddressLayout to typed references for four required children, three
 * text views and one image view. There is no inflate method, so the caller creates the view and
 * passes it to bind. bind looks the children up by id in a fixed order and stops at the first
 * missing one with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.visa.R;

import in.core.checkout.widgets.AddAddressLayout;

/**
 * View binding for {@link AddAddressLayout}.
 */
public final class AddAddressLayoutBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object as the view passed to bind, cast to AddAddressLayout only after all four children
   * were found.
   */
  @NonNull
  public final AddAddressLayout root;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public AddAddressLayoutBinding(@NonNull AddAddressLayout root, @NonNull TextView actionText,
      @NonNull ImageView icon, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.root = root;
    this.actionText = actionText;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AddAddressLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddAddressLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out keeps id on the lookup that returned null, which is what the message below
    // reports.
    missingId: {
      id = R.id.addNewAddressButton;
      TextView actionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not an AddAddressLayout, even if every child
      // was found.
      return new AddAddressLayoutBinding((AddAddressLayout) rootView, actionText, icon,
          subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
