/*
 * Holds the store details for the checkout toolbar header, parsed with Moshi using the JSON keys
 * in the annotations and passed between Android components as Parcelables. The raw next-action
 * type string is turned into an enum value by makeAction.
 */
package `in`.calteria.checkout.http

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutToolbarHeader(@Json(name = "store_details") val storeDetails: StoreDetails) :
    Parcelable {

    @Parcelize
    data class StoreDetails(
        @Json(name = "name")
        var storeName: String?,
        val dzid: String,
        @Json(name = "online_status")
        val onlineStatus: Boolean?,
        @Json(name = "action")
        val action: NextAction?
    ) : Parcelable {
        companion object {
            // Only STORE and MULTISTORE are mapped; anything else becomes NONE.
            fun makeAction(type: String?): NextActionType {
                // A null or unrecognised type, such as "SLP" or "NONE", falls to NONE. The match
                // is exact, so "store" also gives NONE.
                return when (type) {
                    NextActionType.STORE.type -> NextActionType.STORE
                    NextActionType.MULTISTORE.type -> NextActionType.MULTISTORE
                    else -> NextActionType.NONE
                }
            }
        }
    }

    @Parcelize
    data class NextAction(val type: String) : Parcelable

    enum class NextActionType(val type: String) {
        STORE("STORE"), SLP("SLP"), MULTISTORE("MULTISTORE"), NONE("NONE")
    }
}
