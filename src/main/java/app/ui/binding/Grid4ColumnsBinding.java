/*
 * Binds a Grid4ColumnsViewWidget root to a spacer view, a RecyclerView and a title. bind resolves
 * the three children in order, storing each ID in id first, so the NullPointerException after the
 * labeled block names whichever child was absent. The root is cast only after all three are found.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.widgets.Grid4ColumnsViewWidget;

public final class Grid4ColumnsBinding implements ViewBinding {
  public final Grid4ColumnsViewWidget root;

  /**
   * A plain View found under ID paddingView, so any view type in the layout satisfies it.
   */
  public final View dividerView;

  public final RecyclerView itemsList;

  public final AppCompatTextView titleText;

  public Grid4ColumnsBinding(Grid4ColumnsViewWidget root, View dividerView,
      RecyclerView itemsList, AppCompatTextView titleText) {
    this.root = root;
    this.dividerView = dividerView;
    this.itemsList = itemsList;
    this.titleText = titleText;
  }

  @Override
  public Grid4ColumnsViewWidget getRoot() {
    return root;
  }

  public static Grid4ColumnsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.paddingView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.rvGrid4ColumnsWidget;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast happens here, after all lookups, so a wrong root type throws ClassCastException
      // only when every child exists.
      return new Grid4ColumnsBinding((Grid4ColumnsViewWidget) rootView, dividerView, itemsList,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
