package app.widgets.di;

import androidx.annotation.NonNull;

import fc.d_2;

import ii.z_2;

import in.calteria.revampedtasktracking.data.api.ConfirmItemsApi;

import javax.inject.Provider;

import retrofit2.Converter;

public abstract class ConfirmItemsApiProvider implements Provider {
    @NonNull
    public static ConfirmItemsApi provideConfirmItemsApi(
            @NonNull SyncPusherModule syncPusherModule,
            @NonNull z_2 httpClient,
            @NonNull Converter.Factory converterFactory
    ) {
        // Like the other SyncPusherModule API providers, this only passes the shared client and
        // converter factory to the module.
        return d_2.f(syncPusherModule.provideConfirmItemsApi(httpClient, converterFactory));
    }
}
