/*
 * Binds the carousel_item layout, whose root is an AutoScrollCarouselItemLayout holding two
 * sub-layouts, each wrapped in its own nested binding rather than exposed as a raw view. bind
 * casts the root first, then binds the media child through MultiMediaItemBinding and the timer
 * child through ShimmerCardBinding. It throws a NullPointerException naming whichever child ID is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.calteria.home.widgets.advertisement.AutoScrollCarouselItemLayout;

public final class CarouselItemBinding implements ViewBinding {
    public final ShimmerCardBinding footerBinding;
    public final AutoScrollCarouselItemLayout itemView;
    /**
     * rootItem and itemView are the same object, because bind passes the cast root for both.
     */
    public final AutoScrollCarouselItemLayout rootItem;
    public final MultiMediaItemBinding titleBinding;

    public CarouselItemBinding(
            AutoScrollCarouselItemLayout rootItem,
            AutoScrollCarouselItemLayout itemView,
            MultiMediaItemBinding titleBinding,
            ShimmerCardBinding footerBinding
    ) {
        this.rootItem = rootItem;
        this.itemView = itemView;
        this.titleBinding = titleBinding;
        this.footerBinding = footerBinding;
    }

    @Override
    public AutoScrollCarouselItemLayout getRoot() {
        return rootItem;
    }

    public static CarouselItemBinding bind(View view) {
        View titleView;
        int id;
        // The cast runs before any lookup, so a root of the wrong class fails with
        // ClassCastException even when both children exist.
        AutoScrollCarouselItemLayout rootItem = (AutoScrollCarouselItemLayout) view;
        titleView = ViewBindings.findChildViewById(view, R.id.auto_scroll_carousel_item_media);
        if (titleView != null) {
            // The title binding is bound before the footer view is looked up
            MultiMediaItemBinding titleBinding = MultiMediaItemBinding.bind(titleView);
            View footerView = ViewBindings.findChildViewById(view, R.id.autoScrollCarouselItemOfferTimer);
            if (footerView != null) {
                // ShimmerCardBinding.bind is reached only once the timer view has been found, so a
                // missing timer never gets that far.
                return new CarouselItemBinding(rootItem, rootItem, titleBinding, ShimmerCardBinding.bind(footerView));
            }
            id = R.id.autoScrollCarouselItemOfferTimer;
        } else {
            id = R.id.auto_scroll_carousel_item_media;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * This class has no single-argument overload, so callers always pass a parent and an attach
     * flag. attachToParent set to true needs a non-null viewGroup.
     */
    public static CarouselItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.carousel_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
