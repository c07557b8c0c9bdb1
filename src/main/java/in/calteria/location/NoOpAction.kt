/*
 * An action that does nothing, used for buttons that need no behavior.
 */
package `in`.calteria.location

internal object NoOpAction: () -> Unit {
    override fun invoke() = Unit
}
