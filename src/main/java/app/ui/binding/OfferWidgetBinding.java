/*
 * Binds an OfferWidgetLayout root to a RelativeLayout container, a RecyclerView, an image and two
 * texts. bind checks layout_carousel_timer, rv_carousel_item, iv_cashback_status,
 * tv_carousel_title and tv_offer_subtitle in that order, each lookup nested in the previous
 * success. It builds the binding only when all five are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visa.R;

import in.calteria.dunzocashpage.widgets.offers.OfferWidgetLayout;

public final class OfferWidgetBinding implements ViewBinding {
    @NonNull
    public final OfferWidgetLayout rootWidget;

    @NonNull
    public final RelativeLayout containerLayout;

    /**
     * RecyclerView found under rv_carousel_item. The binding only holds the reference and sets up
     * no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView offersList;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public OfferWidgetBinding(
            @NonNull OfferWidgetLayout rootWidget, @NonNull RelativeLayout containerLayout,
            @NonNull RecyclerView offersList, @NonNull ImageView iconImage,
            @NonNull TextView primaryText, @NonNull TextView secondaryText
    ) {
        this.rootWidget = rootWidget;
        this.containerLayout = containerLayout;
        this.offersList = offersList;
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public OfferWidgetLayout getRoot() {
        return rootWidget;
    }

    @NonNull
    public static OfferWidgetBinding bind(@NonNull View rootView) {
        // layoutId starts at the first ID and is replaced before each later lookup, so on
        // fall-through it names the first ID that came back null.
        int layoutId = R.id.layout_carousel_timer;
        RelativeLayout containerLayout =
                ViewBindings.findChildViewById(rootView, layoutId);
        if (containerLayout != null) {
            layoutId = R.id.rv_carousel_item;
            RecyclerView offersList = ViewBindings.findChildViewById(rootView, layoutId);
            if (offersList != null) {
                layoutId = R.id.iv_cashback_status;
                ImageView iconImage = ViewBindings.findChildViewById(rootView, layoutId);
                if (iconImage != null) {
                    layoutId = R.id.tv_carousel_title;
                    TextView primaryText = ViewBindings.findChildViewById(rootView, layoutId);
                    if (primaryText != null) {
                        layoutId = R.id.tv_offer_subtitle;
                        TextView secondaryText =
                                ViewBindings.findChildViewById(rootView, layoutId);
                        if (secondaryText != null) {
                            // The root is cast to OfferWidgetLayout here, after all five children
                            // exist, and this cast is what lets getRoot return the widget type.
                            return new OfferWidgetBinding((OfferWidgetLayout) rootView,
                                    containerLayout, offersList, iconImage, primaryText,
                                    secondaryText
                            );
                        }
                    }
                }
            }
        }
        // For example, if rv_carousel_item is missing, the container lookup has already succeeded,
        // layoutId holds R.id.rv_carousel_item, and the exception names it.
        String missingId = rootView.getResources().getResourceName(layoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
