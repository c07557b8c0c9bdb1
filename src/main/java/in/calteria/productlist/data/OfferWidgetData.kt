/*
 * Groups three nullable offer notification objects, read from JSON keys of the same names;
 * parcelize generates the Parcelable code so the object can travel in a Bundle.
 */
package `in`.calteria.productlist.data

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class OfferWidgetData(
    @Json(name = "itemNotAddedOfferNotifObj")
    val itemNotAddedOfferNotifObj: OfferNotifObj?,
    @Json(name = "itemAddedOfferNotifObject")
    val itemAddedOfferNotifObject: OfferNotifObj?,
    @Json(name = "successNotifObj")
    val successNotifObj: OfferNotifObj?
) : Parcelable
