/*
 * Closed set of exactly three screen identifiers.
 */
package com.calteria.obvetec.data;

public enum SourceScreen {
    COUPON_LIST_PAGE,
    HOME_PAGE,
    STORE_LISTING_PAGE
}
