/*
 * Binds a PopularWidgetLayout root to the RecyclerView found under the list id; bind throws
 * NullPointerException naming list when that child is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.calteria.home.widgets.popular.PopularWidgetLayout;

public final class PopularWidgetBinding implements ViewBinding {
  @NonNull
  public final PopularWidgetLayout rootView;

  @NonNull
  public final RecyclerView rv;

  public PopularWidgetBinding(@NonNull PopularWidgetLayout rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public PopularWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is written only in the failure branch below. Java's definite-assignment rules accept
      // this, because the only way out of the block without returning is the break that follows
      // the assignment.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, R.id.list);
      if (rv == null) {
        id = R.id.list;
        break missingId;
      }

      // The cast to PopularWidgetLayout runs only after the list is found, so a wrong root type
      // throws ClassCastException here.
      return new PopularWidgetBinding((PopularWidgetLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
