/*
 * Builds string-valued parameter maps for two snackbar analytics events. The bottom sheet click
 * map also carries comma-joined offer ids and unlock flags, in the order the offers are given.
 */
package `in`.calteria.store.revampSnackbar.analytics

import `in`.calteria.store.revampSnackbar.presentation.PresenterOfferState

object RevampSnackbarAnalyticsUtil {
    /**
     * Offer ids and unlock flags line up by position, so two offers give lists like "a,b" and
     * "true,false". The offer_id entry may be null.
     */
    fun processDataForSnackbarBottomSheetClickedEvent(
        lockOfferId: String?,
        currentSnackbarText: String,
        currentItemCount: Int,
        offerStates: List<PresenterOfferState>
    ): Map<String, String?> {
        return mapOf(
            "offer_id" to lockOfferId,
            "text" to currentSnackbarText,
            "product_amount" to currentItemCount.toString(),
            "offer_id_list" to processOfferIdList(offerStates.map { it.id }),
            "unlocked_flag_list" to processOfferIdList(offerStates.map { it.isOfferUnlocked.toString() })
        )
    }

    fun processDataForSnackbarShownEvent(
        productOfferId: String?,
        currentSnackbarText : String,
        currentItemCount: Int
    ): Map<String, String?> {
        return mapOf(
            "offer_id" to productOfferId,
            "text" to currentSnackbarText,
            "product_amount" to currentItemCount.toString()
        )
    }

    /**
     * An empty list gives an empty string, and ids are joined with no spaces.
     */
    private fun processOfferIdList(offerIdList: List<String>) : String {
        return offerIdList.joinToString(",")
    }
}
