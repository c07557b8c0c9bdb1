/*
 * Abstract methods that hand a parameter back as its supertype: StoreViewModel as ViewModel,
 * tagged with ViewModelKey, and ViewModelFactory as ViewModelProvider.Factory.
 */
package in.calteria.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import in.calteria.store.viewModel.StoreViewModel;
import in.calteria.util.ViewModelFactory;

import org.jetbrains.annotations.NotNull;

public abstract class VMModule {
    @ViewModelKey(StoreViewModel.class)
    @NotNull
    public abstract ViewModel bindStoreViewModel(@NotNull StoreViewModel storeViewModel);

    @NotNull
    public abstract ViewModelProvider.Factory bindViewModelFactory(@NotNull ViewModelFactory viewModelFactory);
}
