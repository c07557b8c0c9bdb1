/*
 * Logging contract that takes an event name, an optional value and optional parameters.
 */
package `in`.calteria.pillion.architecture

interface Analytics {
  fun log(name: String, value: String = "", params: Map<String, String?>? = emptyMap())
}
