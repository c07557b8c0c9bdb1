/*
 * Callback that receives a ProductItem when a variant is clicked.
 */
package ui.product;

import com.calteria.pojo.sku.ProductItem;

public interface VariantClickListener {
    void onVariantClicked(ProductItem productItem);
}
