/*
 * A no-argument callback that does nothing, for places needing a Function0.
 */
package com.calteria.activities

object EmptyAction : Function0<Unit> {
    override fun invoke() { }
}
