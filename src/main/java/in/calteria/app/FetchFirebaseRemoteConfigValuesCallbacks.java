/*
 * Starts a Firebase Remote Config fetch-and-activate each time a SplashActivity is created. It
 * works as an Application-level activity lifecycle listener, so it sees no activity until it is
 * registered with the Application. The outcome is only logged.
 */
package in.calteria.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;


import in.calteria.splashScreen.ui.SplashActivity;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class FetchFirebaseRemoteConfigValuesCallbacks implements Application.ActivityLifecycleCallbacks {
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(activity, "activity");

		// The match is on the exact runtime class, so a subclass of SplashActivity starts no
		// fetch. A recreated splash screen, for example after rotation, starts another one.
		if (Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(activity.getClass()), Reflection.getOrCreateKotlinClass(SplashActivity.class))) {

			FirebaseRemoteConfig.getInstance().fetchAndActivate()
				.addOnCompleteListener(task -> {
					Intrinsics.checkNotNullParameter(task, "task");
					// task.toString() describes the Task object. It does not say whether
					// activation succeeded or changed any values.
					Timber.i("Remote config fetch status: %s", task.toString());
				});
		}
	}

	/**
	 * This and the remaining callbacks do nothing beyond rejecting a null argument.
	 */
	@Override
	public void onActivityDestroyed(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public void onActivityPaused(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public void onActivityResumed(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(outState, "outState");
	}

	@Override
	public void onActivityStarted(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}

	@Override
	public void onActivityStopped(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
	}
}
