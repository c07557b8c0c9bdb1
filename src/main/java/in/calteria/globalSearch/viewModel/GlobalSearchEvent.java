/*
 * Memberless marker type implemented by event singletons such as BackArrowClickedEvent.
 */
package in.calteria.globalSearch.viewModel;

public interface GlobalSearchEvent {}
