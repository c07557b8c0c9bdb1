package in.calteria.globalSearch.viewModel;

import android.support.v4.media.a_2;

import com.spotify.mobius.functions.Consumer;

import vf.g_2;

/**
 * Holds the Mobius consumer that is passed to GlobalSearchEffectHandler.forwardEffectToConsumer on
 * each accept.
 */
public final class EffectForwardingConsumer implements g_2 {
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
