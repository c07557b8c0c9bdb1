package `in`.calteria.offerlabels.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Corner radii in dp sent with an offer label.
 */
@Parcelize
data class RoundedCornerRadius(
    val topLeft: Int,
    val topRight: Int,
    val bottomLeft: Int,
    val bottomRight: Int
) : Parcelable, Serializable
