/*
 * Declares two bindings: ViewModelFactory as the ViewModelProvider.Factory, and
 * AgeVerificationViewModel as an entry in the ViewModel map keyed by its class.
 * ViewModelFactory_Factory receives that map, so the factory can find the view model by class.
 */
package in.calteria.revampedageverification.finalverification.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

import in.calteria.revampedageverification.finalverification.viewmodel.AgeVerificationViewModel;

import org.jetbrains.annotations.NotNull;

@Module
public abstract class AgeVerifyViewModelModule {
    /**
     * Binds aliases the parameter's type to the return type, so asking for
     * ViewModelProvider.Factory yields the ViewModelFactory.
     */
    @Binds
    @NotNull
    public abstract ViewModelProvider.Factory bindViewModelFactory$Dunzo_3_77_0_0_2151_prodRelease(@NotNull ViewModelFactory viewModelFactory);

    /**
     * IntoMap with ViewModelKey adds one entry, AgeVerificationViewModel.class mapped to a
     * provider of that view model; a second binding with the same key would be rejected as a
     * duplicate.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AgeVerificationViewModel.class)
    @NotNull
    public abstract ViewModel postListViewModel$Dunzo_3_77_0_0_2151_prodRelease(@NotNull AgeVerificationViewModel ageViewModel);

}
