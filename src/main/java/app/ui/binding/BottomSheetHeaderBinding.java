/*
 * Holds references to the close icon and the title and subtitle text views of a
 * BottomSheetHeaderView. The static bind method looks up each child by id in turn and stops at the
 * first one that is absent. It throws with that id's resource name, or returns the filled holder
 * with the root cast to its widget type.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.core.checkout.widgets.BottomSheetHeaderView;

public final class BottomSheetHeaderBinding implements ViewBinding {
  @NonNull
  public final BottomSheetHeaderView rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public BottomSheetHeaderBinding(@NonNull BottomSheetHeaderView rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public BottomSheetHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Only the first absent view is reported: if both titleText and subtitleText are absent, the
    // block breaks at titleText. After that view is added to the layout, a second call would then
    // report subtitleText.
    missingId: {
      id = R.id.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new BottomSheetHeaderBinding((BottomSheetHeaderView) rootView, closeIcon, titleText,
          subtitleText);
    }
    // getResourceName gives the id's full package:type/name form, and that string follows the
    // fixed prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
