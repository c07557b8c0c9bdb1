/*
 * Binds a LinearLayout row whose only required child is a Button with id button, exposing both
 * through final fields.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  public ButtonRowBinding2(@NonNull LinearLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when the button id resolves under rootView. Otherwise the missingId
   * block is left and the exception names that id. The root must be a LinearLayout, or the cast
   * throws.
   */
  @NonNull
  public static ButtonRowBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ButtonRowBinding2((LinearLayout) rootView, button);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
