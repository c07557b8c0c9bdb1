/*
 * Maps a ConstraintLayout-rooted layout to an image view, a RecyclerView and two text views. bind
 * searches for cross_btn, infoItemRv, subtitleTv and titleTv in that order. The first absent ID
 * ends the labelled block and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.calteria.user.R;

public final class ImageListBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView icon;

  public final RecyclerView list;

  public final TextView title;

  public final TextView caption;

  public ImageListBinding(ConstraintLayout rootView, AppCompatImageView icon,
      RecyclerView list, TextView title, TextView caption) {
    this.rootView = rootView;
    this.icon = icon;
    this.list = list;
    this.title = title;
    this.caption = caption;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cross_btn;
      AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.infoItemRv;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The field title is filled from subtitleTv and caption from titleTv, so code that sets text
      // must follow the IDs rather than the field names.
      id = R.id.subtitleTv;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView caption = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found; any other
      // root type then throws ClassCastException.
      return new ImageListBinding((ConstraintLayout) rootView, icon, list, title, caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
