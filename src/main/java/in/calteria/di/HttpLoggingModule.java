/*
 * Provides an @ActivityScope OkHttp logging interceptor that records full request and response
 * bodies.
 */
package in.calteria.di;

import in.calteria.home.di.ActivityScope;

import org.jetbrains.annotations.NotNull;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLoggingModule {
    @ActivityScope
    @NotNull
    public final HttpLoggingInterceptor okHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs request and response lines, headers and bodies.
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }
}
