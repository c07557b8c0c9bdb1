/*
 * Implements FragmentBehavior without a usable fragment: getFragment records an
 * IllegalStateException to Crashlytics, then throws another.
 */
package in.calteria.homepage.bottomNavigation.fragmentBehavior;

import androidx.fragment.app.Fragment;

import logging.CrashlyticsLogger;

import org.jetbrains.annotations.NotNull;

public final class PndBehavior implements FragmentBehavior {
    @NotNull
    @Override public Fragment getFragment() {
        // Recording before throwing keeps the report even if a caller catches the exception.
        CrashlyticsLogger.Companion.recordError(new IllegalStateException("PndBehaviour - This should never be called."));
        throw new IllegalStateException("This should never be called.");
    }

}
