package in.calteria.sherlock.threading;

import org.jetbrains.annotations.NotNull;

import pf.t_2;

/**
 * Supplies three values by role; none of the getters may return null.
 */
public interface SchedulersProvider {

    @NotNull
    t_2 getComputation();

    @NotNull
    t_2 getIo();

    @NotNull
    t_2 getUi();
}
