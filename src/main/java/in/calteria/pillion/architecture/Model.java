/*
 * Declares one operation: bind turns streams of intentions, binding events and restored states,
 * plus dependencies, into a state stream paired with a choreographer.
 */
package in.calteria.pillion.architecture;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

public interface Model<S extends State, I extends Intention, D extends Dependencies, C extends MapChoreographer> {
    @NotNull
    Pair<Observable<S>, C> bind(
            @NotNull Observable<I> intentions,
            @NotNull Observable<Binding> bindings,
            @NotNull Observable<S> restored,
            @NotNull D dependencies
    );
}
