/*
 * Declares two public string constants that other code can reference by name.
 */
package in.calteria.globalSearch.fragments;

import org.jetbrains.annotations.NotNull;

public final class ItemsListFragmentKt {
   @NotNull
   public static final String CALTERIA_DAILY_SEARCH = "calteriaDailySearch";
   @NotNull
   public static final String GLOBAL_SEARCH = "globalSearch";
}
