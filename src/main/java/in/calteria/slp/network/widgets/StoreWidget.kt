/*
 * Holds the data for one store card widget, decoded with kotlinx.serialization and passed between
 * Android components as a Parcelable. Nearly every field is nullable, and several flags default to
 * false. The JSON keys "disable" and "event_meta" fill the disabled and eventMeta properties.
 * Image data sits in the nested ImageDetails and Banner types.
 */
package `in`.calteria.slp.network.widgets

import android.os.Parcelable
import `in`.calteria.slp.network.CustomStyling
import `in`.calteria.slp.network.CalteriaWidget
import `in`.calteria.slp.network.actions.CalteriaAction
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic decoding, "STORE" is the discriminator value that selects this class. It is the
 * same string as TYPE and the default viewTypeForBaseAdapter.
 */
@Serializable
@SerialName("STORE")
@Parcelize
data class StoreWidget(
    val title: String?,
    val status: QuasaTro?,
    val statusText: String?,
    val servicabilityText: String?,
    val speciality: String?,
    val displayAddress: String?,
    val etaDeliveryText: String?,
    val distanceText: String?,
    val ratingText: String?,
    val etaText: String?,
    val deliveryText: String?,
    val closedStatusText: String?,
    val isFreeDelivery: Boolean? = false,
    val imgUrl: String?,
    val imageDetails: ImageDetails?,
    val offerInfo: List<OfferInfo>?,
    val dzid: String?,
    val offerText: String?,
    val hasListing: Boolean? = false,
    val hasAutoSuggest: Boolean? = false,
    val hasSuggestions: Boolean? = false,
    val searchType: String?,
    val searchIndex: Int?,
    val metaString: String?,
    val tag: String? = "",
    val subTag: String? = "",
    val meta: Meta?,
    val skuMetaString: String?,
    var showClosedHeader: Boolean? = false,
    var showCalteriaVerifiedStoreHeader: Boolean? = false,
    var storeHighlightLabels: List<StoreHighlightLabel>?,
    @SerialName("disable")
    override val disabled: Boolean?,
    val action: CalteriaAction,
    @SerialName("event_meta")
    override val eventMeta: Map<String, String>? = null,
    override var viewTypeForBaseAdapter: String? = "STORE",
    override val styling: CustomStyling?
) : CalteriaWidget, Parcelable {
    override fun styling(): CustomStyling {
        // A null styling gives a CustomStyling whose five arguments are all null, so callers never
        // get null here.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    companion object {
        /**
         * Gives code a way to refer to the "STORE" string without an instance.
         */
        const val TYPE = "STORE"
    }

    @Serializable
    @Parcelize
    data class ImageDetails(
        val url: String?,
        val banner: Banner?,
        val labelImageUrl: String?
    ) :
        Parcelable {
        /**
         * Colours and text arrive as plain strings and are not checked here.
         */
        @Serializable
        @Parcelize
        data class Banner(
            val bgcolor: String?,
            val textColor: String?,
            val text: String?
        ) :
            Parcelable
    }
}
