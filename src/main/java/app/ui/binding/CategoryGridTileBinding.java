/*
 * Binds a grid tile widget whose root is a CategoryGridTileWidgetLayout to its recycler, shimmer
 * container and title text. bind casts the root first, then looks up three children in order and
 * throws on the first absent one. The mainView field refers to the same object as rootView, since
 * both come from casting the passed view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import in.core.widgets.CategoryGridTileWidgetLayout;

public final class CategoryGridTileBinding implements ViewBinding {
  @NonNull
  public final CategoryGridTileWidgetLayout rootView;

  @NonNull
  public final CategoryGridTileWidgetLayout mainView;

  @NonNull
  public final RecyclerView mainRecycler;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final AppCompatTextView title;

  public CategoryGridTileBinding(@NonNull CategoryGridTileWidgetLayout rootView,
      @NonNull CategoryGridTileWidgetLayout mainView, @NonNull RecyclerView mainRecycler,
      @NonNull ShimmerFrameLayout shimmer, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.mainRecycler = mainRecycler;
    this.shimmer = shimmer;
    this.title = title;
  }

  @Override
  @NonNull
  public CategoryGridTileWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryGridTileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when every child id exists.
      CategoryGridTileWidgetLayout mainView = (CategoryGridTileWidgetLayout) rootView;

      // rvGrid feeds mainRecycler, the shimmer id feeds shimmer, and tvTitle feeds title.
      id = R.id.rvGrid;
      RecyclerView mainRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mainRecycler == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CategoryGridTileBinding((CategoryGridTileWidgetLayout) rootView, mainView,
          mainRecycler, shimmer, title);
    }
    // Reached only by break, when id holds whichever of rvGrid, shimmer or tvTitle was tried last
    // and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
