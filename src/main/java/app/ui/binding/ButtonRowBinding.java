/*
 * Holds typed references into a ConstraintLayout row with a button container, an image, two text
 * views and two buttons. bind checks six child ids one after another and jumps to a single throw
 * on the first absent one. Only then does it cast the root and build the object, so a partly found
 * tree never yields a binding. Field names do not follow the ids: ok_button fills primaryText,
 * subtitleTv fills primaryTitle, titleTv fills secondaryText and tryAgain_Button fills
 * secondaryTitle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearText;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final Button primaryText;

  @NonNull
  public final TextView primaryTitle;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final Button secondaryTitle;

  public ButtonRowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearText,
      @NonNull ImageView primaryImage, @NonNull Button primaryText,
      @NonNull TextView primaryTitle, @NonNull TextView secondaryText,
      @NonNull Button secondaryTitle) {
    this.rootView = rootView;
    this.linearText = linearText;
    this.primaryImage = primaryImage;
    this.primaryText = primaryText;
    this.primaryTitle = primaryTitle;
    this.secondaryText = secondaryText;
    this.secondaryTitle = secondaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The labeled block lets any failed lookup exit with break while id still holds the id just
    // tried. With all six present, the return inside the block is reached and the code after it
    // never runs.
    missingId: {
      id = R.id.buttonContainerLL;
      LinearLayout linearText = ViewBindings.findChildViewById(rootView, id);
      if (linearText == null) {
        break missingId;
      }

      id = R.id.mascotIv;
      ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      // If buttonContainerLL and mascotIv were found but ok_button is absent, the break below
      // leaves id equal to R.id.ok_button, and the thrown message names that id.
      id = R.id.ok_button;
      Button primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView primaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (primaryTitle == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.tryAgain_Button;
      Button secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }

      // Casting happens last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after every child id has been found.
      return new ButtonRowBinding((ConstraintLayout) rootView, linearText, primaryImage,
          primaryText, primaryTitle, secondaryText, secondaryTitle);
    }
    // Resolves the failed id to its package:id/entry name; this line runs only on the break path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
