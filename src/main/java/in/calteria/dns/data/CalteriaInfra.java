package in.calteria.dns.data;

import org.jetbrains.annotations.NotNull;

public final class CalteriaInfra extends HomeServerDataSource {
    /**
     * Single shared instance; the private constructor means no other CalteriaInfra object can exist.
     */
    @NotNull
    public static final CalteriaInfra INSTANCE;

    static {
        CalteriaInfra calteriaInfra = new CalteriaInfra();
        INSTANCE = calteriaInfra;
    }

    private CalteriaInfra() {
        super(null);
    }
}
