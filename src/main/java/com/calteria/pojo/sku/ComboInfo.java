/*
 * Read-only view of a combo offer: its items, price, and display texts with their colours. Members
 * marked NotNull must not return null.
 */
package com.calteria.pojo.sku;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ComboInfo {
    @NotNull
    List<ProductItem> comboItems();
    int comboPrice();
    @NotNull
    String title();
    @NotNull
    String titleColor();
    String subtitle();
    @NotNull
    String subtitleColor();
    String description();
    @NotNull
    String descriptionColor();
    String priceText();
    String originalPriceText();
}
