package in.calteria.globalSearch.viewModel;

import com.spotify.mobius.functions.Consumer;


/**
 * Holds the Mobius consumer that each accepted effect is forwarded to.
 */
public final class EffectForwardingConsumer implements io.reactivex.functions.Consumer {
    public final Consumer consumer;

    public EffectForwardingConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object effect) {
        this.consumer.accept(effect);
    }
}
