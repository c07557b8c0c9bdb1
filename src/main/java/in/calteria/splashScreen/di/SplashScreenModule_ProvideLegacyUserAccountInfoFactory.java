/*
 * Wraps SplashScreenModule's provider method as a javax.inject Provider. get() goes through the
 * static helper, which calls the module method on the stored module and passes the result through
 * Dagger's checkNotNullFromProvides.
 */
package in.calteria.splashScreen.di;

import com.calteria.useronboarding.useraccount.LegacyUserAccountInfo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashScreenModule_ProvideLegacyUserAccountInfoFactory implements Provider {
   private final SplashScreenModule module;

   public SplashScreenModule_ProvideLegacyUserAccountInfoFactory(SplashScreenModule module) {
      this.module = module;
   }

   @Override
   public LegacyUserAccountInfo get() {
      return provideLegacyUserAccountInfo(this.module);
   }

   public static SplashScreenModule_ProvideLegacyUserAccountInfoFactory create(SplashScreenModule module) {
      return new SplashScreenModule_ProvideLegacyUserAccountInfoFactory(module);
   }

   public static LegacyUserAccountInfo provideLegacyUserAccountInfo(SplashScreenModule instance) {
      // If the module method returns null, this fails at provision time rather than later where
      // the value is used.
      return Preconditions.checkNotNullFromProvides(instance.provideLegacyUserAccountInfo());
   }
}
