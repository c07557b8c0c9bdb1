/*
 * Binds a CheckoutMovUDFLayout view tree to typed fields for its gift box icon, right arrow icon
 * and text view. bind casts the root first, then resolves giftBox, rightArrow and udfText in that
 * order. It throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calteria.user.R;
import in.core.checkout.widgets.CheckoutMovUDFLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckoutMovUDFBinding implements ViewBinding {
  @NonNull
  public final CheckoutMovUDFLayout rootView;

  /**
   * Same object as rootView; bind passes the single cast root as both constructor arguments.
   */
  @NonNull
  public final CheckoutMovUDFLayout root;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView text;

  public CheckoutMovUDFBinding(@NonNull CheckoutMovUDFLayout rootView,
      @NonNull CheckoutMovUDFLayout root, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.root = root;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public CheckoutMovUDFLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutMovUDFBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // even when every child exists.
    CheckoutMovUDFLayout root = (CheckoutMovUDFLayout) rootView;

    // id is set before each lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.giftBox;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.udfText;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CheckoutMovUDFBinding(root, root, leftIcon, rightIcon, text);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
