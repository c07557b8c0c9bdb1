/*
 * Wraps an inflated ad banner layout so callers get its root widget and banner image as typed
 * fields. bind looks up the one required child under the root and then casts the root. If the
 * child is missing, it throws an exception that names the ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.views.AspectRatioImageView;
import com.visa.R;

import in.calteria.home.widgets.advertisementbanner.AdvertisementBannerWidgetLayout;

public final class AdvertisementBannerBinding implements ViewBinding {
    @NonNull
    public final AdvertisementBannerWidgetLayout rootWidget;

    @NonNull
    public final AspectRatioImageView bannerImage;

    public AdvertisementBannerBinding(@NonNull AdvertisementBannerWidgetLayout rootWidget,
                                      @NonNull AspectRatioImageView bannerImage) {
        this.rootWidget = rootWidget;
        this.bannerImage = bannerImage;
    }

    @Override
    @NonNull
    public AdvertisementBannerWidgetLayout getRoot() {
        return rootWidget;
    }

    @NonNull
    public static AdvertisementBannerBinding bind(@NonNull View rootView) {
        int layoutId = R.id.item_ad_image_view;
        // findChildViewById searches the views below rootView, not rootView itself, and returns
        // null when the ID is absent.
        AspectRatioImageView bannerImage = ViewBindings.findChildViewById(rootView, layoutId);
        if (bannerImage != null) {
            // The cast runs only after the lookup succeeds, so a root of another type fails here
            // with ClassCastException.
            return new AdvertisementBannerBinding((AdvertisementBannerWidgetLayout) rootView,
                    bannerImage
            );
        } else {
            // getResourceName turns the numeric ID into its readable resource name for the
            // message.
            String missingId = rootView.getResources().getResourceName(layoutId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
