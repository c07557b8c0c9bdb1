package in.calteria.revampedageverification.finalverification.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import in.calteria.revampedageverification.finalverification.viewmodel.AgeVerificationViewModel;

import org.jetbrains.annotations.NotNull;

public abstract class AgeVerifyViewModelModule {
    /**
     * Binds the given ViewModelFactory as the ViewModelProvider.Factory.
     */
    @NotNull
    public abstract ViewModelProvider.Factory bindViewModelFactory$Dunzo_3_77_0_0_2151_prodRelease(@NotNull ViewModelFactory viewModelFactory);

    /**
     * This key is the class later used to look up this ViewModel's provider in the map.
     */
    @ViewModelKey(AgeVerificationViewModel.class)
    @NotNull
    public abstract ViewModel postListViewModel$Dunzo_3_77_0_0_2151_prodRelease(@NotNull AgeVerificationViewModel ageViewModel);

}
