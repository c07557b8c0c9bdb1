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

/**
 * Binds a detail screen with a FrameLayout root, many direct views and four included sections,
 * each wrapped in its own binding class.
 */
public final class DetailScreenBinding
        implements ViewBinding {

    public final FrameLayout rootFrame;
    public final CardImageBinding toolbarSection;

    public final Button actionButton;

    public final RelativeLayout contentLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView captionText;

    public final LinearTextBinding3 footerSection;

    public final ButtonBarBinding2 priceSection;

    public final PaymentOptionsBinding actionSection;

    public final ImageView heroImage;

    public final View overlayView;

    public final ConstraintLayout innerLayout;

    public final FrameLayout bannerFrame;

    public final TextView badgeText;

    public final TextView footnoteText;

    public final Toolbar toolbar;

    public final TextView statusText;

    /**
     * Stores the eighteen references unchecked. Only bind() ensures each is present and has its
     * declared type.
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
     * Resolves children in the order written and throws on the first absent ID. For each included
     * section, only the include root is checked here. Its inner views are left to that section's
     * own bind(). A child of an unexpected class throws ClassCastException.
     */
    public static DetailScreenBinding bind(
            @NonNull View view) {

        // The include root is looked up as a plain View so that its presence can be checked before
        // delegating to CardImageBinding.
        View toolbarSectionRoot =
                ViewBindings.findChildViewById(
                        view, 2131362063);

        if (toolbarSectionRoot == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            2131362063));
        }

        // Runs only after the null check, so a missing include is reported under this layout's ID
        // rather than from inside the nested binding.
        CardImageBinding toolbarSection =
                CardImageBinding.bind(toolbarSectionRoot);

        Button actionButton =
                (Button)
                        ViewBindings.findChildViewById(
                                view, 2131362394);

        if (actionButton == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            2131362394));
        }

        RelativeLayout contentLayout =
                (RelativeLayout)
                        ViewBindings.findChildViewById(
                                view, 2131362395);

        if (contentLayout == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            2131362395));
        }

        TextView titleText =
                (TextView)
                        ViewBindings.findChildViewById(
                                view, 2131362654);

        if (titleText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            2131362654));
        }

        TextView subtitleText =
                (TextView)
                        ViewBindings.findChildViewById(
                                view, 2131362694);

        if (subtitleText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            2131362694));
        }

        TextView captionText =
                (TextView)
                        ViewBindings.findChildViewById(
                                view, 2131362717);

        if (captionText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            2131362717));
        }

        // The footer, price and action sections follow the same pattern: check that the include
        // root exists, then hand it to the section's bind().
        View footerSectionRoot =
                ViewBindings.findChildViewById(
                        view, 2131363717);

        if (footerSectionRoot == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            2131363717));
        }

        LinearTextBinding3 footerSection =
                LinearTextBinding3.bind(footerSectionRoot);

        View priceSectionRoot =
                ViewBindings.findChildViewById(
                        view, 2131363869);

        if (priceSectionRoot == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            2131363869));
        }

        ButtonBarBinding2 priceSection =
                ButtonBarBinding2.bind(priceSectionRoot);

        View actionSectionRoot =
                ViewBindings.findChildViewById(
                        view, 2131364156);

        if (actionSectionRoot == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            2131364156));
        }

        PaymentOptionsBinding actionSection =
                PaymentOptionsBinding.bind(actionSectionRoot);

        ImageView heroImage =
                (ImageView)
                        ViewBindings.findChildViewById(
                                view, 2131364188);

        if (heroImage == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            2131364188));
        }

        // overlayView is held as a plain View with no cast, so any view class under this ID is
        // accepted.
        View overlayView =
                ViewBindings.findChildViewById(
                        view, 2131364189);

        if (overlayView == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            2131364189));
        }

        ConstraintLayout innerLayout =
                (ConstraintLayout)
                        ViewBindings.findChildViewById(
                                view, 2131364191);

        if (innerLayout == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            2131364191));
        }

        FrameLayout bannerFrame =
                (FrameLayout)
                        ViewBindings.findChildViewById(
                                view, 2131364192);

        if (bannerFrame == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            2131364192));
        }

        TextView badgeText =
                (TextView)
                        ViewBindings.findChildViewById(
                                view, 2131364193);

        if (badgeText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            2131364193));
        }

        TextView footnoteText =
                (TextView)
                        ViewBindings.findChildViewById(
                                view, 2131364198);

        if (footnoteText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            2131364198));
        }

        // This ID is shared with ActivityBinding's toolbar. Each binding searches only its own
        // root, so the two never collide.
        Toolbar toolbar =
                (Toolbar)
                        ViewBindings.findChildViewById(
                                view, 2131364897);

        if (toolbar == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            2131364897));
        }

        TextView statusText =
                (TextView)
                        ViewBindings.findChildViewById(
                                view, 2131365064);

        if (statusText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            2131365064));
        }

        // Unlike the other bindings here, this root must be a FrameLayout. Any other root class
        // throws ClassCastException.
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
        return rootFrame;
    }
}
