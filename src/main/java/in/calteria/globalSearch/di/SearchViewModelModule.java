/*
 * Registers GlobalSearchViewModel in a multibound map of ViewModel instances keyed by its class,
 * and binds ViewModelFactory as the ViewModelProvider.Factory. A lookup of a view model by class
 * can then resolve this entry.
 */
package in.calteria.globalSearch.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import in.calteria.globalSearch.viewModel.GlobalSearchViewModel;
import in.calteria.revampedageverification.finalverification.di.ViewModelFactory;
import in.calteria.revampedageverification.finalverification.di.ViewModelKey;

import org.jetbrains.annotations.NotNull;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

@Module
public abstract class SearchViewModelModule {

    /**
     * IntoMap with ViewModelKey places this binding under the key GlobalSearchViewModel.class. A
     * second binding with the same key is rejected by Dagger as a duplicate.
     */
    @NotNull
    @Binds
    @IntoMap
    @ViewModelKey(GlobalSearchViewModel.class)
    public abstract ViewModel bindGlobalSearchViewModel(@NotNull GlobalSearchViewModel viewModel);

    @NotNull
    @Binds
    public abstract ViewModelProvider.Factory bindViewModelFactory(@NotNull ViewModelFactory factory);

}
