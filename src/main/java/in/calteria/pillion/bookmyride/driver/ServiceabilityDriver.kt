package `in`.calteria.pillion.bookmyride.driver

import pf.u_2

interface ServiceabilityDriver {
    /**
     * Callers that omit subtag query with "Pillion". LegacyServiceabilityDriver passes it
     * unchanged.
     */
    fun isServiceable(latitude: Double, longitude: Double, subtag: String = "Pillion")
            : u_2<Boolean>
}
