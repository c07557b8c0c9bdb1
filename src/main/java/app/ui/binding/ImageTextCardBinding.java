/*
 * Binds a card layout with a ConstraintLayout root to typed fields for two images, a plain divider
 * view, two texts and the root. bind resolves the five children by ID in a fixed order and returns
 * a binding with every field non-null. The first lookup that finds nothing ends in a
 * NullPointerException carrying that ID's resource name. contentLayout and rootView are the same
 * object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ImageTextCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the child with ID packageContentsStatusImageView, and badge holds
   * selectPackageContentsChevronImageView. Match these fields by ID, not by name, when changing
   * the layout.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ConstraintLayout contentLayout;

  public ImageTextCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull View divider, @NonNull ImageView badge, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.divider = divider;
    this.badge = badge;
    this.title = title;
    this.subtitle = subtitle;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in declaration order, so with several children missing, the error names the
      // first in this sequence, packageContentsStatusImageView.
      id = R.id.packageContentsStatusImageView;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.packageContentsUnderlineView;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.selectPackageContentsChevronImageView;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.selectPackageContentsTitleTextView;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.selectedPackageContentsTextView;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root itself, not a child; it ends up in both rootView and contentLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The root is cast twice, once per field. A root that is not a ConstraintLayout fails at the
      // earlier cast above, before this line.
      return new ImageTextCardBinding((ConstraintLayout) rootView, icon, divider, badge, title,
          subtitle, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
