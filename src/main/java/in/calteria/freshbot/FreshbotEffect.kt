/*
 * Sealed base type for every effect the freshbot loop can request.
 */
package `in`.calteria.freshbot

sealed class FreshbotEffect
