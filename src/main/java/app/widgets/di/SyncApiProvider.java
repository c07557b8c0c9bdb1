/*
 * Builds a SyncApi through SyncPusherModule from the given HTTP client and converter factory, and
 * fails instead of returning null.
 */
package app.widgets.di;

import androidx.annotation.NonNull;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.core.welvozo.api.SyncApi;

import javax.inject.Provider;

import retrofit2.Converter;

public abstract class SyncApiProvider implements Provider {
    @NonNull
    public static SyncApi provideSyncApi(
            @NonNull SyncPusherModule syncPusherModule,
            @NonNull OkHttpClient httpClient,
            @NonNull Converter.Factory converterFactory
    ) {
        // A null from the module raises a NullPointerException in checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(syncPusherModule.provideSyncApi(httpClient, converterFactory));
    }
}
