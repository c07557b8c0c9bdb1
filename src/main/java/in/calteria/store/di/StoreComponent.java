/*
 * Declares the injection entry points for the store screens, three activities and two fragments,
 * with one inject overload each. Calling one fills that instance's injected fields from the
 * component's graph, and every argument is marked non-null.
 */
package in.calteria.store.di;

import in.calteria.home.di.ActivityScope;
import in.calteria.store.StoreActivity;
import in.calteria.store.fragment.CategoryListingFragment;
import in.calteria.store.storeCategoryV3.fragment.StoreCategoryV3Fragment;
import in.calteria.store.viewModel.storeCategoryPage.StoreCategoryActivity;
import in.calteria.store.viewModel.storecategoryrevamp.StoreCategoryRevampActivity;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface StoreComponent {
    void inject(@NotNull StoreActivity activity);

    void inject(@NotNull StoreCategoryActivity activity);

    void inject(@NotNull StoreCategoryRevampActivity activity);

    void inject(@NotNull CategoryListingFragment fragment);

    void inject(@NotNull StoreCategoryV3Fragment fragment);
}
