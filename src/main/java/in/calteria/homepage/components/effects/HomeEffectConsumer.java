/*
 * Passes each emitted effect to a_2.a, then calls HomeEffectHandler.handleNoOpEffect with null
 * instead of the effect.
 */
package in.calteria.homepage.components.effects;

import android.support.v4.media.a_2;

import io.reactivex.functions.Consumer;

public final class HomeEffectConsumer implements Consumer {

    @Override
    public final void accept(Object effect) {
        a_2.a(effect);
        HomeEffectHandler.handleNoOpEffect(null);
    }
}
