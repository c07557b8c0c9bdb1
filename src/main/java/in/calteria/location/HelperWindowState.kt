/*
 * An open class pairing a text string with a nullable callback, which subclasses can extend.
 */
package `in`.calteria.location

open class HelperWindowState(val text: String, val action: (() -> Unit)?)
