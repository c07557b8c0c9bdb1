package in.calteria.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ik.a_2;

import in.calteria.splashScreen.ui.SplashActivity;

import ki.c0_2;
import ki.m_2;

/**
 * Starts a remote config request when the splash screen is created; no other activity triggers
 * one.
 */
public final class FetchFirebaseRemoteConfigValuesCallbacks implements Application.ActivityLifecycleCallbacks {
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		m_2.e(activity, "activity");

		// onActivityCreated also runs when the splash screen is recreated, such as after rotation,
		// so each recreation sends another request.
		if (m_2.a(c0_2.b(activity.getClass()), c0_2.b(SplashActivity.class))) {

			FirebaseRemoteConfig.m().i()
				.addOnCompleteListener(task -> {
					// The completion listener only logs the task; a failed request is not retried
					// here.
					m_2.e(task, "task");
					a_2.a.i("Remote config fetch status: %s", task.toString());
				});
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		m_2.e(activity, "activity");
	}

	@Override
	public void onActivityPaused(Activity activity) {
		m_2.e(activity, "activity");
	}

	@Override
	public void onActivityResumed(Activity activity) {
		m_2.e(activity, "activity");
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		m_2.e(activity, "activity");
		m_2.e(outState, "outState");
	}

	@Override
	public void onActivityStarted(Activity activity) {
		m_2.e(activity, "activity");
	}

	@Override
	public void onActivityStopped(Activity activity) {
		m_2.e(activity, "activity");
	}
}
