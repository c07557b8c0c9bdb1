/*
 * Declares the single injection point for a PillionTaskCheckApiProvider, under the ActivityScope
 * annotation.
 */
package in.calteria.pillion.di;

import in.calteria.home.di.ActivityScope;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface PillionTaskCheckComponent {
  void inject(@NotNull PillionTaskCheckApiProvider apiProvider);
}
