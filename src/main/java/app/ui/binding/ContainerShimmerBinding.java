/*
 * Binds a container widget root to its shimmer placeholder and its item list. The static bind
 * finds the shimmer layout and then the list, and returns a binding only when both exist.
 * Otherwise it throws a NullPointerException naming the first id not found, so a missing shimmer
 * leaves unreported whether the list is present.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.core.widgets.ContainerWidgetLayout;

public final class ContainerShimmerBinding implements ViewBinding {
    @NonNull
    public final ContainerWidgetLayout rootView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * The parameters are the shimmer and then the list, the reverse of the field order; their
     * types differ, so swapping them would not compile.
     */
    public ContainerShimmerBinding(@NonNull ContainerWidgetLayout rootView,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull RecyclerView itemList) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public ContainerWidgetLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ContainerShimmerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            // Reached only when the shimmer was found, so this id is reported only if the shimmer
            // exists and the list does not.
            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            // The root is cast only after both children were found, so a root of the wrong type
            // that still has matching children fails here with ClassCastException.
            return new ContainerShimmerBinding((ContainerWidgetLayout) rootView, shimmerLayout,
                    itemList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
