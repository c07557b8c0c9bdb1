/*
 * Binds a LinearLayout button bar: a positive and a negative button, an icon and two text views,
 * each found by id under the root. bind checks them in a fixed order, stops at the first absent
 * one and throws with its resource name. MotionHomeBinding and TabbedPagerBinding call this bind
 * for their included button bars, so a failure here surfaces through them.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.designsystem.Button;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnPositive;

  /**
   * Same object as rootView: bind passes the cast root for both arguments, so this field has no
   * separate view in the layout.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleTextAction;

  public ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull Button btnPositive,
      @NonNull LinearLayout buttonLayout, @NonNull ImageView iconImage,
      @NonNull Button negativeButton, @NonNull TextView titleText,
      @NonNull TextView titleTextAction) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.buttonLayout = buttonLayout;
    this.iconImage = iconImage;
    this.negativeButton = negativeButton;
    this.titleText = titleText;
    this.titleTextAction = titleTextAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // The cast runs right after btnPositive is found. A root of another type with btnPositive
      // present fails here with ClassCastException before the other ids are checked; with
      // btnPositive absent, the missing-view error comes first.
      LinearLayout buttonLayout = (LinearLayout) rootView;

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This id is negative_button, spelled differently from the field and from the other
      // camel-case ids, so the layout must keep that exact id.
      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleTextAction;
      TextView titleTextAction = ViewBindings.findChildViewById(rootView, id);
      if (titleTextAction == null) {
        break missingId;
      }

      // buttonLayout appears twice because it fills both the rootView and the buttonLayout
      // parameters.
      return new ButtonBarBinding(buttonLayout, btnPositive, buttonLayout, iconImage,
          negativeButton, titleText, titleTextAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
