/*
 * Holds direct references to a button, an image and two text views under a LinearLayout root, so
 * callers reach them without repeated lookups. The static bind method finds each child by ID,
 * stops at the first one it cannot find and reports that ID by name; otherwise it passes the root
 * and all four views to the constructor, and getRoot hands back the root for the ViewBinding
 * contract.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ButtonImageTextBinding implements ViewBinding {
  public final LinearLayout root;

  public final AppCompatButton button;

  public final AppCompatImageView image;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  public ButtonImageTextBinding(LinearLayout root, AppCompatButton button,
      AppCompatImageView image, AppCompatTextView titleText, AppCompatTextView subtitleText) {
    this.root = root;
    this.button = button;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ButtonImageTextBinding bind(View root) {
    int id;
    // Each failed lookup records its ID and breaks out of this labeled block, so only the first
    // missing view is reported and the lookups after it never run.
    missingId: {
      AppCompatButton button = ViewBindings.findChildViewById(root, R.id.btnAction);
      if (button == null) {
        id = R.id.btnAction;
        break missingId;
      }
      AppCompatImageView image = ViewBindings.findChildViewById(root, R.id.imgGraphic);
      if (image == null) {
        id = R.id.imgGraphic;
        break missingId;
      }
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, R.id.tvSubtitle);
      if (titleText == null) {
        id = R.id.tvSubtitle;
        break missingId;
      }
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, R.id.tvTitle);
      if (subtitleText == null) {
        id = R.id.tvTitle;
        break missingId;
      }
      // The cast requires root itself to be a LinearLayout; any other type throws
      // ClassCastException here even when every child was found.
      return new ButtonImageTextBinding((LinearLayout) root, button, image, titleText, subtitleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
