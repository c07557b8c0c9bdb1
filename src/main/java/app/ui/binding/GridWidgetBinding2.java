/*
 * Binds a grid widget whose root is a GridWidgetLayout to its one required RecyclerView, found by
 * the id gridWidgetRecyclerView. bind returns a new binding when that descendant exists and throws
 * NullPointerException naming the id when it does not; getRoot returns the root as it was passed
 * in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.calteria.home.widgets.grid.GridWidgetLayout;

public final class GridWidgetBinding2 implements ViewBinding {
   @NonNull
   public final GridWidgetLayout rootView;
   @NonNull
   public final RecyclerView recyclerView;

   public GridWidgetBinding2(@NonNull GridWidgetLayout rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public static GridWidgetBinding2 bind(@NonNull View rootView) {
      int id = R.id.gridWidgetRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
         String resourceName = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The root is cast only once the RecyclerView is found, so a wrong root type surfaces as
         // ClassCastException, not as the missing-view error.
         return new GridWidgetBinding2((GridWidgetLayout) rootView, recyclerView);
      }
   }

   @Override
   @NonNull
   public GridWidgetLayout getRoot() {
      return this.rootView;
   }
}
