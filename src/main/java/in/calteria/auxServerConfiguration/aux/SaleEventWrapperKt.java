/*
 * Reads the sale-event flag from the AppPreferences singleton on every call.
 */
package in.calteria.auxServerConfiguration.aux;

import com.calteria.utils.AppPreferences;

public final class SaleEventWrapperKt {
    public static final boolean isSaleEventLive() {
        return AppPreferences.getInstance().isSaleEventEnabled();
    }
}
