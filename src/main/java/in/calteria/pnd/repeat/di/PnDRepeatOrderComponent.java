/*
 * Activity-scoped Dagger component whose only job is injecting dependencies into a PndRepeatTask.
 */
package in.calteria.pnd.repeat.di;

import in.calteria.home.di.ActivityScope;
import in.calteria.pnd.repeat.PndRepeatTask;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface PnDRepeatOrderComponent {

    void inject(@NotNull PndRepeatTask pndRepeatTask);

}
