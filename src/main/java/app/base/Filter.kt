/*
 * Base for predicates over values of type T, exposing their runtime class name.
 */
package app.base

abstract class Filter<T> {
    fun getClassName(): String {
        return javaClass.name
    }

    abstract fun matches(data: T): Boolean
}
