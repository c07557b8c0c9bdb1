/*
 * Abstract binding declarations: ViewModelFactory is exposed as ViewModelProvider.Factory, and
 * LauncherViewModel as a ViewModel under the key LauncherViewModel.class, the same key
 * DaggerLauncherActivityComponent uses for its single-entry view model map.
 */
package in.calteria.splashScreen.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import in.calteria.revampedageverification.finalverification.di.ViewModelFactory;
import in.calteria.revampedageverification.finalverification.di.ViewModelKey;
import in.calteria.splashScreen.ui.viewModel.LauncherViewModel;

import org.jetbrains.annotations.NotNull;

public abstract class LauncherViewModelModule {
    @NotNull
    public abstract ViewModelProvider.Factory bindViewModelFactory(@NotNull ViewModelFactory factory);


    @ViewModelKey(LauncherViewModel.class)
    @NotNull
    public abstract ViewModel bindLauncherViewModelViewModel(@NotNull LauncherViewModel viewModel);
}
