/*
 * Immutable record of the delivery address, optional pickup address, id strings, tag and product
 * list; it is both Parcelable and Serializable.
 */
package `in`.calteria.others

import com.calteria.pojo.sku.requests.Product
import `in`.calteria.pillion.architecture.State
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class OthersFormScreenData(
  val deliverAddress: RedefinedLocation,
  val pickupAddress: RedefinedLocation?,
  val userId: String,
  val taskId: String,
  val tag: String,
  val funnelId: String,
  val todosList: List<Product> = emptyList()
) : State, Serializable
