/*
 * Dagger members injector that sets the others API on an OthersFormFragment.
 */
package in.calteria.others;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OthersFormFragment_MembersInjector implements MembersInjector<OthersFormFragment> {
	private final Provider<OthersApi> othersApiProvider;

	public OthersFormFragment_MembersInjector(Provider<OthersApi> othersApiProvider) {
		this.othersApiProvider = othersApiProvider;
	}

	public static MembersInjector<OthersFormFragment> create(Provider<OthersApi> othersApiProvider) {
		return new OthersFormFragment_MembersInjector(othersApiProvider);
	}

	public void injectMembers(OthersFormFragment instance) {
		// Takes a value from the provider on each injection and assigns it to the fragment's
		// field.
		injectOthersApi(instance, othersApiProvider.get());
	}

	public static void injectOthersApi(OthersFormFragment instance, OthersApi othersApi) {
		instance.othersApi = othersApi;
	}
}
