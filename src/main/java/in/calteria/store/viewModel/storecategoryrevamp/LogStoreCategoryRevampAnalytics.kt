/*
 * Effect holding an event name, an optional data map with nullable values, a
 * StoreCategoryRevampModel, and the source and landing pages.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

data class LogStoreCategoryRevampAnalytics(
    val eventName: String,
    val eventData: Map<String, String?>?,
    val model: StoreCategoryRevampModel,
    val sourcePage: String,
    val landingPage: String,
) : StoreCategoryRevampEffect
