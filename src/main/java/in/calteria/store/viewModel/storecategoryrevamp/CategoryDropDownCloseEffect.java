/*
 * Singleton effect with no fields; since the constructor is private, INSTANCE is the only object
 * of this type.
 */
package in.calteria.store.viewModel.storecategoryrevamp;

import org.jetbrains.annotations.NotNull;

public final class CategoryDropDownCloseEffect implements StoreCategoryRevampEffect {
    @NotNull
    public static final CategoryDropDownCloseEffect INSTANCE =
            new CategoryDropDownCloseEffect();

    private CategoryDropDownCloseEffect() {
    }
}
