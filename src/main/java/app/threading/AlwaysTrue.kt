/*
 * Constant predicate, usable with no argument or one argument, that returns true.
 */
package app.threading

object AlwaysTrue : () -> Boolean, (Any) -> Boolean {
    override fun invoke(ignored: Any) = true
    override fun invoke() = true
}
