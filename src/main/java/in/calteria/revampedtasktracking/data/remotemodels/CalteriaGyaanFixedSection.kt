package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The fixed card of the gyaan section: a title, a description and an image on the right. All
 * three are required.
 */
@Parcelize
data class CalteriaGyaanFixedSection(
    val title: String,
    val description: String,
    val rightImage: String
) : Parcelable
