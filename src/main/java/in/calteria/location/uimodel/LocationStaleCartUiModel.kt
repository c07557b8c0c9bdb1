/*
 * Pairs a text string with an icon string as a Parcelable, so it can be passed through Bundles.
 */
package `in`.calteria.location.uimodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationStaleCartUiModel(val staleCartText : String,
                                     val staleCartIcon : String):Parcelable
