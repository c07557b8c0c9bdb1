/*
 * Forwards each tap on the global cart icon to the supplied callback as a ViewGlobalCartEvent,
 * with no throttling.
 */
package `in`.calteria.homepage.fragment

import `in`.calteria.homepage.components.ViewGlobalCartEvent

class GlobalCartIconClickListener constructor(
    private val onClickAction:(ViewGlobalCartEvent)->Unit
): (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        onClickAction(ViewGlobalCartEvent)
    }

}
