/*
 * Holds the ride confirmation request fields; action, tag and subtag have defaults.
 */
package `in`.calteria.pillion.network.confirmRide

data class PillionConfirmRideRequest(
    val task_reference_id: String,
    val invoice_id: String,
    val payment_mode: String,
    val action: String = "confirm_booking",
    val tag: String = "PILLION",
    val subtag: String = "PILLION"
)
