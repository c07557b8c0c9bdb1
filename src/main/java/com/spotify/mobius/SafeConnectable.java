/*
 * Wraps a Connectable so that, after disposal, events stop reaching the caller's consumer and
 * effects stop reaching the wrapped connection. connect wraps the event consumer in a SafeConsumer
 * before handing it to the wrapped connectable, then wraps the connection that comes back in a
 * SafeEffectConsumer. Both wrappers are bundled into one composite disposable, which the returned
 * connection's dispose calls. The returned connection's accept and dispose synchronize on that
 * connection, so disposal cannot interleave with an effect being delivered through it.
 */
package com.spotify.mobius;

import com.spotify.mobius.disposables.CompositeDisposable;
import com.spotify.mobius.disposables.Disposable;
import com.spotify.mobius.functions.Consumer;
import com.spotify.mobius.internal_util.Preconditions;

class SafeConnectable<F, E> implements Connectable<F, E> {

  private final Connectable<F, E> actual;

  SafeConnectable(Connectable<F, E> effectHandler) {
    this.actual = Preconditions.checkNotNull(effectHandler);
  }

  @Override
  public Connection<F> connect(Consumer<E> eventConsumer) {
    SafeConsumer<E> safeEventConsumer = new SafeConsumer<>(Preconditions.checkNotNull(eventConsumer));

    // Fails fast if the wrapped connectable returns a null connection, instead of failing later on
    // the first effect.
    SafeEffectConsumer<F> safeEffectConsumer =
        new SafeEffectConsumer<>(Preconditions.checkNotNull(actual.connect(safeEventConsumer)));

    Disposable disposable = CompositeDisposable.from(safeEventConsumer, safeEffectConsumer);

    return new Connection<F>() {
      @Override
      public synchronized void accept(F value) {
        safeEffectConsumer.accept(value);
      }

      @Override
      public synchronized void dispose() {
        disposable.dispose();
      }
    };
  }

  static class SafeConsumer<E> implements Connection<E> {

    private final Consumer<E> actual;

    /**
     * Read and written only under the instance lock, and never reset once set, so every event
     * after dispose is dropped.
     */
    private boolean disposed;

    private SafeConsumer(Consumer<E> actual) {
      this.actual = actual;
    }

    @Override
    public synchronized void accept(E value) {
      if (disposed) {
        return;
      }
      actual.accept(value);
    }

    @Override
    public synchronized void dispose() {
      disposed = true;
    }
  }

  static class SafeEffectConsumer<F> implements Connection<F> {

    private final Connection<F> actual;

    private boolean disposed;

    private SafeEffectConsumer(Connection<F> actual) {
      this.actual = actual;
    }

    @Override
    public synchronized void accept(F value) {
      if (disposed) {
        return;
      }
      actual.accept(value);
    }

    @Override
    public synchronized void dispose() {
      // The flag is set before delegating, so later effects are dropped even if the wrapped
      // dispose throws.
      disposed = true;
      actual.dispose();
    }
  }
}
