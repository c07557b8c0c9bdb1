/*
 * Retries location lookup by rerunning the fragment's strict GPS check and fetch.
 */
package `in`.calteria.location

internal class RetryLocationFetchAction(private val fragment: NewLocationSelectionFragment): () -> Unit {
    override fun invoke() {
        fragment.checkStrictGpsAndFetchLocation()
    }
}
