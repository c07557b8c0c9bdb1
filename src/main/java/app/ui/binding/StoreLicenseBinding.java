/*
 * Binds a StoreLicenseWidget root to typed fields for an icon and two TextViews. Callers inflate
 * the layout themselves and pass its root to bind. bind looks up fssaiIcon, fssaiLicense and
 * fssaiLicenseNumber in that order. It returns a binding with all fields non-null, or throws a
 * NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.widgets.StoreLicenseWidget;

public final class StoreLicenseBinding implements ViewBinding {
  @NonNull
  public final StoreLicenseWidget rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView primaryText;

  /**
   * Holds the TextView with ID fssaiLicenseNumber; primaryText holds fssaiLicense.
   */
  @NonNull
  public final TextView secondaryText;

  public StoreLicenseBinding(@NonNull StoreLicenseWidget rootView, @NonNull ImageView icon,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public StoreLicenseWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreLicenseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fssaiIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.fssaiLicense;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.fssaiLicenseNumber;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root must be a StoreLicenseWidget, or this cast throws ClassCastException after all
      // three lookups succeed.
      return new StoreLicenseBinding((StoreLicenseWidget) rootView, icon, primaryText,
          secondaryText);
    }
    // id is the lookup that returned null, shown by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
