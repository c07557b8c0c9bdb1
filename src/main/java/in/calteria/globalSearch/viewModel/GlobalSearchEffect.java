/*
 * Memberless marker type implemented by effect singletons such as TabChangedEffect.
 */
package in.calteria.globalSearch.viewModel;

public interface GlobalSearchEffect {}
