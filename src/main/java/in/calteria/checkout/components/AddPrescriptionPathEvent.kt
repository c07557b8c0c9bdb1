package `in`.calteria.checkout.components

import java.io.File

/**
 * Event for attaching a prescription file
 *
 * @property file The prescription file
 */
data class AddPrescriptionPathEvent(val file: File): CheckoutEvent
