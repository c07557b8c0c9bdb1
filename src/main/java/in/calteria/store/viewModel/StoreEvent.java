package in.calteria.store.viewModel;

/**
 * Marker interface for all events in store screen
 */
public interface StoreEvent {
}
