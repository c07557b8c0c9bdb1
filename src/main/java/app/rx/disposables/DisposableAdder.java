/*
 * Declares one method for handing an Rx Disposable to some holder.
 */
package app.rx.disposables;

import io.reactivex.disposables.Disposable;

public interface DisposableAdder {
    void add(Disposable disposable);
}
