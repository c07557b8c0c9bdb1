/*
 * Activity-scoped Dagger component interface that fills a RatingActivity's injectable fields.
 */
package in.calteria.home.di;

import in.calteria.home.RatingActivity;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface RatingComponent {
    void inject(@NotNull RatingActivity ratingActivity);
}
