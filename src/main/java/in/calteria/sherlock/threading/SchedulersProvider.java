/*
 * Supplies RxJava schedulers for computation, IO and UI work, each declared non-null.
 */
package in.calteria.sherlock.threading;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Scheduler;

public interface SchedulersProvider {

    @NotNull
    Scheduler getComputation();

    @NotNull
    Scheduler getIo();

    @NotNull
    Scheduler getUi();
}
