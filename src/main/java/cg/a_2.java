package cg;

import pf.h_2;
import pf.i_2;

import yf.d_2;

/**
 * Holds one value. Each subscriber gets a subscription and then that value at once.
 */
public final class a_2 extends h_2 implements d_2 {
    public final Object a;
    public a_2(Object value) {
        this.a = value;
    }
    @Override
    public void e(i_2 observer) {
        observer.onSubscribe(tf.d_2.a());
        observer.onSuccess(a);
    }

    @Override
    public Object call() {
        // Returns the same held value without any subscription.
        return a;
    }
}
