/*
 * Wraps the linear_item_2 layout, a LinearLayout root with a button container, an image, and title
 * and subtitle texts. The one-argument inflate forwards to the three-argument form with no parent.
 * That form inflates the resource, optionally adds it to a parent, and passes the root to bind.
 * bind looks up buttonContainer, imageView, subTitleTextView and titleTextView in that order and
 * throws for the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class LinearItemBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ImageView linearImage;

  @NonNull
  public final TextView linearSubtitle;

  @NonNull
  public final TextView linearTitle;

  public LinearItemBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout linearContainer,
      @NonNull ImageView linearImage, @NonNull TextView linearSubtitle,
      @NonNull TextView linearTitle) {
    this.rootView = rootView;
    this.linearContainer = linearContainer;
    this.linearImage = linearImage;
    this.linearSubtitle = linearSubtitle;
    this.linearTitle = linearTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params come from a parent, and attachToParent false keeps
    // addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root itself, which bind casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.linear_item_2, parent, false);
    // Callers passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearItemBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.buttonContainer;
      // Fills linearContainer; subTitleTextView and titleTextView below fill linearSubtitle and
      // linearTitle.
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView linearImage = ViewBindings.findChildViewById(rootView, id);
      if (linearImage == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView linearSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (linearSubtitle == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView linearTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTitle == null) {
        break missingId;
      }

      return new LinearItemBinding2((LinearLayout) rootView, linearContainer, linearImage,
          linearSubtitle, linearTitle);
    }
    // If the tree lacks only titleTextView, id is R.id.titleTextView here and the message ends
    // with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
