/*
 * Forwards each invoke to the wrapped reset callback and adds nothing else.
 */
package `in`.calteria.store

internal class GlobalCartResetAction(private val resetAction : () -> Unit) : () -> Unit {
    override fun invoke() {
        resetAction.invoke()
    }

}
