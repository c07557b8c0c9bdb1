/*
 * Declares two abstract bindings. One exposes a ViewModelFactory as a ViewModelProvider.Factory,
 * and the other exposes NotificationViewModel as a ViewModel keyed by its class through
 * ViewModelKey.
 */
package in.calteria.notification.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import in.calteria.di.ViewModelKey;
import in.calteria.notification.vm.NotificationViewModel;
import in.calteria.util.ViewModelFactory;

import org.jetbrains.annotations.NotNull;

public abstract class VMModule{
    @NotNull
    public abstract ViewModelProvider.Factory bindViewModelFactory(@NotNull ViewModelFactory factory);

    @NotNull
    @ViewModelKey(NotificationViewModel.class)
    public abstract ViewModel bindNotificationViewModel(@NotNull NotificationViewModel notificationViewModel);
}
