/*
 * Binds a row layout of three text views, two image views, a linear layout and one more text view,
 * all found below the root by resource ID in bind. The root is cast once and stored as both
 * rootLayout and containerLayout, so changes through either field affect the same view. A missing
 * child stops bind with a NullPointerException whose message carries that child's resource name.
 * The returned binding therefore never holds a null view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class DetailRowBinding
        implements ViewBinding {

    /**
     * An alias of containerLayout, set from the same argument in bind.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Bound from R.id.delivery_price_text, subtitleText from R.id.eta_text and captionText from
     * R.id.rating; the field names do not follow these IDs.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView captionText;

    /**
     * Typed AppCompatImageView, so the element at R.id.separator1 must be that class or a
     * subclass; any other widget class there fails the cast at the assignment in bind.
     */
    public final AppCompatImageView leadingIcon;

    public final AppCompatImageView trailingIcon;

    public final LinearLayout detailLayout;

    public final ConstraintLayout containerLayout;

    /**
     * Bound from R.id.store_speciality, not from a price ID.
     */
    public final TextView priceText;

    public DetailRowBinding(
            ConstraintLayout rootLayout,
            TextView titleText,
            TextView subtitleText,
            TextView captionText,
            AppCompatImageView leadingIcon,
            AppCompatImageView trailingIcon,
            LinearLayout detailLayout,
            ConstraintLayout containerLayout,
            TextView priceText) {

        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.detailLayout = detailLayout;
        this.containerLayout = containerLayout;
        this.priceText = priceText;
    }

    /**
     * Eight lookups and one cast run in declaration order. For example, if R.id.rating and
     * R.id.store_speciality are both absent, the message names rating, and the root cast is never
     * reached.
     */
    public static DetailRowBinding bind(
            @NonNull View view) {

        TextView titleText =
                        ViewBindings.findChildViewById(
                                view, R.id.delivery_price_text);

        if (titleText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.delivery_price_text));
        }

        TextView subtitleText =
                        ViewBindings.findChildViewById(
                                view, R.id.eta_text);

        if (subtitleText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.eta_text));
        }

        TextView captionText =
                        ViewBindings.findChildViewById(
                                view, R.id.rating);

        if (captionText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.rating));
        }

        AppCompatImageView leadingIcon =
                        ViewBindings.findChildViewById(
                                view, R.id.separator1);

        if (leadingIcon == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.separator1));
        }

        AppCompatImageView trailingIcon =
                        ViewBindings.findChildViewById(
                                view, R.id.separator2);

        if (trailingIcon == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.separator2));
        }

        LinearLayout detailLayout =
                        ViewBindings.findChildViewById(
                                view, R.id.storeDeliveryContainer);

        if (detailLayout == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.storeDeliveryContainer));
        }

        // The root view also serves as the container layout.
        ConstraintLayout containerLayout =
                (ConstraintLayout) view;

        // This lookup runs after the root cast, so a root of the wrong type fails with a
        // ClassCastException before this ID is checked.
        TextView priceText =
                        ViewBindings.findChildViewById(
                                view, R.id.store_speciality);

        if (priceText == null) {

            throw new NullPointerException(
                    "Missing required view with ID: "
                            + view.getResources().getResourceName(
                            R.id.store_speciality));
        }

        // containerLayout, the cast root, fills both the first and the eighth constructor
        // arguments.
        return new DetailRowBinding(
                containerLayout,
                titleText,
                subtitleText,
                captionText,
                leadingIcon,
                trailingIcon,
                detailLayout,
                containerLayout,
                priceText);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root typed as ConstraintLayout, the same object as containerLayout.
        return rootLayout;
    }
}
