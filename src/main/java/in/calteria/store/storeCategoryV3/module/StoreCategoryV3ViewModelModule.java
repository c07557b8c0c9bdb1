/*
 * Holds abstract methods for dependency injection that each take an implementation and return it
 * as a broader type: the shared ViewModelFactory as ViewModelProvider.Factory, and
 * StoreCategoryV3ViewModel as ViewModel.
 */
package in.calteria.store.storeCategoryV3.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import in.calteria.revampedageverification.finalverification.di.ViewModelFactory;
import in.calteria.revampedageverification.finalverification.di.ViewModelKey;
import in.calteria.store.storeCategoryV3.viewModel.StoreCategoryV3ViewModel;

import org.jetbrains.annotations.NotNull;

public abstract class StoreCategoryV3ViewModelModule {

    @NotNull
    public abstract ViewModelProvider.Factory bindViewModelFactory(@NotNull ViewModelFactory viewModelFactory);

    /**
     * The ViewModelKey annotation ties this binding to the StoreCategoryV3ViewModel class, so a
     * lookup by that class can find it.
     */
    @ViewModelKey(StoreCategoryV3ViewModel.class)
    @NotNull
    public abstract ViewModel bindStoreCategoryV3ViewModel(@NotNull StoreCategoryV3ViewModel storeCategoryV3ViewModel);
}
