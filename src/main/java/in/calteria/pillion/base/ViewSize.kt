/*
 * Holds an integer width and height as an immutable value pair.
 */
package `in`.calteria.pillion.base

data class ViewSize(val width: Int, val height: Int)
