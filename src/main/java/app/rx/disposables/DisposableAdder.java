package app.rx.disposables;

import tf.c_2;

public interface DisposableAdder {
    /**
     * This is the only member, so a lambda or method reference can implement the interface.
     */
    void add(c_2 disposable);
}
