/*
 * Holds only an integer id, which Gson reads from the "id" key.
 */
package `in`.calteria.checkout.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NearbyAddressItem constructor(
		@SerializedName("id")
		val id: Int
)
