/*
 * When init() runs through the Initializer interface, it applies settings to the shared
 * FirebaseRemoteConfig instance: the minimum fetch interval from the constructor field, plus
 * in-app defaults. It does not fetch. FetchFirebaseRemoteConfigValuesCallbacks does that, and the
 * interval set here limits how often those fetches reach the network.
 */
package in.calteria.app;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;


import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class FirebaseRemoteConfigInitializer implements Initializer {
	public static final Companion Companion = new Companion(null);
	private final long minimumFetchInterval;

	private static final String TAG = FirebaseRemoteConfigInitializer.class.getSimpleName();

	public FirebaseRemoteConfigInitializer() {
		// TimeUnit.HOURS.toSeconds(2) is 7200, in the seconds unit that
		// setMinimumFetchIntervalInSeconds expects.
		this.minimumFetchInterval = TimeUnit.HOURS.toSeconds(2L);
	}

	@Override
	public void init() {
		FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
				.setMinimumFetchIntervalInSeconds(minimumFetchInterval)
				.build();
		// Throws if build() returned null; the string is only the text shown in that error.
		Intrinsics.checkNotNullExpressionValue(remoteConfigSettings, "Builder()\n\t\t\t.setMinimum\u2026etchInterval)\n\t\t\t.build()");
		FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
		// The settings are applied before the defaults call, so both are in place by the time init logs.
		remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
		remoteConfig.setDefaultsAsync(2132148233);

		Timber.tag(TAG).d("Initialized Firebase remote config");
	}

	public static final class Companion {
		private Companion() {

		}

		public Companion(DefaultConstructorMarker constructorMarker) {
			this();
		}
	}
}
