/*
 * Holds the views of a grid widget whose root is a GridMColumnsXRowsWidgetLayout: the grid's
 * RecyclerView, a view-more container and its text, a shimmer layout and a heading. bind looks
 * these up by ID in order, checks each for null and throws at the first absent one. The root is
 * cast in the middle of the sequence and stored twice. The binding keeps no other state, so
 * callers use the fields directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.visa.R;

import in.core.widgets.GridMColumnsXRowsWidgetLayout;

public final class GridWidgetBinding implements androidx.viewbinding.ViewBinding {
  public final GridMColumnsXRowsWidgetLayout rootView;

  public final RecyclerView list;

  public final LinearLayout container;

  public final TextView title;

  public final GridMColumnsXRowsWidgetLayout gridView;

  public final ShimmerFrameLayout shimmer;

  public final TextView header;

  public GridWidgetBinding(GridMColumnsXRowsWidgetLayout rootView,
      RecyclerView list, LinearLayout container, TextView title,
      GridMColumnsXRowsWidgetLayout gridView, ShimmerFrameLayout shimmer,
      TextView header) {
    this.rootView = rootView;
    this.list = list;
    this.container = container;
    this.title = title;
    this.gridView = gridView;
    this.shimmer = shimmer;
    this.header = header;
  }

  @Override
  public GridMColumnsXRowsWidgetLayout getRoot() {
    return rootView;
  }

  public static GridWidgetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.categoryGrid3ColumnsWidgetRecyclerView;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.gridViewMore;
      LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.gridViewMoreText;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast after three lookups succeed, so a root of the wrong type throws
      // ClassCastException before shimmer and title are searched. The same object later fills both
      // rootView and gridView.
      GridMColumnsXRowsWidgetLayout gridView = (GridMColumnsXRowsWidgetLayout) rootView;

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // The header field takes the view with ID title, while the field named title holds the
      // gridViewMoreText view.
      id = R.id.title;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new GridWidgetBinding(gridView, list, container, title, gridView, shimmer, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
