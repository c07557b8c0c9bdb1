/*
 * Binds a coupon item whose root is a SingleCouponListingItemLayout to its header row, images,
 * text views, action button, a ConstraintLayout Group, a RecyclerView and a separator view. bind
 * walks the IDs in a fixed order, casts the root after the couponApplyTv lookup, and passes every
 * view it found to the constructor. The root is passed twice, as rootView and as itemLayout. The
 * first ID that finds nothing ends the walk, and bind throws a NullPointerException naming it, so
 * bind never returns a binding with a view missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.user.R;
import com.calteria.user.designsystem.Button;

import in.calteria.couponCode.widgets.SingleCouponListingItemLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleCouponListingBinding implements ViewBinding {

    @NonNull
    public final SingleCouponListingItemLayout rootView;

    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Button here is the imported designsystem class, not android.widget.Button; the view at
     * couponApplyTv must be that type or the assignment throws ClassCastException.
     */
    @NonNull
    public final Button actionButton;

    /**
     * bind sets this to the same object as rootView.
     */
    @NonNull
    public final SingleCouponListingItemLayout itemLayout;

    /**
     * Holds the LinearLayout with ID CouponCodeLL.
     */
    @NonNull
    public final LinearLayout couponHeader;

    /**
     * counterText holds the view with ID CouponCodeTv.
     */
    @NonNull
    public final AppCompatTextView counterText;

    /**
     * discountText holds couponImageLabel, and badgeImage above holds couponImage.
     */
    @NonNull
    public final AppCompatTextView discountText;

    /**
     * expiryText holds couponRestrictionTv.
     */
    @NonNull
    public final AppCompatTextView expiryText;

    /**
     * footerLayout holds llViewMoreLess.
     */
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Holds tnCsContainerGroup; a ConstraintLayout Group is itself a view, which is why it can be
     * found by ID.
     */
    @NonNull
    public final Group group;

    /**
     * logoImage holds couponLeftIconIv.
     */
    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * priceText holds couponSubtitleTv, while subtitleText below holds couponTitleTv.
     */
    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * termsText holds disclaimerTv.
     */
    @NonNull
    public final AppCompatTextView termsText;

    /**
     * titleText holds viewMoreLessTv.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View divider;

    public SingleCouponListingBinding(
        @NonNull SingleCouponListingItemLayout rootView,
        @NonNull LinearLayout couponHeader,
        @NonNull AppCompatTextView counterText,
        @NonNull AppCompatImageView arrowImage,
        @NonNull Button actionButton,
        @NonNull SingleCouponListingItemLayout itemLayout,
        @NonNull ImageView badgeImage,
        @NonNull AppCompatTextView discountText,
        @NonNull AppCompatImageView logoImage,
        @NonNull AppCompatTextView expiryText,
        @NonNull AppCompatTextView priceText,
        @NonNull AppCompatTextView subtitleText,
        @NonNull AppCompatTextView termsText,
        @NonNull LinearLayout footerLayout,
        @NonNull Group group,
        @NonNull RecyclerView recyclerView,
        @NonNull AppCompatTextView titleText,
        @NonNull View divider
    ) {
        this.rootView = rootView;
        this.couponHeader = couponHeader;
        this.counterText = counterText;
        this.arrowImage = arrowImage;
        this.actionButton = actionButton;
        this.itemLayout = itemLayout;
        this.badgeImage = badgeImage;
        this.discountText = discountText;
        this.logoImage = logoImage;
        this.expiryText = expiryText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.termsText = termsText;
        this.footerLayout = footerLayout;
        this.group = group;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public SingleCouponListingItemLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleCouponListingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.CouponCodeLL;
            // This is the first lookup, so if CouponCodeLL is missing the error names it, even
            // when every later ID is missing too.
            LinearLayout couponHeader = ViewBindings.findChildViewById(rootView, id);
            if (couponHeader == null) {
                break missingId;
            }

            id = R.id.CouponCodeTv;
            AppCompatTextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.aivArrowViewMoreLess;
            AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.couponApplyTv;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The cast comes after four lookups, so a root of another type that has those four
            // children throws ClassCastException here, before couponImage and the later IDs are
            // checked.
            SingleCouponListingItemLayout itemLayout = (SingleCouponListingItemLayout) rootView;

            id = R.id.couponImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.couponImageLabel;
            AppCompatTextView discountText = ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) {
                break missingId;
            }

            id = R.id.couponLeftIconIv;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.couponRestrictionTv;
            AppCompatTextView expiryText = ViewBindings.findChildViewById(rootView, id);
            if (expiryText == null) {
                break missingId;
            }

            id = R.id.couponSubtitleTv;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.couponTitleTv;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.disclaimerTv;
            AppCompatTextView termsText = ViewBindings.findChildViewById(rootView, id);
            if (termsText == null) {
                break missingId;
            }

            id = R.id.llViewMoreLess;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.tnCsContainerGroup;
            // The Group is found like any other child view; a missing tnCsContainerGroup breaks
            // out before tnCsRV is looked up.
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.tnCsRV;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.viewMoreLessTv;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.viewSeparator;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // itemLayout is passed as the first argument (rootView) and again as the sixth
            // (itemLayout).
            return new SingleCouponListingBinding(itemLayout, couponHeader, counterText,
                arrowImage, actionButton, itemLayout, badgeImage, discountText, logoImage,
                expiryText, priceText, subtitleText, termsText, footerLayout, group, recyclerView,
                titleText, divider);
        }
        // For example, if every view up to viewMoreLessTv is found but viewSeparator is not, id
        // still holds viewSeparator, and that is the name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
