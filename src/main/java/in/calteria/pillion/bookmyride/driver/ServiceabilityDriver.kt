/*
 * Contract for checking whether a coordinate is serviceable; subtag defaults to "Pillion".
 */
package `in`.calteria.pillion.bookmyride.driver

import io.reactivex.Single

interface ServiceabilityDriver {
    fun isServiceable(latitude: Double, longitude: Double, subtag: String = "Pillion")
            : Single<Boolean>
}
