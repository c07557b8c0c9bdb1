/*
 * A singleton no-argument function whose invocation does nothing and returns Unit.
 */
package `in`.calteria.customPage

private object CustomPageActivityBxgyReset : () -> Unit {
    override fun invoke() {

    }
}
