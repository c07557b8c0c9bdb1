/*
 * Holds mutable tracker cards and a last-updated value that defaults to zero, not null.
 */
package com.calteria.pojo

import java.io.Serializable

data class TimeTracker(

    var cards: TimeTrackerCardStructure? = null,
    var lastUpdated: Long? = 0

) : Serializable
