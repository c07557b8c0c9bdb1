package com.calteria.storelisting.di;

import com.calteria.activities.GlobalSearchActivity;
import com.calteria.fragments.GlobalSearchFragment;
import com.calteria.storelisting.StoreListingActivity;
import com.calteria.storelisting.StoreListingFragment2;
import com.calteria.storelisting.StoreSearchActivity;

import in.calteria.home.di.ActivityScope;

import org.jetbrains.annotations.NotNull;

/**
 * Injects the store listing screens: the listing activity and fragment, the store search screen and
 * the global search screen and fragment.
 */
@ActivityScope
public interface StoreListingComponent {
    void inject(@NotNull StoreListingActivity activity);

    void inject(@NotNull StoreListingFragment2 fragment);

    void inject(@NotNull StoreSearchActivity activity);

    void inject(@NotNull GlobalSearchFragment fragment);

    void inject(@NotNull GlobalSearchActivity activity);
}
