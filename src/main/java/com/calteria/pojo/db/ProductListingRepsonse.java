/*
 * Pairs the sub-categories and products of one product listing behind plain getters and setters.
 */
package com.calteria.pojo.db;

import com.calteria.pojo.sku.ProductItem;
import in.calteria.store.data.SubCategory;

import java.util.ArrayList;

public final class ProductListingRepsonse {

    private ArrayList<SubCategory> subCategories;
    private ArrayList<ProductItem> products;

    /**
     * Takes sub-categories second and products first in the body, but sub-categories first in the
     * signature. Both lists are stored by reference, so later changes to them show here.
     */
    public ProductListingRepsonse(ArrayList<SubCategory> subRes, ArrayList<ProductItem> prodRes) {
        products = prodRes;
        subCategories = subRes;
    }

    public final ArrayList<ProductItem> getProducts() {
        return products;
    }

    public final ArrayList<SubCategory> getSubCategories() {
        return subCategories;
    }

    public final void setProducts(ArrayList<ProductItem> products) {
        this.products = products;
    }

    public final void setSubCategories(ArrayList<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }

}
