/*
 * Holds typed references to the views of the banner_carousel_item layout, so callers do not have
 * to look each one up again. inflate builds the view tree without attaching it, adds it to the
 * parent if asked, and hands the root to bind. bind looks up each required child in turn and wraps
 * two of them in their own nested bindings. If any child is absent, bind throws a
 * NullPointerException that names its ID.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.core.widgets.BannerCarouselWidgetItemLayout;

public final class BannerCarouselItemBinding implements ViewBinding {
  public final BannerCarouselWidgetItemLayout rootView;

  public final ShimmerCardBinding itemInfo;

  public final MultiMediaItemBinding itemMediaIcon;

  public final AppCompatImageView bannerCarouselRemoveIcon;

  public BannerCarouselItemBinding(BannerCarouselWidgetItemLayout rootView,
      ShimmerCardBinding itemInfo, MultiMediaItemBinding itemMediaIcon,
      AppCompatImageView bannerCarouselRemoveIcon) {
    this.rootView = rootView;
    this.itemInfo = itemInfo;
    this.itemMediaIcon = itemMediaIcon;
    this.bannerCarouselRemoveIcon = bannerCarouselRemoveIcon;
  }

  public static BannerCarouselItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so it is added at most once, by
    // the explicit addView below. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.banner_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BannerCarouselItemBinding bind(View view) {
    // id always holds the last ID looked up, so when a lookup returns null the throw below reports
    // exactly that missing ID.
    int id;
    id = R.id.item_info;
    View itemInfo = ViewBindings.findChildViewById(view, id);
    if (itemInfo != null) {
      // The nested bind runs as soon as item_info is found, before item_media_icon is checked.
      ShimmerCardBinding binditemInfo = ShimmerCardBinding.bind(itemInfo);
      id = R.id.item_media_icon;
      View itemMediaIcon = ViewBindings.findChildViewById(view, id);
      if (itemMediaIcon != null) {
        MultiMediaItemBinding binditemMediaIcon = MultiMediaItemBinding.bind(itemMediaIcon);
        id = R.id.banner_carousel_remove_icon;
        AppCompatImageView bannerCarouselRemoveIcon = ViewBindings.findChildViewById(view, id);
        if (bannerCarouselRemoveIcon != null) {
          // The cast requires the bound root to be a BannerCarouselWidgetItemLayout; any other
          // root type throws ClassCastException.
          return new BannerCarouselItemBinding((BannerCarouselWidgetItemLayout) view, binditemInfo, binditemMediaIcon, bannerCarouselRemoveIcon);
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public BannerCarouselWidgetItemLayout getRoot() {
    return rootView;
  }
}
