/*
 * Holds a terms page: a title, a list of items with icons, a button title, and a link with its
 * text. It is Parcelable so Android components can pass it between them.
 */
package `in`.calteria.dunzocashpage.referral

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class TnCPage(
    val title: String,
    @Json(name ="list") val tnCItems: List<TnCItem>,
    val buttonTitle: String,
    val detailedTncUrl: String,
    val detailedTncText: String
) : Parcelable {

    @Parcelize
    data class TnCItem(
        val title: String,
        val iconUrl: String,
        val text: String
    ): Parcelable
}
