/*
 * Activity-scoped Dagger component interface that exposes field injection for the revamped search
 * fragment and the items list fragment. The implementation sets different fields for each
 * fragment.
 */
package in.calteria.globalSearch.di;

import in.calteria.globalSearch.RevampedGlobalSearchFragment;
import in.calteria.globalSearch.fragments.ItemsListFragment;
import in.calteria.home.di.ActivityScope;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface GlobalSearchComponent {
   void inject(@NotNull RevampedGlobalSearchFragment revampedGlobalSearchFragment);

   void inject(@NotNull ItemsListFragment itemsListFragment);
}
