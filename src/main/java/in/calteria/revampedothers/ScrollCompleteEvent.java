/*
 * Stateless singleton event sent when a scroll completes, shared through INSTANCE.
 */
package in.calteria.revampedothers;

import org.jetbrains.annotations.NotNull;

public final class ScrollCompleteEvent implements OthersEvent {

    @NotNull
    public static final ScrollCompleteEvent INSTANCE = new ScrollCompleteEvent();

    private ScrollCompleteEvent() {
    }
}
