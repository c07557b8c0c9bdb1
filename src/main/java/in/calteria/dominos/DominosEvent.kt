/*
 * Sealed base for every event the effect handler emits.
 */
package `in`.calteria.dominos

sealed class DominosEvent
