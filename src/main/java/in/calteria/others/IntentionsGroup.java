/*
 * Declares a source of intentions of type I, exposed as an RxJava Observable.
 */
package in.calteria.others;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

public interface IntentionsGroup<I> {    @NotNull    Observable<I> intentions();}
