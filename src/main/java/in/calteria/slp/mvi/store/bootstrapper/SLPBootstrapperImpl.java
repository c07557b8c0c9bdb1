/*
 * Bootstrapper typed on SLPAction that passes (null, 1, null) to e_2 and has an empty invoke.
 */
package in.calteria.slp.mvi.store.bootstrapper;

import in.calteria.slp.mvi.store.provider.SLPAction;

import n5.e_2;

public final class SLPBootstrapperImpl extends e_2<SLPAction> {
    public SLPBootstrapperImpl() {
        super(null, 1, null);
    }

    @Override
    public void invoke() {
    }
}
