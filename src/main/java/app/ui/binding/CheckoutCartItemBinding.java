/*
 * Exposes a checkout cart item row, and the sixteen children it must contain, as public final
 * fields. bind resolves the children by ID in a fixed sequence; at the first missing one it throws
 * a NullPointerException naming that ID. The root is cast to CheckoutSingleCartItemLayout partway
 * through the sequence and stored twice, as root and as itemLayout. Field names do not follow the
 * IDs they are bound from, so the lookups in bind show which view each field holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calteria.user.R;
import com.calteria.views.CountItemView;

import in.core.checkout.widgets.CheckoutSingleCartItemLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckoutCartItemBinding implements ViewBinding {

    public final CheckoutSingleCartItemLayout root;

    /**
     * Bound from count_view; quantityLayout comes from count_view_layout.
     */
    public final CountItemView counter;

    public final LinearLayout quantityLayout;

    /**
     * Bound from disclaimerText; priceText, unitText, discountText and mrpText come from
     * edit_order_button, item_desc_txt, item_name and item_price_final, in that order.
     */
    public final TextView nameText;

    public final TextView priceText;

    public final TextView unitText;

    public final TextView discountText;

    public final TextView mrpText;

    /**
     * Bound from item_variant_layout.
     */
    public final LinearLayout actionsLayout;

    /**
     * A design-system TextView, bound from item_variants.
     */
    public final com.calteria.user.designsystem.TextView addButton;
    /**
     * Bound from modified_price; taxText comes from original_price.
     */
    public final TextView subtotalText;

    public final TextView taxText;

    /**
     * The same object as root, because bind assigns both from casts of the view passed in.
     */
    public final CheckoutSingleCartItemLayout itemLayout;

    /**
     * Bound from price_change_text; divider, noteText, footerLayout and removeIcon come from
     * separator, stock_out_error_message, updated_price_error and veg_nonveg_iv.
     */
    public final TextView totalText;

    public final View divider;

    public final TextView noteText;

    public final LinearLayout footerLayout;

    public final AppCompatImageView removeIcon;

    public CheckoutCartItemBinding(
            CheckoutSingleCartItemLayout root,
            CountItemView counter,
            LinearLayout quantityLayout,
            TextView nameText,
            TextView priceText,
            TextView unitText,
            TextView discountText,
            TextView mrpText,
            LinearLayout actionsLayout,
            com.calteria.user.designsystem.TextView addButton,
            TextView subtotalText,
            TextView taxText,
            CheckoutSingleCartItemLayout itemLayout,
            TextView totalText,
            View divider,
            TextView noteText,
            LinearLayout footerLayout,
            AppCompatImageView removeIcon) {
        this.root = root;
        this.counter = counter;
        this.quantityLayout = quantityLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.unitText = unitText;
        this.discountText = discountText;
        this.mrpText = mrpText;
        this.actionsLayout = actionsLayout;
        this.addButton = addButton;
        this.subtotalText = subtotalText;
        this.taxText = taxText;
        this.itemLayout = itemLayout;
        this.totalText = totalText;
        this.divider = divider;
        this.noteText = noteText;
        this.footerLayout = footerLayout;
        this.removeIcon = removeIcon;
    }

    @Override
    public CheckoutSingleCartItemLayout getRoot() {
        return root;
    }

    public static CheckoutCartItemBinding bind(View view) {
        int id;
        // Each step stores its ID in id before the lookup, so a break leaves this labelled block
        // with id on the first missing child, and the throw after it names that ID. For example,
        // if only separator is absent, the first twelve lookups succeed and the message names
        // separator.
        missingId: {
            id = R.id.count_view;
            CountItemView counter = ViewBindings.findChildViewById(view, id);
            if (counter == null) {
                break missingId;
            }

            id = R.id.count_view_layout;
            LinearLayout quantityLayout = ViewBindings.findChildViewById(view, id);
            if (quantityLayout == null) {
                break missingId;
            }

            id = R.id.disclaimerText;
            TextView nameText = ViewBindings.findChildViewById(view, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.edit_order_button;
            TextView priceText = ViewBindings.findChildViewById(view, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.item_desc_txt;
            TextView unitText = ViewBindings.findChildViewById(view, id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.item_name;
            TextView discountText = ViewBindings.findChildViewById(view, id);
            if (discountText == null) {
                break missingId;
            }

            id = R.id.item_price_final;
            TextView mrpText = ViewBindings.findChildViewById(view, id);
            if (mrpText == null) {
                break missingId;
            }

            id = R.id.item_variant_layout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(view, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = R.id.item_variants;
            // As with every typed lookup here, a view of another class under this ID throws
            // ClassCastException instead of reaching the null check.
            com.calteria.user.designsystem.TextView addButton = (com.calteria.user.designsystem.TextView) ViewBindings.findChildViewById(view, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.modified_price;
            TextView subtotalText = ViewBindings.findChildViewById(view, id);
            if (subtotalText == null) {
                break missingId;
            }

            id = R.id.original_price;
            TextView taxText = ViewBindings.findChildViewById(view, id);
            if (taxText == null) {
                break missingId;
            }

            // The root is cast in the middle of the sequence, so a root of the wrong type throws
            // ClassCastException only after the first eleven lookups pass, and the remaining five
            // are never tried.
            CheckoutSingleCartItemLayout itemLayout = (CheckoutSingleCartItemLayout) view;

            id = R.id.price_change_text;
            TextView totalText = ViewBindings.findChildViewById(view, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.separator;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.stock_out_error_message;
            TextView noteText = ViewBindings.findChildViewById(view, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.updated_price_error;
            LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.veg_nonveg_iv;
            AppCompatImageView removeIcon = ViewBindings.findChildViewById(view, id);
            if (removeIcon == null) {
                break missingId;
            }

            // The root is cast once more for the root field, so root and itemLayout end up
            // referring to the same view.
            return new CheckoutCartItemBinding((CheckoutSingleCartItemLayout) view, counter, quantityLayout, nameText, priceText, unitText, discountText, mrpText, actionsLayout, addButton, subtotalText, taxText, itemLayout, totalText, divider, noteText, footerLayout, removeIcon);
        }

        // Reached only through a break, with id holding the ID of the first absent child.
        String id_str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id_str));
    }
}
