package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.components.PaymentSelectorView;

/**
 * root and contentLayout are the same LinearLayout, the layout's root. The other nine children are
 * all required.
 */
public final class PaymentOptionsBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView titleText;
    public final PaymentSelectorView paymentSelector;
    public final LinearLayout contentLayout;
    public final AppCompatImageView iconOne;
    public final AppCompatTextView labelOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView priceText;
    public final AppCompatTextView detailText;
    public final View divider;
    
    public PaymentOptionsBinding(LinearLayout root, AppCompatTextView titleText, PaymentSelectorView paymentSelector, LinearLayout contentLayout, AppCompatImageView iconOne, AppCompatTextView labelOne, AppCompatImageView iconTwo, AppCompatTextView labelTwo,AppCompatTextView priceText, AppCompatTextView detailText, View divider) {
        this.root = root;
        this.titleText = titleText;
        this.paymentSelector = paymentSelector;
        this.contentLayout = contentLayout;
        this.iconOne = iconOne;
        this.labelOne = labelOne;
        this.iconTwo = iconTwo;
        this.labelTwo = labelTwo;
        this.priceText = priceText;
        this.detailText = detailText;
        this.divider = divider;
    }
    
    public static PaymentOptionsBinding bind(View view) {
        // id is set before each of the nine lookups, so the exception names the first missing one
        // in this order.
        int id = 2131362192;
        AppCompatTextView title = ViewBindings.findChildViewById(view,2131362192);
        if(title != null){
            id = 2131363901;
            // The ID must map to a PaymentSelectorView, or the assignment throws
            // ClassCastException.
            PaymentSelectorView selector = ViewBindings.findChildViewById(view,2131363901);
            if(selector != null){
                // The root is cast only after title and selector are found. A root of another type
                // then throws ClassCastException before the remaining lookups.
                LinearLayout content = (LinearLayout)view;
                id = 2131364190;
                AppCompatImageView one = ViewBindings.findChildViewById(view,2131364190);
                if(one != null){
                    id = 2131364194;
                    AppCompatTextView oneText = ViewBindings.findChildViewById(view,2131364194);
                    if(oneText != null){
                        id = 2131364195;
                        AppCompatImageView two = ViewBindings.findChildViewById(view,2131364195);
                        if(two != null){
                            id = 2131364999;
                            AppCompatTextView twoText = ViewBindings.findChildViewById(view,2131364999);
                            if(twoText != null){
                                id = 2131365004;
                                AppCompatTextView three = ViewBindings.findChildViewById(view, 2131365004);
                                if(three != null){
                                    id = 2131365065;
                                    AppCompatTextView four = ViewBindings.findChildViewById(view, 2131365065);
                                    if(four != null){
                                        id = 2131365195;
                                        // The divider is bound as a plain View, so any view class
                                        // is accepted under this ID.
                                        View fifth = ViewBindings.findChildViewById(view,2131365195);
                                        if(fifth != null){
                                            // content fills both root and contentLayout. The rest
                                            // follow constructor order: three becomes priceText,
                                            // four detailText and fifth divider.
                                            return new PaymentOptionsBinding(content, title, selector, content, one, oneText, two, twoText, three, four, fifth);
                                        }
                                    }
                                }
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
        return root;
    }
}
