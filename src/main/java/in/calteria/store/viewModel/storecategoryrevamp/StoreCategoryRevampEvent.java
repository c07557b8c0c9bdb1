/*
 * Empty marker interface for revamp category events; it declares no members.
 */
package in.calteria.store.viewModel.storecategoryrevamp;

public interface StoreCategoryRevampEvent {
}
