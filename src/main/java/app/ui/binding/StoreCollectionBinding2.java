/*
 * Binds a StoreCollectionWidgetLayout root to its RecyclerView, its shimmer layout and two
 * AppCompatTextView labels. bind casts the root first, then looks up the four children by ID and
 * throws a NullPointerException naming the first one missing. The root is stored in both root and
 * containerLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import in.calteria.home.widgets.storecollection.layout.StoreCollectionWidgetLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreCollectionBinding2 implements ViewBinding {
    public final StoreCollectionWidgetLayout root;
    public final StoreCollectionWidgetLayout containerLayout;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * Bound from tvStoreCollectionSubtitle, while subtitleText below is bound from
     * tvStoreCollectionTitle; the lookups in bind show which view each field holds.
     */
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public StoreCollectionBinding2(StoreCollectionWidgetLayout rootView,
                            StoreCollectionWidgetLayout containerLayout, RecyclerView recyclerView,
                            ShimmerFrameLayout shimmerLayout, AppCompatTextView titleText,
                            AppCompatTextView subtitleText) {
        this.root = rootView;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public StoreCollectionWidgetLayout getRoot() {
        return root;
    }

    public static StoreCollectionBinding2 bind(View rootView) {
        int id;

        // This cast comes before the labelled block, so a root of another type throws
        // ClassCastException before any child lookup runs.
        StoreCollectionWidgetLayout containerLayout = (StoreCollectionWidgetLayout) rootView;
        // id is set before each lookup, so a break leaves it on the child that was not found, for
        // use in the message below.
        missingId: {
            id = R.id.rvStoreWidget;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shimmer;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.tvStoreCollectionSubtitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvStoreCollectionTitle;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast again here, so root and containerLayout refer to the same view.
            return new StoreCollectionBinding2((StoreCollectionWidgetLayout) rootView, containerLayout, recyclerView, shimmerLayout,
                    titleText, subtitleText);
        }

        String id_str = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id_str));
    }
}
