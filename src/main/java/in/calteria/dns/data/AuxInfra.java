package in.calteria.dns.data;

import org.jetbrains.annotations.NotNull;

public final class AuxInfra extends HomeServerDataSource {
    /**
     * Single shared instance; the private constructor means no other AuxInfra object can exist.
     */
    @NotNull
    public static final AuxInfra INSTANCE;

    static {
        AuxInfra auxInfra = new AuxInfra();
        INSTANCE = auxInfra;
    }

    private AuxInfra() {
        super(null);
    }
}
