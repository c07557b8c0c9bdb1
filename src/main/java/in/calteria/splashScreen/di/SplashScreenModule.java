/*
 * Declares an activity-scoped provider method that builds a new LegacyUserAccountInfo with its
 * no-argument constructor on each call.
 */
package in.calteria.splashScreen.di;

import com.calteria.useronboarding.useraccount.LegacyUserAccountInfo;

import in.calteria.home.di.ActivityScope;

import org.jetbrains.annotations.NotNull;

public final class SplashScreenModule {
    @ActivityScope
    @NotNull
    public final LegacyUserAccountInfo provideLegacyUserAccountInfo() {
        return new LegacyUserAccountInfo();
    }

}
