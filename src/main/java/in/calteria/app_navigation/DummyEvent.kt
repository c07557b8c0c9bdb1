/*
 * Data class holding one message string; equality and hashing use only it.
 */
package `in`.calteria.app_navigation

data class DummyEvent(val message: String)
