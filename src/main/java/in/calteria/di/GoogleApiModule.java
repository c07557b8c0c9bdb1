package in.calteria.di;

import in.calteria.util.CalteriaGoogleApiClient;
import in.calteria.util.GoogleApiClientHelper;

import org.jetbrains.annotations.NotNull;

/**
 * Binds CalteriaGoogleApiClient from the helper. The helper argument must not be null.
 */
public interface GoogleApiModule {
    @NotNull
    CalteriaGoogleApiClient provideGoogleApiClient(@NotNull GoogleApiClientHelper googleApiClientHelper);
}
