/*
 * Binds an OfferBannerItemView root, which is also exposed as bannerView, to its icon and two
 * TextViews. bind takes the root by cast first and then looks up each child ID in order. It throws
 * NullPointerException with the resource name of the first absent ID, or returns the binding when
 * all are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visa.R;

import in.core.view.OfferBannerItemView;

public final class OfferBannerBinding implements ViewBinding {
  /** Root view of the bound hierarchy. */
  public final OfferBannerItemView rootView;

  /**
   * Same object as rootView.
   */
  public final OfferBannerItemView bannerView;

  public final AppCompatImageView image;

  public final TextView caption;

  public final TextView title;

  public OfferBannerBinding(OfferBannerItemView rootView, OfferBannerItemView bannerView,
      AppCompatImageView image, TextView caption, TextView title) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.image = image;
    this.caption = caption;
    this.title = title;
  }

  @Override
  public OfferBannerItemView getRoot() {
    return rootView;
  }

  /** Binds the provided {@code View} into a new OfferBannerBinding instance. */
  public static OfferBannerBinding bind(View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not an OfferBannerItemView fails with
      // ClassCastException even if every child exists.
      OfferBannerItemView bannerView = (OfferBannerItemView) rootView;

      id = R.id.offer_banner_icon;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // title is checked last, so if subText and title are both absent only subText is reported.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OfferBannerBinding((OfferBannerItemView) rootView, bannerView, image, caption,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
