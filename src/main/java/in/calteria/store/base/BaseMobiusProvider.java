/*
 * Contract for a component that exposes a Mobius loop view model whose model type is Parcelable.
 */
package in.calteria.store.base;

import android.os.Parcelable;

import com.spotify.mobius.android.MobiusLoopViewModel;

import org.jetbrains.annotations.NotNull;

public interface BaseMobiusProvider<M extends Parcelable, E, F, V> {
    @NotNull
    MobiusLoopViewModel<M, E, F, V> mobiusViewModel();
}
