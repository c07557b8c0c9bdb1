/*
 * Store contract extending d_2: it accepts events, exposes state, takes b_2 observers for states
 * and labels returning a_2, and has init and dispose.
 */
package in.calteria.slp.mvi.store.provider;

import k5.d_2;

import p5.a_2;
import p5.b_2;

public interface SLPStore extends d_2 {
    void accept(Object event);

    void dispose();

    Object getState();

    void init();

    boolean isDisposed();

    a_2 labels(b_2 observer);

    a_2 states(b_2 observer);
}
