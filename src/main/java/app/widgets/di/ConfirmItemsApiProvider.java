/*
 * Builds a ConfirmItemsApi by delegating to SyncPusherModule with the given HTTP client and
 * converter factory, and fails instead of returning null.
 */
package app.widgets.di;

import androidx.annotation.NonNull;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.revampedtasktracking.data.api.ConfirmItemsApi;

import javax.inject.Provider;

import retrofit2.Converter;

public abstract class ConfirmItemsApiProvider implements Provider {
    @NonNull
    public static ConfirmItemsApi provideConfirmItemsApi(
            @NonNull SyncPusherModule syncPusherModule,
            @NonNull OkHttpClient httpClient,
            @NonNull Converter.Factory converterFactory
    ) {
        // checkNotNullFromProvides throws a NullPointerException when the module method returns
        // null.
        return Preconditions.checkNotNullFromProvides(syncPusherModule.provideConfirmItemsApi(httpClient, converterFactory));
    }
}
