/*
 * Holds typed references to the views of an announcement layout whose root is an
 * AnnouncementViewRevamped. The static bind method looks up each required child by ID in a fixed
 * order, casts the root, and either returns a fully populated binding or throws a
 * NullPointerException naming the first child it could not find. There is no inflate method, so
 * callers must supply a root that is already inflated.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.calteria.home.widgets.announcementViewRevamped.AnnouncementViewRevamped;

public final class AnnouncementBinding implements ViewBinding {

  public final AnnouncementViewRevamped announcementView;

  public final ImageView imageView;

  /**
   * Set from the same cast of the root view as announcementView, so both fields refer to one
   * object.
   */
  public final AnnouncementViewRevamped announcementCopy;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public AnnouncementBinding(AnnouncementViewRevamped announcementView,
      ImageView imageView, AnnouncementViewRevamped announcementCopy,
      LinearLayout contentLayout, TextView titleText,
      TextView subtitleText) {
    this.announcementView = announcementView;
    this.imageView = imageView;
    this.announcementCopy = announcementCopy;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public AnnouncementViewRevamped getRoot() {
    return announcementView;
  }

  /**
   * Precondition: rootView must itself be an AnnouncementViewRevamped, since it is cast twice. Any
   * other root type fails with a ClassCastException rather than the missing-view message, and only
   * after imageView has been found.
   */
  public static AnnouncementBinding bind(View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so no null check follows it.
      AnnouncementViewRevamped announcementCopy = (AnnouncementViewRevamped) rootView;

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new AnnouncementBinding((AnnouncementViewRevamped) rootView, imageView,
          announcementCopy, contentLayout, titleText, subtitleText);
    }
    // Reached only through a break, so id still holds the ID that failed. For example, with
    // imageView present but contentLayout absent, id is R.id.contentLayout, and the message ends
    // with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
