/*
 * Binds a RecommendationShimmerLayout root to the single ShimmerFrameLayout beneath it. bind looks
 * up the recommendationShimmer ID, throws a NullPointerException naming that ID if it is absent,
 * and otherwise casts root to the layout type and builds the binding, which getRoot exposes as
 * that cast root.
 */
package app.ui.binding;

import android.view.View;

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import in.core.checkout.widgets.RecommendationShimmerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendationShimmerBinding implements ViewBinding {
  public final RecommendationShimmerLayout root;

  public final ShimmerFrameLayout shimmer;

  public RecommendationShimmerBinding(RecommendationShimmerLayout root,
      ShimmerFrameLayout shimmer) {
    this.root = root;
    this.shimmer = shimmer;
  }

  @Override
  public RecommendationShimmerLayout getRoot() {
    return root;
  }

  /**
   * With only one lookup, this method either returns a binding or reports recommendationShimmer; a
   * root of another type throws ClassCastException instead.
   */
  public static RecommendationShimmerBinding bind(View root) {
    int id;
    missingId: {
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(root, R.id.recommendationShimmer);
      if (shimmer == null) {
        id = R.id.recommendationShimmer;
        break missingId;
      }
      return new RecommendationShimmerBinding((RecommendationShimmerLayout) root, shimmer);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
