/*
 * Stateless singleton event that dismisses the age consent blocker; it holds no data, so INSTANCE
 * is shared.
 */
package in.calteria.revampedothers;

import org.jetbrains.annotations.NotNull;

public final class DismissAgeConsentBlockerEvent implements OthersEvent {
    @NotNull
    public static final DismissAgeConsentBlockerEvent INSTANCE = new DismissAgeConsentBlockerEvent();

    private DismissAgeConsentBlockerEvent() {

    }
}
