package `in`.calteria.homepage.components.effects

import sj.a_2

/**
 * Hands the throwable to a_2.a.e; it produces no event.
 */
object QuickCategoryErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        a_2.a.e(p1)
    }
}
