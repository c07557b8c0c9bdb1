/*
 * Binds a GlobalSearchBubbleWidget root to its RecyclerView and title text, so callers can fill
 * the list and heading directly. bind searches for the list before the title. The first ID not
 * found is turned into its resource name and thrown in a NullPointerException; for example, the
 * message names bubbleWidgetTitle when only the list exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.user.R;
import in.calteria.globalSearch.widgets.GlobalSearchBubbleWidget;

public final class GlobalSearchBubbleBinding implements androidx.viewbinding.ViewBinding {
  public final GlobalSearchBubbleWidget rootView;

  public final RecyclerView list;

  public final TextView title;

  public GlobalSearchBubbleBinding(GlobalSearchBubbleWidget rootView,
      RecyclerView list, TextView title) {
    this.rootView = rootView;
    this.list = list;
    this.title = title;
  }

  @Override
  public GlobalSearchBubbleWidget getRoot() {
    return rootView;
  }

  public static GlobalSearchBubbleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bubbleWidgetRecyclerView;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.bubbleWidgetTitle;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView in the binding is the same view passed to bind, cast to GlobalSearchBubbleWidget
      // only once both children are found.
      return new GlobalSearchBubbleBinding((GlobalSearchBubbleWidget) rootView, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
