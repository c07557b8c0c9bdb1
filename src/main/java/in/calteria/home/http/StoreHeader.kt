/*
 * A parcelable store header widget, mapped from JSON by Moshi, that returns its constructor fields
 * through accessor methods and decides which text separators to draw. The eventMeta, disable and
 * type JSON keys map to the overridden widget properties.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.extensions.isNotNullAndNotEmpty
import kotlinx.parcelize.Parcelize
import app.home.StoreInfo2

/**
 * viewTypeForBaseAdapter is the only var, so the type can be changed after parsing.
 */
@Parcelize
data class StoreHeader(
    val dzid: String,
    val ratingText: String?,
    val imgUrl: String,
    val etaText: String?,
    val offerInfo: OfferInfo?,
    val headerText: String? = null,
    val distanceText: String?,
    val freeDeliveryInfo: OfferInfo?,
    @Json(name = "eventMeta") override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable") override val disabled: Boolean? = null,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = null,
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable, StoreInfo2 {
    /**
     * The id and enabled properties return the supertype defaults unchanged.
     */
    override val id: String?
        get() = super.id

    override val enabled: Boolean
        get() = super.enabled

    override fun equals() {
        super<HomeScreenWidget>.equals()
    }

    override fun hashKey(): String {
        return super.hashKey()
    }

    override fun storeDzid(): String {
        return dzid
    }

    override fun ratingText(): String? {
        return ratingText
    }

    override fun imgUrl(): String? {
        return imgUrl
    }

    override fun etaText(): String? {
        return etaText
    }

    override fun offerInfo(): OfferInfo? {
        return offerInfo
    }

    override fun headerText(): String? {
        return headerText
    }

    override fun distanceText(): String? {
        return distanceText
    }

    override fun freeDeliveryInfo(): OfferInfo? {
        return freeDeliveryInfo
    }

    /**
     * When no styling was supplied, this builds a fresh CustomStyling with all five arguments null
     * on each call, so callers never receive null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun type(): ComponentType {
        return super.type()
    }

    /**
     * This needs rating text plus eta or distance text: rating "4.2" with distance "3 km" gives
     * true, while an empty rating gives false.
     */
    override fun showSeparatorOne(): Boolean {
        return ratingText().isNotNullAndNotEmpty()
                && (etaText().isNotNullAndNotEmpty() || distanceText().isNotNullAndNotEmpty())
    }

    /**
     * This needs any of rating, eta or distance text plus any offer or free delivery text: eta
     * alone with free delivery text gives true.
     */
    override fun showSeparatorTwo(): Boolean {
        return (ratingText().isNotNullAndNotEmpty() || etaText().isNotNullAndNotEmpty() || distanceText().isNotNullAndNotEmpty())
                && (offerInfo()?.text.isNotNullAndNotEmpty() || freeDeliveryInfo()?.text.isNotNullAndNotEmpty())
    }
}
