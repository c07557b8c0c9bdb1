package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.views.CountItemView;
import com.visa.R;

import in.calteria.offerlabels.views.OfferLabelContainerView;
import in.calteria.offerlabels.views.PromotionalLabelTextView;

/**
 * root and contentLayout are the same ConstraintLayout. The other ten children are all required.
 */
public final class ProductCardBinding implements ViewBinding {
    
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final PromotionalLabelTextView promotionalLabel;
    public final View divider;
    public final AppCompatTextView badgeText;
    public final CountItemView countItem;
    public final OfferLabelContainerView offerLabelContainer;
    public final TextView textOne;
    public final AppCompatTextView priceText;
    public final AppCompatTextView strikePriceText;
    public final TextView titleText;
    public final TextView subtitleText;
    
    public ProductCardBinding(ConstraintLayout root, ConstraintLayout contentLayout, PromotionalLabelTextView promotionalLabel, View divider, AppCompatTextView badgeText, CountItemView countItem, OfferLabelContainerView offerLabelContainer, TextView textOne, AppCompatTextView priceText, AppCompatTextView strikePriceText, TextView titleText, TextView subtitleText) 
 {
        this.root = root;
        this.contentLayout = contentLayout;
        this.promotionalLabel = promotionalLabel;
        this.divider = divider;
        this.badgeText = badgeText;
        this.countItem = countItem;
        this.offerLabelContainer = offerLabelContainer;
        this.textOne = textOne;
        this.priceText = priceText;
        this.strikePriceText = strikePriceText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    
    public static ProductCardBinding bind(View view) {
        // The cast runs first, so a root of another type fails with ClassCastException before any
        // lookup.
        ConstraintLayout content = (ConstraintLayout) view;
        // Ten lookups run in the order below, with id set before each. The message names only the
        // first missing child.
        int id = 2131362106;
        PromotionalLabelTextView promotionalLabel = ViewBindings.findChildViewById(view,2131362106);
        if(promotionalLabel != null){
            id = 2131362125;
            // The divider is bound as a plain View and accepts any view class under this ID.
            View divider = ViewBindings.findChildViewById(view,2131362125);
            if(divider != null){
                id = 2131362213;
                AppCompatTextView badge = ViewBindings.findChildViewById(view,2131362213);
                if(badge != null){
                    id = 2131362437;
                    // For the custom view classes here, a different class under the ID throws
                    // ClassCastException at assignment.
                    CountItemView countItem = ViewBindings.findChildViewById(view,2131362437);
                    if(countItem != null){
                        id = 2131363264;
                        OfferLabelContainerView offerLabel = ViewBindings.findChildViewById(view, 2131363264);
                        if(offerLabel != null){
                            id = 2131363792;
                            TextView oneText = ViewBindings.findChildViewById(view,2131363792);
                            if(oneText != null){
                                id = 2131363825;
                                AppCompatTextView priceText = ViewBindings.findChildViewById(view, 2131363825);
                                if(priceText != null){
                                    id = 2131364002;
                                    AppCompatTextView  strikePrice = ViewBindings.findChildViewById(view,2131364002);
                                    if(strikePrice != null){
                                        id = 2131364015;
                                        TextView fiveText = ViewBindings.findChildViewById(view,2131364015);
                                        if(fiveText != null){
                                            // This is the only lookup by an R.id name rather than
                                            // a literal ID.
                                            id = R.id.title;
                                            TextView eightText = ViewBindings.findChildViewById(view,R.id.title);
                                            if(eightText != null){
                                                // Arguments follow constructor order: oneText goes
                                                // to textOne, fiveText to titleText, and the
                                                // R.id.title view to subtitleText.
                                                return new ProductCardBinding(content, content, promotionalLabel, divider,badge, countItem, offerLabel, oneText, priceText, strikePrice,fiveText, eightText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if id is not in the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    public static ProductCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind gets this layout's root. A null parent with attachToParent
        // true throws at addView.
        View view = inflater.inflate(2131559337, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
    
}
