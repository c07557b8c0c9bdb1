/*
 * Wraps a reset action so that invoking the wrapper simply runs it.
 */
package `in`.calteria.customPage

private class GlobalCartSheetResetFirst( private val resetAction: () -> Unit, ) : () -> Unit {
    override fun invoke() {
        resetAction()
    }
}
