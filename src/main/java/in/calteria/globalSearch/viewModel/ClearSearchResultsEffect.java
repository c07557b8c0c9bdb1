/*
 * Global search effect with no data; the private constructor leaves INSTANCE as the only instance,
 * so identity comparison works.
 */
package in.calteria.globalSearch.viewModel;

import org.jetbrains.annotations.NotNull;

public final class ClearSearchResultsEffect implements GlobalSearchEffect {

    @NotNull
    public static final ClearSearchResultsEffect INSTANCE = new ClearSearchResultsEffect();

    private ClearSearchResultsEffect() {
    }

}
