package in.calteria.app;

import org.jetbrains.annotations.NotNull;

/**
 * Returns a non-null platform reference id for the given event name.
 */
public interface IPlatformReferenceIdProvider {
    @NotNull
    String getPlatformReferenceId(@NotNull String eventName);
}
