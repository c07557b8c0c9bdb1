/*
 * Ties a MakeYourListLayout root to its title text and its RecyclerView, which bind finds in that
 * order. A missing child makes bind throw a NullPointerException that carries the resource name of
 * the failed ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.visa.R;

import in.calteria.revampedothers.layout.MakeYourListLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MakeYourListBinding implements ViewBinding {

  @NonNull
  public final MakeYourListLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  public MakeYourListBinding(
      @NonNull MakeYourListLayout rootView,
      @NonNull TextView titleView,
      @NonNull RecyclerView recyclerView
  ) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MakeYourListLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeYourListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.todosListRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a MakeYourListLayout; this cast runs only after both children are found.
      return new MakeYourListBinding((MakeYourListLayout) rootView, titleView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
