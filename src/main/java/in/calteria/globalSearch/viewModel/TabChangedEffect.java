/*
 * Global search effect with no data; the private constructor keeps INSTANCE as its only instance.
 */
package in.calteria.globalSearch.viewModel;

import org.jetbrains.annotations.NotNull;

public final class TabChangedEffect implements GlobalSearchEffect {

    @NotNull
    public static final TabChangedEffect INSTANCE = new TabChangedEffect();

    private TabChangedEffect() {
    }

}
