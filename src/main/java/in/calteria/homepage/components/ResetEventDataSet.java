package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton effect with no equals override, so it matches by identity.
 */
public final class ResetEventDataSet implements HomeEffect {

    @NotNull
    public static final ResetEventDataSet INSTANCE = new ResetEventDataSet();

    private ResetEventDataSet() {
    }
}
