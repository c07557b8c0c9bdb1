package com.calteria.checkout;

/**
 * The kinds of rows on the legacy checkout list, in the order the screen builds them; each
 * CheckoutItem pairs one of these with its payload.
 */
public enum CheckoutItemType {
  ITEM_SAMPLING_IMAGE,
  ITEM_SAMPLING_ITEMS,
  ITEM_NON_SKU_DISCLAIMER,
  ITEM_CART_ITEMS,
  ITEM_NON_SKU_ITEMS,
  ITEM_PRESCRIPTION,
  ITEM_SPECIAL_INSTRUCTIONS,
  ITEM_PROMOTIONAL_CODE,
  ITEM_PRICING_DATA
}
