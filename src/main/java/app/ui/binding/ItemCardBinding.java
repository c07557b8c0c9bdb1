/*
 * Binds a LinearLayout root with four direct views plus two nested bindings, SimpleTextBinding and
 * TextRowBinding. Each nested binding is built from a child view found by ID. bind locates each
 * child, runs the nested bind methods as it goes, and assembles the result. bind is the only
 * factory here, so callers supply a view that has already been built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ItemCardBinding
implements ViewBinding {
    public final ImageView iconImage;
    public final TextView priceText;
    public final LinearLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextRowBinding footerSection;
    public final SimpleTextBinding headerSection;

    /**
     * Argument order differs from field order. bind passes card_expiry_date_text as titleText,
     * card_holder_name_text as subtitleText, card_type as priceText and card_type_image as
     * iconImage, matched only by position.
     */
    public ItemCardBinding(LinearLayout linearLayout, SimpleTextBinding simpleTextBinding, TextView textView, TextView textView2, TextRowBinding textRowBinding, TextView textView3, ImageView imageView) {
        this.rootView = linearLayout;
        this.headerSection = simpleTextBinding;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.footerSection = textRowBinding;
        this.priceText = textView3;
        this.iconImage = imageView;
    }

    /**
     * id tracks each ID looked up here. The nested bind calls run between lookups, so a failure
     * inside either throws from that call, and later children are not checked.
     */
    public static ItemCardBinding bind(View view) {
        int id = R.id.amexCardNumberLayout;
        View view2 = ViewBindings.findChildViewById(view, R.id.amexCardNumberLayout);
        if (view2 != null) {
            // The nested bind runs at once, so this child's own required views are checked before
            // the remaining lookups on the outer view.
            SimpleTextBinding simpleTextBinding = SimpleTextBinding.bind(view2);
            id = R.id.card_expiry_date_text;
            TextView textView = ViewBindings.findChildViewById(view, R.id.card_expiry_date_text);
            if (textView != null) {
                id = R.id.card_holder_name_text;
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.card_holder_name_text);
                if (textView2 != null) {
                    id = R.id.cardNumberLayout;
                    View view3 = ViewBindings.findChildViewById(view, R.id.cardNumberLayout);
                    if (view3 != null) {
                        // cardNumberLayout is wrapped as a TextRowBinding, while
                        // amexCardNumberLayout was wrapped as a SimpleTextBinding. The two child
                        // views are expected to hold different structures.
                        TextRowBinding textRowBinding = TextRowBinding.bind(view3);
                        id = R.id.card_type;
                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.card_type);
                        if (textView3 != null) {
                            id = R.id.card_type_image;
                            ImageView imageView = ViewBindings.findChildViewById(view, R.id.card_type_image);
                            if (imageView != null) {
                                // The cast to LinearLayout happens last. A different root type
                                // throws ClassCastException only after all six children and both
                                // nested bindings have succeeded.
                                return new ItemCardBinding((LinearLayout)view, simpleTextBinding, textView, textView2, textRowBinding, textView3, imageView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
