/*
 * Reads the fmp_enabled boolean from Firebase Remote Config. FMPLogger uses the shared INSTANCE as
 * the initializer of its lazy, process-wide flag.
 */
package in.calteria.util.performance;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class FmpEnabledInitializer extends Lambda<Boolean> implements Function0<Boolean> {
  /**
   * if FMP logging is enabled
   */
  @Override
  public final Boolean invoke() {
    return (Boolean) FirebaseRemoteConfig.getInstance().getBoolean("fmp_enabled");
  }

  public FmpEnabledInitializer() {
    super(0);
  }

  public static final FmpEnabledInitializer INSTANCE = new FmpEnabledInitializer();
}
