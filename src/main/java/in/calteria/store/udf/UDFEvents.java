package in.calteria.store.udf;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface UDFEvents {
    /**
     * udfId is not marked NotNull in these three methods, unlike the map arguments.
     */
    void logUDFLoadEvent(String udfId);
    void logUDFDisappearEvent(String udfId);
    void logUDFThresholdReachedEvent(String udfId);
    void logSnackbarShownEvent(@NotNull Map<String, String> args);
    void logSnackbarBottomSheetClickedEvent(@NotNull Map<String, String> args);
}
