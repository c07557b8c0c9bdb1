/*
 * Holds typed references into a location row laid out in a ConstraintLayout: a text label, a text
 * container, an image and two text views. bind checks five ids in order, throws
 * NullPointerException with the name of the first absent id, and only then casts the root. Ids and
 * fields are paired as changePickupLocationButton to label, linearLayout2 to linearText,
 * pickupPoint to primaryImage, tvLocationAddress to primaryText and tvLocationName to
 * secondaryText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class InfoRowBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout linearText;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public InfoRowBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull LinearLayout linearText, @NonNull ImageView primaryImage,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.label = label;
    this.linearText = linearText;
    this.primaryImage = primaryImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoRowBinding3 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // changePickupLocationButton is read as a plain TextView, so any view under that id whose
      // class extends TextView, a Button included, satisfies the inferred type.
      id = R.id.changePickupLocationButton;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearText = ViewBindings.findChildViewById(rootView, id);
      if (linearText == null) {
        break missingId;
      }

      id = R.id.pickupPoint;
      ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = R.id.tvLocationAddress;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // With every id but tvLocationName present, the break below leaves id as
      // R.id.tvLocationName, and the message carries its resource name.
      id = R.id.tvLocationName;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // pass.
      return new InfoRowBinding3((ConstraintLayout) rootView, label, linearText, primaryImage,
          primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
