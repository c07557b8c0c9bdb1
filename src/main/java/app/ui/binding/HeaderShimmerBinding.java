/*
 * Binds a HeaderWidgetLayout root to six required children: an action container, a Lottie
 * animation view, an icon, a shimmer layout and two text views. bind is the only entry point here
 * and needs a view that has already been built. It resolves the children in a fixed order and
 * passes them with the root to the constructor. The fields are final public references, so callers
 * read and drive the views directly, and the binding holds no other state.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import in.core.widgets.HeaderWidgetLayout;

public final class HeaderShimmerBinding
implements ViewBinding {
    public final ConstraintLayout container;
    public final LottieAnimationView animationView;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final HeaderWidgetLayout rootView;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Argument order follows the lookup order in bind. titleText gets tvHeaderTitle and
     * subtitleText gets tvViewAll, and since both are AppCompatTextView they are matched only by
     * position.
     */
    public HeaderShimmerBinding(HeaderWidgetLayout headerWidgetLayout, ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, AppCompatImageView appCompatImageView, ShimmerFrameLayout shimmerFrameLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = headerWidgetLayout;
        this.container = constraintLayout;
        this.animationView = lottieAnimationView;
        this.iconImage = appCompatImageView;
        this.shimmerLayout = shimmerFrameLayout;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }

    /**
     * Each child is required. Lookups run in order and the first null stops the chain. id is set
     * just before every lookup, so the message below names the missing ID.
     */
    public static HeaderShimmerBinding bind(View view) {
        int id = R.id.actionContainer;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.actionContainer);
        if (constraintLayout != null) {
            id = R.id.headerLottieView;
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(view, R.id.headerLottieView);
            if (lottieAnimationView != null) {
                id = R.id.ivIcon;
                AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.ivIcon);
                if (appCompatImageView != null) {
                    id = R.id.shimmer;
                    ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(view, R.id.shimmer);
                    if (shimmerFrameLayout != null) {
                        id = R.id.tvHeaderTitle;
                        AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, R.id.tvHeaderTitle);
                        if (appCompatTextView != null) {
                            id = R.id.tvViewAll;
                            AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(view, R.id.tvViewAll);
                            if (appCompatTextView2 != null) {
                                // The cast to HeaderWidgetLayout runs last, after all six lookups.
                                // A root of the wrong type therefore raises ClassCastException
                                // only once every child exists.
                                return new HeaderShimmerBinding((HeaderWidgetLayout)view, constraintLayout, lottieAnimationView, appCompatImageView, shimmerFrameLayout, appCompatTextView, appCompatTextView2);
                            }
                        }
                    }
                }
            }
        }
        // For example, if ivIcon is absent, id was last set to ivIcon and the exception names that
        // entry. shimmer, tvHeaderTitle and tvViewAll are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public HeaderWidgetLayout getRoot() {
        // Returns the same object as the cast root passed to the constructor. The six child fields
        // are all descendants of it.
        return this.rootView;
    }
}
