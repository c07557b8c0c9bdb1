/*
 * Activity-scoped injector contract whose single method fills the dependencies of the combo
 * selection activity.
 */
package in.calteria.dominos.di;

import in.calteria.dominos.ui.DominosEdvComboSelectionActivity;
import in.calteria.home.di.ActivityScope;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface DominosComponent {
    void inject(@NotNull DominosEdvComboSelectionActivity dominosEdvComboSelectionActivity);
}
