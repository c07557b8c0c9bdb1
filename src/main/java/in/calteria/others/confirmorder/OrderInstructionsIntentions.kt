/*
 * Wraps free-text order instructions as one confirm-order intention value.
 */
package `in`.calteria.others.confirmorder

data class OrderInstructionsIntentions(val instructions: String): ConfirmOrderIntentions()
