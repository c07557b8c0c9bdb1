/*
 * Wraps an inflated advertisement banner, whose root must be an AdvertisementBannerViewWidget,
 * together with its one required image child. bind looks up the image by ID, throws if it is
 * missing, and otherwise returns a binding that holds both views.
 */
package app.ui.binding;

import android.view.View;

import com.calteria.user.R;
import com.calteria.views.AspectRatioImageView;

import in.core.widgets.AdvertisementBannerViewWidget;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdvertisementBannerBinding2 implements ViewBinding {

    public final AdvertisementBannerViewWidget root;
    public final AspectRatioImageView bannerImage;

    public AdvertisementBannerBinding2(AdvertisementBannerViewWidget root,
                                        AspectRatioImageView bannerImage) {
        this.root = root;
        this.bannerImage = bannerImage;
    }

    @Override
    public AdvertisementBannerViewWidget getRoot() {
        return root;
    }

    public static AdvertisementBannerBinding2 bind(View rootView) {

        AspectRatioImageView bannerImage =
                ViewBindings.findChildViewById(rootView, R.id.ivAdvertisement);
        // A missing image stops binding before the root is cast, and the message carries the full
        // resource name of the ivAdvertisement ID.
        if (bannerImage == null) {
            String id =
                    rootView.getResources().getResourceName(R.id.ivAdvertisement);
            throw new NullPointerException("Missing required view with ID: ".concat(id));
        }
        return new AdvertisementBannerBinding2((AdvertisementBannerViewWidget) rootView, bannerImage);
    }
}
