/*
 * Singleton revamp category effect carrying no data; INSTANCE is its only instance, so identity
 * comparison works.
 */
package in.calteria.store.viewModel.storecategoryrevamp;

import org.jetbrains.annotations.NotNull;

public final class CategoryChangedEffect implements StoreCategoryRevampEffect {
    @NotNull
    public static final CategoryChangedEffect INSTANCE = new CategoryChangedEffect();

    private CategoryChangedEffect() {
    }
}
