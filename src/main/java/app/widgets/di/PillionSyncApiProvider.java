/*
 * Builds a PillionSyncApi by delegating to SyncPusherModule with the given HTTP client and
 * converter factory, and fails instead of returning null.
 */
package app.widgets.di;

import androidx.annotation.NonNull;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.pillion.network.PillionSyncApi;

import javax.inject.Provider;

import retrofit2.Converter;

public abstract class PillionSyncApiProvider implements Provider {
    @NonNull
    public static PillionSyncApi providePillionSyncApi(
            @NonNull SyncPusherModule syncPusherModule,
            @NonNull OkHttpClient httpClient,
            @NonNull Converter.Factory converterFactory
    ) {
        // checkNotNullFromProvides throws a NullPointerException when the module method returns
        // null.
        return Preconditions.checkNotNullFromProvides(syncPusherModule.providePillionSyncApi(httpClient, converterFactory));
    }
}
