/*
 * Binds the image_button_row layout to six required children under a ConstraintLayout root: two
 * LinearLayouts, two ImageButtons and two TextViews. inflate always builds the view detached,
 * attaches it to parent if asked, then runs bind. bind looks up each id in a fixed order and
 * throws a NullPointerException naming the first one that is absent. Only the three-argument
 * inflate exists here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ImageButtonRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Positional order is root, leftLayout, badgeText, rightLayout, leftButton, rightButton,
   * titleText. This matches the order of the lookups in bind, not the field declarations.
   */
  public ImageButtonRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout leftLayout, @NonNull TextView badgeText,
      @NonNull LinearLayout rightLayout, @NonNull ImageButton leftButton,
      @NonNull ImageButton rightButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.badgeText = badgeText;
    this.rightLayout = rightLayout;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.image_button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_button;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      // count_txt is stored as badgeText. Because it is checked between the two layout lookups, a
      // missing count view is reported before counter_layout is checked.
      id = R.id.count_txt;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.counter_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // decrease_btn maps to leftButton, and increase_btn, next, to rightButton.
      id = R.id.decrease_btn;
      ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.increase_btn;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tv_button_add;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ImageButtonRowBinding((ConstraintLayout) rootView, leftLayout, badgeText,
          rightLayout, leftButton, rightButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
