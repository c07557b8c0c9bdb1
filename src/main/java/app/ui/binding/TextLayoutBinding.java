/*
 * Binds a ConstraintLayout root to one text view and exposes the root a second time as
 * titleLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class TextLayoutBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView titleText;

  @NonNull public final ConstraintLayout titleLayout;

  public TextLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.discountTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // titleLayout is not looked up by ID; it is rootView itself. So rootView and titleLayout
      // always refer to the same object, and the cast fails if the root is not a ConstraintLayout.
      ConstraintLayout titleLayout = (ConstraintLayout) rootView;

      return new TextLayoutBinding(titleLayout, titleText, titleLayout);
    }
    // discountTextView is the only ID checked, so it is the only name this message can contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
