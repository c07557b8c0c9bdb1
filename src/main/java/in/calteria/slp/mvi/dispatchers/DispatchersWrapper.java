package in.calteria.slp.mvi.dispatchers;

import kotlinx.coroutines.g1_2;
import kotlinx.coroutines.l0_2;
import kotlinx.coroutines.n2_2;

public final class DispatchersWrapper implements DispatchersTypes {

    @Override
    public l0_2 default_() {
        l0_2 dispatcher = g1_2.a();
        return dispatcher;
    }

    /**
     * Returns n2_2, a covariant override of the interface's l0_2 return type.
     */
    @Override
    public n2_2 main() {
        return g1_2.c();
    }
}
