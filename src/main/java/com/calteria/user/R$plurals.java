/*
 * Plurals IDs for getQuantityString(id, quantity, args), which picks the text form that matches
 * the quantity.
 */
package com.calteria.user;

public final class R$plurals {
    public static final int is_are_plural = 0x7f120002;
    public static final int upi_plural = 0x7f120004;
    public static final int variant_added_text = 0x7f120005;

    public R$plurals() {
    }
}
