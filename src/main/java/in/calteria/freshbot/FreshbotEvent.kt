/*
 * Sealed base type for every input the freshbot update function handles.
 */
package `in`.calteria.freshbot

sealed class FreshbotEvent
