/*
 * Creates or attaches a RelativeLayout row with two icons and a title text. inflate builds the
 * image_text_row layout, optionally adds it to a parent, and then hands the new root to bind. bind
 * finds the three children by id, stops at the first missing one with its name, and otherwise
 * returns the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ImageTextRowBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView firstIconView;

  /**
   * Filled from the constructor's secondIconView parameter, which bind takes from the
   * questionIconImageView id; firstIconView comes from arrowImageView.
   */
  @androidx.annotation.NonNull
  public final ImageView questionIconImageView;

  @androidx.annotation.NonNull
  public final TextView textView;

  public ImageTextRowBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView firstIconView,
      @androidx.annotation.NonNull ImageView secondIconView,
      @androidx.annotation.NonNull TextView textView) {
    this.rootView = rootView;
    this.firstIconView = firstIconView;
    this.questionIconImageView = secondIconView;
    this.textView = textView;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ImageTextRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false while still passing parent lets the inflater build
    // layout params from the parent without adding the view twice; the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.image_text_row, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ImageTextRowBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The checks run in the order arrowImageView, questionIconImageView, titleTextView, and the
    // first absent id ends the block.
    missingId: {
      id = R.id.arrowImageView;
      ImageView firstIconView = ViewBindings.findChildViewById(rootView, id);
      if (firstIconView == null) {
        break missingId;
      }

      id = R.id.questionIconImageView;
      ImageView secondIconView = ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all three lookups succeed; a root of another
      // type fails here with ClassCastException.
      return new ImageTextRowBinding((RelativeLayout) rootView, firstIconView, secondIconView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
