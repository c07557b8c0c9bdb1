/*
 * Binds a card whose root CardView carries a title text and an icon. The root doubles as the
 * container field, so after bind, rootView and container always refer to the same object.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardTitleIconBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order (title, icon, container) differs from field order, so direct callers must
   * follow this signature rather than the field list.
   */
  public CardTitleIconBinding(@NonNull CardView rootView, @NonNull TextView titleText,
      @NonNull AppCompatImageView iconView, @NonNull CardView container) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.container = container;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * A missing title is reported ahead of a missing icon, because id is set just before each lookup
   * and the block is left at the first null.
   */
  @NonNull
  public static CardTitleIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_icon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root card also serves as the container.
      CardView container = (CardView) rootView;
      return new CardTitleIconBinding(container, titleText, iconView, container);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
