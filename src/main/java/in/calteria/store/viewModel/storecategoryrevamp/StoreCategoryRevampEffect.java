/*
 * Empty marker interface; CategoryChangedEffect and CategoryDropDownCloseEffect implement it as
 * singletons.
 */
package in.calteria.store.viewModel.storecategoryrevamp;

public interface StoreCategoryRevampEffect {
}
