/*
 * Parcelable data carrying a mall header's title, subtitle, eta text, dzid, search ghost text and
 * city id, all nullable.
 */
package `in`.calteria.dunzomall.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalteriaMallHeaderInfo(val title: String?, val subtitle: String?, val etaText: String?, val dzid: String?,
                               val searchGhostText: String?, val cityId: Int?) : Parcelable
