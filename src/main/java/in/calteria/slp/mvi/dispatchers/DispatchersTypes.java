/*
 * Supplies a default and a main coroutine dispatcher through two accessors.
 */
package in.calteria.slp.mvi.dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatchersTypes {
    CoroutineDispatcher default_();
    CoroutineDispatcher main();
}
