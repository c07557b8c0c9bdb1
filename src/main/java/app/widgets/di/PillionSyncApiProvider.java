package app.widgets.di;

import androidx.annotation.NonNull;

import fc.d_2;

import ii.z_2;

import in.calteria.pillion.network.PillionSyncApi;

import javax.inject.Provider;

import retrofit2.Converter;

public abstract class PillionSyncApiProvider implements Provider {
    @NonNull
    public static PillionSyncApi providePillionSyncApi(
            @NonNull SyncPusherModule syncPusherModule,
            @NonNull z_2 httpClient,
            @NonNull Converter.Factory converterFactory
    ) {
        // Same shape as the sync and confirm-items providers, so all three APIs get the same
        // client and converter factory.
        return d_2.f(syncPusherModule.providePillionSyncApi(httpClient, converterFactory));
    }
}
