/*
 * Supplies the parts of a Mobius loop: a starting model, an init step, an update function, and an
 * RxJava effect handler that turns effects into events and receives a Consumer of V.
 */
package in.calteria.store.base;

import com.spotify.mobius.Init;
import com.spotify.mobius.Update;
import com.spotify.mobius.functions.Consumer;

import io.reactivex.ObservableTransformer;

import org.jetbrains.annotations.NotNull;

public interface MobiusMethods<M, E, F, V> {
    M initialModel();

    @NotNull
    Init<M, F> init();

    @NotNull
    Update<M, E, F> update();

    @NotNull
    ObservableTransformer<F, E> effectHandler(@NotNull Consumer<V> consumer);
}
