/*
 * Binds a ConstraintLayout row holding a SwitchCompat and two text views. bind finds the toggle,
 * then the two text views, and throws naming the first missing ID; when all three exist it casts
 * root and builds the binding, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class SwitchTextBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final SwitchCompat toggle;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  public SwitchTextBinding(ConstraintLayout root, SwitchCompat toggle,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    this.root = root;
    this.toggle = toggle;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Root must be a ConstraintLayout. For example, if only the last text view is missing, the
   * toggle and the first text lookups succeed and the message names tvNotificationChannelTitle; if
   * the toggle is also missing, only the toggle's ID is named.
   */
  public static SwitchTextBinding bind(View root) {
    int id;
    missingId: {
      SwitchCompat toggle = ViewBindings.findChildViewById(root, R.id.scNotificationToggle);
      if (toggle == null) {
        id = R.id.scNotificationToggle;
        break missingId;
      }
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, R.id.tvNotificationChannelPurpose);
      if (titleText == null) {
        id = R.id.tvNotificationChannelPurpose;
        break missingId;
      }
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, R.id.tvNotificationChannelTitle);
      if (subtitleText == null) {
        id = R.id.tvNotificationChannelTitle;
        break missingId;
      }
      return new SwitchTextBinding((ConstraintLayout) root, toggle, titleText, subtitleText);
    }
    // Reached only through a break, so id always holds a looked-up constant and the resource name
    // can be resolved for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
