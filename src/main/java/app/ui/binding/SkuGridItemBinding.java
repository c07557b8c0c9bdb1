/*
 * Gives typed access to a cell whose root is a SkuGridViewV2, with image views, an AddButton, an
 * offer label container, a label layout, several texts and a nested layout wrapped in
 * IconTextBinding3. bind resolves nineteen child IDs in a fixed order and throws
 * NullPointerException naming the first one missing. When all are present, it casts the root,
 * binds the last child through IconTextBinding3.bind and builds the binding. The root is stored
 * twice, as rootView and gridItem. Field names and resource IDs differ, so each lookup notes its
 * source ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.view.animatableview.perf.AddButton;
import in.core.view.sku.grid.SkuGridViewV2;
import in.core.widgets.LabelConfigCustomLayout;
import in.calteria.offerlabels.views.OfferLabelContainerView;

public final class SkuGridItemBinding implements ViewBinding {
    /**
     * This is the same object as gridItem, since bind passes the cast root for both.
     */
    public final SkuGridViewV2 rootView;
    public final ImageView thumbnail;
    /**
     * Bound to ID bxgy_label. The text under gridItemTitleView is held by originalPriceText, not
     * by this field.
     */
    public final AppCompatTextView titleText;
    public final FrameLayout badgeFrame;
    public final ImageView imageView;
    public final AddButton addButton;
    /**
     * Bound to ID gridItemDisclaimerTextView. The view under gridItemPriceView is held by unitText
     * instead.
     */
    public final TextView priceText;
    public final ImageView ratingIcon;
    public final OfferLabelContainerView offerLabels;
    public final LinearLayout detailsRow;
    public final TextView unitText;
    public final TextView quantityText;
    public final TextView discountText;
    public final TextView originalPriceText;
    public final TextView stockText;
    public final View separator;
    /**
     * Holds the view under primaryLabelView, which must be a LabelConfigCustomLayout.
     */
    public final LabelConfigCustomLayout labelConfig;
    public final TextView noteText;
    public final View overlay;
    public final SkuGridViewV2 gridItem;
    /**
     * Built from the view under tvProductTag by IconTextBinding3.bind; only the binding is kept.
     */
    public final IconTextBinding3 footerBinding;

    /**
     * Stores each argument unchanged with no checks. bind guarantees non-null values only because
     * it calls this after every lookup has succeeded.
     */
    public SkuGridItemBinding(SkuGridViewV2 rootView, ImageView thumbnail,
            AppCompatTextView titleText, FrameLayout badgeFrame,
            ImageView imageView, AddButton addButton,
            TextView priceText, ImageView ratingIcon,
            OfferLabelContainerView offerLabels, LinearLayout detailsRow,
            TextView unitText, TextView quantityText,
            TextView discountText, TextView originalPriceText,
            TextView stockText, View separator,
            LabelConfigCustomLayout labelConfig, TextView noteText,
            View overlay, SkuGridViewV2 gridItem,
            IconTextBinding3 footerBinding) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.badgeFrame = badgeFrame;
        this.imageView = imageView;
        this.addButton = addButton;
        this.priceText = priceText;
        this.ratingIcon = ratingIcon;
        this.offerLabels = offerLabels;
        this.detailsRow = detailsRow;
        this.unitText = unitText;
        this.quantityText = quantityText;
        this.discountText = discountText;
        this.originalPriceText = originalPriceText;
        this.stockText = stockText;
        this.separator = separator;
        this.labelConfig = labelConfig;
        this.noteText = noteText;
        this.overlay = overlay;
        this.gridItem = gridItem;
        this.footerBinding = footerBinding;
    }

    /**
     * The nineteen lookups are nested, so the first null ends the search. If gridItemCountView is
     * missing, the message names it, because it is the fifth lookup, even if later IDs such as
     * saveLabelText are missing as well.
     */
    public static SkuGridItemBinding bind(View view) {
        int id = R.id.bestSellerTag;
        // thumbnail comes from ID bestSellerTag. Each result is cast to its declared type at the
        // assignment, so a wrong view class throws ClassCastException.
        ImageView thumbnail = ViewBindings.findChildViewById(view, R.id.bestSellerTag);
        if (thumbnail != null) {
            id = R.id.bxgy_label;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, R.id.bxgy_label);
            if (titleText != null) {
                id = R.id.frameLayout2;
                // badgeFrame is the FrameLayout under frameLayout2, and imageView comes from
                // gridItemBrandImageView.
                FrameLayout badgeFrame = ViewBindings.findChildViewById(view, R.id.frameLayout2);
                if (badgeFrame != null) {
                    id = R.id.gridItemBrandImageView;
                    ImageView imageView = ViewBindings.findChildViewById(view, R.id.gridItemBrandImageView);
                    if (imageView != null) {
                        id = R.id.gridItemCountView;
                        // addButton comes from gridItemCountView and must be the AddButton class.
                        AddButton addButton = ViewBindings.findChildViewById(view, R.id.gridItemCountView);
                        if (addButton != null) {
                            id = R.id.gridItemDisclaimerTextView;
                            TextView priceText = ViewBindings.findChildViewById(view, R.id.gridItemDisclaimerTextView);
                            if (priceText != null) {
                                id = R.id.gridItemFoodTypeView;
                                // ratingIcon comes from ID gridItemFoodTypeView.
                                ImageView ratingIcon = ViewBindings.findChildViewById(view, R.id.gridItemFoodTypeView);
                                if (ratingIcon != null) {
                                    id = R.id.gridItemOfferLabelView;
                                    // The OfferLabelContainerView under gridItemOfferLabelView is
                                    // only stored; this class fills no labels.
                                    OfferLabelContainerView offerLabels = ViewBindings.findChildViewById(view,
                                            R.id.gridItemOfferLabelView);
                                    if (offerLabels != null) {
                                        id = R.id.gridItemPriceContainer;
                                        // detailsRow is the LinearLayout under
                                        // gridItemPriceContainer, and unitText comes from
                                        // gridItemPriceView.
                                        LinearLayout detailsRow = ViewBindings.findChildViewById(view, R.id.gridItemPriceContainer);
                                        if (detailsRow != null) {
                                            id = R.id.gridItemPriceView;
                                            TextView unitText = ViewBindings.findChildViewById(view, R.id.gridItemPriceView);
                                            if (unitText != null) {
                                                id = R.id.gridItemSelectedVariantTextView;
                                                // quantityText comes from
                                                // gridItemSelectedVariantTextView.
                                                TextView quantityText = ViewBindings.findChildViewById(view,
                                                        R.id.gridItemSelectedVariantTextView);
                                                if (quantityText != null) {
                                                    id = R.id.gridItemStrikedPriceView;
                                                    // discountText comes from gridItemStrikedPriceView.
                                                    TextView discountText = ViewBindings.findChildViewById(view,
                                                            R.id.gridItemStrikedPriceView);
                                                    if (discountText != null) {
                                                        id = R.id.gridItemTitleView;
                                                        // originalPriceText comes from gridItemTitleView,
                                                        // the thirteenth lookup.
                                                        TextView originalPriceText = ViewBindings.findChildViewById(
                                                                view,
                                                                R.id.gridItemTitleView);
                                                        if (originalPriceText != null) {
                                                            id = R.id.itemOfferView;
                                                            // stockText comes from ID itemOfferView, and
                                                            // separator from labelSeparator as a plain View.
                                                            TextView stockText = ViewBindings.findChildViewById(view,
                                                                    R.id.itemOfferView);
                                                            if (stockText != null) {
                                                                id = R.id.labelSeparator;
                                                                View separator = ViewBindings.findChildViewById(view,
                                                                        R.id.labelSeparator);
                                                                if (separator != null) {
                                                                    id = R.id.primaryLabelView;
                                                                    LabelConfigCustomLayout labelConfig = ViewBindings.findChildViewById(
                                                                            view,
                                                                            R.id.primaryLabelView);
                                                                    if (labelConfig != null) {
                                                                        id = R.id.saveLabelText;
                                                                        // noteText comes from saveLabelText, and overlay
                                                                        // from spaceForBrandIv, typed only as View.
                                                                        TextView noteText = ViewBindings.findChildViewById(
                                                                                view,
                                                                                R.id.saveLabelText);
                                                                        if (noteText != null) {
                                                                            id = R.id.spaceForBrandIv;
                                                                            View overlay = ViewBindings.findChildViewById(
                                                                                    view,
                                                                                    R.id.spaceForBrandIv);
                                                                            if (overlay != null) {
                                                                                // The root cast happens after eighteen successful
                                                                                // lookups. A root of another class that still holds
                                                                                // those children therefore throws ClassCastException
                                                                                // here.
                                                                                SkuGridViewV2 gridItem = (SkuGridViewV2) view;
                                                                                id = R.id.tvProductTag;
                                                                                // The last child is only checked for presence and
                                                                                // then handed to IconTextBinding3.bind in the
                                                                                // constructor call; any exception from that call
                                                                                // propagates out of this bind.
                                                                                View footerView = ViewBindings.findChildViewById(
                                                                                        view,
                                                                                        R.id.tvProductTag);
                                                                                if (footerView != null) {
                                                                                    // gridItem fills both the first and the twentieth
                                                                                    // parameter. Keep the constructor order exactly,
                                                                                    // because runs of adjacent TextView parameters would
                                                                                    // accept a swapped argument without a compile error.
                                                                                    return new SkuGridItemBinding(
                                                                                            gridItem,
                                                                                            thumbnail,
                                                                                            titleText,
                                                                                            badgeFrame,
                                                                                            imageView,
                                                                                            addButton,
                                                                                            priceText,
                                                                                            ratingIcon,
                                                                                            offerLabels,
                                                                                            detailsRow,
                                                                                            unitText,
                                                                                            quantityText,
                                                                                            discountText,
                                                                                            originalPriceText,
                                                                                            stockText,
                                                                                            separator,
                                                                                            labelConfig,
                                                                                            noteText,
                                                                                            overlay,
                                                                                            gridItem,
                                                                                            IconTextBinding3
                                                                                                    .bind(footerView));
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the ID whose lookup returned null, because it is reassigned before every
        // lookup. getResourceName renders it for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The covariant return type gives callers a SkuGridViewV2 without a cast.
     */
    @Override
    public SkuGridViewV2 getRoot() {
        return rootView;
    }
}
