package `in`.calteria.homepage.components.effects

import sj.a_2

/**
 * Only logs the error. It emits no event and does no recovery.
 */
internal object ActiveOrdersErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        a_2.a.e(error)
    }
}
