package in.calteria.sherlock;

import org.jetbrains.annotations.NotNull;

/**
 * A named action; execute takes and returns nothing, so its only outcome is side effects.
 */
public interface CounterMeasure{
    @NotNull
    String getName();

    void execute();
}
