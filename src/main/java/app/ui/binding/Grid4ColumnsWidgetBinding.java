/*
 * Binds a Grid4ColumnsWidgetLayout root to a RecyclerView, a plain View and a TextView, found by
 * id in that order. bind stops at the first id it cannot find and throws a NullPointerException
 * naming it. The root is cast and the binding built only when all three exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.calteria.home.widgets.grid.Grid4ColumnsWidgetLayout;

public final class Grid4ColumnsWidgetBinding implements ViewBinding {
  @NonNull
  public final Grid4ColumnsWidgetLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  public Grid4ColumnsWidgetBinding(@NonNull Grid4ColumnsWidgetLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View dividerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public Grid4ColumnsWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Grid4ColumnsWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.grid4ColumnsWidgetRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.paddingView;
      // The lookup is typed only as View, so a view of any class with the id paddingView satisfies
      // it. The result is stored as dividerView.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // titleTextView is also required by ButtonLayoutBinding2, and each binding looks it up only
      // under its own root.
      id = R.id.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new Grid4ColumnsWidgetBinding((Grid4ColumnsWidgetLayout) rootView, recyclerView,
          dividerView, titleText);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
