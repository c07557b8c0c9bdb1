/*
 * Holds direct references to the icon and the two text views inside an AnnouncementViewWidget, so
 * callers need not look them up again. The static bind method finds each required child by id in a
 * fixed order. It builds the holder only once all three are present, and otherwise throws, naming
 * the first id it could not find.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.core.widgets.AnnouncementViewWidget;

public final class AnnouncementViewBinding implements ViewBinding {
  @NonNull
  public final AnnouncementViewWidget rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  public AnnouncementViewBinding(@NonNull AnnouncementViewWidget rootView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public AnnouncementViewWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the view that was not found, and the code after the block can name it.
    missingId: {
      id = R.id.icon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text2;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not an
      // AnnouncementViewWidget fails with ClassCastException rather than the missing-view error.
      return new AnnouncementViewBinding((AnnouncementViewWidget) rootView, iconView, titleText,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
