package in.calteria.slp.mvi.dispatchers;

import kotlinx.coroutines.l0_2;

/**
 * Callers depend on this interface, so another implementation of both accessors can be swapped in.
 */
public interface DispatchersTypes {
    l0_2 default_();
    l0_2 main();
}
