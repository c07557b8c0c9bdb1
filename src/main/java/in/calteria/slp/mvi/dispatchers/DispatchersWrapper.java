/*
 * Implements DispatchersTypes by delegating each accessor to kotlinx Dispatchers. Each call reads
 * the library's default or main dispatcher and returns it unchanged, with no state of its own.
 */
package in.calteria.slp.mvi.dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class DispatchersWrapper implements DispatchersTypes {

    @Override
    public CoroutineDispatcher default_() {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        return dispatcher;
    }

    /**
     * Returns MainCoroutineDispatcher, a covariant override of the interface's CoroutineDispatcher return type.
     */
    @Override
    public MainCoroutineDispatcher main() {
        return Dispatchers.getMain();
    }
}
