/*
 * Groups an action, a launch session id, the displayed interrupt ids and a location.
 */
package com.calteria.obvetec.domain

data class ObveTecRequest(
    val action : String,
    val launch_session_id: String,
    val displayed_interrupt_ids: List<String>,
    val location: Location
)
