/*
 * Supplies an OkHttpClient.Builder derived from the shared ApiClientProvider client, with a short
 * total-call timeout and an error-handling interceptor appended.
 */
package in.calteria.di;

import okhttp3.OkHttpClient;

import in.calteria.home.di.ActivityScope;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import app.network.ApiClientProvider;

import app.interceptor.ErrorHandlingInterceptor;

public final class PublicApiHttpClientModule {
    @ActivityScope
    @NotNull
    public final OkHttpClient.Builder getHttpClientWithNoAuthenticator() {
        // newBuilder copies the shared client's settings, so the original client is unchanged;
        // callTimeout bounds the whole call at 3 seconds, and addInterceptor appends after the
        // shared client's interceptors.
        return ApiClientProvider.INSTANCE.getClient().newBuilder().callTimeout(3L, TimeUnit.SECONDS).addInterceptor(new ErrorHandlingInterceptor());
    }
}
