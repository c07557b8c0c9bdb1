/*
 * Holds a blocker flag and its key, as Gson reads them from JSON.
 */
package `in`.calteria.checkout.pojo

import com.google.gson.annotations.SerializedName

data class BlockerScreenData(
    @SerializedName("present") val present: Boolean,
    @SerializedName("key") val key: String
)
