package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses must supply a non-null request id for each API call event.
 */
public abstract class BaseApiCallEvent {
    @NotNull
    public abstract String getRequestId();
}
