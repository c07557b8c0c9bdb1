/*
 * A discount is either PERCENT or FLAT, and there is no third kind.
 */
package in.calteria.store.revampSnackbar.presentation;

public enum DiscountType {
    PERCENT,
    FLAT
}
