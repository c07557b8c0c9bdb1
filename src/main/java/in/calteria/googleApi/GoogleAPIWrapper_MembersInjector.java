/*
 * Sets the googleApi field of a GoogleAPIWrapper from a provider.
 */
package in.calteria.googleApi;

import dagger.MembersInjector;

import in.calteria.googleApi.http.GoogleApi;

import javax.inject.Provider;

public final class GoogleAPIWrapper_MembersInjector implements MembersInjector {
    private final Provider<GoogleApi> googleApiProvider;

    public GoogleAPIWrapper_MembersInjector(Provider<GoogleApi> googleApiProvider) {
        this.googleApiProvider = googleApiProvider;
    }

    public static MembersInjector create(Provider<GoogleApi> googleApiProvider) {
        return new GoogleAPIWrapper_MembersInjector(googleApiProvider);
    }

    public void injectMembers(Object instance) {
        // Untyped entry point of the raw MembersInjector interface; an argument that is not a
        // GoogleAPIWrapper throws ClassCastException.
        injectMembers((GoogleAPIWrapper) instance);
    }

    public void injectMembers(GoogleAPIWrapper instance) {
        // Queries the provider again on every injection.
        injectGoogleApi(instance, googleApiProvider.get());
    }

    public static void injectGoogleApi(GoogleAPIWrapper instance, GoogleApi googleApi) {
        // Writes the field directly, so googleApi must stay non-final and visible within this
        // package.
        instance.googleApi = googleApi;
    }
}
