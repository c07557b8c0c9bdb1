/*
 * Binds the ten child views of the product_card layout, among them a count control, offer and
 * promotional labels, several price texts and a divider. inflate builds the layout and passes it
 * to bind, which returns a binding only when every child exists. The root is stored as both root
 * and contentLayout.
 */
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

public final class ProductCardBinding implements ViewBinding {
    
    /**
     * The same ConstraintLayout as contentLayout.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final PromotionalLabelTextView promotionalLabel;
    public final View divider;
    public final AppCompatTextView badgeText;
    public final CountItemView countItem;
    public final OfferLabelContainerView offerLabelContainer;
    /**
     * Field names do not match the ids they hold. textOne is original_price_text, priceText is
     * outOfStockTag, strikePriceText is price_per_unit, titleText is price_text and subtitleText
     * is title.
     */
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
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any missing-child check.
        ConstraintLayout content = (ConstraintLayout) view;
        // id is moved forward before each of the ten lookups so the exception names the first
        // absent child. For example, if countButtonCIV is missing, the first three lookups succeed
        // and id is R.id.countButtonCIV at the throw.
        int id = R.id.best_deal_label;
        PromotionalLabelTextView promotionalLabel = ViewBindings.findChildViewById(view,R.id.best_deal_label);
        if(promotionalLabel != null){
            id = R.id.border;
            View divider = ViewBindings.findChildViewById(view,R.id.border);
            if(divider != null){
                id = R.id.bxgy_label;
                AppCompatTextView badge = ViewBindings.findChildViewById(view,R.id.bxgy_label);
                if(badge != null){
                    id = R.id.countButtonCIV;
                    // The typed assignment also needs each found view to be of the declared class.
                    // A view with the right id but another type fails with ClassCastException
                    // instead.
                    CountItemView countItem = ViewBindings.findChildViewById(view,R.id.countButtonCIV);
                    if(countItem != null){
                        id = R.id.itemOfferLabelView;
                        OfferLabelContainerView offerLabel = ViewBindings.findChildViewById(view, R.id.itemOfferLabelView);
                        if(offerLabel != null){
                            id = R.id.original_price_text;
                            TextView oneText = ViewBindings.findChildViewById(view,R.id.original_price_text);
                            if(oneText != null){
                                id = R.id.outOfStockTag;
                                AppCompatTextView priceText = ViewBindings.findChildViewById(view, R.id.outOfStockTag);
                                if(priceText != null){
                                    id = R.id.price_per_unit;
                                    AppCompatTextView  strikePrice = ViewBindings.findChildViewById(view,R.id.price_per_unit);
                                    if(strikePrice != null){
                                        id = R.id.price_text;
                                        TextView fiveText = ViewBindings.findChildViewById(view,R.id.price_text);
                                        if(fiveText != null){
                                            id = R.id.title;
                                            TextView eightText = ViewBindings.findChildViewById(view,R.id.title);
                                            if(eightText != null){
                                                // The root is passed twice, and the remaining
                                                // arguments follow the lookup order.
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    public static ProductCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent still supplies layout params. attachToParent true
        // then needs a non-null parent for addView.
        View view = inflater.inflate(R.layout.product_card, parent, false);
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
