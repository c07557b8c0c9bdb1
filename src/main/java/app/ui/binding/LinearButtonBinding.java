/*
 * Binds a LinearLayout root to a Button and two TextViews found by id, and also stores the root as
 * contentLayout. bind throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class LinearButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * titleText comes before subtitleText in the parameters, the reverse of the field declarations.
   */
  public LinearButtonBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.choosePickupLocationButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // contentLayout is the root cast to LinearLayout, so it needs no lookup. It is passed twice
      // in the constructor call below, as both rootView and contentLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The view with id multipleCitiesSubtitleTextView is stored as titleText, and
      // multipleCitiesTitleTextView, next, is stored as subtitleText.
      id = R.id.multipleCitiesSubtitleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.multipleCitiesTitleTextView;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new LinearButtonBinding(contentLayout, actionButton, contentLayout,
          titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
