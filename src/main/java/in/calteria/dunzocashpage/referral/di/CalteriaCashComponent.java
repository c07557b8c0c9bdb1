/*
 * Dagger component contract that fills the fields of a CalteriaCashPageFragment.
 * DaggerCalteriaCashComponent implements it.
 */
package in.calteria.dunzocashpage.referral.di;

import in.calteria.dunzocashpage.referral.CalteriaCashPageFragment;
import in.calteria.home.di.ActivityScope;

import org.jetbrains.annotations.NotNull;

/**
 * Activity-scoped; CalteriaCashPageFragment is the only injection target.
 */
@ActivityScope
public interface CalteriaCashComponent {
    void inject(@NotNull CalteriaCashPageFragment calteriaCashPageFragment);
}
