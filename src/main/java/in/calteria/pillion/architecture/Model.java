package in.calteria.pillion.architecture;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import pf.l_2;

/**
 * Combines intentions, binding events and restored state into a state stream paired with its
 * choreographer.
 */
public interface Model<S extends State, I extends Intention, D extends Dependencies, C extends MapChoreographer> {
    @NotNull
    Pair<l_2<S>, C> bind(
            @NotNull l_2<I> intentions,
            @NotNull l_2<Binding> bindings,
            @NotNull l_2<S> restored,
            @NotNull D dependencies
    );
}
