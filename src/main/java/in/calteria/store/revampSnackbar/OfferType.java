/*
 * Tells apart two offer kinds, UDF_OFFER and STORE, and has no other values.
 */
package in.calteria.store.revampSnackbar;

public enum OfferType {
    UDF_OFFER,
    STORE
}
