/*
 * Holds an offer's id, type and unlock value; activeLockedOfferId defaults to null.
 */
package `in`.calteria.store.revampSnackbar.uimodel

data class OfferUnlockData(
    val offerId : String,
    val unlockOfferValue : Int,
    val activeLockedOfferId : String? = null,
    val offerType : String
)
