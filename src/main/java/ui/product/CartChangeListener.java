/*
 * Callback for adding, removing or updating a cart product, given quantity, list position, variant
 * flag and a Kotlin completion function.
 */
package ui.product;

import com.calteria.pojo.sku.ProductItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CartChangeListener {
    void onAddOrRemoveProduct(boolean addProduct, ProductItem productItem, int quantity, int position, boolean isUpdate, Function0<Unit> onComplete, boolean isVariant);
}
