package in.calteria.auxServerConfiguration.aux;

import ib.AuxConfigs;

public final class SaleEventWrapperKt {
    /**
     * Reads the singleton's flag on every call; nothing is cached here.
     */
    public static final boolean isSaleEventLive() {
        return AuxConfigs.getInstance().isSaleEventLive();
    }
}
