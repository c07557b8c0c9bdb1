// Stand-in for MobiusLoopViewModel of mobius-android (com.spotify.mobius.android), a class that newer
// Mobius releases carry and that no served mobius-android version (1.3.0) has. It runs a real Mobius
// loop (mobius-core 1.3.0) for the life of the view model; only the members the app calls are here.
package com.spotify.mobius.android;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.spotify.mobius.First;
import com.spotify.mobius.Init;
import com.spotify.mobius.MobiusLoop;
import com.spotify.mobius.disposables.Disposable;
import com.spotify.mobius.functions.Consumer;
import com.spotify.mobius.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a Mobius loop: models come out as LiveData, view effects (V) through a {@link LiveQueue}, and
 * events go in through {@link #dispatchEvent}. The loop is disposed when the view model is cleared.
 */
public class MobiusLoopViewModel<M, E, F, V> extends ViewModel {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MutableLiveData<M> models = new MutableLiveData<>();
    private final ViewEffectQueue<V> viewEffects = new ViewEffectQueue<>();
    private final MobiusLoop<M, E, F> loop;
    private final Disposable modelObserver;
    private M model;

    protected MobiusLoopViewModel(
            @NonNull Function<Consumer<V>, MobiusLoop.Factory<M, E, F>> loopFactoryProvider,
            @NonNull M modelToStartFrom,
            @NonNull Init<M, F> init) {
        MobiusLoop.Factory<M, E, F> factory = loopFactoryProvider.apply(this::postViewEffect);
        if (factory instanceof MobiusLoop.Builder) {
            // The builder runs init itself, so the effects of First are dispatched too.
            loop = ((MobiusLoop.Builder<M, E, F>) factory).init(init).startFrom(modelToStartFrom);
        } else {
            First<M, F> first = init.init(modelToStartFrom);
            loop = factory.startFrom(first.model());
        }
        // mobius-core 1.3 runs init on the loop's event runner, so the loop may have no model yet:
        // the models then start with init's first model, delivered by onModel.
        M first = loop.getMostRecentModel();
        model = first != null ? first : modelToStartFrom;
        if (first != null) {
            models.setValue(first);
        }
        modelObserver = loop.observe(this::onModel);
    }

    @NonNull
    public static <M, E, F, V> MobiusLoopViewModel<M, E, F, V> create(
            @NonNull Function<Consumer<V>, MobiusLoop.Factory<M, E, F>> loopFactoryProvider,
            @NonNull M modelToStartFrom,
            @NonNull Init<M, F> init) {
        return new MobiusLoopViewModel<>(loopFactoryProvider, modelToStartFrom, init);
    }

    /** The latest model of the loop. */
    @NonNull
    public M getModel() {
        M latest = loop.getMostRecentModel();
        return latest != null ? latest : model;
    }

    /** Models as they change, delivered on the main thread. */
    @NonNull
    public LiveData<M> getModels() {
        return models;
    }

    @NonNull
    public LiveQueue<V> getViewEffects() {
        return viewEffects;
    }

    public void dispatchEvent(E event) {
        loop.dispatchEvent(event);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        modelObserver.dispose();
        loop.dispose();
    }

    private void onModel(M newModel) {
        runOnMain(() -> {
            model = newModel;
            models.setValue(newModel);
        });
    }

    private void postViewEffect(V effect) {
        runOnMain(() -> viewEffects.send(effect));
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** Main-thread queue of view effects for one lifecycle-bound observer. */
    private static final class ViewEffectQueue<T> implements LiveQueue<T> {

        private final List<T> pending = new ArrayList<>();
        private LifecycleOwner owner;
        private Observer<T> liveObserver;
        private Observer<Iterable<T>> pausedObserver;

        @Override
        public void setObserver(
                @NonNull LifecycleOwner owner,
                @NonNull Observer<T> liveObserver,
                @NonNull Observer<Iterable<T>> pausedObserver) {
            this.owner = owner;
            this.liveObserver = liveObserver;
            this.pausedObserver = pausedObserver;
            owner.getLifecycle().addObserver(new androidx.lifecycle.LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (ViewEffectQueue.this.owner != source) {
                        source.getLifecycle().removeObserver(this);
                        return;
                    }
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        clear();
                        source.getLifecycle().removeObserver(this);
                    } else if (event == Lifecycle.Event.ON_START) {
                        flushPending();
                    }
                }
            });
        }

        void send(T value) {
            if (liveObserver != null && isActive()) {
                liveObserver.onChanged(value);
            } else {
                pending.add(value);
            }
        }

        private boolean isActive() {
            return owner != null
                    && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        private void flushPending() {
            if (pending.isEmpty() || pausedObserver == null) {
                return;
            }
            List<T> values = new ArrayList<>(pending);
            pending.clear();
            pausedObserver.onChanged(values);
        }

        private void clear() {
            owner = null;
            liveObserver = null;
            pausedObserver = null;
        }
    }
}
