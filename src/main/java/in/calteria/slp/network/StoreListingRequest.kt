/*
 * Bundles location, user, optional search and funnel data, and widget type strings into one value
 * that kotlinx.serialization can encode and Android can parcel.
 */
package `in`.calteria.slp.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only funnelId has a default (null); the other nullable fields must still be passed explicitly in
 * constructor calls.
 */
@Serializable
@Parcelize
data class StoreListingRequest(
    val location: Location,
    val taskId: String?,
    val userId: String,
    val searchObj: SearchObject?,
    val skuMetaString: String?,
    val funnelId: String? = null,
    val supportedWidgetTypes: List<String>
):Parcelable
