/*
 * Binds a ConstraintLayout-rooted screen to its RecyclerView, Toolbar and two text views. bind
 * searches rvchooseid, toolbar, tvguildlines and tvtitle in that order and throws
 * NullPointerException naming the first one missing. Only then is the root cast and the binding
 * built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.calteria.user.R;

public final class ToolbarListBinding2 implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView list;

  public final Toolbar toolbar;

  public final TextView title;

  public final TextView subtitle;

  public ToolbarListBinding2(ConstraintLayout rootView, RecyclerView list,
      Toolbar toolbar, TextView title, TextView subtitle) {
    this.rootView = rootView;
    this.list = list;
    this.toolbar = toolbar;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToolbarListBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rvchooseid;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This Toolbar is the AndroidX class, so a platform android.widget.Toolbar under this ID
      // would fail the cast with ClassCastException.
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // title holds the tvguildlines view and subtitle holds tvtitle, so text meant for the
      // tvtitle view goes through subtitle.
      id = R.id.tvguildlines;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ToolbarListBinding2((ConstraintLayout) rootView, list, toolbar, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
