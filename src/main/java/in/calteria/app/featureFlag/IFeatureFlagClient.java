/*
 * Contract for reading feature flags by string key as boolean or long, plus init;
 * DefaultImpls.init has an empty body.
 */
package in.calteria.app.featureFlag;

import org.jetbrains.annotations.NotNull;

/**
 * An interface for feature flag client.
 * */
public interface IFeatureFlagClient {
     void init();
     boolean getBoolean(@NotNull String key);
     long getLong(@NotNull String key);

    final class DefaultImpls {
        public static void init(@NotNull IFeatureFlagClient client) {
        }
    }
}
