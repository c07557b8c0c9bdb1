/*
 * Binds a screen whose root is a FrameLayout and which embeds four sub-layouts, each wrapped in
 * its own binding class. For each sub-layout, bind first finds that sub-layout's root view by ID
 * and fails with a NullPointerException if it is absent. Only then does it call the nested class's
 * bind on it, so any error from the nested binding propagates out of this one. The other thirteen
 * children are plain views, found and checked the same way. The finished binding holds every
 * reference, and getRoot returns the cast FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Eighteen final fields: the root, four nested bindings and thirteen views, all set once by the
 * constructor.
 */
public final class DetailScreenBinding
        implements ViewBinding {

    public final FrameLayout rootFrame;
    /**
     * The nested binding for the view at R.id.backButtonLayout; that sub-layout's own views are
     * reached through this object rather than directly.
     */
    public final CardImageBinding toolbarSection;

    public final Button actionButton;

    public final RelativeLayout contentLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView captionText;

    /**
     * The nested binding built from the view at R.id.noBikesAvailableLayout.
     */
    public final LinearTextBinding3 footerSection;

    /**
     * The nested binding built from the view at R.id.partnerCancelledLayout.
     */
    public final ButtonBarBinding2 priceSection;

    /**
     * The nested binding built from the view at R.id.requestRideLayout.
     */
    public final PaymentOptionsBinding actionSection;

    public final ImageView heroImage;

    /**
     * Typed as plain View, so any widget class at R.id.rideChargesBreakdownClickArea satisfies it.
     */
    public final View overlayView;

    public final ConstraintLayout innerLayout;

    public final FrameLayout bannerFrame;

    public final TextView badgeText;

    public final TextView footnoteText;

    /**
     * Looked up by R.id.toolbar, the same ID that ActivityBinding uses. Each binding searches only
     * below its own root, so the two do not collide.
     */
    public final Toolbar toolbar;

    public final TextView statusText;

    /**
     * Stores the eighteen references in the order given, with no checks; bind is the path that
     * guarantees they are non-null.
     */
    public DetailScreenBinding(
            FrameLayout rootFrame,
            CardImageBinding toolbarSection,
            Button actionButton,
            RelativeLayout contentLayout,
            TextView titleText,
            TextView subtitleText,
            TextView captionText,
            LinearTextBinding3 footerSection,
            ButtonBarBinding2 priceSection,
            PaymentOptionsBinding actionSection,
            ImageView heroImage,
            View overlayView,
            ConstraintLayout innerLayout,
            FrameLayout bannerFrame,
            TextView badgeText,
            TextView footnoteText,
            Toolbar toolbar,
            TextView statusText) {

        this.rootFrame = rootFrame;
        this.toolbarSection = toolbarSection;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.footerSection = footerSection;
        this.priceSection = priceSection;
        this.actionSection = actionSection;
        this.heroImage = heroImage;
        this.overlayView = overlayView;
        this.innerLayout = innerLayout;
        this.bannerFrame = bannerFrame;
        this.badgeText = badgeText;
        this.footnoteText = footnoteText;
        this.toolbar = toolbar;
        this.statusText = statusText;
    }

    /**
     * Precondition: view is a FrameLayout with all seventeen IDs below it. The nested sub-layouts
     * are bound in the same pass as the plain views, so one call produces the whole tree of
     * bindings. If any step fails, no binding is returned, and nested bindings already built are
     * dropped.
     */
    public static DetailScreenBinding bind(
            @NonNull View view) {

        // The sub-layout root is fetched as a plain View, because its concrete type is left to the
        // nested binding's bind.
        View toolbarSectionRoot =
                ViewBindings.findChildViewById(
                        view, R.id.backButtonLayout);

        if (toolbarSectionRoot == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.backButtonLayout));
        }

        // Called only after the null check, so the nested bind always receives an actual view;
        // anything it throws propagates unchanged.
        CardImageBinding toolbarSection =
                CardImageBinding.bind(toolbarSectionRoot);

        Button actionButton =
                        ViewBindings.findChildViewById(
                                view, R.id.confirmPickupButton);

        if (actionButton == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.confirmPickupButton));
        }

        RelativeLayout contentLayout =
                        ViewBindings.findChildViewById(
                                view, R.id.confirmPickupLayout);

        if (contentLayout == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.confirmPickupLayout));
        }

        TextView titleText =
                        ViewBindings.findChildViewById(
                                view, R.id.distanceTextView);

        if (titleText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.distanceTextView));
        }

        // subtitleText and captionText come from two label IDs; their field names do not reflect
        // those IDs.
        TextView subtitleText =
                        ViewBindings.findChildViewById(
                                view, R.id.calteriaBikeChargesLabel);

        if (subtitleText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.calteriaBikeChargesLabel));
        }

        TextView captionText =
                        ViewBindings.findChildViewById(
                                view, R.id.calteriaRideChargesLabel);

        if (captionText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.calteriaRideChargesLabel));
        }

        View footerSectionRoot =
                ViewBindings.findChildViewById(
                        view, R.id.noBikesAvailableLayout);

        if (footerSectionRoot == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.noBikesAvailableLayout));
        }

        // Bound only after its root is found, as with toolbarSection.
        LinearTextBinding3 footerSection =
                LinearTextBinding3.bind(footerSectionRoot);

        View priceSectionRoot =
                ViewBindings.findChildViewById(
                        view, R.id.partnerCancelledLayout);

        if (priceSectionRoot == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.partnerCancelledLayout));
        }

        ButtonBarBinding2 priceSection =
                ButtonBarBinding2.bind(priceSectionRoot);

        View actionSectionRoot =
                ViewBindings.findChildViewById(
                        view, R.id.requestRideLayout);

        if (actionSectionRoot == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.requestRideLayout));
        }

        PaymentOptionsBinding actionSection =
                PaymentOptionsBinding.bind(actionSectionRoot);

        ImageView heroImage =
                        ViewBindings.findChildViewById(
                                view, R.id.rideBreakdownInfoImageView);

        if (heroImage == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.rideBreakdownInfoImageView));
        }

        View overlayView =
                ViewBindings.findChildViewById(
                        view, R.id.rideChargesBreakdownClickArea);

        if (overlayView == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.rideChargesBreakdownClickArea));
        }

        // A ConstraintLayout below the root, distinct from it because the search starts at the
        // root's children.
        ConstraintLayout innerLayout =
                        ViewBindings.findChildViewById(
                                view, R.id.rideChargesLayout);

        if (innerLayout == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.rideChargesLayout));
        }

        FrameLayout bannerFrame =
                        ViewBindings.findChildViewById(
                                view, R.id.rideChargesLayoutShimmer);

        if (bannerFrame == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.rideChargesLayoutShimmer));
        }

        TextView badgeText =
                        ViewBindings.findChildViewById(
                                view, R.id.rideChargesOnceAgainTextView);

        if (badgeText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.rideChargesOnceAgainTextView));
        }

        TextView footnoteText =
                        ViewBindings.findChildViewById(
                                view, R.id.rideRealChargesTextView);

        if (footnoteText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.rideRealChargesTextView));
        }

        Toolbar toolbar =
                        ViewBindings.findChildViewById(
                                view, R.id.toolbar);

        if (toolbar == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.toolbar));
        }

        TextView statusText =
                        ViewBindings.findChildViewById(
                                view, R.id.tvRideCharges);

        if (statusText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.tvRideCharges));
        }

        // The root cast is last, so a root that is not a FrameLayout gets through every lookup and
        // nested bind and fails only here, with a ClassCastException.
        return new DetailScreenBinding(
                (FrameLayout) view,
                toolbarSection,
                actionButton,
                contentLayout,
                titleText,
                subtitleText,
                captionText,
                footerSection,
                priceSection,
                actionSection,
                heroImage,
                overlayView,
                innerLayout,
                bannerFrame,
                badgeText,
                footnoteText,
                toolbar,
                statusText);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Returns the root typed as FrameLayout, matching the cast in bind.
        return rootFrame;
    }
}
