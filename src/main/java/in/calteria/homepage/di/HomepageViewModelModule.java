/*
 * Abstract methods bind ViewModelFactory to ViewModelProvider.Factory and SharedViewModel, keyed
 * by @ViewModelKey(SharedViewModel.class), to ViewModel; DaggerMainPageComponent builds its view
 * model map with that same single key.
 */
package in.calteria.homepage.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import in.calteria.homepage.viewModel.SharedViewModel;
import in.calteria.revampedageverification.finalverification.di.ViewModelFactory;
import in.calteria.revampedageverification.finalverification.di.ViewModelKey;

import org.jetbrains.annotations.NotNull;

public abstract class HomepageViewModelModule {
    @NotNull
    public abstract ViewModelProvider.Factory bindViewModelFactory(@NotNull ViewModelFactory factory);

    @ViewModelKey(SharedViewModel.class)
    @NotNull
    public abstract ViewModel bindSharedViewModel(@NotNull SharedViewModel viewModel);
}
