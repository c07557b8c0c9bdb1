/*
 * Exposes HttpLoggingModule.okHttpLoggingInterceptor through javax.inject.Provider; get passes the
 * stored module to the static helper, which builds the interceptor and checks it for null.
 */
package in.calteria.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLoggingModule_OkHttpLoggingInterceptorFactory implements Provider {
    private final HttpLoggingModule module;

    public HttpLoggingModule_OkHttpLoggingInterceptorFactory(HttpLoggingModule httpLoggingModule) {
        this.module = httpLoggingModule;
    }

    @Override // javax.inject.Provider
    public HttpLoggingInterceptor get() {
        // This class keeps no instance, so each get builds a new interceptor through the module.
        return okHttpLoggingInterceptor(this.module);
    }

    public static HttpLoggingModule_OkHttpLoggingInterceptorFactory create(HttpLoggingModule httpLoggingModule) {
        return new HttpLoggingModule_OkHttpLoggingInterceptorFactory(httpLoggingModule);
    }

    public static HttpLoggingInterceptor okHttpLoggingInterceptor(HttpLoggingModule httpLoggingModule) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return (HttpLoggingInterceptor) Preconditions.checkNotNullFromProvides(httpLoggingModule.okHttpLoggingInterceptor());
    }
}
