/*
 * Creates or attaches to the shimmer_radio_list layout. That layout is a ConstraintLayout root
 * holding a back image, two shimmer layouts, a RadioGroupPlus, a wrapper view, a guideline and
 * three text views. The one-argument inflate delegates to the three-argument form, which inflates
 * the tree and calls bind. bind finds each child by ID in a fixed order, casts the root partway
 * through, and throws a NullPointerException naming the first ID it cannot find. rootView and
 * containerLayout end up as the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.calteria.user.R;
import com.calteria.views.RadioGroupPlus;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerRadioListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bind sets this to the same ConstraintLayout as rootView.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Holds the view with ID tbPaymentsWrapper, typed only as View.
     */
    @NonNull
    public final View divider;

    /**
     * A ConstraintLayout Guideline is a real child view, so findChildViewById finds it like the
     * other children.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RadioGroupPlus radioGroup;

    @NonNull
    public final ShimmerFrameLayout shimmerViewBottom;

    @NonNull
    public final ShimmerFrameLayout shimmerViewTop;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public ShimmerRadioListBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView imageView,
        @NonNull ShimmerFrameLayout shimmerViewBottom,
        @NonNull ShimmerFrameLayout shimmerViewTop,
        @NonNull RadioGroupPlus radioGroup,
        @NonNull ConstraintLayout containerLayout,
        @NonNull View divider,
        @NonNull Guideline guideline,
        @NonNull TextView actionText,
        @NonNull TextView subtitleText,
        @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.shimmerViewBottom = shimmerViewBottom;
        this.shimmerViewTop = shimmerViewTop;
        this.radioGroup = radioGroup;
        this.containerLayout = containerLayout;
        this.divider = divider;
        this.guideline = guideline;
        this.actionText = actionText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerRadioListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater does not turn the layout_ attributes on the layout's
        // root element into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerRadioListBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The tree is never attached during inflation; if attachToParent is true, parent must be
        // non-null for the addView call below.
        View root = inflater.inflate(R.layout.shimmer_radio_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ShimmerRadioListBinding.bind(root);
    }

    @NonNull
    public static ShimmerRadioListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.ivBackButton;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.other_payments_body_shimmer_layout;
            // shimmerViewBottom takes the view with the body shimmer ID, and shimmerViewTop, found
            // next, takes the header one.
            ShimmerFrameLayout shimmerViewBottom = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewBottom == null) {
                break missingId;
            }

            id = R.id.other_payments_header_shimmer_layout;
            ShimmerFrameLayout shimmerViewTop = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewTop == null) {
                break missingId;
            }

            id = R.id.paymentSectionsContainer;
            RadioGroupPlus radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            // The cast comes after four lookups, so a wrong root type that still has those
            // children throws ClassCastException here, before tbPaymentsWrapper and the later IDs
            // are checked.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.tbPaymentsWrapper;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.toolbar_guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.tvDiscountOffer;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.tvHeaderSubTitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tvHeaderTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // containerLayout fills both the rootView and containerLayout arguments.
            return new ShimmerRadioListBinding(containerLayout, imageView, shimmerViewBottom,
                shimmerViewTop, radioGroup, containerLayout, divider, guideline, actionText,
                subtitleText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
