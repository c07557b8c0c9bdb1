/*
 * Builds KeyboardManager objects for dependency injection. Each call to get asks the injected
 * provider for an Activity and passes it to newInstance, so every call constructs a new
 * KeyboardManager.
 */
package com.calteria.useronboarding;

import android.app.Activity;

import javax.inject.Provider;

public final class KeyboardManager_Factory implements Provider<KeyboardManager> {
  private final Provider<Activity> activityProvider;

  public KeyboardManager_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public KeyboardManager get() {
    return newInstance(activityProvider.get());
  }

  public static KeyboardManager_Factory create(Provider<Activity> activityProvider) {
    return new KeyboardManager_Factory(activityProvider);
  }

  public static KeyboardManager newInstance(Activity activity) {
    return new KeyboardManager(activity);
  }
}
