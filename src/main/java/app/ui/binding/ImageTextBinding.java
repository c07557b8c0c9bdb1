/*
 * Binds the image_text layout, an icon and a label under a ConstraintLayout root. inflate creates
 * the view tree and passes it to bind. bind finds labelImageView, then labelTextView, and throws
 * NullPointerException with the resource name of whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ImageTextBinding implements ViewBinding {
  /** Root view of the bound hierarchy. */
  public final ConstraintLayout rootView;

  public final AppCompatImageView icon;

  public final AppCompatTextView label;

  public ImageTextBinding(ConstraintLayout rootView, AppCompatImageView icon,
      AppCompatTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates ImageTextBinding from the provided {@code parent}.
   */
  public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added by hand only when
    // attachToParent is true, which calls addView on parent and so needs a non-null parent.
    View root = inflater.inflate(R.layout.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the provided {@code View} into a new ImageTextBinding instance. */
  public static ImageTextBinding bind(View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.labelImageView;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // With both children present the root is cast to ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ImageTextBinding((ConstraintLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
