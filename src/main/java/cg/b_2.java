package cg;

import pf.i_2;
import pf.l_2;
import pf.s_2;

import tf.c_2;

import app.rx.disposables.d_2;

import zf.k_2;

public abstract class b_2 extends l_2 {
    /**
     * Wraps the given observer so it can be subscribed as an i_2.
     */
    public static i_2 f(s_2 observer) {
        return new a_2(observer);
    }

    public static final class a_2 extends k_2 implements i_2 {
        private static final long serialVersionUID = 7603343402964826922L;

        public c_2 c;

        public a_2(s_2 observer) {
            super(observer);
        }

        @Override
        public void onSubscribe(c_2 d) {
            // The handle is kept, and this wrapper passed downstream, only when validate accepts
            // it.
            if (d_2.validate(this.c, d)) {
                this.c = d;
                a.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(Object value) {
            b(value);
        }

        @Override
        public void onError(Throwable e) {
            c(e);
        }

        @Override
        public void dispose() {
            super.dispose();
            // The upstream handle from onSubscribe is disposed after the base.
            c.dispose();
        }

        @Override
        public void onComplete() {
            a();
        }
    }
}
