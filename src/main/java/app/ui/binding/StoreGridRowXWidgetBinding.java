/*
 * Binds a StoreGridRowXWidgetLayout root to three TextViews, a RecyclerView and a
 * ShimmerFrameLayout, each found by id. bind throws a NullPointerException naming the first id
 * with no matching view. It casts the root only after all five lookups succeed.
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

import in.core.widgets.StoreGridRowXWidgetLayout;

public final class StoreGridRowXWidgetBinding implements ViewBinding {
  @NonNull
  public final StoreGridRowXWidgetLayout rootView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * shimmerLayout is the last parameter, although it is declared third among the fields, so
   * positional callers must follow this order.
   */
  public StoreGridRowXWidgetBinding(@NonNull StoreGridRowXWidgetLayout rootView,
      @NonNull TextView priceText, @NonNull RecyclerView recyclerView,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public StoreGridRowXWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreGridRowXWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gridButtonView;
      // gridButtonView is stored as priceText and must be a TextView or a subclass of it.
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.gridRowXRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.gridSubTitleView;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.gridTitleView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The shimmer lookup runs last, so a layout missing both it and an earlier view reports the
      // earlier id.
      id = R.id.shimmer;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new StoreGridRowXWidgetBinding((StoreGridRowXWidgetLayout) rootView, priceText,
          recyclerView, subtitleText, titleText, shimmerLayout);
    }
    // id holds the value assigned just before the failed lookup, because each successful lookup
    // falls through to the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
