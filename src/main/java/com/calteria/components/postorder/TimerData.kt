/*
 * Describes one row's countdown; a finite one needs both startTimestamp, in server milliseconds,
 * and durationInSec.
 */
package com.calteria.components.postorder

data class TimerData(
        val message: String?,
        val startTimestamp: Long?,
        val indefinite: Boolean,
        val durationInSec:  Int?)
