/*
 * Binds a layout whose root is a Toolbar holding a title TextView. bind requires only the
 * toolbar_title_text child and then stores the root twice, as toolbar and as toolbarRoot, so both
 * fields refer to the same object.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {

  public final Toolbar toolbar;

  public final TextView titleText;

  public final Toolbar toolbarRoot;

  public ToolbarBinding(Toolbar toolbar, TextView titleText,
      Toolbar toolbarRoot) {
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.toolbarRoot = toolbarRoot;
  }

  @Override
  public Toolbar getRoot() {
    return toolbar;
  }

  public static ToolbarBinding bind(View rootView) {
    // Breaks out with the ID of the required child if it is missing.
    int id;
    missingId: {
      id = R.id.toolbar_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Cast only after the title has been found, so a root of the wrong type yields a
      // ClassCastException rather than the missing-view message.
      Toolbar toolbarRoot = (Toolbar) rootView;

      return new ToolbarBinding((Toolbar) rootView, titleText, toolbarRoot);
    }
    // Only toolbar_title_text can be missing, so when this line is reached the message always
    // names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
