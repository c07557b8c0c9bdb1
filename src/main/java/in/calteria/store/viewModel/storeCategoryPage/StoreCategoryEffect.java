/*
 * Empty marker interface; implementing types count as store category effects by type alone.
 */
package in.calteria.store.viewModel.storeCategoryPage;

public interface StoreCategoryEffect {
}
