package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binds a CardView root with a single required image child.
 */
public final class CardImageBinding implements ViewBinding {
  /** Root view of the bound hierarchy. */
  public final CardView rootView;

  public final AppCompatImageView image;

  public CardImageBinding(CardView rootView, AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /** Binds the provided {@code View} into a new CardImageBinding instance. */
  public static CardImageBinding bind(View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      // There is only one lookup, so a failure always reports this image ID.
      id = R.id.btnBack;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here.
      return new CardImageBinding((CardView) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
