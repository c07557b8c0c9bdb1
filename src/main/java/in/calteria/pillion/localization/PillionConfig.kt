/*
 * Parcelable holder for the pillion strings, reached through pillionConfig.
 */
package `in`.calteria.pillion.localization

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PillionConfig(
    val pillionStrings: PillionStrings
) : Parcelable
