/*
 * Empty marker interface; LoggedAnalyticsEvent and TabSelectedEvent implement it as singleton
 * events.
 */
package in.calteria.store.viewModel.storeCategoryPage;

public interface StoreCategoryEvent {
}
