package in.calteria.store.viewModel;

/**
 * Marker interface for all effect generated in [StoreViewModel]
 */
public interface StoreEffect {
}
