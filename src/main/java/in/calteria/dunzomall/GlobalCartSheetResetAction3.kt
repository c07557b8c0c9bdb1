/*
 * Runs the wrapped reset lambda whenever this object is invoked.
 */
package `in`.calteria.dunzomall

import kotlin.Unit

private class GlobalCartSheetResetAction3(

    private val resetAction: () -> Unit,

) : () -> Unit by resetAction
