/*
 * Holds a latitude and longitude pair as strings, both serializable and parcelable.
 */
package `in`.calteria.slp.mvi.store.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class Addresses(val lat: String, val lng: String) : Parcelable
