/*
 * A suspend callback that ignores the coroutine scope it receives and hands an
 * ObserveContactDetails action for the same fragment to
 * fragment.isActivityLocationModelInitialized.
 */
package `in`.calteria.location

import kotlinx.coroutines.CoroutineScope

internal class ContactDetailsCollector(
    private val fragment: NewLocationSelectionFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.isActivityLocationModelInitialized(ObserveContactDetails(fragment))
    }
}
