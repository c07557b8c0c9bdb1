/*
 * Binds a CategoryTilesWidgetLayout root to its RecyclerView, ShimmerFrameLayout and title
 * TextView, looked up by id in that order. The root also serves as contentLayout, so rootView and
 * contentLayout always refer to the same object. If any child is missing, bind throws a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import in.core.widgets.CategoryTilesWidgetLayout;

public final class CategoryTilesBinding implements ViewBinding {
  @NonNull
  public final CategoryTilesWidgetLayout rootView;

  @NonNull
  public final CategoryTilesWidgetLayout contentLayout;

  @NonNull
  public final RecyclerView tilesList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView titleText;

  public CategoryTilesBinding(@NonNull CategoryTilesWidgetLayout rootView,
      @NonNull CategoryTilesWidgetLayout contentLayout, @NonNull RecyclerView tilesList,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tilesList = tilesList;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CategoryTilesWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTilesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens first, before any lookup, so a root of the wrong type fails with
      // ClassCastException even when children are also missing. The same reference is later passed
      // as both the rootView and the contentLayout argument.
      CategoryTilesWidgetLayout contentLayout = (CategoryTilesWidgetLayout) rootView;

      id = R.id.rvCategoryTile;
      RecyclerView tilesList = ViewBindings.findChildViewById(rootView, id);
      if (tilesList == null) {
        break missingId;
      }

      // The id shimmer is also required by StoreGridRowXWidgetBinding, and each binding looks it
      // up only under its own root.
      id = R.id.shimmer;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tvCategoryTileTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CategoryTilesBinding(contentLayout, contentLayout,
          tilesList, shimmerLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
