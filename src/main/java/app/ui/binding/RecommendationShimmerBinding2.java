/*
 * Binds a RecommendationWidgetShimmerLayout root to the single ShimmerFrameLayout inside it. bind
 * makes one lookup, for recommendationShimmer, and throws a NullPointerException naming it if it
 * is absent. Otherwise it casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import in.core.checkout.widgets.RecommendationWidgetShimmerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendationShimmerBinding2 implements ViewBinding {
    @NonNull
    public final RecommendationWidgetShimmerLayout rootView;

    @NonNull
    public final ShimmerFrameLayout contentLayout;

    public RecommendationShimmerBinding2(@NonNull RecommendationWidgetShimmerLayout rootView,
            @NonNull ShimmerFrameLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public RecommendationWidgetShimmerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendationShimmerBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.recommendationShimmer;
            // There is only one lookup, so id always holds R.id.recommendationShimmer at the
            // throw.
            ShimmerFrameLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.recommendationShimmer);
            if (contentLayout != null) {
                // The cast runs only once the shimmer view is found. A root of another type fails
                // here with a ClassCastException.
                return new RecommendationShimmerBinding2((RecommendationWidgetShimmerLayout) rootView,
                        contentLayout);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the full resource name of recommendationShimmer for the message.
        throw new NullPointerException("Missing required view with ID: "+missingId);
    }
}
