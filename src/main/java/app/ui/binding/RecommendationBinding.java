/*
 * Binds a RevampedRecommendationLayout root to two images, a title, a RecyclerView, a
 * ShimmerFrameLayout and a FrameLayout. bind checks six child IDs in a fixed order, nesting each
 * lookup in the last success, and casts the root after the first two succeed. It stores that root
 * in both rootWidget and contentWidget. Any missing ID ends in one exception that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.visa.R;

import in.core.checkout.widgets.RevampedRecommendationLayout;

public final class RecommendationBinding implements ViewBinding {
    @NonNull
    public final RevampedRecommendationLayout rootWidget;

    @NonNull
    public final AppCompatImageView headerIcon;

    @NonNull
    public final ImageView arrowImage;

    /**
     * Same instance as rootWidget, because bind passes the one cast root for both.
     */
    @NonNull
    public final RevampedRecommendationLayout contentWidget;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView itemList;

    /**
     * ShimmerFrameLayout found under offerShimmer. The binding only holds it and starts no
     * shimmer.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final FrameLayout emptyContainer;

    public RecommendationBinding(
            @NonNull RevampedRecommendationLayout rootWidget,
            @NonNull AppCompatImageView headerIcon,
            @NonNull ImageView arrowImage,
            @NonNull RevampedRecommendationLayout contentWidget,
            @NonNull TextView titleText,
            @NonNull RecyclerView itemList,
            @NonNull ShimmerFrameLayout shimmerLayout, @NonNull FrameLayout emptyContainer
    ) {
        this.rootWidget = rootWidget;
        this.headerIcon = headerIcon;
        this.arrowImage = arrowImage;
        this.contentWidget = contentWidget;
        this.titleText = titleText;
        this.itemList = itemList;
        this.shimmerLayout = shimmerLayout;
        this.emptyContainer = emptyContainer;
    }

    @Override
    @NonNull
    public RevampedRecommendationLayout getRoot() {
        return rootWidget;
    }

    @NonNull
    public static RecommendationBinding bind(@NonNull View rootView) {
        int layoutId = R.id.ivOfferTileHeading;
        AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, layoutId);
        if (headerIcon != null) {
            layoutId = R.id.ivRightArrowOfferTile;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, layoutId);
            if (arrowImage != null) {
                // The root cast sits between the arrow and title lookups. A wrong root type is
                // therefore caught only once ivOfferTileHeading and ivRightArrowOfferTile were
                // found, and before tvOfferTileHeading is checked.
                RevampedRecommendationLayout rootWidget = (RevampedRecommendationLayout) rootView;
                layoutId = R.id.tvOfferTileHeading;
                TextView titleText = ViewBindings.findChildViewById(rootView, layoutId);
                if (titleText != null) {
                    layoutId = R.id.rvOffers;
                    RecyclerView itemList = ViewBindings.findChildViewById(rootView, layoutId);
                    if (itemList != null) {
                        // offerShimmer and offerTilesEmpty are both required, and no branch allows
                        // either to be absent.
                        layoutId = R.id.offerShimmer;
                        ShimmerFrameLayout shimmerLayout =
                                ViewBindings.findChildViewById(rootView, layoutId);
                        if (shimmerLayout != null) {
                            layoutId = R.id.offerTilesEmpty;
                            FrameLayout emptyContainer =
                                    ViewBindings.findChildViewById(rootView, layoutId);
                            if (emptyContainer != null) {
                                // rootWidget fills the first and fourth constructor arguments,
                                // which is why the two root fields are the same object.
                                return new RecommendationBinding(rootWidget, headerIcon, arrowImage,
                                        rootWidget, titleText, itemList, shimmerLayout,
                                        emptyContainer
                                );
                            }
                        }
                    }
                }
            }
        }
        // For example, a missing offerTilesEmpty leaves layoutId at R.id.offerTilesEmpty after
        // five successful lookups, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(layoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
