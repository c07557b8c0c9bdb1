package in.calteria.globalSearch.viewModel;

import android.support.v4.media.a_2;

import com.spotify.mobius.functions.Consumer;


/**
 * Holds the Mobius consumer that is passed to GlobalSearchEffectHandler.forwardEffectToConsumer on
 * each accept.
 */
public final class EffectForwardingConsumer implements io.reactivex.functions.Consumer {
    public final Consumer consumer;

    public EffectForwardingConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object obj) {
        Consumer consumer = this.consumer;
        a_2.a(obj);
        GlobalSearchEffectHandler.forwardEffectToConsumer(consumer, null);
    }
}
