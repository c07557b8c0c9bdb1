package in.calteria.util.performance;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ji.a_2;

import ki.o_2;

final class FmpEnabledInitializer extends o_2<Boolean> implements a_2<Boolean> {
  /**
   * if FMP logging is enabled
   */
  @Override
  public final Boolean invoke() {
    return (Boolean) FirebaseRemoteConfig.m().k("fmp_enabled");
  }

  public FmpEnabledInitializer() {
    super(0);
  }

  public static final FmpEnabledInitializer INSTANCE = new FmpEnabledInitializer();
}
