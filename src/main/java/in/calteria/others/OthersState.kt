/*
 * Immutable state for the others form: each update method returns a copy with one field or field
 * group changed, so callers replace the state instead of mutating it. The pricing methods move
 * networkStatus between IN_FLIGHT, SUCCEEDED, FAILED and CANCELLED. Success clears any stored
 * server error, and failure stores the error it is given.
 */
package `in`.calteria.others

import com.calteria.faq.NetworkRequestStatus
import com.calteria.pojo.sku.requests.Product
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.pillion.architecture.State
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OthersState(
  val categories: List<String>,
  val todos: List<Product>,
  val pickupLocation: RedefinedLocation?,
  val estimatedValue: Double,
  val networkStatus: NetworkRequestStatus?,
  val knownServerError: ServerErrorResponse.ServerError?,
  val othersFormScreenData: OthersFormScreenData
) : State {

  /**
   * Valid only when at least one category and one product are present; pickup location and
   * estimated value are not checked.
   */
  fun isValid(): Boolean {
    return !categories.isEmpty() && !todos.isEmpty()
  }

  fun updateCategories(categories: List<String>): OthersState {
    return copy(categories = categories)
  }

  fun updateEstimatedValue(estimatedValue: Double): OthersState {
    return copy(estimatedValue = estimatedValue)
  }

  fun updateTodos(todos: List<Product>): OthersState {
    return copy(todos = todos)
  }

  fun updatePickupLocation(redefinedLocation: RedefinedLocation?): OthersState {
    return copy(pickupLocation = redefinedLocation)
  }

  /**
   * Clears knownServerError so that an error from an earlier failure does not remain after a
   * success.
   */
  fun getPricingSuccessful(): OthersState {
    return copy(networkStatus = NetworkRequestStatus.SUCCEEDED, knownServerError = null)
  }

  /**
   * Leaves knownServerError as it was, as the cancelled transition also does.
   */
  fun getPricingInFlight(): OthersState {
    return copy(networkStatus = NetworkRequestStatus.IN_FLIGHT)
  }

  fun getPricingFailure(knownServerError: ServerErrorResponse.ServerError?): OthersState {
    return copy(networkStatus = NetworkRequestStatus.FAILED, knownServerError = knownServerError)
  }

  fun updateScreenData(screenData: OthersFormScreenData): OthersState {
    return copy(othersFormScreenData = screenData)
  }

  fun getNetworkStateCancelled(): OthersState {
    return copy(networkStatus = NetworkRequestStatus.CANCELLED)
  }

  /**
   * Unlike updatePickupLocation, a null argument keeps the current pickup, and copy() returns an
   * equal new instance.
   */
  fun updatePickupIfNotNull(pickupRedefinedLocation: RedefinedLocation?): OthersState {
    return pickupRedefinedLocation?.let {
      copy(pickupLocation = pickupRedefinedLocation)
    } ?: copy()
  }

  fun clearPickupLocation(): OthersState {
    return copy(pickupLocation = null)
  }

  companion object {
    // Placeholder state used before the real screen data is known
    val INITIAL = OthersState(emptyList(), emptyList(), null, 0.0, null, null,
        OthersFormScreenData(RedefinedLocation(null, null, null, 1.0, 2.0, "", null, null, null, null, null,
            null, false, null, null, null, null, null),
            null, "USER_ID", "TASK_ID", "TAG", "FUNNEL_ID"))
  }
}
