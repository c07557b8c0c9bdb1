/*
 * Wraps a reset action and runs it each time it is invoked.
 */
package `in`.calteria.customPage

private class GlobalCartSheetResetSecond( private val resetAction: () -> Unit, ) : () -> Unit {
    override fun invoke() {
        resetAction()
    }
}
