package in.calteria.dns.data;

import org.jetbrains.annotations.NotNull;

public final class Cdn extends HomeServerDataSource {
    /**
     * Single shared instance; the private constructor means no other Cdn object can exist.
     */
    @NotNull
    public static final Cdn INSTANCE;

    static {
        Cdn cdn = new Cdn();
        INSTANCE = cdn;
    }

    private Cdn() {
        super(null);
    }
}
