/*
 * Binds a ConstraintLayout screen made of a toolbar with an icon, a shimmer layout, a separator
 * view and three included sub-layouts, each wrapped by its own binding class. inflate builds the
 * tree from the shimmer_placeholder layout and passes it to bind. bind looks up the children by ID
 * in a fixed order and hands each included child to RecyclerBinding, LinearButtonBinding3 or
 * LoaderBinding as soon as it is found. It throws a NullPointerException naming the first ID that
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerPlaceholderBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * A nested binding over the couponListing child rather than the raw view; errorState and
     * emptyState likewise wrap couponListingError and couponLoader.
     */
    public final RecyclerBinding loadingHeader;

    public final LinearButtonBinding3 errorState;

    public final ShimmerFrameLayout shimmerLayout;

    public final LoaderBinding emptyState;

    public final AppCompatImageView icon;

    public final Toolbar toolbar;

    public final View footer;

    public ShimmerPlaceholderBinding(
            ConstraintLayout root,
            RecyclerBinding loadingHeader,
            LinearButtonBinding3 errorState,
            ShimmerFrameLayout shimmerLayout,
            LoaderBinding emptyState,
            AppCompatImageView icon,
            Toolbar toolbar,
            View footer) {
        this.root = root;
        this.loadingHeader = loadingHeader;
        this.errorState = errorState;
        this.shimmerLayout = shimmerLayout;
        this.emptyState = emptyState;
        this.icon = icon;
        this.toolbar = toolbar;
        this.footer = footer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ShimmerPlaceholderBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.couponListing;
            View loadingHeader = ViewBindings.findChildViewById(view, id);
            if (loadingHeader == null) {
                break missingId;
            }

            // The nested bind runs before the next lookup, so any failure inside it surfaces
            // before couponListingError is checked.
            RecyclerBinding loadingHeaderBinding = RecyclerBinding.bind(loadingHeader);

            id = R.id.couponListingError;
            View errorState = ViewBindings.findChildViewById(view, id);
            if (errorState == null) {
                break missingId;
            }

            LinearButtonBinding3 errorStateBinding = LinearButtonBinding3.bind(errorState);

            id = R.id.couponListingShimmer;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.couponLoader;
            View emptyState = ViewBindings.findChildViewById(view, id);
            if (emptyState == null) {
                break missingId;
            }

            LoaderBinding emptyStateBinding = LoaderBinding.bind(emptyState);

            id = R.id.ivBackButton;
            AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tbCouponListing;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewSeparator;
            View footer = ViewBindings.findChildViewById(view, id);
            if (footer == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup and nested bind has passed.
            return new ShimmerPlaceholderBinding((ConstraintLayout) view, loadingHeaderBinding, errorStateBinding, shimmerLayout, emptyStateBinding, icon, toolbar, footer);
        }

        String id_str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id_str));
    }

    /**
     * Inflates with attachToRoot set to false, so parent only supplies layout parameters, then
     * adds the root when attachToParent is true, which needs a non-null parent. The new tree is
     * then bound, so an incomplete layout throws from bind.
     */
    public static ShimmerPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        int resource = R.layout.shimmer_placeholder;
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Passes a null parent and does not attach, so the root gets no parent layout parameters and
     * stays detached for the caller to place.
     */
    public static ShimmerPlaceholderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
