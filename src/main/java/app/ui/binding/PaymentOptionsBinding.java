/*
 * Binds the children of a LinearLayout row that holds a payment selector, two icon and label
 * pairs, two further text views and a divider. Callers pass an already inflated view to bind. bind
 * walks eight lookups in order, and the root view also serves as contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.components.PaymentSelectorView;
import com.calteria.user.R;

/**
 * Eleven fields come from eight lookups plus the root, which is stored twice, as root and as
 * contentLayout.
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
    
    /**
     * id tracks the child being looked up, so the exception names the first one not found. If the
     * fifth lookup fails, for example, id holds that fifth id when the nested checks unwind to the
     * throw.
     */
    public static PaymentOptionsBinding bind(View view) {
        int id = R.id.btnPrimaryAction;
        // titleText is taken from btnPrimaryAction.
        AppCompatTextView title = ViewBindings.findChildViewById(view,R.id.btnPrimaryAction);
        if(title != null){
            id = R.id.paymentMethodLayout;
            PaymentSelectorView selector = ViewBindings.findChildViewById(view,R.id.paymentMethodLayout);
            if(selector != null){
                // The root is cast to LinearLayout only after the first two lookups succeed, so a
                // wrong root type goes unnoticed until then.
                LinearLayout content = (LinearLayout)view;
                id = R.id.rideChargesIcon;
                AppCompatImageView one = ViewBindings.findChildViewById(view,R.id.rideChargesIcon);
                if(one != null){
                    id = R.id.rideChargesTextView;
                    AppCompatTextView oneText = ViewBindings.findChildViewById(view,R.id.rideChargesTextView);
                    if(oneText != null){
                        id = R.id.rideImageview;
                        AppCompatImageView two = ViewBindings.findChildViewById(view,R.id.rideImageview);
                        if(two != null){
                            id = R.id.tvCalteriaCashDiscount;
                            AppCompatTextView twoText = ViewBindings.findChildViewById(view,R.id.tvCalteriaCashDiscount);
                            if(twoText != null){
                                id = R.id.tvCalteriaRide;
                                AppCompatTextView three = ViewBindings.findChildViewById(view, R.id.tvCalteriaRide);
                                if(three != null){
                                    id = R.id.tvRideRealCharges;
                                    AppCompatTextView four = ViewBindings.findChildViewById(view, R.id.tvRideRealCharges);
                                    if(four != null){
                                        id = R.id.view;
                                        // The divider is kept as a plain View, so any view type
                                        // with the id view is accepted.
                                        View fifth = ViewBindings.findChildViewById(view,R.id.view);
                                        if(fifth != null){
                                            // Arguments follow the lookup order, with the root
                                            // passed both first and fourth.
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
