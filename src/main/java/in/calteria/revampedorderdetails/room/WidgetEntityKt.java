/*
 * Holds the live page states table name as a compile-time string constant.
 */
package in.calteria.revampedorderdetails.room;

import org.jetbrains.annotations.NotNull;

public final class WidgetEntityKt {

    @NotNull
    public static final String LIVE_PAGE_STATE_TABLE_NAME = "live_page_states";
}
