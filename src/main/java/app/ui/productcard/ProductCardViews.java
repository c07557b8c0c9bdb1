/*
 * Lists what a product card layout must supply: text, image, counter and label views, plus an
 * aspect ratio, quantity bounds and a label config. The interface has no behaviour of its own, so
 * every value comes from the implementing class.
 */
package app.ui.productcard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.binding.IconTextBinding3;

import com.calteria.views.CountItemView;

import in.core.widgets.LabelConfigCustomLayout;
import in.calteria.offerlabels.views.OfferLabelContainerView;

public interface ProductCardViews {
    public ViewGroup root();
    public CountItemView countHandler();
    public  AppCompatImageView getImage();
    public IconTextBinding3 getProductInfo();
    public TextView selectedVariant();
    public TextView customization();
    public ImageView stockout();
    public AppCompatTextView getDeliveryTime();
    public TextView title();
    public TextView getSubtitle();
    public AppCompatTextView getNameView();
    public TextView price();
    public TextView strikedPrice();
    public OfferLabelContainerView getOfferLabels();

    public float aspectRatio();
    /**
     * The minimum and maximum are returned independently; nothing here checks that min is at most
     * max.
     */
    public int getMinQuantity();
    public int getMaxQuantity();
    public LabelConfigCustomLayout getLabelConfig();
    /**
     * Separate from root(): this returns a plain View, and nothing here ties the two to the same
     * object.
     */
    public View getRootContainer();

    public TextView getQuantityLabel();
    public AppCompatImageView bestSellerTag();
}
