/*
 * Parcelable response payload carrying only a nullable name, generated by Parcelize.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IntentResponseData(val name: String?) : Parcelable
