package in.calteria.pillion.architecture;

import io.reactivex.Scheduler;

import org.jetbrains.annotations.NotNull;

/**
 * RxSchedulersCallAdapterFactory subscribes calls on getIo and may deliver results on getUi.
 */
public interface SchedulersProvider {

    @NotNull
    Scheduler getIo();

    @NotNull
    Scheduler getUi();

    @NotNull
    Scheduler getComputation();
}
