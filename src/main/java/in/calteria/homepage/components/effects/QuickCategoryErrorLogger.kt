package `in`.calteria.homepage.components.effects

import timber.log.Timber

/**
 * Hands the throwable to Timber.e; it produces no event.
 */
object QuickCategoryErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
