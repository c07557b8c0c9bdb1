/*
 * Binds an offer banner widget. bind finds a single RecyclerView at R.id.recycler_view below the
 * given view and throws a NullPointerException naming that ID if it is absent. It then pairs the
 * list with the root cast to OfferBannerWidgetLayout, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.widgets.OfferBannerWidgetLayout;

public final class OfferBannerBinding2
        implements ViewBinding {

    public final OfferBannerWidgetLayout offerBannerWidgetLayout;
    public final RecyclerView bannerList;

    public OfferBannerBinding2(
            OfferBannerWidgetLayout offerBannerWidgetLayout,
            RecyclerView bannerList) {

        this.offerBannerWidgetLayout = offerBannerWidgetLayout;
        this.bannerList = bannerList;
    }

    /**
     * The cast happens after the lookup, so a view of another type still has its children searched
     * before the ClassCastException.
     */
    @NonNull
    public static OfferBannerBinding2 bind(
            @NonNull View view) {

        // findChildViewById does not match view itself, so the RecyclerView must sit below the
        // root.
        RecyclerView bannerList =
                        ViewBindings.findChildViewById(
                                view, R.id.recycler_view);

        if (bannerList == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.recycler_view));
        }

        // The constructor stores both references without checks; only this path guarantees they
        // are non-null.
        return new OfferBannerBinding2(
                (OfferBannerWidgetLayout) view,
                bannerList);
    }

    @NonNull
    @Override
    public OfferBannerWidgetLayout getRoot() {
        return offerBannerWidgetLayout;
    }
}
