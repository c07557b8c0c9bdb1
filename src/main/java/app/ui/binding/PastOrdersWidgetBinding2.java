/*
 * Binds a RevampedPastOrdersWidgetLayout root holding a RecyclerView, a ShimmerFrameLayout and a
 * text view. bind casts the root before any lookup, then checks the three children in order. Each
 * failing level throws its own NullPointerException naming the absent ID. The root is stored
 * twice, as rootWidget and widgetView.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import in.core.widgets.RevampedPastOrdersWidgetLayout;

public final class PastOrdersWidgetBinding2 implements ViewBinding {
    public final RevampedPastOrdersWidgetLayout rootWidget;
    public final RevampedPastOrdersWidgetLayout widgetView;
    public final RecyclerView ordersList;
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * emptyText is filled from the tvPastOrderTitle view.
     */
    public final AppCompatTextView emptyText;

    public PastOrdersWidgetBinding2(
            RevampedPastOrdersWidgetLayout rootWidget,
            RevampedPastOrdersWidgetLayout widgetView,
            RecyclerView ordersList,
            ShimmerFrameLayout shimmerLayout,
            AppCompatTextView emptyText
    ) {
        this.rootWidget = rootWidget;
        this.widgetView = widgetView;
        this.ordersList = ordersList;
        this.shimmerLayout = shimmerLayout;
        this.emptyText = emptyText;
    }

    @Override
    public RevampedPastOrdersWidgetLayout getRoot() {
        return rootWidget;
    }

    public static PastOrdersWidgetBinding2 bind(View view) {
        // Casting before the lookups means a root of another class fails with ClassCastException
        // even when all three children exist.
        RevampedPastOrdersWidgetLayout rootWidget = (RevampedPastOrdersWidgetLayout) view;
        RecyclerView ordersList = ViewBindings.findChildViewById(view, R.id.rvPastOrderTile);
        if (ordersList != null) {
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view, R.id.shimmer);
            if (shimmerLayout != null) {
                AppCompatTextView emptyText = ViewBindings.findChildViewById(view, R.id.tvPastOrderTitle);
                if (emptyText != null) {
                    // rootWidget is passed twice, so rootWidget and widgetView refer to the same
                    // view.
                    return new PastOrdersWidgetBinding2(rootWidget, rootWidget, ordersList, shimmerLayout, emptyText);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvPastOrderTitle)));
            }
            // For example, if rvPastOrderTile exists but shimmer does not, this throw runs and
            // tvPastOrderTitle is never searched.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.shimmer)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rvPastOrderTile)));
    }
}
