/*
 * Model with four required lists of doubles, whose JSON keys p1 to p4 are fixed for Gson by
 * SerializedName.
 */
package `in`.calteria.auxServerConfiguration.data.model

import com.google.gson.annotations.SerializedName

data class GeoPoints(
    @SerializedName("p1")
    val p1: List<Double>,
    @SerializedName("p2")
    val p2: List<Double>,
    @SerializedName("p3")
    val p3: List<Double>,
    @SerializedName("p4")
    val p4: List<Double>
)
