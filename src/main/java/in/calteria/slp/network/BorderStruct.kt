/*
 * Holds border weight and color for serialization and parcels; a missing weight defaults to 0f.
 */
package `in`.calteria.slp.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BorderStruct(val weight: Float?=0.toFloat(),val color: String?): Parcelable
