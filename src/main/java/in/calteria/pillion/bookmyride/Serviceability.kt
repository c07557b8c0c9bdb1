/*
 * Parcelable value recording whether the pickup and destination are serviceable, plus optional
 * error info when a task spans cities. Each method returns an updated copy with one field replaced
 * and leaves the original unchanged.
 */
package `in`.calteria.pillion.bookmyride

import android.os.Parcelable
import `in`.calteria.pillion.bookmyride.http.TaskSpansAcrossCitiesError
import kotlinx.parcelize.Parcelize

@Parcelize
data class Serviceability(
  val fromServiceable: Serviceable,
  val whereToServiceable: Serviceable,
  val taskSpansAcrossCitiesError: TaskSpansAcrossCitiesError.ErrorInfo? = null,
) : Parcelable {

  fun fromServiceable(serviceable: Serviceable): Serviceability =
    copy(fromServiceable = serviceable)

  fun whereToServiceable(serviceable: Serviceable): Serviceability =
    copy(whereToServiceable = serviceable)

  fun taskSpansAcrossCities(info: TaskSpansAcrossCitiesError.ErrorInfo?): Serviceability =
    copy(taskSpansAcrossCitiesError = info)
}
