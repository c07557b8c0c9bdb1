/*
 * Pairs an image view with its text label under a ConstraintLayout root. inflate creates the
 * layout and delegates to bind, which finds both children by ID, casts the root and constructs the
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * A view binding providing direct references to each view with an ID, avoiding the need for
 * repeated calls to {@link View#findViewById(int)}.
 */
public final class ImageTextBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageText;

  @NonNull
  public final TextView imageTextTitle;

  public ImageTextBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView imageText,
      @NonNull TextView imageTextTitle) {
    this.rootView = rootView;
    this.imageText = imageText;
    this.imageTextTitle = imageTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive layout params without
    // attaching, so the returned view is the inflated root that bind expects. A true flag then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.image_text_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding2 bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    missingId: {
      // imageText comes from upiAppImageView and imageTextTitle from upiAppTextView.
      id = R.id.upiAppImageView;
      ImageView imageText = ViewBindings.findChildViewById(rootView, id);
      if (imageText == null) {
        break missingId;
      }

      id = R.id.upiAppTextView;
      TextView imageTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTextTitle == null) {
        break missingId;
      }

      return new ImageTextBinding2((ConstraintLayout) rootView, imageText, imageTextTitle);
    }
    // id still holds whichever of the two lookups failed, so the message names that view. If
    // upiAppImageView is absent, upiAppTextView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
