/*
 * Declares the single injection target of the fragment-only graph.
 */
package in.calteria.home.di;

import in.calteria.home.HomeScreenFragment;

@ActivityScope
public interface HomeScreenFragmentComponent {
  void inject(HomeScreenFragment homeScreenFragment);
}
