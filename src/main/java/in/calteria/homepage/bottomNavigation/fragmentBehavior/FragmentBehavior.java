/*
 * Single-method contract that supplies a non-null Fragment for each implementing behavior.
 */
package in.calteria.homepage.bottomNavigation.fragmentBehavior;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

public interface FragmentBehavior {
    @NotNull
    Fragment getFragment();
}
