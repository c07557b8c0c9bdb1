/*
 * Pairs a string key with a string value as a Parcelable.
 */
package `in`.calteria.couponCode.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class KeyValueMapStruct(
    val key: String,
    val value: String
) : Parcelable
