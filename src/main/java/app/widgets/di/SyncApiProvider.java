package app.widgets.di;

import androidx.annotation.NonNull;

import fc.d_2;

import ii.z_2;

import in.core.welvozo.api.SyncApi;

import javax.inject.Provider;

import retrofit2.Converter;

public abstract class SyncApiProvider implements Provider {
    @NonNull
    public static SyncApi provideSyncApi(
            @NonNull SyncPusherModule syncPusherModule,
            @NonNull z_2 httpClient,
            @NonNull Converter.Factory converterFactory
    ) {
        // Construction stays in SyncPusherModule; this takes the same client and converter factory
        // as the other API providers.
        return d_2.f(syncPusherModule.provideSyncApi(httpClient, converterFactory));
    }
}
