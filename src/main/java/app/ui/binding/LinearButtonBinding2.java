/*
 * Binds a LinearLayout root that holds one Button. The same root object is exposed twice, as
 * rootView and as container. bind checks a single id and throws, naming it, if that id is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class LinearButtonBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout container;

  /**
   * container comes before button in the parameter list, although the fields declare button first.
   */
  public LinearButtonBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearButtonBinding2 bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when the button exists. The later cast yields the same object,
      // which makes container and rootView always identical.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.lookingForPartnerTryAgainButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new LinearButtonBinding2((LinearLayout) rootView, container, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
