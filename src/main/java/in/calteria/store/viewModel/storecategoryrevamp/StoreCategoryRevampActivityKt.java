/*
 * Counts out-of-stock products across a list of revamp subcategories and returns the count as a
 * string. It gathers the product item of each ListSkuWidget in every subcategory and sets each
 * one's default variant. It then passes the collected list to
 * ProductVariantUtils.countOutOfStockItems.
 */
package in.calteria.store.viewModel.storecategoryrevamp;

import app.product.ProductVariantUtils;

import in.calteria.home.http.HomeScreenWidget;
import in.calteria.home.http.ListSkuWidget;
import in.calteria.store.viewModel.storecategoryrevamp.data.RevampSubCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class StoreCategoryRevampActivityKt {
    /**
     * A null categoryList adds no products, so the count is taken over an empty list.
     */
    @NotNull
    public static final String getCategoryPageItemOosCount(List<RevampSubCategory> categoryList) {
        List productList = new ArrayList();
        if (categoryList != null) {
            Iterator<RevampSubCategory> categoryIterator = categoryList.iterator();

            while (categoryIterator.hasNext()) {
                RevampSubCategory subCategory = categoryIterator.next();
                List<HomeScreenWidget> widgets = subCategory.getWidgets();
                // Subcategories whose widget list is null are skipped rather than failing.
                if (widgets != null) {
                    Iterable widgetIterable = widgets;
                    Collection skuWidgets = new ArrayList();

                    Iterator widgetIterator = widgetIterable.iterator();

                    // keep only the SKU widgets
                    while (widgetIterator.hasNext()) {
                        Object element = widgetIterator.next();
                        if (element instanceof ListSkuWidget) {
                            skuWidgets.add(element);
                        }
                    }

                    Iterator skuWidgetIterator = skuWidgets.iterator();

                    while (skuWidgetIterator.hasNext()) {
                        ListSkuWidget widget = (ListSkuWidget) skuWidgetIterator.next();
                        // assignDefaultVariant is called on the widget's own product item, not a
                        // copy made here, before that item is collected.
                        widget.getProductItem().assignDefaultVariant();
                        productList.add(widget.getProductItem());
                    }
                }
            }
        }

        // Example: subcategories with three and two SKU widgets give five products; if two are out
        // of stock the result is "2".
        return String.valueOf(ProductVariantUtils.countOutOfStockItems(productList));
    }
}
