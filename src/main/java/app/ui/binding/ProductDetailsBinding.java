/*
 * Binds a ConstraintLayout root to eight required text children: seven platform TextViews and one
 * AppCompatTextView. bind looks them up by ID in a fixed order and throws a NullPointerException
 * naming the first one absent. It casts the root only after all eight are found. The binding then
 * exposes each view through a public final field whose name differs from its ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ProductDetailsBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * Bound from actual_total_price_tv; subtitleText, priceText and originalPriceText come from
     * bottom_bar_store_name, delivery_charges_txt and dot_separator.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final TextView originalPriceText;

    /**
     * Bound from total_count_txt; ratingText, badgeText and footerText come from total_price_tv,
     * tvSaving and udfTextView.
     */
    public final TextView discountText;

    public final TextView ratingText;

    public final AppCompatTextView badgeText;

    public final TextView footerText;

    public ProductDetailsBinding(
            ConstraintLayout root,
            TextView titleText,
            TextView subtitleText,
            TextView priceText,
            TextView originalPriceText,
            TextView discountText,
            TextView ratingText,
            AppCompatTextView badgeText,
            TextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.ratingText = ratingText;
        this.badgeText = badgeText;
        this.footerText = footerText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ProductDetailsBinding bind(View view) {
        int id;
        // Each lookup writes its ID to id first, so a break lands on the throw with the failing
        // ID; for example, with tvSaving absent, the six earlier lookups succeed and the message
        // names tvSaving.
        missingId: {
            id = R.id.actual_total_price_tv;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.bottom_bar_store_name;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.delivery_charges_txt;
            TextView priceText = ViewBindings.findChildViewById(view, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.dot_separator;
            // Typed as TextView, so a view of another class under dot_separator throws
            // ClassCastException here instead of returning null.
            TextView originalPriceText = ViewBindings.findChildViewById(view, id);
            if (originalPriceText == null) {
                break missingId;
            }

            id = R.id.total_count_txt;
            TextView discountText = ViewBindings.findChildViewById(view, id);
            if (discountText == null) {
                break missingId;
            }

            id = R.id.total_price_tv;
            TextView ratingText = ViewBindings.findChildViewById(view, id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.tvSaving;
            AppCompatTextView badgeText = ViewBindings.findChildViewById(view, id);
            if (badgeText == null) {
                break missingId;
            }

            id = R.id.udfTextView;
            TextView footerText = ViewBindings.findChildViewById(view, id);
            if (footerText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view is not a ConstraintLayout.
            return new ProductDetailsBinding((ConstraintLayout) view, titleText, subtitleText, priceText, originalPriceText, discountText, ratingText, badgeText, footerText);
        }

        String id_str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id_str));
    }
}
