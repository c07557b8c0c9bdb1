/*
 * Dagger-style factory that builds a GlobalSearchViewModel from a SearchRepository provider.
 */
package in.calteria.globalSearch.viewModel;

import in.calteria.globalSearch.repo.SearchRepository;

import javax.inject.Provider;

public final class GlobalSearchViewModel_Factory implements Provider {
    private final Provider<SearchRepository> searchRepositoryProvider;

    public GlobalSearchViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider) {
        this.searchRepositoryProvider = searchRepositoryProvider;
    }

    @Override
    public GlobalSearchViewModel get() {
        // Each call constructs a new view model; the provider's own scoping decides whether the
        // repository is shared.
        return newInstance(searchRepositoryProvider.get());
    }

    public static GlobalSearchViewModel_Factory create(Provider<SearchRepository> searchRepositoryProvider) {
        return new GlobalSearchViewModel_Factory(searchRepositoryProvider);
    }

    /**
     * Skips the provider, so callers that already hold a repository can build the view model
     * directly.
     */
    public static GlobalSearchViewModel newInstance(SearchRepository searchRepository) {
        return new GlobalSearchViewModel(searchRepository);
    }
}
