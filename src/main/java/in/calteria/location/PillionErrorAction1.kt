/*
 * A shared action with no arguments that does nothing when it is invoked.
 */
package `in`.calteria.location

import kotlin.jvm.internal.Lambda

internal object PillionErrorAction1 : Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
    }
}
