package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a row with a SwitchCompat and two text views under a ConstraintLayout root.
 */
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
   * A missing toggle, title or subtitle raises NullPointerException naming that view's resource. A
   * root that is not a ConstraintLayout raises ClassCastException, but only after all three are
   * found.
   */
  public static SwitchTextBinding bind(View root) {
    int id;
    missingId: {
      SwitchCompat toggle = ViewBindings.findChildViewById(root, 2131364324);
      if (toggle == null) {
        id = 2131364324;
        break missingId;
      }
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, 2131365040);
      if (titleText == null) {
        id = 2131365040;
        break missingId;
      }
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, 2131365041);
      if (subtitleText == null) {
        id = 2131365041;
        break missingId;
      }
      return new SwitchTextBinding((ConstraintLayout) root, toggle, titleText, subtitleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
