package com.calteria.utils;

import java.util.Collection;

/**
 * Null and emptiness checks and rupee formatting for values shown in the price breakdown.
 */
public abstract class ValueUtils {

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * A null collection counts as empty.
     */
    public static boolean isEmpty(Collection<?> values) {
        return values == null || values.isEmpty();
    }

    /**
     * A slab or line price in rupees; zero gives "".
     */
    public static String formatPrice(int price) {
        return StringUtils.formatPrice(price);
    }

    /**
     * The total is formatted the same way as a line price.
     */
    public static String formatTotal(int total) {
        return StringUtils.formatPrice(total);
    }
}
