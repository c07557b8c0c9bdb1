/*
 * Holds prefilled data in Parcelable form so it can travel between Android components. When Moshi
 * serializes it, two properties use different JSON keys: selectedSkuIds is read and written as
 * "items", and cartData as "cartPrefilledData".
 */
package `in`.calteria.revampedothers.http

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.others.RedefinedLocation
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties. Properties with no
 * default must be passed, but they may be null.
 */
@Parcelize
data class OthersClientPrefilledData(
        @Json(name = "items")
        val selectedSkuIds:  PrefilledSelectedSkus?,
        val selectedGoogleResultId: String?,
        val searchTerm: String? = null,
        val storeDzid: String? = null,
        val oldSubTag: String? = null,
        val oldTag: String? = null,
        @Json(name = "cartPrefilledData")
        val cartData: CartPreFilledData?
        ) : Parcelable
{
    // Holds the pickup and drop locations and the category names.
    @Parcelize
    data class CartPreFilledData(
            val pickupDetails :RedefinedLocation?,
            val dropDetails: RedefinedLocation?,
            val selectedCategories : List<String>?) :Parcelable
}
