/*
 * Declares the injection method for HomepageFragment, scoped with ActivityScope.
 */
package in.calteria.homepage.di;

import in.calteria.home.di.ActivityScope;
import in.calteria.homepage.fragment.HomepageFragment;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface HomepageFragmentComponent {
    void inject(@NotNull HomepageFragment homepageFragment);
}
