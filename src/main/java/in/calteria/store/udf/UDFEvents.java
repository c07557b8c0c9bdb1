package in.calteria.store.udf;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface UDFEvents {
    /**
     * cartAmount is not marked NotNull in these three methods, unlike the map arguments.
     */
    void logUDFLoadEvent(String cartAmount);
    void logUDFDisappearEvent(String cartAmount);
    void logUDFThresholdReachedEvent(String cartAmount);
    void logSnackbarShownEvent(@NotNull Map<String, String> args);
    void logSnackbarBottomSheetClickedEvent(@NotNull Map<String, String> args);
}
