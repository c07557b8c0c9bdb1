/*
 * Binds a CustomVegSwitch root to typed fields for two ImageViews, a FrameLayout child and the
 * root itself. Callers inflate the layout themselves. bind resolves disableState, enableState and
 * vegSwitch in that order, then takes the root as the last field. It returns a binding whose
 * fields are all non-null, or throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.view.CustomVegSwitch;

public final class VegSwitchBinding implements ViewBinding {
  @NonNull
  public final CustomVegSwitch rootView;

  /**
   * Holds the child with ID disableState, while nonVegIcon holds enableState. Match by ID, not by
   * field name.
   */
  @NonNull
  public final ImageView vegIcon;

  @NonNull
  public final ImageView nonVegIcon;

  /**
   * Holds the FrameLayout child with ID vegSwitch. It is not the vegSwitch field, which is the
   * root.
   */
  @NonNull
  public final FrameLayout switchContainer;

  @NonNull
  public final CustomVegSwitch vegSwitch;

  public VegSwitchBinding(@NonNull CustomVegSwitch rootView, @NonNull ImageView vegIcon,
      @NonNull ImageView nonVegIcon, @NonNull FrameLayout switchContainer,
      @NonNull CustomVegSwitch vegSwitch) {
    this.rootView = rootView;
    this.vegIcon = vegIcon;
    this.nonVegIcon = nonVegIcon;
    this.switchContainer = switchContainer;
    this.vegSwitch = vegSwitch;
  }

  @Override
  @NonNull
  public CustomVegSwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static VegSwitchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.disableState;
      ImageView vegIcon = ViewBindings.findChildViewById(rootView, id);
      if (vegIcon == null) {
        break missingId;
      }

      id = R.id.enableState;
      ImageView nonVegIcon = ViewBindings.findChildViewById(rootView, id);
      if (nonVegIcon == null) {
        break missingId;
      }

      id = R.id.vegSwitch;
      FrameLayout switchContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchContainer == null) {
        break missingId;
      }

      // The root is cast only after all three lookups. A root of the wrong type therefore fails
      // here, and only once every child has been found.
      CustomVegSwitch vegSwitch = (CustomVegSwitch) rootView;

      // rootView and vegSwitch are the same object.
      return new VegSwitchBinding((CustomVegSwitch) rootView, vegIcon, nonVegIcon, switchContainer,
          vegSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the ID whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
